package com.evradex.ui;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.widget.ImageView;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ClickListener;

/**
 * The button registers itself as the native click listener and forwards taps to the framework
 * ClickListener.
 */
public class ImageButton extends View implements android.view.View.OnClickListener{
    
	private android.widget.ImageButton androidImageButton=null;
	private ClickListener clickListener = null;
	/**
	 * All four state drawables are kept, so each setter can rebuild the full selector from them.
	 */
	private Drawable disabled;
	private Drawable focused;
	private Drawable pressed;
	private Drawable img;

	/**
	 * Creates a new image button.
	 */
	public ImageButton() {
		androidImageButton=null;
		if(true) {
			androidImageButton=new android.widget.ImageButton(currentContext());
		}
		
		androidView=androidImageButton;

		androidImageButton.setOnClickListener(this);
		androidImageButton.setAdjustViewBounds(true);
		androidImageButton.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		// No padding, so the image fills the whole button with FIT_XY.
		androidImageButton.setPadding(0, 0, 0, 0);
		// The button never takes focus, so a tap in touch mode clicks at once instead of first
		// taking focus.
		androidImageButton.setFocusableInTouchMode(false);
		androidImageButton.setFocusable(false);
	}
	
	/**
	 * Creates a button showing the given image.
	 * @param image
	 */
	public ImageButton(Image image) {
		this();
		setImage(image);
	}
	
	public ImageButton(int resId) {
		this();
		setImage(resId);
	}

	/**
	 * A state-list drawable uses the first entry whose states match, so the order matters. The
	 * focused+selected image comes first, then pressed, then the normal image, and last the
	 * disabled catch-all. Null drawables are skipped, and if all are null the selector is empty.
	 */
	private static Drawable buildSelector(Drawable normal, Drawable disabled,Drawable focused,Drawable pressed) {
		StateListDrawable selector=new StateListDrawable();
		if(focused!=null)
			selector.addState(new int[] {android.R.attr.state_selected, android.R.attr.state_focused }, focused);
		if(pressed!=null)
			selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		if(normal!=null) {
			if(disabled!=null) {
				// The normal image is bound to the enabled state, so a disabled button falls
				// through to the entry below.
				selector.addState(new int[] { android.R.attr.state_enabled }, normal);     
				// StateSet.WILD_CARD matches every state, so this entry must stay last.
				selector.addState(StateSet.WILD_CARD, disabled);     
			} else {
				// Without a disabled image, the normal image is the catch-all for every state.
				selector.addState(StateSet.WILD_CARD, normal);
			}
		}
		return selector;
	}
	
	/**
	 * Changes the button's image.
	 * @param resId - the image resource id
	 */
	public void setImage(int resId) {
		setImage(ResManager.getImage(resId));
	}
	
	public void setImageDisabled(int resId) {
		setImageDisabled(ResManager.getImage(resId));
	}
	
	public void setImagePressed(int resId) {
		setImagePressed(ResManager.getImage(resId));
	}

	public void setImageFocused(int resId) {
		setImageFocused(ResManager.getImage(resId));
	}
	
	public void setImage(Image image) {
		UiThreadUtils.checkUiThread();
		
		// null clears only the normal image; the other state images remain.
		img=null;
		if(image!=null) img=image.mAndroidDrawable;
    	// The whole selector is rebuilt so the other three state images are kept.
    	androidImageButton.setImageDrawable(buildSelector(img,disabled,focused,pressed));
    	// The native background is cleared so only the selector shows.
    	androidImageButton.setBackgroundDrawable(null);
	}
	
	public void setImagePressed(Image image) {
		UiThreadUtils.checkUiThread();
				
		pressed=null;
		if(image!=null) pressed=image.mAndroidDrawable;
		androidImageButton.setImageDrawable(buildSelector(img,disabled,focused,pressed));
    	androidImageButton.setBackgroundDrawable(null);
	}
	
