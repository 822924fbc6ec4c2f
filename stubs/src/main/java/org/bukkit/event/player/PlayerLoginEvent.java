package org.bukkit.event.player;

import java.net.InetAddress;

import org.bukkit.entity.Player;

/**
 * Stand-in for Bukkit's event fired when a player logs in, before joining; a handler may refuse it.
 */
public class PlayerLoginEvent extends PlayerEvent {

	public enum Result {
		/**
		 * Bukkit also has KICK_FULL, KICK_WHITELIST and KICK_OTHER.
		 */
		ALLOWED, KICK_BANNED
	}

	private final InetAddress address;
	private Result result = Result.ALLOWED;
	private String kickMessage;

	public PlayerLoginEvent(Player player, InetAddress address) {
		super(player);
		this.address = address;
	}

	public InetAddress getAddress() {
		return address;
	}

	public Result getResult() {
		return result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void disallow(Result result, String message) {
		this.result = result;
		this.kickMessage = message;
	}

}
