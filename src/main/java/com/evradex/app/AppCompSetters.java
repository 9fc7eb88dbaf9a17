/*
 * Setters for a component's title bar, window background, translucency, fullscreen mode, supported
 * orientation and back button. The title bar and the window background can each be set from a
 * Color, an int id or an Image, or directly as a Background. Title bar visibility has a plain and
 * an animated variant.
 */
package com.evradex.app;

import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.View;

public interface AppCompSetters {

	void setTitleBarVisible(boolean isTitleBarVisible);
	void setTitleBarVisibleAnimated(boolean isTitleBarVisible);
	void setTitle(String title);
	void setTitleColor(Color color);
	void setTitleFont(Font font);
	void setTitleBackgroundColor(final Color color);
	void setTitleBackgroundImage(int id);
	void setTitleBackgroundImage(Image image);
	void setTitleBackground(Background background);
	void setTitleView(View view);
	void setTitleBarStyle(int style);

	void setBackgroundColor(final Color color);
	void setBackgroundImage(int id);
	void setBackgroundImage(Image image);
	void setBackground(Background background);
	void setTitleBarTranslucent(boolean isTitleBarTranslucent);
	void setFullscreenMode(boolean isFullscreen);
	void setSupportedOrientation(int orientation);

	void setBackButtonText(String text);
	void setBackButtonTextColor(Color color);
}
