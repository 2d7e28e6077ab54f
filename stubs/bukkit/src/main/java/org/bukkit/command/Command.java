// Stand-in for Bukkit's plug-in command: a name from plugin.yml, its usage and the plug-in that runs it.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name;
	private final String usage;
	private final JavaPlugin owner;

	public Command(String name, String usage, JavaPlugin owner) {
		this.name = name;
		this.usage = usage;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public boolean execute(CommandSender sender, String label, String[] args) {
		if (owner.onCommand(sender, this, label, args))
			return true;
		if (usage != null)
			for (String line : usage.replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		return false;
	}
}
