// Stand-in for Bukkit's Entity: something in the world that can be hit or clicked.
package org.bukkit.entity;

public interface Entity {
	String getName();
}
