/*
 * Embeds a themed platform date picker widget and keeps the Calendar current in step with it in
 * both directions. Setters write current, then updateDatePicker pushes the date into the widget;
 * user changes arrive through onDateChanged, which writes current and notifies the listener. Text
 * color, font, size and alignment calls have no effect, and getFont and getTextSize return fixed
 * values.
 */
package com.evradex.ui;

import android.view.ContextThemeWrapper;

import com.evradex.app.R;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.android.APILevel11;
import com.evradex.ui.listeners.DateChangedListener;
import com.evradex.util.DeviceInfo;

import java.util.Calendar;
import java.util.Date;

public class DateInlinePicker extends View implements android.widget.DatePicker.OnDateChangedListener, DatePickerDelegate {

	private android.widget.DatePicker androidDatePicker;
	private DatePicker datePicker;

	private DateChangedListener dateListener;
	/**
	 * Set at declaration so the constructor's getters already read today's date.
	 */
	private Calendar current = Calendar.getInstance();

	public DateInlinePicker(DatePicker picker) {
		this.datePicker = picker;

		ContextThemeWrapper themed = new ContextThemeWrapper(View.currentContext(), R.style.DatePicker);
		// Uses the themed context and the DatePicker style attribute as the default style.
		this.androidDatePicker = new android.widget.DatePicker(themed, null, R.attr.DatePicker);

		this.androidView = androidDatePicker;

		// On OS version 11 and later the helper is called with false for the calendar view.
		if (DeviceInfo.getOSVersion() >= 11) {
			APILevel11.datePickerSetCalendarViewShown(androidDatePicker, false);
		}

		// The widget takes a 0-based month, hence getMonth() - 1; this object receives its change
		// events.
		this.androidDatePicker.init(getYear(), getMonth() - 1, getDay(), this);
	}

	@Override
	public void setDate(int day, int month, int year) {
		// All three fields are set together, then the widget is refreshed once.
		current.set(year, month - 1, day);

		updateDatePicker();
	}

	private void updateDatePicker() {
		// Setters call no listener themselves; only onDateChanged does.
		this.androidDatePicker.updateDate(getYear(), getMonth() - 1, getDay());
	}

	@Override
	public int getDay() {
		return current.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	public void setDay(int day) throws CrossThreadException, IllegalArgumentException {
		current.set(Calendar.DAY_OF_MONTH, day);

		updateDatePicker();
	}

	@Override
	public int getMonth() {
		return current.get(Calendar.MONTH) + 1;
	}

	@Override
	public void setMonth(int month) throws CrossThreadException, IllegalArgumentException {
		current.set(Calendar.MONTH, month - 1);

		updateDatePicker();
	}

	@Override
	public int getYear() {
		return current.get(Calendar.YEAR);
	}

	@Override
	public void setYear(int year) throws CrossThreadException {
		current.set(Calendar.YEAR, year);

		updateDatePicker();
	}

	@Override
	public void setDateChangedListener(DateChangedListener listener) {
		this.dateListener = listener;
	}

	@Override
	public void onDateChanged(android.widget.DatePicker view, int year, int month, int day) {
		// The widget's month is already 0-based and stored as is; e.g. March arrives as 2 and
		// getMonth then returns 3.
		current.set(year, month, day);

		if (this.dateListener != null) {
			// The listener gets day, month, year in that order, month 1-based, with the owning
			// DatePicker as source.
			this.dateListener.onDateChanged(this.datePicker, getDay(), getMonth(), getYear());
		}
	}

	@Override
	public void setTextColor(Color color) {
	}

	@Override
	public void setToday() {
		// Replaces the calendar object, so earlier getCalendar results no longer follow this
		// picker.
		this.current = Calendar.getInstance();

		updateDatePicker();
	}

	@Override
	public void setDate(Date date) {
		current.setTime(date);

		updateDatePicker();
	}

	@Override
	public Date getDate() {
		return current.getTime();
	}

	@Override
	public void setDate(Calendar calendar) {
		// Held by reference; null means now.
		this.current = (calendar != null) ? calendar : Calendar.getInstance();
		this.updateDatePicker();
	}

	@Override
	public Calendar getCalendar() {
		return current;
	}

	@Override
	public Font getFont() {
		return Font.DEFAULT;
	}

	@Override
	public void setContentAlignment(int alignment) {
	}

	@Override
	public void setFont(Font font) {
	}

	@Override
	public int getTextSize() {
		return 0;
	}

	@Override
	public void setTextSize(int size) {
	}
}
