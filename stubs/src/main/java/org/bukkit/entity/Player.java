package org.bukkit.entity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

/**
 * Stand-in for a Bukkit player: a sender with a name, an offline-mode UUID and an address.
 */
public class Player extends CommandSender {

	private final String name;
	private final UUID uuid;
	private final InetSocketAddress address;

	public Player(String name, InetSocketAddress address, Set<String> permissions) {
		super("[" + name + "] ", permissions);
		this.name = name;
		this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uuid;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

}
