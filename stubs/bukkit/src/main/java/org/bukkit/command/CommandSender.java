// Stand-in for Bukkit's CommandSender: it keeps and prints every message it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandSender {
	private final String name;
	private final List<String> messages = new ArrayList<>();

	protected CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public abstract boolean hasPermission(String permission);
}
