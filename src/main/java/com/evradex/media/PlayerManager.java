/*
 * Tracks live players in one shared manager, created on first use; addPlayerToDefault lists a
 * player once, and removePlayer drops it.
 */
package com.evradex.media;

import java.util.Vector;

/**
 * Keeps the players that are alive, from their creation until release() removes them.
 */
public final class PlayerManager {

	private static PlayerManager defaultManager;

	private final Vector<Player> players = new Vector<Player>();

	private PlayerManager() {

	}

	/**
	 * Synchronized, so concurrent first calls create just one manager.
	 */
	public static synchronized PlayerManager getDefaultManager() {
		if (defaultManager == null) {
			defaultManager = new PlayerManager();
		}
		return defaultManager;
	}

	public static void addPlayerToDefault(Player player) {
		Vector<Player> players = getDefaultManager().players;
		// A repeated add leaves a single entry, so one removePlayer call clears it.
		if (!players.contains(player)) {
			players.addElement(player);
		}
	}

	public void removePlayer(Player player) {
		players.removeElement(player);
	}

}
