/*
 * Holds a screen component's appearance settings (backgrounds, title text, color, font and view,
 * title bar visibility, fullscreen mode, orientation) and resolves the stored ones by inheritance.
 * A getter returns the local value, or, when that is null, asks the properties of the component's
 * parent or root, and it stops once that lookup yields this same object. Each setter stores its
 * value and, if a screen container was supplied, pushes the resolved value to it. Convenience
 * setters wrap colors, images and resource ids into a Background before delegating. Several
 * back-button and title-bar-style members ignore their input or return null.
 */
package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.View;

public class ComponentProperties implements AppCompProperties {

	private AppComponent component;
	/**
	 * Receives the resolved value after a setter call; it is optional and stays null when the
	 * Application constructor is used.
	 */
	private ScreenContainer screenContainer;

	/**
	 * Every setting starts null, which the getters treat as "not set here, inherit from the parent
	 * or root".
	 */
	private Background background = null;
	private Color titleColor = null;
	private Font titleFont = null;
	private Background titleBackground = null;
	private Integer orientation = null;
	private String title = null;
	private Boolean titleBarVisible = null;
	private Boolean fullscreenMode = null;
	private View titleView;

	public ComponentProperties(AppComponent component, ScreenContainer screenContainer) {
		super();
		this.component = component;
		this.screenContainer = screenContainer;
	}

	/**
	 * Used for the application itself; no screen container is kept, so setters only store values
	 * and notify nothing.
	 */
	public ComponentProperties(Application component) {
		super();
		this.component = component;
	}

	@Override
	public String getBackButtonText() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleBackgroundColor(com.evradex.graphics.Color)
	 */
	
