/*
 * Declares every operation TimePicker forwards, so the dialog and inline forms can be swapped
 * behind one field; getUI supplies the Android widget that TimePicker adopts as its view.
 */
package com.evradex.ui;

import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.listeners.TimeChangedListener;

public interface TimePickerDelegate {
    int getMinutes();
    void setMinutes(int m);
    int getHours();
    void setHours(int h);
    boolean is24HoursMode();
    void set24HoursMode(boolean is24HoursMode);
    boolean isEnabled();
    void setEnabled(boolean b);
    void setTimeChangedListener(TimeChangedListener l);
    void setContentAlignment(int ca);
    Font getFont();
    void setFont(Font f);
    void setTextColor(Color c);
    int getTextSize();
    void setTextSize(int s);
    android.view.View getUI();
}
