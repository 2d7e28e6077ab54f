/*
 * Exercises the PlayerInfo plug-in end to end. Each test calls start, which loads Main and any
 * extra plug-in classes into a fresh console over the temporary folder, then runs scripted console
 * lines. It then checks Alice's open inventory and the messages that players and the console
 * received. The edit helper changes config.yml or menu.yml in the data folder, either before the
 * first start, from the bundled copy, or between starts. start may run several times in one test
 * over the same folder, so files written earlier persist. The console field is replaced on every
 * start, so player, menu and data-reading helpers always use the newest run.
 */
package me.SolreLia.PlayerInfo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adminplayermenu.AdminPlayerMenu;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.Inventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

class PlayerInfoTest {
	/**
	 * This is the text as players receive it. The reload test turns each '§' back into '&' to find
	 * the same text in config.yml, so the file holds it with '&' codes.
	 */
	static final String NO_PERMISSION = "§cYou do not have permission to do that!";
	/**
	 * Expected toString of Bob's menu: the title and size, then each filled slot with its item,
	 * name and lore. The menu file is edited to the numeric '35:5' before this is compared, so the
	 * numeric form must come out as WOOL:5. %player_name% stays because no PlaceholderAPI is
	 * loaded.
	 */
	static final String MENU_OF_BOB = """
			'§6Player Info' (18 slots)
			  slot 0: NAME_TAG:0 name '§6Name' lore [§7Player: §fBob, §7Online as: §f%player_name%]
			  slot 4: SKULL_ITEM:3 name '§eBob' lore [§7Click to open the admin menu of Bob]
			  slot 13: WOOL:5 name '§aStatus' lore [§7Info about Bob]""";

	@TempDir
	Path folder;
	Console console;

	/**
	 * Starts this part, and the stand-in plug-ins given, in the temporary folder with Alice (who may
	 * use the command) and Bob online.
	 */
	void start(Class<?>... standIns) throws Exception {
		List<File> plugins = new ArrayList<>(List.of(Console.source(Main.class)));
		for (Class<?> standIn : standIns)
			plugins.add(Console.source(standIn));
		// Each call makes a new console over the same folder, so config.yml and menu.yml written
		// by an earlier start, or by edit, are found again.
		console = Console.start(folder.toFile(), plugins.toArray(new File[0]));
		console.run("join Alice", "join Bob", "perm Alice playerinfo.use");
	}

	Player player(String name) {
		return console.getServer().getPlayer(name);
	}

	Inventory menu() {
		return player("Alice").getOpenInventory();
	}

	Path data(String file) {
		return folder.resolve("plugins/PlayerInfo/" + file);
	}

	/**
	 * Replaces text in the data folder's file, or writes the bundled file there with it replaced.
	 */
	void edit(String file, String from, String to) throws IOException {
		// Before the first start the data file does not exist, so the text comes from the resource
		// bundled with Main; this lets a test edit a file ahead of start.
		String text = Files.exists(data(file)) ? Files.readString(data(file)) : new String(Main.class.getResourceAsStream("/" + file).readAllBytes());
		// Fails at once if the text to replace is absent, so an edit never passes without changing
		// anything.
		assertTrue(text.contains(from));
		// The plugins/PlayerInfo folder does not exist yet when editing before the first start.
		Files.createDirectories(data(file).getParent());
		Files.writeString(data(file), text.replace(from, to));
	}

	@Test
	void enableWritesConfigAndMenuAndKeepsAnEditedMenu() throws Exception {
		start();
		assertTrue(Files.exists(data("config.yml")));
		assertTrue(Files.exists(data("menu.yml")));
		// Edited between two starts: if enabling wrote the bundled menu over the existing file,
		// the name would be back to §6Name.
		edit("menu.yml", "&6Name", "&6Edited");
		start();
		console.run("as Alice playerinfo Bob");
		assertEquals("§6Edited", menu().getItem(0).getItemMeta().getDisplayName());
	}

	@Test
	void playerinfoOpensTheMenuOfTheNamedPlayer() throws Exception {
		edit("menu.yml", "Item: WOOL:5", "Item: '35:5'");
		start();
		console.run("as Alice playerinfo Bob");
		assertEquals(MENU_OF_BOB, menu().toString());
	}

