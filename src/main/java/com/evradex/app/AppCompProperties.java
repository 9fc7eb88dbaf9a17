/*
 * Read side of a component's title bar, background, fullscreen, orientation and back-button
 * settings, on top of the setters. Boolean and Integer are boxed, so these getters can return
 * null, unlike the primitive setter parameters.
 */
package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.View;

public interface AppCompProperties extends AppCompSetters {

	Boolean getTitleBarVisible();
	String getTitle();
	Font getTitleFont();
	Color getTitleColor();
	Background getTitleBackground();
	View getTitleView();
	Integer getTitleBarStyle();

	Background getBackground();
	Boolean getTitleBarTranslucent();
	Boolean getFullscreenMode();
	Integer getSupportedOrientation();

	String getBackButtonText();

}
