package com.evradex.ui;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;

/**
 * A view that simply displays an image.
 */

public class ImageLabel extends View {

	@Override
	public boolean _setProperty(ParserContext parser, String name, String value) {
		boolean r=super._setProperty(parser, name, value);
		
		if(!r) {
			r=true;
			if("image".equals(name)) {
				/**
				 * Loads an image resource into the label. 
				 */
				setImage(parser.parseResId(value));
			} else 
				
			if("imageScaleType".equals(name)) {
				/**
				 * This property determines the Style of scaling on the image
				 */
				setImageScaleType(parser.parseScaleType(value));
			} else
				r=false;
		}
		
		return r;
	}

	protected ImageView androidImageView=null;
	private Image image;

	/**
	 * Creates a new image view.
	 */
	public ImageLabel() {
		// The AppCompat image view is stored both as the generic view and as the typed field.
		androidView=androidImageView = new AppCompatImageView(currentContext());

		androidImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		
		contentStretchHeight=2;
		contentStretchWidth=2;
		
		layoutAlignment=3;

	}
	
	/**
	 * Creates an image view showing the given image.
	 * @param image
	 */
	public ImageLabel(Image image) {
		this();
		setImage(image);
	}
	
	public ImageLabel(int resId) {
		this();
		setImage(resId);
	}
	
	public void setImageScaleType(int scaleType){
		if(scaleType==3){
			// keep ratio and fill all bounds
			androidImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else if(scaleType==2){
			// keep ratio and fit inside bounds
			androidImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			
			// Only scale type 2 turns on bounds adjustment, and the other branches do not reset
			// it.
			androidImageView.setAdjustViewBounds(true);
		} else if(scaleType==1){
			androidImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
            // Any unrecognized value falls back to filling all bounds.
            androidImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
	}
	
	/**
	 * Changes the label's image.
	 * @param image - the image, or null to clear it
	 */
	public void setImage(Image image) {
		UiThreadUtils.checkUiThread();
		// The Image itself is kept, so getImage returns the same object, including null.
		this.image=image;
		BitmapDrawable drawb=null;
		// A null image clears the displayed drawable.
		if(image!=null) drawb=image.mAndroidDrawable;
		((android.widget.ImageView)androidView).setImageDrawable(drawb);
	}
	
	public Image getImage() {
		return image;
	}
	
	public void setImage(int resId){
		setImage(ResManager.getImage(resId));
		
	}
}