	public void setImageFocused(Image image) {
		UiThreadUtils.checkUiThread();
		
		focused=null;
		if(image!=null) focused=image.mAndroidDrawable;
		androidImageButton.setImageDrawable(buildSelector(img,disabled,focused,pressed));
    	androidImageButton.setBackgroundDrawable(null);
	}
	
	public void setImageDisabled(Image image) {
		UiThreadUtils.checkUiThread();
		
		disabled=null;
		if(image!=null) disabled=image.mAndroidDrawable;
		androidImageButton.setImageDrawable(buildSelector(img,disabled,focused,pressed));
    	androidImageButton.setBackgroundDrawable(null);
	}
	
	/**
     * Defines the image scaling of the button.
     * 
     * @value 1 to fill all space
     * @value 2 to keep ratio and fit inside bounds
     * @value 3 to keep ratio and fill all space (keeping the centered part if needed)
     */
	public void setImageScaleType(int contentMode){
		if(contentMode==3) {
			// keep ratio and fill all bounds
			androidImageButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else if(contentMode==2) {
			// keep ratio and fit inside bounds
			androidImageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		} else if(contentMode==1) {
			androidImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
		} else {
            // Any other value falls back to FIT_XY and also reapplies the state selector.
            androidImageButton.setScaleType(ImageView.ScaleType.FIT_XY);
            androidImageButton.setImageDrawable(buildSelector(img,disabled,focused,pressed));
		}
		androidImageButton.setBackgroundDrawable(null);
	}

	@Override
	public final void onClick(android.view.View clickedView) {
		if(clickListener!=null) {
			// Taps with no listener are ignored, and the listener receives the framework button,
			// not the native view.
			clickListener.onClick(this);
		}
	}
	
	/**
	 * Specifies the listener that will be called when the button is tapped.
	 */
	@Override
	public void setClickListener(ClickListener clickListener) {
		this.clickListener=clickListener;
	}
	
	/**
	 * Returns whether the button is enabled or disabled.
	 */
	@Override public boolean isEnabled() {
		return androidImageButton.isEnabled();
	}
	
	/**
	 * Specifies whether the button is enabled or disabled.
	 */
	@Override public void setEnabled(boolean val) {
		UiThreadUtils.checkUiThread();
		androidImageButton.setEnabled(val);
	}
	
	/**
     * Sets the image of the button, or clears the background when null.
     */
	@Override
	public void setBackgroundImage(Image backgroundImage) {
		// Only null reaches the parent's background handling; a non-null image replaces the
		// normal-state image instead.
		if(backgroundImage==null) {
			super.setBackgroundImage(backgroundImage);
		} else {
			
			setImage(backgroundImage);
		}
	}
	
	@Override
	public void setBackgroundImage(int imageId) {
		setImage(imageId);
	}

	/**
	 * Shows the given image in the button, without state selector.
	 */
	public void setIcon(Image icon) {
		// Requires a non-null icon. This replaces the selector, so earlier state images stop
		// showing until an image setter rebuilds it.
		androidImageButton.setImageDrawable(icon.mAndroidDrawable);
		androidImageButton.setBackgroundDrawable(null);
	}
	
	public void setIcon(int icon) {
		setIcon(ResManager.getImage(icon));
	}
	
	@Override
	public boolean _setProperty(ParserContext parser, String name, String value) {
		boolean r=super._setProperty(parser, name, value);
		
		if(!r) {
			r=true;
			if("image".equals(name)) {
				setImage(parser.parseResId(value).intValue());
			} else
				
			if("imageDisabled".equals(name)) {
				setImageDisabled(parser.parseResId(value).intValue());
			} else
				
			if("imageFocused".equals(name)) {
				setImageFocused(parser.parseResId(value).intValue());
			} else
				
			if("imagePressed".equals(name)) {
				setImagePressed(parser.parseResId(value).intValue());
			} else
				
			if("imageScaleType".equals(name)) {
				setImageScaleType(parser.parseScaleType(value));
			} else
				
			if("icon".equals(name)) {
				setIcon(parser.parseResId(value).intValue());
			} else
				r=false;
		}
		
		return r;
	}
	
}
