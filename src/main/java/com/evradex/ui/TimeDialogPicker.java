/*
 * Shows a time of day as button text and opens a TimePicker chooser when tapped. The Calendar in
 * current holds the time; each setter changes it and then calls updateTimePicker, which reformats
 * the label and notifies the TimeChangedListener with the outer TimePicker as source.
 */
package com.evradex.ui;

import android.text.format.DateFormat;

import com.evradex.ui.listeners.TimeChangedListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeDialogPicker extends Button implements TimePickerDelegate, android.view.View.OnClickListener {

	private TimePicker timePicker;
	private TimeChangedListener timeListener;
	private Calendar current;
	/**
	 * Starts from the device's 12- or 24-hour setting.
	 */
	private boolean is24hMode = DateFormat.is24HourFormat(currentContext());

	public TimeDialogPicker(TimePicker timePicker) {
		this.timePicker = timePicker;
		setNow();
		androidView.setOnClickListener(this);
	}

	public void setNow() {
		current = Calendar.getInstance();
		updateTimePicker();
	}

	public void onTimeChanged(int hours, int minutes) {
		TimeChangedListener listener = timeListener;
		if (listener != null) {
			TimePicker picker = timePicker;
			// Hours and minutes come from the calendar; the arguments are ignored.
			listener.onTimeChanged(picker, getHours(), getMinutes());
		}
	}

	public void setTime(int hour, int minute) {
		current.set(Calendar.MINUTE, minute);
		current.set(Calendar.HOUR_OF_DAY, hour);
		updateTimePicker();
	}

	public Calendar getCalendar() {
		// The live Calendar is returned, so changing it directly neither updates the label nor
		// notifies the listener.
		return current;
	}

	public void setCalendar(Calendar cal) {
		if (cal == null) {
			setNow();
		} else {
			current = cal;
			updateTimePicker();
		}
	}

	private void updateTimePicker() {
		// For 14:05 this gives "14:05" in 24-hour mode and "02:05 PM" in 12-hour mode with an
		// English locale.
		String format = is24HoursMode() ? "HH:mm" : "hh:mm a";
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		String time = sdf.format(getTime());
		setText(time);
		onTimeChanged(getHours(), getMinutes());
	}

	private Date getTime() {
		return current.getTime();
	}

	public void setTime(Date time) {
		current.setTime(time);
		updateTimePicker();
	}

	@Override
	public void onClick(android.view.View v) {
		TimePicker.openChooser(null, getCalendar(), is24hMode, new TimeChangedListener() {

			@Override
			public void onTimeChanged(View pInput, int pHour, int pMin) {
				// Only a real change is applied, so picking the same time causes no label update
				// and no listener call.
				if ((pHour != getHours()) || (pMin != getMinutes())) {
					setTime(pHour, pMin);
				}
			}
		});
	}

	@Override
	public int getMinutes() {
		return current.get(Calendar.MINUTE);
	}

	@Override
	public void setMinutes(int minute) {
		current.set(Calendar.MINUTE, minute);
		updateTimePicker();
	}

	@Override
	public int getHours() {
		return current.get(Calendar.HOUR_OF_DAY);
	}

	@Override
	public void setHours(int hour) {
		current.set(Calendar.HOUR_OF_DAY, hour);
		updateTimePicker();
	}

	@Override
	public boolean is24HoursMode() {
		return is24hMode;
	}

	@Override
	public void set24HoursMode(boolean is24HoursMode) {
		this.is24hMode = is24HoursMode;
		updateTimePicker();
	}

	@Override
	public void setTimeChangedListener(TimeChangedListener listener) {
		timeListener = listener;
	}
}
