// Stand-in for Bukkit's Material: the 1.12 item names that the bundled menus use.
package org.bukkit;

public enum Material {
	BOOK, COMPASS, DIAMOND_SWORD, NAME_TAG, PAPER, SKULL_ITEM, WOOL;

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
