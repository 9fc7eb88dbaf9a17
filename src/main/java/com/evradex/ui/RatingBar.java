package com.evradex.ui;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.listeners.RatingChangeListener;

/**
 * A rating bar can be used to set a rating in terms of number of stars.
 * XML namespace is <strong>pb</strong><br>
 * Exemple:<br>
 * <pre>
 * &lt;pb:RatingBar/&gt;
 * </pre>
 */
//<pre class="focus docs-snippet">
public class RatingBar extends View implements android.widget.RatingBar.OnRatingBarChangeListener {
	//</pre>
	//<pre class="focus docs-snippet">
	protected android.widget.RatingBar androidRatingBar;

	public RatingBar() {
		super();
		androidRatingBar = new android.widget.RatingBar(currentContext());
		// Step 1 keeps ratings whole, which matches the int truncation in getRating.
		androidRatingBar.setStepSize(1);
		androidView = androidRatingBar;
		setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
	}
	//</pre>

	/**
	 * Defines image for rating when it is filled, like a star. This image is repeated from left to right for each star.
	 *
	 * @param imageFilled A valid {@link Image} resource.
	 */
	public void setRatingImageFilled(int imageFilled) {
		setRatingImageFilled(ResManager.getImage(imageFilled));
	}
	
	private Image ratingFill;
	
	//<pre class="focus docs-snippet">
	/**
	 * Defines image for rating when it is filled, like a star. This image is repeated from left to right for each star.
	 *
	 * @param imageFilled A valid {@link Image} resource.
	 */
	public void setRatingImageFilled(Image imageFilled) {
		UiThreadUtils.checkUiThread();
		ratingFill = imageFilled;
		
		androidRatingBar.setProgressDrawable(buildDrawable());
		
		// The minimum size is one image, so at least one star always fits. The empty image does
		// not affect it.
		androidRatingBar.setMinimumWidth(imageFilled.mAndroidDrawable.getIntrinsicWidth());
		androidRatingBar.setMinimumHeight(imageFilled.mAndroidDrawable.getIntrinsicHeight());
		
	}
	//</pre>

	/**
	 * Defines image for rating when it is empty, like a star. This image is repeated from left to right for each star.
	 *
	 * @param imageEmpty A valid {@link Image} resource.
	 */
	public void setRatingImageEmpty(int imageEmpty) {
		setRatingImageEmpty(ResManager.getImage(imageEmpty));
	}
	
	private Image ratingEmpty;

	//<pre class="focus docs-snippet">
	/**
	 * Defines image for rating when it is empty, like a star. This image is repeated from left to right for each star.
	 *
	 * @param imageEmpty A valid {@link Image} resource.
	 */
	public void setRatingImageEmpty(Image imageEmpty) {
		UiThreadUtils.checkUiThread();
		ratingEmpty = imageEmpty;
		
		androidRatingBar.setProgressDrawable(buildDrawable());	
	}
	//</pre>


	@Override
	/**
	 * Sets the background for the face.
	 *
	 * @param background The background.
	 */
	public void setBackground(Background background) {
		super.setBackground(background);
	}

	@Override
	/**
	 * Defines a color as background for the face.<br>
	 * Note : This color is filled with the viewport of the face.
	 *
	 * @param color A valid value.
	 */
	public void setBackgroundColor(Color color) {
		super.setBackgroundColor(color);
	}

	@Override
	/**
	 * Defines an image as background for the face.<br>
	 * Note : This image is repeated within the viewport of the face.
	 *
	 * @param image A valid value.
	 */
	public void setBackgroundImage(Image image) {
		super.setBackgroundImage(image);
	}
	
	//<pre class="focus docs-snippet">
	/**
	 * Get the value of current stars.
	 *
	 */
	public int getRating() {
		// Truncated toward zero, for example 3.5 gives 3.
		return (int)androidRatingBar.getRating();
	}
	//</pre>
	
	//<pre class="focus docs-snippet">
	/**
	 * Set the number of stars to fill.
	 *
	 * @param value A valid value.
	 */
	public void setRating(int value) {
		androidRatingBar.setRating(value);
	}
	//</pre>
	
	//<pre class="focus docs-snippet">
	/**
	 * Set the number of stars to display.
	 *
	 * @param value A valid value.
	 */
	public void setNumStars(int value) {
		androidRatingBar.setNumStars(value);
	}
	//</pre>
	
	//<pre class="focus docs-snippet">
	private RatingChangeListener listener;
	
	/**
	 * Callback used to be informed about rating change
	 * 
	 * @param ratingChangeListener Available callbacks
	 */
	public void setRatingChangeListener(final RatingChangeListener ratingChangeListener) {
		listener = ratingChangeListener;
		// This object is registered only while a listener exists. Passing null detaches it.
		androidRatingBar.setOnRatingBarChangeListener(ratingChangeListener != null ? this : null);
	}
	//</pre>	

	@Override
	public void onRatingChanged(android.widget.RatingBar ratingBar, float rating, boolean fromUser) {
		if(listener != null){
			// The float rating is truncated to int before it reaches the listener.
			listener.onRatingChange(this, (int)rating);
		}
	}
	
	private Drawable buildDrawable() {
		// Local copies let a missing image be substituted without overwriting either field.
		Image ratingEmpty = this.ratingEmpty;
		Image ratingFill = this.ratingFill;
		
		if (ratingEmpty != null || ratingFill != null) {
			if (ratingFill == null) {
				ratingFill = ratingEmpty;
			}
			if (ratingEmpty == null) {
				ratingEmpty = ratingFill;
			}
			
			// the filled image is also used for the pressed, focused and selected states
			
			BitmapDrawable emptyRepeat = new BitmapDrawable(ratingEmpty.mAndroidDrawable.getBitmap());
			// Tiled horizontally so the image repeats once per star, and clamped vertically so
			// only one row shows.
			emptyRepeat.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
			
			BitmapDrawable fillRepeat = new BitmapDrawable(ratingFill.mAndroidDrawable.getBitmap());
			fillRepeat.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);


			StateListDrawable states = new StateListDrawable();

			// normal drawable
	        states.addState(new int[] { }, fillRepeat);

	        // pressed drawable
	        states.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_window_focused }, fillRepeat);

	        // focused drawable
	        states.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_window_focused }, fillRepeat);
			
	        // selected drawable
			states.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_window_focused }, fillRepeat);

			
			// The Android bar sets this level from rating/numStars. For example, 3 of 5 shows the
			// left 60% of the filled tiles.
			ClipDrawable mProgressDrawable = new ClipDrawable(states, android.view.Gravity.LEFT, ClipDrawable.HORIZONTAL);

			// The empty tiles fill both the background and the secondary progress, so secondary
			// progress never shows.
			Drawable[] progressLayer = {emptyRepeat, emptyRepeat, mProgressDrawable};
			LayerDrawable backGroundLayer = new LayerDrawable(progressLayer);
			
			// The Android bar finds its layers by these ids, so the index order must match the
			// array above.
			backGroundLayer.setId(0, android.R.id.background);
			backGroundLayer.setId(1, android.R.id.secondaryProgress);
			backGroundLayer.setId(2, android.R.id.progress);
			
			return backGroundLayer;
		} else  {
			return null;
		}
	}
}
