/*
 * Embeds an Android TimePicker in the layout and passes hour, minute, 24-hour and enabled calls
 * straight to it. Its time-change callback is forwarded to the TimeChangedListener, with the outer
 * TimePicker given as the source. Font, text size, alignment and colour calls have no effect, and
 * getTextSize reports 0.
 */
package com.evradex.ui;

import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.listeners.TimeChangedListener;

public class TimeInlinePicker extends View implements TimePickerDelegate, android.widget.TimePicker.OnTimeChangedListener {

	private TimePicker neoPicker;
	private TimeChangedListener listener;
	private android.widget.TimePicker androidTimePicker;

	public TimeInlinePicker(TimePicker neoPicker) {
		this.neoPicker = neoPicker;
		if (androidTimePicker == null) {
			androidTimePicker = new android.widget.TimePicker(currentContext());
		}
		androidView = androidTimePicker;
		androidTimePicker.setOnTimeChangedListener(this);
		// New pickers start in 24-hour view whatever the device setting.
		androidTimePicker.setIs24HourView(true);
	}

	@Override
	public int getMinutes() {
		return androidTimePicker.getCurrentMinute();
	}

	@Override
	public void setMinutes(int minutes) {
		UiThreadUtils.checkUiThread();
		androidTimePicker.setCurrentMinute(minutes);
	}

	@Override
	public int getHours() {
		return androidTimePicker.getCurrentHour();
	}

	@Override
	public void setHours(int hours) {
		UiThreadUtils.checkUiThread();
		androidTimePicker.setCurrentHour(hours);
	}

	@Override
	public boolean is24HoursMode() {
		return androidTimePicker.is24HourView();
	}

	@Override
	public void set24HoursMode(boolean is24HoursMode) {
		UiThreadUtils.checkUiThread();
		androidTimePicker.setIs24HourView(is24HoursMode);
	}

	@Override
	public Font getFont() {
		// The shared default font is reported because the font cannot be set here.
		return Font.DEFAULT;
	}

	@Override
	public void setFont(Font font) {
		// not applicable
	}

	@Override
	public int getTextSize() {
		return 0;
	}

	@Override
	public void setTextSize(int textSize) {
		// not applicable
	}

	@Override
	public void setContentAlignment(int alignment) {
		// not applicable
	}

	@Override
	public void setTextColor(Color color) {
		// not applicable
	}

	@Override
	public boolean isEnabled() {
		return androidTimePicker.isEnabled();
	}

	@Override
	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();
		androidTimePicker.setEnabled(enabled);
	}

	@Override
	public void setTimeChangedListener(TimeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	public void onTimeChanged(android.widget.TimePicker pView, int pHour, int pMinute) {
		// The listener is read once into a local, so a concurrent setTimeChangedListener cannot
		// clear it between the null check and the call.
		TimeChangedListener listener = this.listener;
		if (listener != null) {
			// The widget reports the hour as 0 to 23, even in 12-hour view.
			listener.onTimeChanged(neoPicker, pHour, pMinute);
		}
	}
}
