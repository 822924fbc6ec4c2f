package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for a Bukkit command sender: prints what it is sent and keeps it for the tests to read.
 */
public class CommandSender {

	public final List<String> messages = new ArrayList<>();
	private final String prefix;
	// null for the console, which has every permission
	private final Set<String> permissions;

	public CommandSender(String prefix, Set<String> permissions) {
		this.prefix = prefix;
		this.permissions = permissions;
	}

	public boolean hasPermission(String name) {
		return permissions == null || permissions.contains(name);
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(prefix + message);
	}

}
