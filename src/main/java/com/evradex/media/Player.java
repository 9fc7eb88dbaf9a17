package com.evradex.media;

/**
 * The Player class facilitates the use of multimedia elements.<br/>
 *
 */
public abstract class Player {
	/**
	 * Unknown time
	 */
	public static final long TIME_UNKNOWN = -1L;
	
	/**
	 * AudioPlayer declares its own listener field and overrides setPlayerListener without calling
	 * this one. For AudioPlayer this field therefore stays null.
	 */
	protected PlayerListener listener;
	
	/**
	 * Package-private, so only classes in com.evradex.media can subclass Player.
	 */
	Player(){
		
	}
	
	/**
	 * Sets a listener for the Player.
	 * @param listener the listener to be set or null to remove the listener
	 * @see PlayerListener
	 */
	public void setPlayerListener(final PlayerListener listener){
		// Passing null removes the current listener.
		this.listener = listener;
	}

	/**
	 * Deallocates the resources that are managed by the Player to make
	 * them available for use by other objects.
	 *
	 * @see #prepare
	 */
	public abstract void release();

	/**
	 * Acquires the required resources and prepares the Player for playback without
	 * starting actual playback.
	 * 
	 * @see #play
	 */
	public abstract void prepare();

	
	/**
	 * Tells whether the player is currently playing its media in this instant.
	 * @see #prepare
	 * @see #play
	 * @see #pause
	 * @see #stop
	 * @return true if it is playing else false
	 */
	public abstract boolean isPlaying();
		
	/**
	 * Starts playback at the current position of the media.
	 *
	 * @see #stop
	 * @see #prepare
	 */
	public abstract void play();

	/**
	 * Starts playback. 
	 * When playback starts, playback will begin at the selected {@code time} (ms).
	 * @param time selected time in millisecond
	 *
	 * @see #stop
	 * @see #prepare
	 */
	public abstract void play(long time);

	/**
	 * Stops playback.
	 */
	public abstract void stop();

	/**
	 * Pauses playback. 
	 * Playback may be restarted from the given media location by {@link #play}. 
	 * @see #stop
	 */
	public abstract void pause();

	/**
	 * Gets the media time (in millisecond) at the current time of media.
	 * @return the playback position (in millisecond)
	 */
	public abstract long getCurrentTime();
	
	/**
	 * Sets the media time (in millisecond) at the current time of media.
	 * @param time new time in millisecond
	 */
	public abstract void setCurrentTime(long time);
	
	/**
	 * Returns the media's duration in millisecond.
	 * @return the media's duration, in milliseconds
	 */
	public abstract long getDuration();
	
	/**
	 * Gives the volume of this player.
	 * @return the volume
	 */
	public abstract int getVolume();
	
	/**
	 * Sets the volume in this player
	 * @param volume the new volume
	 */
	public abstract void setVolume(int volume);
	
	/**
	 * Test if the Player is muted or not.
	 * @return true if it is muted else false
	 */
	public abstract boolean isMuted();
	
	/**
	 * Mutes or unmutes this Player.
	 * @param muted value if it is muted or not
	 */
	public abstract void setMuted(boolean muted);
	
	/**
	 * Returns the looping mode of this player 
	 * @return the looping mode
	 */
	public abstract boolean isLooping();
	
	/**
	 * Set the looping mode of this player 
	 * @param looping the looping mode
	 */
	public abstract void setLooping(boolean looping);
}
