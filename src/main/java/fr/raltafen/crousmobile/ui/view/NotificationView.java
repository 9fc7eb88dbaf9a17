/*
 * Builds one settings row: a toggle button followed by a text label, laid out horizontally with
 * side padding. The label text is the resource id found at index in notifyTextList. The button
 * starts in the given state. The click listener and enabled flag are handed straight to the
 * button, so the row handles no taps itself.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;

public class NotificationView extends VerticalLayout implements StretchMode {

	private NotificationButton buttonNotification;
	public NotificationView (int[] notifyTextList, int index, boolean isNotificationEnable) {
		// index must lie within notifyTextList, or the access throws
		// ArrayIndexOutOfBoundsException; the value is used as a resource id for setText.
		int notifyText = notifyTextList[index];
		HorizontalLayout notificationContent = new HorizontalLayout();
		notificationContent.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		notificationContent.setContentAlignment(3);
		notificationContent.setPaddingLeft(Dim.Notification.PADDING);
		notificationContent.setPaddingRight(Dim.Notification.PADDING);
		this.addView(notificationContent);
		
		buttonNotification = new NotificationButton();
		buttonNotification.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		// Applied before any setEnabled call, while the button is still enabled, so the initial
		// state takes effect.
		buttonNotification.setState(isNotificationEnable);
		notificationContent.addView(buttonNotification);
		
		TextLabel notificationLabel = new TextLabel();
		notificationLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		notificationLabel.setContentAlignment(2);
		// Gap between the button and the label text.
		notificationLabel.setPaddingLeft(10);
		notificationLabel.setTextColor(Color.BLACK);
		notificationLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
		notificationLabel.setText(notifyText);
		notificationContent.addView(notificationLabel);
	}

	@Override
	public void setClickListener(ClickListener listener) {
		buttonNotification.setClickListener(listener);
	}

	@Override
	public void setEnabled(boolean enabled) {
		buttonNotification.setEnabled(enabled);
	}


}
