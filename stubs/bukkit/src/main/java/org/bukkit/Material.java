// Stand-in for Bukkit's Material: the 1.12 item names and ids that the bundled menus and the tests use.
package org.bukkit;

public enum Material {
	NAME_TAG(421), PAPER(339), SKULL_ITEM(397), WOOL(35);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}

	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
