/*
 * Extends the standard tile notification with wide back text and small, wide and wide-back
 * background images.
 */
package com.evradex.notification.tile;

import com.evradex.graphics.Image;

public class FlipTileNotification extends StandardTileNotification {

	public void setWideBackText(String backText) { }

	public void setSmallBackgroundImage(Image i) { }

	public void setWideBackBackgroundImage(Image i) { }

	public void setWideBackgroundImage(Image i) { }

}
