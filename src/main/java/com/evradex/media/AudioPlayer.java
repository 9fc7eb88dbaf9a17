/*
 * Plays sound through an Android MediaPlayer from a resource, an InputStream, a Sound or a URL.
 * Stream sources are copied to a private temp file and counted as buffered at once; URL sources
 * prepare asynchronously and count as buffered only when buffering reaches 100%. A play request
 * made before the player is both prepared and buffered is stored and replayed by launchStart from
 * onPrepared or onBufferingUpdate. State changes (1 unrealized, 2 realized, 3 started, 4 paused)
 * are reported to the listener; each constructor registers with the default PlayerManager and
 * release removes the player.
 */
package com.evradex.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The AudioPlayer class allows you to play sound using byte arrays  with support for different formats.<br/>
 * Sound files are cached in a temporary file on the device before being reproduced
 *
 */
public final class AudioPlayer extends Player implements MediaPlayer.OnBufferingUpdateListener,
MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {

	/**
	 * The time is unknown.
	 */
	public static final long TIME_UNKNOWN = -1;
	
	/**
	 * Shared counter that gives each temp file a distinct prefix ("audio1", "audio2", ...).
	 */
	private static int tempFileid;

	/**
	 * Cached copy of a stream source; it stays null for URL sources and is deleted in release.
	 */
	private File tempFilePath;
	
	/**
	 * Every callback of this MediaPlayer is routed back to this object by the private constructor.
	 */
	public MediaPlayer androidMediaPlayer = new MediaPlayer(); 
	/**
	 * Kept from 0 to 100 and held apart from muted, so unmuting can restore the last level.
	 */
	protected int volume = 100;
	protected boolean muted = false;
	
	// 1: unrealized, 2: realized, 3: started, 4: paused
	protected int state = 1;
	
	/**
	 * Hides Player.listener; the setPlayerListener override in this class writes this field.
	 */
	protected PlayerListener listener;
	
	/**
	 * Set by onPrepared.
	 */
	private boolean prepared = false;
	/**
	 * Becomes true at once for stream sources, or when onBufferingUpdate reports 100 for URL
	 * sources.
	 */
	private boolean buffered = false;
	/**
	 * Records a play call that arrived before the player was ready, with its start time, for
	 * launchStart.
	 */
	private boolean shouldPlayAfterPrepare = false;
	private int shouldPlayAfterPrepareStartTime = 0;
	
	private InputStream stream;
	private String contentType;

	private String url;
	
	/**
	 * Each public constructor calls this first, so callbacks are wired before a data source is
	 * set.
	 */
	private AudioPlayer() {
		androidMediaPlayer.setOnBufferingUpdateListener(this);
		androidMediaPlayer.setOnCompletionListener(this);
		androidMediaPlayer.setOnErrorListener(this);
		androidMediaPlayer.setOnInfoListener(this);
		androidMediaPlayer.setOnPreparedListener(this);
		androidMediaPlayer.setOnSeekCompleteListener(this);
	}
	
	/**
	 * Creates a new AudioPlayer
	 * @param dataID sound resource identifier
	 * @param type the type of sound to reproduce
	 */
	public AudioPlayer(int dataID, String type) {
		this(ResManager.getSound(dataID), type);
	}

	/**
	 * Creates a new AudioPlayer
	 * @param stream stream with sound to play
	 * @param type the type of sound to reproduce
	 */
	public AudioPlayer(InputStream stream, String type) {
		this();
		this.stream = stream;
		contentType = type;
		PlayerManager.addPlayerToDefault(this);
		initializeDatasource();
	}

	/**
	 * Creates a new AudioPlayer
	 * @param url url with sound to play
	 */public AudioPlayer(String url) {
		this();
		this.url = url;
		PlayerManager.addPlayerToDefault(this);
		initializeDatasource();
	}
	 
	 /**
	  * Creates a new AudioPlayer
	  * @param sound sound to play
	  * @param type the type of sound to reproduce
	  */
	 public AudioPlayer(Sound sound, String type) {
		this();
		if (sound == null) {
			throw new NullPointerException("Sound parameter is null");
		}
		stream = sound.getStream();
		contentType = type;
		PlayerManager.addPlayerToDefault(this);
		initializeDatasource();
	}
	 
	 /**
	  * Creates a temp file with a InputStream
	  * @param stream the InputStream
	  * @param type the type of Stream
	  * @return the generated temp File
	  * @throws IOException
	  */
	 static File createTempFile(InputStream stream, String type) throws IOException {
		   
		 tempFileid++;
		 String prefix = "audio" + tempFileid;
		 String suffix;
		   
		 // The suffix comes from substring matches checked in this order: "audio/mpeg" gives
		 // ".mp3", "amr" gives ".3gp", and an unmatched type gives ".dat". A null type throws
		 // here.
		 if (type.indexOf("mid") != -1) {
			 suffix = ".midi";
		 }else if (type.indexOf("mp3") != -1 || type.indexOf("mpeg") != -1) {
			 suffix = ".mp3";
		 }else if (type.indexOf("wav") != -1) {
			 suffix = ".wav";
		 }else if (type.indexOf("amr") != -1) {
			 suffix = ".3gp";
		 }else if (type.indexOf("wma") != -1) {
			 suffix = ".wma";
		 }else {
			 suffix = ".dat";
		 }

		 final Context context = Application.getCurrent();
		 File temp = File.createTempFile(prefix, suffix, context.getFilesDir());
		 temp.deleteOnExit();
		 String fileName = temp.getName();
		 // openFileOutput resolves the bare name inside getFilesDir, so this overwrites the empty
		 // temp file created above.
		 FileOutputStream fo = context.openFileOutput(fileName, Context.MODE_PRIVATE);
		 // Reads the whole stream into memory before writing it.
		 fo.write(IOUtils.toByteArray(stream));
		 fo.close();
		 return temp;
	 } 

	 /**
	  * A stream takes precedence over a URL. This runs from the constructors before any listener
	  * can be set, so a failure here is only printed.
	  */
	 private void initializeDatasource() {
		try {
			if (stream != null) {
				tempFilePath = AudioPlayer.createTempFile(stream, contentType);
				androidMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				androidMediaPlayer.setDataSource(tempFilePath.getAbsolutePath());
				buffered = true;
			} else if(url != null){
				androidMediaPlayer.setDataSource(url);
			}
		} catch (Exception e) {
			error(e);
		}
	}

	@Override
	public void prepare() {
		// Only state 1 prepares. The stream path marks itself prepared through onPrepared and then
		// prepares synchronously; the URL path waits for the asynchronous onPrepared callback.
		if (state == 1) {
			if(stream != null){
				try {
					onPrepared(androidMediaPlayer);
					androidMediaPlayer.prepare();
				} catch (Exception e) {
					error(e);
				}
			}else if(url != null){
				androidMediaPlayer.prepareAsync();
				androidMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			}
		}
	}
	
	/**
	 * Notifies the listener only when the state actually changes.
	 */
	protected void updateState(final int state){
		if (this.state != state) {
			this.state = state;
			if(listener != null){
				listener.onPlayerEvent(this, state);
			}
		}
	}
	
	protected void error(Exception exception){
		if(listener != null){
			listener.onPlayerError(this, state, exception);
		}
		exception.printStackTrace();
	}

	@Override
	public void play() {
		// Resumes from the current playback position.
		play(getCurrentTime());
	}

	@Override
	public void play(long time) {
		// Does nothing unless the state is 1.
		prepare();
		// State 3 is ignored, so calling play while already started has no effect.
		if (state == 1 || state == 2 || state == 4) {
			if(prepared && buffered){
				// TIME_UNKNOWN (-1) keeps the current position.
				if(time != TIME_UNKNOWN){
					androidMediaPlayer.seekTo((int) time);
				}
				androidMediaPlayer.start();
				updateState(3);
				shouldPlayAfterPrepare = false;
			}else{
				// The time is narrowed to int and replayed by launchStart once both flags are
				// true.
				shouldPlayAfterPrepareStartTime = (int) time;
				shouldPlayAfterPrepare = true;
			}
		}
	}
	
	@Override
	public void pause() {
		// Checks the MediaPlayer itself rather than state.
		if (androidMediaPlayer.isPlaying()) {
			androidMediaPlayer.pause();
			updateState(4);
		}
	}

	@Override
	public void stop() {
		if (state != 1) {
			// A stopped MediaPlayer must be prepared again, so the state drops to 1 to let
			// prepare() run, and playback then rewinds to 0.
			androidMediaPlayer.stop();
			updateState(1);
			prepare();
			setCurrentTime(0);
		}
	}
	
	@Override
	public void release() {
		if (state != 1) {
			androidMediaPlayer.stop();
			androidMediaPlayer.release();
			if(tempFilePath != null){
				// If the delete fails, the file is instead scheduled for removal when the JVM
				// exits.
				if(tempFilePath.delete() == false){
					tempFilePath.deleteOnExit();
				}
			}
			updateState(1);
		}
		// Runs in every state, including 1.
		PlayerManager.getDefaultManager().removePlayer(this);
	}
	
	@Override
	public long getCurrentTime() {
		return androidMediaPlayer.getCurrentPosition();
	}
	
	@Override
	public void setCurrentTime(long time) {
		androidMediaPlayer.seekTo((int) time);
	}

	@Override
	public long getDuration() {
		return androidMediaPlayer.getDuration();
	}
	
	@Override
	public int getVolume() {
		return volume;
	}
	
	@Override
	public void setVolume(int level) {
		// Clamped, e.g. 150 becomes 100; 50 maps to 0.5f on both channels, applied only while not
		// muted.
		if(level < 0){
			level = 0;
		}
		if(level > 100){
			level = 100;
		}
		volume = level;
		if(muted == false){
			float newVolume = volume * 1.0f / 100.0f;
			androidMediaPlayer.setVolume(newVolume, newVolume);
		}
	}

	@Override
	public boolean isMuted() {
		return muted;
	}
	
	@Override
	public void setMuted(boolean mute) {
		muted = mute;
		if(mute){
			// The stored volume is left as it is, so unmuting at level 50 restores 0.5f.
			androidMediaPlayer.setVolume(0, 0);
		}else{
			float newVolume = volume * 1.0f / 100.0f;
			androidMediaPlayer.setVolume(newVolume, newVolume);
		}
	}
	
	@Override
	public boolean isLooping() {
		return androidMediaPlayer.isLooping();
	}
	
	@Override
	public void setLooping(boolean looping) {
		androidMediaPlayer.setLooping(looping);
	}

	@Override
	public void setPlayerListener(PlayerListener listener) {
		this.listener = listener;
	}
	
	@Override
    public void onSeekComplete(MediaPlayer mp) {
		if (listener != null) {
			// Reports event 3 without changing state.
			listener.onPlayerEvent(this, 3);
        }
    }

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		prepared = true;
		updateState(2);
		if(listener != null){
			listener.onPlayerEvent(this, 2);
		}
		// Runs any play call that was deferred while the player was not ready.
		launchStart();
	}

	@Override
	public boolean onError(MediaPlayer mp, final int what, final int extra) {
		if(listener != null){
			listener.onPlayerError(this, 3, new Exception(""));
		}
		// Returning false lets MediaPlayer go on to call onCompletion.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		if (listener != null) {
			// Reports event 5; state is not updated.
			listener.onPlayerEvent(this, 5);
		}
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
		if(percent >= 100){
			buffered = true;
			launchStart();
		}
	}

	private void launchStart(){
		if (buffered && prepared && shouldPlayAfterPrepare) {
			play(shouldPlayAfterPrepareStartTime);
		}
	}

	@Override
	public boolean isPlaying() {
		return androidMediaPlayer.isPlaying();
	}

	@Override
	public boolean onInfo(MediaPlayer mediaplayer, int what, int extra) {
		// Info events are not handled.
		return false;
	}

}
