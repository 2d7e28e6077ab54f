// Stand-in for a server console: starts the server on the jars in ./plugins and runs the lines typed on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URISyntaxException;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class Console extends CommandSender {
	private final Server server;

	public Console(Server server) {
		super("Console");
		this.server = server;
	}

	/**
	 * Starts a server in the folder, loads each plug-in jar or class folder and enables them.
	 */
	public static Console start(File folder, File... plugins) throws Exception {
		Server server = new Server(folder);
		for (File plugin : plugins)
			server.getPluginManager().loadPlugin(plugin);
		server.getPluginManager().enablePlugins();
		return new Console(server);
	}

	/**
	 * The jar or class folder that a class was loaded from.
	 */
	public static File source(Class<?> type) throws URISyntaxException {
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI());
	}

	public static void main(String[] args) throws Exception {
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		Console console = start(new File("."), jars == null ? new File[0] : jars);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				if (!line.isBlank())
					console.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("[Server] Cannot run '" + line + "': " + e);
			}
		}
	}

	public Server getServer() {
		return server;
	}

	@Override
	public boolean hasPermission(String permission) {
		// Every permission passes here, whereas a Bukkit console, as an operator, still fails
		// permissions whose default is false.
		return true;
	}

	public void run(String... lines) {
		for (String line : lines)
			run(line.split(" +"), line);
	}

	private void run(String[] words, String line) {
		switch (words[0]) {
		case "join" -> server.join(words[1]);
		case "op" -> player(words[1]).setOp(true);
		case "perm" -> player(words[1]).addPermission(words[2]);
		case "sneak" -> player(words[1]).setSneaking(!player(words[1]).isSneaking());
		case "as" -> server.dispatchCommand(player(words[1]), line.split(" +", 3)[2]);
		case "hit" -> server.getPluginManager().callEvent(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
		case "rightclick" -> server.getPluginManager().callEvent(new PlayerInteractEntityEvent(player(words[1]), player(words[2])));
		case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
		default -> server.dispatchCommand(this, line);
		}
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	private void click(Player player, int rawSlot) {
		if (player.getOpenInventory() == null)
			throw new IllegalStateException(player.getName() + " has no inventory open");
		InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), rawSlot);
		server.getPluginManager().callEvent(event);
		sendMessage(player.getName() + "'s click " + (event.isCancelled() ? "was cancelled" : "went through"));
	}
}
