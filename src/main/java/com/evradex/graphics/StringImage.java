package com.evradex.graphics;

import android.graphics.Bitmap;

import com.evradex.graphics.android.Canvas2DUtils;

/**
 * Allow to display String with opengl
 *
 */
public class StringImage extends Image {

	/** The text linked to this image */
	private String text;
	/** The String drawing options */
	private DrawingOptions drawingOptions;
	
	/** The string image dimension */
	public int textHeight, textWidth;
	/** @see {@link OGLESStringManager} 'updateCache()' to know what it's used for. */
	public boolean wasUsedLastFrame;
	
	/**
	 * The superclass receives the bitmap drawn from text and options. That drawing also sets the
	 * shared paint to these options, which the size reads below rely on.
	 */
	public StringImage(final String text, final DrawingOptions options) {
		super(Canvas2DUtils.buildStringBitmap(text, options));
		this.text = text;
		// Must run after the super call: the height and width come from the shared paint's current
		// font.
		this.textHeight = Canvas2DUtils.getStringHeight(text);
		this.textWidth = Canvas2DUtils.getStringWidth(text);
		this.drawingOptions = options.copy();
	}

	@Override
	protected boolean isReloadableByOpenGL() {
		return true;
	}

	@Override
	protected Bitmap reloadBitmap() {
		// Redraws from the stored text and options each time OpenGL needs the bitmap again.
		return Canvas2DUtils.buildStringBitmap(text, drawingOptions);
	}

}