	@Test
	void withoutUsePermissionNoMenuOpens() throws Exception {
		// Both click types are enabled, so the hit and the right-click below each reach the
		// permission check.
		edit("config.yml", "ClickType: right-click", "ClickType: left-click,right-click");
		start();
		console.run("as Bob playerinfo Alice", "hit Bob Alice", "rightclick Bob Alice");
		// Four lines arrive. The first two are the command's no-permission reply and the usage
		// line, which Command.execute adds only when onCommand returns false. Then come one
		// no-permission reply for the hit and one for the right-click.
		assertEquals(List.of(NO_PERMISSION, "/playerinfo <player|help|reload>", NO_PERMISSION, NO_PERMISSION), player("Bob").getMessages());
		assertNull(player("Bob").getOpenInventory());
	}

	@Test
	void helpListsReloadOnlyToThoseWhoMayReload() throws Exception {
		start();
		// The second help, in capitals, comes after the reload permission is granted, so it also
		// checks that the subcommand is matched ignoring case.
		console.run("as Alice playerinfo help", "perm Alice playerinfo.reload", "as Alice playerinfo HELP");
		List<String> messages = player("Alice").getMessages();
		// Both replies together give five lines; index 4, the last, is the reload line, which can
		// only come from the second reply.
		assertEquals(5, messages.size());
		assertEquals(" §7- §e/playerinfo <player> §7: Opens players Info Menu!", messages.get(1));
		assertEquals(" §7- §e/playerinfo reload§7: Reloads the config!", messages.get(4));
	}

	@Test
	void reloadAppliesEditedConfigAndMenuOnlyWithReloadPermissionAndKeepsOtherPluginsListening() throws Exception {
		start(PlaceholderAPI.class);
		// This listener is owned by the other plug-in. If the reload unregistered every listener
		// rather than only PlayerInfo's, the hit below would not be counted.
		HitCounter other = new HitCounter();
		console.getServer().getPluginManager().registerEvents(other, console.getServer().getPluginManager().getPlugin("PlaceholderAPI"));
		// These edits are made after start, so the running plug-in keeps its loaded values until a
		// permitted reload.
		edit("config.yml", "ClickType: right-click", "ClickType: left-click");
		edit("config.yml", NO_PERMISSION.replace('§', '&'), "No way");
		edit("config.yml", "Title: '&6Player Info'", "Title: '&6Info'");
		edit("menu.yml", "&6Name", "&6Edited");
		// Reload without permission: the old right-click setting still opens the menu, and it
		// still shows the old name.
		console.run("as Alice playerinfo reload", "rightclick Alice Bob");
		assertEquals("§6Name", menu().getItem(0).getItemMeta().getDisplayName());
		console.run("perm Alice playerinfo.reload", "as Alice playerinfo reload");
		assertEquals(List.of(NO_PERMISSION, "§aPlayerInfo reloaded!"), player("Alice").getMessages());
		Inventory before = menu();
		console.run("rightclick Alice Bob");
		// With ClickType now left-click, the right-click opens nothing and the same Inventory
		// object stays open.
		assertSame(before, menu());
		// The hit opens the reloaded menu, and clicking its slot 0 is cancelled. Bob, lacking the
		// use permission, gets the reloaded no-permission text.
		console.run("hit Alice Bob", "click Alice 0", "as Bob playerinfo Alice");
		assertEquals("§6Edited", menu().getItem(0).getItemMeta().getDisplayName());
		assertEquals("Alice's click was cancelled", console.getMessages().get(0));
		assertEquals("No way", player("Bob").getMessages().get(0));
		// Exactly one hit was delivered, so the listener registered before the reload still
		// received it.
		assertEquals(1, other.hits);
	}

	/**
	 * Counts every EntityDamageByEntityEvent delivered to it; used to check that other plug-ins'
	 * listeners survive a reload.
	 */
	public static class HitCounter implements Listener {
		int hits;

		@EventHandler
		public void onHit(EntityDamageByEntityEvent e) {
			hits++;
		}
	}

	@Test
	void noArgumentPointsToHelp() throws Exception {
		start();
		console.run("as Alice playerinfo");
		// Only the invalid-argument line arrives and no usage line follows, so onCommand returns
		// true here.
		assertEquals(List.of("§8[§6PlayerInfo§8] §cInvalid argument! Try '§f/playerinfo help§c'"), player("Alice").getMessages());
	}

