/*
 * Draws a horizontal bar of height 1 in the list separator colour, with equal top and bottom
 * margins that are 10 on tablets and 5 on other devices.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.ui.HorizontalLayout;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.ui.Colors;

public class ListSeparator extends HorizontalLayout {

	private static final int HEIGHT = 1;

	private static final int MARGIN = DeviceInfo.isTablet() ? 10
			: 5;

	public ListSeparator() {

		setStretchHorizontalMode(4);

		setMarginTop(MARGIN);
		setMarginBottom(MARGIN);

		setHeight(HEIGHT);
		setBackgroundColor(Colors.CROUS_LIST_SEPARATOR);

	}

}
