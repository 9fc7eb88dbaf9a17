package com.evradex.ui;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;

/**
 * A progress bar is a widget that visually indicates the progress of an action.<br>
 * Progress bars also replace selection controls when multiple, asynchronous selections are permitted.<br>
 * XML namespace is <strong>pb</strong><br>
 * Exemple:<br>
 * <pre>
 * &lt;pb:ProgressBar id="progressBar"/&gt;
 * </pre>
 */
//<pre class="focus docs-snippet">
public class ProgressBar extends View {
	//</pre>
    private Image imgProgressEmpty;
    private Image imgProgressFilled;

	//<pre class="focus docs-snippet">
	android.widget.ProgressBar androidProgressBar;

	public ProgressBar() {
		super();
		// The horizontal style attribute gives a determinate bar instead of the default spinning
		// indicator.
		androidView = androidProgressBar = new android.widget.ProgressBar(currentContext(), null, android.R.attr.progressBarStyleHorizontal);
		androidProgressBar.setIndeterminate(false);
		// Default range 0..100, so by default progress reads as a percentage.
		androidProgressBar.setMax(100);
	}
	//</pre>


    private static Drawable buildDrawable(Image emptyImage, Image filledImage) {

        // Returns null when neither image has been set.
        if (emptyImage != null || filledImage != null) {
            // With only one image set, it is used for both layers, so the filled and empty parts
            // look the same.
            if (filledImage == null) {
                filledImage = emptyImage;
            }
            if (emptyImage == null) {
                emptyImage = filledImage;
            }

            // The Android bar sets this layer's level in proportion to progress/max, and the clip
            // shows that share from the left. For example, progress 25 of max 100 shows the left
            // quarter.
            ClipDrawable mProgressDrawable = new ClipDrawable(filledImage.mAndroidDrawable, android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL, ClipDrawable.HORIZONTAL);
            Drawable[] progressLayer = {emptyImage.mAndroidDrawable, mProgressDrawable};
            LayerDrawable backGroundLayer = new LayerDrawable(progressLayer);
            // The Android bar finds its layers by these ids. Without the progress id, the clipped
            // layer would not follow the value.
            backGroundLayer.setId(0, android.R.id.background);
            backGroundLayer.setId(1, android.R.id.progress);

            return backGroundLayer;
        } else  {
            return null;
        }
    }

	//<pre class="focus docs-snippet">
	/**
	 * Defines the amount of progression. Default starts from 0.
	 *
	 * @param value 25
	 */
    public void setProgress(int value) {
		UiThreadUtils.checkUiThread();
		androidProgressBar.setProgress(value);
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
     * Set the image of the empty part of the progress bar.
	 *
	 * @param imgProgressEmpty A valid {@link Image}.
	 */
	public void setProgressEmptyImage(Image imgProgressEmpty) {
		UiThreadUtils.checkUiThread();
        this.imgProgressEmpty = imgProgressEmpty;
        // Rebuilt from both fields every time, so changing one image keeps the other.
        androidProgressBar.setProgressDrawable(buildDrawable(this.imgProgressEmpty, this.imgProgressFilled));
	}

    /**
     * Set the image of the filled part of the progress bar.
     *
     * @param imgProgressFilled A valid {@link Image}.
     */
    public void setProgressFilledImage(Image imgProgressFilled) {
        UiThreadUtils.checkUiThread();

        this.imgProgressFilled = imgProgressFilled;
        androidProgressBar.setProgressDrawable(buildDrawable(this.imgProgressEmpty, this.imgProgressFilled));
    }
	//</pre>

    /**
     * Set the image of the filled part of the progress bar.
     *
     * @param imgResId A valid {@link Image} resource.
     */
    public void setProgressFilledImage(int imgResId) {
        setProgressFilledImage(ResManager.getImage(imgResId));
    }


	/**
	 * Set the image of the empty part of the progress bar.
	 *
	 * @param imgResId A valid {@link Image} resource.
	 */
	public void setProgressEmptyImage(int imgResId) {
		setProgressEmptyImage(ResManager.getImage(imgResId));
	}

	//<pre class="focus docs-snippet">
	/**
	 * Set the max limit of progression. Default is 100.
	 *
	 * @param value 100
     */
    public void setMax(int value) {
		UiThreadUtils.checkUiThread();
		// Zero and negative maximums are rejected before reaching the Android bar.
		if(value <= 0){
			throw new IllegalArgumentException("max value should be > 0");
		}
		androidProgressBar.setMax(value);
	}
	//</pre>

	@Override
	public boolean _setProperty(ParserContext context, String name, String value) {
		boolean done = super._setProperty(context, name, value);
		// Only properties the base view did not handle are tried here.
		if (done == false) {
			done = true;
			if ("max".equals(name)) {
                this.setMax(context.parseInteger(value));
			} else if ("progress".equals(name)) {
                this.setProgress(context.parseInteger(value));
			} else if ("progressEmptyImage".equals(name)) {
                this.setProgressEmptyImage(context.parseResId(value).intValue());
            } else if ("progressFilledImage".equals(name)) {
                this.setProgressFilledImage(context.parseResId(value).intValue());
            } else {
				// Unknown names return false so the caller can report or handle them.
				done = false;
			}
		}
		return done;
	}
}