	@Override
	public void setTitleBackgroundColor(Color color) {
		// A null color is ignored, so this cannot clear an explicit title background;
		// setTitleBackground(null) does that.
		if(color!=null)
			this.setTitleBackground(Background.createWithColor(color));
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleBackgroundImage(com.evradex.graphics.Image)
	 */
	
	@Override
	public void setTitleBackgroundImage(Image image) {
		if(image!=null)
			this.setTitleBackground(Background.createWithImage(image));
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleBackgroundImage(int)
	 */
	
	@Override
	public void setTitleBackgroundImage(int resourceId) {
		// The resource lookup can throw ResourceNotFoundException for an unknown id, before
		// anything is stored.
		this.setTitleBackground(Background.createWithImage(ResManager.getImage(resourceId)));
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setBackButtonText(java.lang.String)
	 */
	
	@Override
	public void setBackButtonText(String text) {
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setBackButtonTextColor(com.evradex.graphics.Color)
	 */
	
	@Override
	public void setBackButtonTextColor(Color color)
	{
	}

	@Override
	public void setTitleBarTranslucent(boolean translucent) {
		// Only true has an effect, replacing the title background with a transparent color; false
		// leaves the current background as it is.
		if (translucent)
			setTitleBackgroundColor(Color.TRANSPARENT);
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleBarVisibleAnimated(boolean)
	 */

	@Override
	public void setTitleBarVisibleAnimated(boolean visible) {
		// No animation is applied; this behaves exactly like setTitleBarVisible.
		setTitleBarVisible(visible);
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleBarStyle(int)
	 */

	@Override
	public void setTitleBarStyle(int style) {
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setBackgroundColor(com.evradex.graphics.Color)
	 */

	@Override
	public void setBackgroundColor(Color color) {
		setBackground(Background.createWithColor(color));
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setBackgroundImage(com.evradex.graphics.Image)
	 */
	
	@Override
	public void setBackgroundImage(Image image) {
		setBackground(Background.createWithImage(image));
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setBackgroundImage(int)
	 */
	
	@Override
	public void setBackgroundImage(int resourceId) {
		setBackground(Background.createWithImage(ResManager.getImage(resourceId)));
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitleBackground()
	 */
	
	@Override
	public Background getTitleBackground() {
		// Example: a pushed screen with no title background of its own returns its parent's, and
		// that lookup repeats up the chain until a non-null value or the root is reached.
		if (titleBackground == null && isNotRoot())
			return getParentOrRootProperties().getTitleBackground();
		return titleBackground;
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleBackground(com.evradex.graphics.Background)
	 */
	
	@Override
	public void setTitleBackground(Background titleBackground) {
		this.titleBackground = titleBackground;
		if (screenContainer != null)
			screenContainer.updateTitleBackground(getTitleBackground());
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitleColor()
	 */

	@Override
	public Color getTitleColor() {
		if (titleColor == null && isNotRoot())
			return getParentOrRootProperties().getTitleColor();
		return titleColor;
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleColor(com.evradex.graphics.Color)
	 */
	
	@Override
	public void setTitleColor(Color titleColor) {
		this.titleColor = titleColor;
		if (screenContainer != null)
			screenContainer.updateTitleColor(getTitleColor());
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitleFont()
	 */

	@Override
	public Font getTitleFont() {
		if (titleFont == null && isNotRoot())
			return getParentOrRootProperties().getTitleFont();
		return titleFont;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleFont(com.evradex.graphics.Font)
	 */
	
	@Override
	public void setTitleFont(Font titleFont) {
		this.titleFont = titleFont;
		if (screenContainer != null)
			screenContainer.updateTitleFont(getTitleFont());
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitleBarStyle()
	 */
	
	@Override
	public Integer getTitleBarStyle() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitleBarTranslucent()
	 */
	
	@Override
	public Boolean getTitleBarTranslucent() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitleBarVisible()
	 */
	
	@Override
	public Boolean getTitleBarVisible() {
		if (titleBarVisible == null && isNotRoot())
			return getParentOrRootProperties().getTitleBarVisible();
		return titleBarVisible;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleBarVisible(boolean)
	 */

	@Override
	public void setTitleBarVisible(boolean visible) {
		// Stored as a Boolean so that null can mean "not set"; once this is called the value is
		// never null again, so it can no longer fall back to inheriting.
		this.titleBarVisible = visible ? Boolean.TRUE : Boolean.FALSE;
		if (screenContainer != null)
			screenContainer.updateTitleBarVisible(getTitleBarVisible());
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getSupportedOrientation()
	 */

	@Override
	public Integer getSupportedOrientation() {
		if (orientation == null && isNotRoot())
			return getParentOrRootProperties().getSupportedOrientation();
		return orientation;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setSupportedOrientation(int)
	 */

	@Override
	public void setSupportedOrientation(int orientation) {
		// The accepted range is AUTO (0) through PORTRAIT_OR_LANDSCAPE (3); for example, 4 or -1
		// throws before anything is stored or pushed.
		if (orientation < Orientation.AUTO || orientation > Orientation.PORTRAIT_OR_LANDSCAPE) {
			throw new IllegalArgumentException("The orientation parameter is invalid");
		}
		this.orientation = orientation;
		if (screenContainer != null)
			screenContainer.updateOrientation(getSupportedOrientation());
	}

	/**
	 * The root is recognized by identity, as the component whose parent-or-root lookup returns
	 * this very properties object; getters recurse only while this returns true.
	 */
	private boolean isNotRoot() {
		return this != getParentOrRootProperties();
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getFullscreenMode()
	 */

	@Override
	public Boolean getFullscreenMode() {
		if (fullscreenMode == null && isNotRoot())
			return getParentOrRootProperties().getFullscreenMode();
		return fullscreenMode;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setFullscreenMode(boolean)
	 */

	@Override
	public void setFullscreenMode(boolean fullscreenMode) {
		this.fullscreenMode = fullscreenMode ? Boolean.TRUE : Boolean.FALSE;
		if (screenContainer != null) {
			screenContainer.updateFullscreenMode(getFullscreenMode());
		}
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getBackground()
	 */

	@Override
	public Background getBackground() {
		if (background == null && isNotRoot())
			return getParentOrRootProperties().getBackground();
		return background;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setBackground(com.evradex.graphics.Background)
	 */

	@Override
	public void setBackground(Background background) {
		this.background = background;
		if (screenContainer != null) {
			screenContainer.updateBackground(getBackground());
		}
	}
	
	/**
	 * Called on every getter miss, so inherited reads walk the component chain each time instead
	 * of caching a result.
	 */
	private AppCompProperties getParentOrRootProperties() {
		return component.getParentOrRootComponent().getProperties();
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitle()
	 */

	@Override
	public String getTitle() {
		if (title == null && isNotRoot()) {
			return getParentOrRootProperties().getTitle();
		}
		return title;
	}
	
	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitle(java.lang.String)
	 */
	
	@Override
	public void setTitle(String title)
	{
		this.title = title;
		if (screenContainer != null) {
			screenContainer.updateTitle(getTitle());
		}
	}
	

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#getTitleView()
	 */

	@Override
	public View getTitleView() {
		if(titleView==null && isNotRoot())
		{
			return getParentOrRootProperties().getTitleView();
		}
		return titleView;
	}

	/* (non-Javadoc)
	 * @see com.evradex.app.AppCompProperties#setTitleView(com.evradex.ui.View)
	 */
	
	@Override
	public void setTitleView(View view ) {
		this.titleView=view;
		if(screenContainer!=null) {
			screenContainer.updateTitleView(getTitleView());
		}
	}
}
