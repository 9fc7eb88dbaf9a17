/*
 * Tile notification carrying a scheduled image, given by PNG name or as an Image, and an int
 * recurrence taken from the constants below.
 */
package com.evradex.notification.tile;

import com.evradex.graphics.Image;
import com.evradex.notification.TileNotification;

public class RecurrentTileNotification extends TileNotification {
	
	/**
	 * Recurrence codes: NONE is -1 and the others run 0 to 3 from hourly to monthly, so codes
	 * above -1 grow with the interval.
	 */
	public static final int RECURRENCE_NONE = -1;
	public static final int RECURRENCE_EVERY_HOUR = 0;
	public static final int RECURRENCE_EVERY_DAY = 1;
	public static final int RECURRENCE_EVERY_WEEK = 2;
	public static final int RECURRENCE_EVERY_MONTH = 3;

	public void setScheduledImage(String PNGimageName) {
		throw new RuntimeException("Not implemented");
	}

	public void setScheduledImage(Image i) {
		throw new RuntimeException("Not implemented");
	}

	public void setScheduledRecurrence(int recurrence) {
		throw new RuntimeException("Not implemented");
	}

}
