package com.evradex.media;

/**
 * Receives the state changes and errors of a Player. Event codes: 1 unrealized, 2 realized
 * (prepared), 3 started or seek done, 4 paused, 5 playback completed.
 */
public interface PlayerListener {

	public void onPlayerEvent(Player player, int event);

	/**
	 * @param state the player state when the error happened
	 */
	public void onPlayerError(Player player, int state, Exception exception);

}
