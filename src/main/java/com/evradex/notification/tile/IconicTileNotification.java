/*
 * Tile notification built from an icon image, a background color and a small background image,
 * with three wide content lines and one wide back-side line of text.
 */
package com.evradex.notification.tile;

import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.notification.TileNotification;

public class IconicTileNotification extends TileNotification {
	
	public void setSmallBackgroundImage(Image image) { }
	
	public void setBackgroundColor(Color color) { }

	public void setIconImage(Image i) { }

	public void setWideContent1(String wideContent1) { }

	public void setWideContent2(String wideContent2) { }

	public void setWideContent3(String wideContent3) { }

	public void setWideBackContent(String wideBackContent) { }

}
