/*
 * Tile notification with a front background image and a back side holding a title, text and its
 * own background image; FlipTileNotification adds wide variants.
 */
package com.evradex.notification.tile;

import com.evradex.graphics.Image;
import com.evradex.notification.TileNotification;

public class StandardTileNotification extends TileNotification {

	public void setBackTitle(String title) {
		throw new RuntimeException("Not implemented");
	}

	public void setBackBackgroundImage(Image i) {
		throw new RuntimeException("Not implemented");
	}

	public void setBackText(String backText) {
		throw new RuntimeException("Not implemented");
	}

	public void setBackgroundImage(Image i) {
		throw new RuntimeException("Not implemented");
	}

}
