/*
 * Wraps the platform VideoView as a framework View, adding a media controller for playback
 * controls and logging playback errors. Almost every method forwards directly to the platform
 * view. The file-path and URL-path setters both end in setVideoPath, which the platform treats as
 * a path or URI string. Layout attributes reach the three path setters through _setProperty.
 */
package com.evradex.ui;

import android.media.MediaPlayer;
import android.widget.MediaController;

import com.evradex.app.Application;
import com.evradex.ui.inflater.ParserContext;

public class VideoView extends View implements MediaPlayer.OnErrorListener {
	
	android.widget.VideoView androidVideoView;
	
	public VideoView() {
		androidVideoView = new android.widget.VideoView(currentContext());
		androidVideoView.setOnErrorListener(this);
		// The controller is built from the application context returned by
		// Application.getCurrent().
		androidVideoView.setMediaController(new MediaController(Application.getCurrent()));
		androidView = androidVideoView;
	}
	public boolean canPause(){
		return androidVideoView.canPause();
	}
	public boolean canSeekBackward(){
		return androidVideoView.canSeekBackward();
	}
	public boolean canSeekForward(){
		return androidVideoView.canSeekForward();
	}
	public int getBufferPercentage(){
		return androidVideoView.getBufferPercentage();
	}
	public int getCurrentPosition(){
		return androidVideoView.getCurrentPosition();
	}
	public int getDuration(){
		return androidVideoView.getDuration();
	}
	public boolean isPlaying(){
		return androidVideoView.isPlaying();
	}
	public void pause(){
		androidVideoView.pause();
	}
	public void resume(){
		androidVideoView.resume();
	}
	public void seekTo(int p){
		androidVideoView.seekTo(p);
	}
	public void setVideoPath(String path){
		androidVideoView.setVideoPath(path);
	}
    /**
     * Same effect as setVideoPath; this name matches the videoFilePath layout attribute.
     */
    public void setVideoFilePath(String path){
        setVideoPath(path);
	}
    /**
     * Same effect as setVideoPath; this name matches the videoURLPath layout attribute.
     */
    public void setVideoURLPath(String path){
        setVideoPath(path);
	}
	public void start(){
		androidVideoView.start();
	}
	public void stopPlayback(){
		androidVideoView.stopPlayback();
	}
	/**
	 * Only logs the error codes to standard output. Returning false tells the player the error was
	 * not handled, so the platform's default error handling, including the completion callback,
	 * still runs.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		System.out.println("Error while playing the video: what="+what+", extra="+extra);
		return false;
	}

    @Override
    public boolean _setProperty(ParserContext ctx, String key, String value) {
        // Base View keys come first; any key outside the three path keys leaves processed false.
        boolean processed = super._setProperty(ctx, key, value);
        if(!processed) {
            processed = true;
            if("videoFilePath".equals(key))
                this.setVideoFilePath(ctx.parseString(value));
            else if("videoPath".equals(key))
                this.setVideoPath(ctx.parseString(value));
            else if("videoURLPath".equals(key))
                this.setVideoURLPath(ctx.parseString(value));
            else
                processed=false;
        }
        return processed;
    }
}
