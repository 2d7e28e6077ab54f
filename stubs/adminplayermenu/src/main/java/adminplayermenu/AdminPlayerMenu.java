// Stand-in for the AdminPlayerMenu plug-in: "admin search <name>" answers with a line naming that player.
package adminplayermenu;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class AdminPlayerMenu extends JavaPlugin {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (args.length != 2 || !args[0].equalsIgnoreCase("search"))
			return false;
		sender.sendMessage("AdminPlayerMenu: admin menu of " + args[1]);
		return true;
	}
}
