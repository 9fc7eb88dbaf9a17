/*
 * Wraps a time-of-day picker as a framework View in one of two forms chosen at construction: a
 * dialog-style delegate or an inline delegate, both behind TimePickerDelegate. Getters and setters
 * forward to that delegate, and most setters first check that they run on the UI thread. The
 * delegate's Android widget becomes this view's androidView. Separately, openChooser shows a
 * one-off TimePickerFragment dialog that reports the chosen hour and minute to a listener without
 * needing a TimePicker instance. Layout-file attributes reach the setters through _setProperty.
 */
package com.evradex.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.evradex.app.Screen;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.TimeChangedListener;

import java.util.Calendar;

public class TimePicker extends View{

    /**
     * Mode constants read by TimePicker(int); any value other than MODE_DIALOG_PICKER selects the
     * inline delegate.
     */
    public static final int MODE_DIALOG_PICKER = 0;
    public static final int MODE_INLINE = 1;

    /**
     * Set once in TimePicker(int) and never replaced; every accessor below forwards to it.
     */
    private TimePickerDelegate androidTimePicker;

    public TimePicker() {
        this(MODE_DIALOG_PICKER);
    }

    /**
     * Static, so the fragment manager can recreate it without an enclosing TimePicker; the
     * starting time and display mode travel in its arguments, while the listener is only a field.
     */
    public static class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener{
        private TimeChangedListener listener;

        /**
         * Used when the system recreates the dialog; the calendar and mode come back from the
         * arguments, the listener does not.
         */
        public TimePickerFragment() {
        }

        /**
         * The Calendar is stored as a Serializable argument so that onCreateDialog can read it
         * back, including after recreation.
         */
        public TimePickerFragment(Calendar current, boolean is24HoursMode) {
            Bundle args = new Bundle();
            args.putSerializable("current", current);
            args.putBoolean("is24HoursMode", is24HoursMode);
            setArguments(args);
        }
        public void setListener(TimeChangedListener listener){
            this.listener=listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // HOUR_OF_DAY gives 0 to 23 whatever the display mode, so 3:05 PM yields hour 15 and
            // minute 5; the stored flag only chooses 12- or 24-hour display in the dialog.
            final Calendar c = (Calendar) getArguments().getSerializable("current");
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int minute = c.get(Calendar.MINUTE);
            return new TimePickerDialog(getActivity(), this, hour, minute, getArguments().getBoolean("is24HoursMode"));
        }

        /**
         * Called by TimePickerDialog when the user confirms the time; the listener receives null
         * as the view because no TimePicker instance is involved, and nothing happens if no
         * listener was set.
         */
        public void onTimeSet(android.widget.TimePicker view, int hour, int minute) {
            if(listener != null)
                listener.onTimeChanged(null, hour, minute);
        }
    }

    public TimePicker(int mode){
        if(mode==MODE_DIALOG_PICKER){
            androidTimePicker = new TimeDialogPicker(this);
        }else{
            androidTimePicker = new TimeInlinePicker(this);
        }
        // The delegate's widget becomes this view's androidView, so what the delegate builds is
        // what this view shows.
        this.androidView = androidTimePicker.getUI();
        setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
    }
    public TimePicker(int hours, int minutes, boolean is24HMode){
        // Chains to the no-argument constructor, so this form always uses the dialog delegate
        // before it applies the given time and mode.
        this();
        androidTimePicker.setHours(hours);
        androidTimePicker.setMinutes(minutes);
        androidTimePicker.set24HoursMode(is24HMode);
    }
    /**
     * Creates a new fragment on each call and shows it under the tag "timePicker" through the
     * current screen's activity; the picked time arrives only through the listener and is not
     * stored in any TimePicker.
     */
    public static void openChooser(View caller, Calendar current, boolean is24HMode, TimeChangedListener listener) throws NullPointerException{
        TimePickerFragment timePickerFragment = new TimePickerFragment(current, is24HMode);
        timePickerFragment.setListener(listener);
        timePickerFragment.show(Screen.getCurrent().getActivity().getSupportFragmentManager(),"timePicker");

    }
    public int getMinutes(){
        return androidTimePicker.getMinutes();
    }
    public void setMinutes(int m){
        // Setters that touch the widget call checkUiThread before the delegate changes anything.
        UiThreadUtils.checkUiThread();
        androidTimePicker.setMinutes(m);

    }
    public int getHours(){
        return androidTimePicker.getHours();
    }
    public void setHours(int h){
        UiThreadUtils.checkUiThread();
        androidTimePicker.setHours(h);

    }
    public boolean is24HoursMode(){
        return androidTimePicker.is24HoursMode();
    }
    public void set24HoursMode(boolean is24HoursMode){
        UiThreadUtils.checkUiThread();
        androidTimePicker.set24HoursMode(is24HoursMode);
    }
    public boolean isEnabled(){
        return androidTimePicker.isEnabled();
    }
    public void setEnabled(boolean b){
        UiThreadUtils.checkUiThread();
        androidTimePicker.setEnabled(b);
    }

    public void setTimeChangedListener(TimeChangedListener l){
        androidTimePicker.setTimeChangedListener(l);
    }

    public void setContentAlignment(int ca) {
        UiThreadUtils.checkUiThread();
        androidTimePicker.setContentAlignment(ca);
    }

    public Font getFont() {
        return androidTimePicker.getFont();
    }

    public void setFont(Font f) {
        // Null is rejected before the thread check, so a null font fails the same way on any
        // thread.
        if (f == null)
            throw new NullPointerException("The setFont() method parameter should not be null");
        UiThreadUtils.checkUiThread();
        androidTimePicker.setFont(f);
    }

    public void setTextColor(Color c) {
        UiThreadUtils.checkUiThread();
        androidTimePicker.setTextColor(c);
    }

    public int getTextSize() {
        return androidTimePicker.getTextSize();
    }

    public void setTextSize(int s) {
        androidTimePicker.setTextSize(s);
    }

    @Override
    public boolean _setProperty(ParserContext ctx, String key, String value) {
        // The base View gets the first chance at every key, and only keys it does not claim are
        // tried here. For example, key "24HoursMode" with value "true" reaches set24HoursMode
        // through parseBool. Unknown keys leave processed false, so the caller can tell them
        // apart.
        boolean processed = super._setProperty(ctx, key, value);
        if (!processed) {
            processed = true;
            if ("contentAlignment".equals(key)) {
                setContentAlignment(ctx.parseAnchor(value));
            } else if ("textColor".equals(key)) {
                setTextColor(ctx.parseColor(value));
            } else if ("font".equals(key)) {
                setFont(ctx.parseFont(value));
            } else if ("textSize".equals(key)) {
                setTextSize(ctx.parseDimen(value));
            } else if ("hours".equals(key)) {
                setHours(ctx.parseInteger(value));
            } else if ("minutes".equals(key)) {
                setMinutes(ctx.parseInteger(value));
            }else if ("24HoursMode".equals(key)) {
                set24HoursMode(ctx.parseBool(value));
            }else {
                processed = false;
            }
        }
        return processed;
    }
}
