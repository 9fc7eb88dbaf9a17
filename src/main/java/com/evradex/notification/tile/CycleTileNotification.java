/*
 * Tile notification taking cycle images, by PNG name or Image, and a small background image.
 */
package com.evradex.notification.tile;

import com.evradex.graphics.Image;
import com.evradex.notification.TileNotification;

public class CycleTileNotification extends TileNotification {

	public void addCycleImage(String PNGimageName) { }

	public void addCycleImage(Image i) { }
	
	public void setSmallBackgroundImage(Image i) { }

}
