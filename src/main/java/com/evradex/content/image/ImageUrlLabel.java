/*
 * Label that shows an image loaded from a URL through Volley's NetworkImageView. Default and error
 * images can be set in code or from layout properties.
 */
package com.evradex.content.image;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.android.volley.toolbox.NetworkImageView;
import com.evradex.graphics.Image;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.inflater.ParserContext;

public class ImageUrlLabel extends ImageLabel {
	private NetworkImageView androidNetworkImageView;

	public ImageUrlLabel() {
		super();
		androidNetworkImageView = new NetworkImageView(currentContext());
		// One view serves as the label's image view and as its root view, so base-class code
		// acting on either reaches the network view.
		androidImageView = androidNetworkImageView;
		androidView = androidNetworkImageView;
		androidImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		contentStretchHeight = 2;
		contentStretchWidth = 2;
		layoutAlignment = 3;
	}

	public void setImageUrl(final String url, final ImageLoader loader) {
		// Posting to the main looper lets callers set the URL from any thread, since Android views
		// may only be changed on the UI thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {

			@Override
			public void run() {
				androidNetworkImageView.setImageUrl(url, loader.getVolleyLoader());
			}
		});
	}

	public void setDefaultImage(int resId) {
		androidNetworkImageView.setDefaultImageResId(resId);
	}

	public void setErrorImage(int resId) {
		androidNetworkImageView.setErrorImageResId(resId);
	}

    @Override
    public void setImage(Image image) {
        androidNetworkImageView.setImageDrawable(image.mAndroidDrawable);
    }

    @Override
    public void setImage(int resource) {
        androidNetworkImageView.setImageResource(resource);
    }

	@Override
	public boolean _setProperty(ParserContext parserContext, String property,
			String value) {
		// Base-class properties are tried first. Only names the base class rejects are checked
		// here, and unknown names still return false.
		boolean res = super._setProperty(parserContext, property, value);
		if (!res) {
			res = true;
			if ("defaultImage".equals(property)) {
				setDefaultImage(parserContext.parseResId(value));
			} else if ("errorImage".equals(property)) {
				setErrorImage(parserContext.parseResId(value));
			} else {
				res = false;
			}
		}
		return res;
	}
}
