/*
 * Declares what DatePicker forwards to its active implementation, a dialog-opening button or an
 * inline widget, so one date API serves both modes.
 */
package com.evradex.ui;

import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.listeners.DateChangedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Interface for all DatePicker types. Define all the Abstract Method to support
 * all date picker.
 */
public interface DatePickerDelegate {

    /**
     * Supplies the view DatePicker installs as its own androidView.
     */
    android.view.View getUI();

    /**
     * Both implementations take a 1-based month and convert it for Calendar.
     */
    void setDate(int day, int month, int year);

    /**
     * Both implementations return their own live Calendar instance.
     */
    public Calendar getCalendar();

    int getDay();

    void setDay(int day) throws CrossThreadException, IllegalArgumentException;

    int getMonth();

    void setMonth(int month) throws CrossThreadException, IllegalArgumentException;

    int getYear();

    void setYear(int year) throws CrossThreadException;

    Date getDate();

    void setDate(Date date);

    public void setDate(Calendar calendar);

    void setTextColor(Color textColor);

    void setDateChangedListener(DateChangedListener listener);

    void setToday();

    void setContentAlignment(int alignment);

    Font getFont();

    void setFont(Font font);

    int getTextSize();

    void setTextSize(int size);
}