	@Test
	void consoleGetsNoMenuAndNoReply() throws Exception {
		start();
		console.run("playerinfo Bob");
		// Not even a usage line appears, so the command returns true for the console while sending
		// it nothing.
		assertEquals(List.of(), console.getMessages());
	}

	@Test
	void clickTypeChoosesWhichClicksOnAPlayerOpenTheMenu() throws Exception {
		assertEquals(List.of("hit Alice Bob"), opening("left-click"));
		// right-click opens on both a plain and a sneaking right-click, shift-right-click only on
		// the sneaking one, and an unlisted type such as middle-click on none.
		assertEquals(List.of("rightclick Alice Bob", "rightclick Alice Bob sneaking"), opening("right-click"));
		assertEquals(List.of("rightclick Alice Bob sneaking"), opening("shift-right-click"));
		assertEquals(List.of(), opening("middle-click"));
	}

	List<String> opening(String clickType) throws Exception {
		// The file is deleted first so that every call edits the bundled text. Otherwise the
		// second call would find 'ClickType: left-click' and the contains check in edit would
		// fail.
		Files.deleteIfExists(data("config.yml"));
		edit("config.yml", "ClickType: right-click", "ClickType: " + clickType);
		start();
		List<String> opening = new ArrayList<>();
		// A line counts as opening when a different Inventory object is open afterwards, so this
		// relies on each opening making a new Inventory. The tag ' sneaking' records whether Alice
		// was sneaking then.
		for (String line : List.of("hit Alice Bob", "rightclick Alice Bob", "sneak Alice", "rightclick Alice Bob")) {
			Inventory before = menu();
			console.run(line);
			if (menu() != before)
				opening.add(line + (player("Alice").isSneaking() ? " sneaking" : ""));
		}
		return opening;
	}

	@Test
	void menuClicksAreCancelledAndTheFlaggedSlotSearchesInAdminPlayerMenuWhenItIsThere() throws Exception {
		// The clicks below then happen in a menu whose title carries the target's name.
		edit("config.yml", "Title: '&6Player Info'", "Title: '&6Info of %player%'");
		start();
		// Without AdminPlayerMenu the head slot still cancels the click but sends Alice nothing.
		console.run("as Alice playerinfo Bob", "click Alice 4");
		assertEquals(List.of("Alice's click was cancelled"), console.getMessages());
		assertEquals(List.of(), player("Alice").getMessages());
		start(AdminPlayerMenu.class);
		// Slots 4, 0 and 1 are in the 18-slot menu, while raw slot 20 lies in Alice's own
		// inventory (20 - 18 = slot 2). All four clicks are cancelled.
		console.run("as Alice playerinfo Bob", "click Alice 4", "click Alice 0", "click Alice 1", "click Alice 20");
		assertEquals(Collections.nCopies(4, "Alice's click was cancelled"), console.getMessages());
		// Only the head click reaches the other plug-in's search command, with Bob's name as its
		// argument.
		assertEquals(List.of("AdminPlayerMenu: admin menu of Bob"), player("Alice").getMessages());
	}

	@Test
	void placeholderApiFillsThePlayerNameOfOnlineTargets() throws Exception {
		start(PlaceholderAPI.class);
		console.run("as Alice playerinfo Bob");
		assertEquals("§7Online as: §fBob", menu().getItem(0).getItemMeta().getLore().get(1));
		// Carol never joined, so the menu still opens for her name but the placeholder is left as
		// written.
		console.run("as Alice playerinfo Carol");
		assertEquals("§7Online as: §f%player_name%", menu().getItem(0).getItemMeta().getLore().get(1));
	}

	@Test
	void saveYamlsWritesTheMenuHeldInMemory() throws Exception {
		start();
		Main main = (Main) console.getServer().getPluginManager().getPlugin("PlayerInfo");
		// The change is made only in memory. The second start reads menu.yml afresh, so the new
		// head name shows only if saveYamls wrote it to disk.
		main.getMenu().set("InfoMenu.Head.Name", "&cSaved");
		main.saveYamls();
		start();
		console.run("as Alice playerinfo Bob");
		assertEquals("§cSaved", menu().getItem(4).getItemMeta().getDisplayName());
	}
}
