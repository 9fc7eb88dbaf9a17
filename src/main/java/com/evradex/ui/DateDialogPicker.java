/*
 * Shows a date as the text of a button and edits it through a dialog: a tap hands the live
 * calendar to DatePicker.openChooser, and a differing picked date comes back through setDate.
 * Every setter writes the shared Calendar current, then updateDatePicker rewrites the button text
 * and notifies the listener, even when the value did not change. Months are 1-based here and
 * converted to Calendar's 0-based field.
 */
package com.evradex.ui;

import android.text.format.DateFormat;

import com.evradex.ui.listeners.DateChangedListener;

import java.util.Calendar;
import java.util.Date;

public class DateDialogPicker extends Button implements DatePickerDelegate, android.view.View.OnClickListener {

    private DatePicker datePicker;
    private DateChangedListener dateListener;
    private Calendar current;

    public DateDialogPicker(DatePicker datePicker) {
        this.datePicker = datePicker;

        // setToday must run before anything reads current, which is null until then; no listener
        // exists yet, so this first update notifies no one.
        setToday();
        this.androidView.setOnClickListener(this);
    }

    @Override
    public void setDate(int day, int month, int year) {
        // Example: month 3 is stored as Calendar.MONTH 2.
        current.set(Calendar.MONTH, month - 1);
        current.set(Calendar.DAY_OF_MONTH, day);
        current.set(Calendar.YEAR, year);

        updateDatePicker();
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

    // shows the current date on the button and notifies the listener
    private void updateDatePicker() {
        String formated = DateFormat.getMediumDateFormat(currentContext()).format(getDate());

        setText(formated);

        // The source passed on is the owning DatePicker, not this button.
        this.onDateChanged(getYear(), getMonth(), getDay());
    }

    @Override
    public void setDateChangedListener(DateChangedListener listener) {
        dateListener = listener;
    }

    public void onDateChanged(int year, int month, int day) {
        if (dateListener != null) {
            dateListener.onDateChanged(datePicker, day, month, year);
        }
    }

    @Override
    public void setToday() {
        Calendar calendar = Calendar.getInstance();

        setDate(calendar);
    }

    @Override
    public void setDate(Date date) {
        // Changes the current instance in place, so anyone holding the result of getCalendar sees
        // the new date.
        Calendar calendar = current;
        calendar.setTime(date);

        updateDatePicker();
    }

    @Override
    public Date getDate() {
        return current.getTime();
    }

    @Override
    public void setDate(Calendar calendar) {
        // The caller's calendar is held by reference, not copied; null falls back to now.
        this.current = (calendar != null) ? calendar : Calendar.getInstance();
        this.updateDatePicker();
    }

    @Override
    public Calendar getCalendar() {
        return current;
    }

    @Override
    public void onClick(android.view.View view) {
        // openChooser does nothing while a date dialog is already open.
        DatePicker.openChooser(null, getCalendar(), new DateChangedListener() {
            public void onDateChanged(View view, int day, int month, int year) {
                // only apply the chosen date if it differs from the current one
                if (day != getDay() || month != getMonth() || year != getYear()) {
                    setDate(day, month, year);
                }
            }
        });
    }
}
