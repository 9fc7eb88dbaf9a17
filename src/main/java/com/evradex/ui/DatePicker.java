package com.evradex.ui;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

import com.evradex.app.R;
import com.evradex.app.Screen;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.DateChangedListener;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * DatePicker.java This class for date picker creation, manipulation, showing
 * date picker
 */
public class DatePicker extends View {

    private static final String STYLE_DATE_PICKER = "DatePickerDialog";
    /**
     * Shared by all pickers, so at most one date dialog is open at a time. onCancel and onDismiss
     * clear it so openChooser works again.
     */
    static private DialogFragment dialogFragment;
    /**
     * Flag to indicate that DatePicker will use DialogPicker
     */
    public static final int MODE_DIALOG_PICKER = 0;
    /**
     * Flag to indicate that DatePicker will use an inline picker
     */
    public static final int MODE_INLINE = 1;
    /**
     * The delegate holds the date. This class adds thread checks and range checks first.
     */
    private DatePickerDelegate ipicker;

    public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        private DateChangedListener listener;

        /**
         * Used when the system recreates the dialog; the calendar comes back from the arguments,
         * the listener does not.
         */
        public DatePickerFragment() {
        }

        public DatePickerFragment(Calendar current) {
            Bundle args = new Bundle();
            args.putSerializable("current", current);
            setArguments(args);
        }

        public void setListener(DateChangedListener listener) {
            this.listener = listener;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Read when the dialog is created. DatePickerDialog uses the same 0-based month as
            // Calendar.
            final Calendar c = (Calendar) getArguments().getSerializable("current");
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            Context context = View.currentContext();
            Context themed = new ContextThemeWrapper(context, R.style.DatePicker);

            return new DatePickerDialog(themed, R.style.DatePicker, this, year, month, day);
        }

        @Override
        public void onDateSet(android.widget.DatePicker view, int year, int month, int day) {
            if (this.listener != null) {
                // Converts the dialog's 0-based month: March arrives as 2 and is delivered as 3.
                // The view argument is null.
                listener.onDateChanged(null, day, month + 1, year);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);

            dialogFragment = null;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            dialogFragment = null;
        }
    }

    public static void openChooser(View view, Calendar current, DateChangedListener listener)
            throws NullPointerException {
        // While a dialog is open, further calls are dropped together with their listener.
        if (dialogFragment == null) {
            DatePickerFragment newFragment = new DatePickerFragment(current);
            newFragment.setListener(listener);
            dialogFragment = newFragment;
            newFragment.show(Screen.getCurrent().getActivity().getSupportFragmentManager(), "datePicker");
        }
    }

    /**
     * Any mode other than MODE_DIALOG_PICKER gives the inline picker.
     */
    public DatePicker(int mode) {
        switch (mode) {
            case MODE_DIALOG_PICKER:
                ipicker = new DateDialogPicker(this);
                break;
            default:
                ipicker = new DateInlinePicker(this);
                break;
        }

        this.androidView = ipicker.getUI();
        this.contentStretchWidth = 2;
    }

    public DatePicker() {
        this(MODE_DIALOG_PICKER);
    }

    /**
     * Create DatePicker and initialize day, month & year
     */
    public DatePicker(int day, int month, int year) {
        this();

        setDate(day, month, year);
    }

    private void checkYear(int year) {
        // Only negative years are rejected; 0 passes.
        if (year < 0) {
            throw new IllegalArgumentException("Year must be positive but was " + year);
        }
    }

    private void checkMonth(int month) {
        if (month < 1 || month > 12) {
            throw new IllegalArgumentException("Month should be between 1 and 12");
        }
    }

    private void checkDay(int day) {
        // The range is checked without regard to the month, so day 31 passes for any month.
        if (day < 1 || day > 31) {
            throw new IllegalArgumentException("Day should be between 1 and 31");
        }
    }


    /**
     * Gets the int day.
     *
     * @return the int day
     */
    public int getDay() {
        return ipicker.getDay();
    }

    /**
     * setter to 'Day' in DatePicker
     *
     * @param day
     */
    public void setDay(int day) throws CrossThreadException, IllegalArgumentException {
        // The thread check comes first, so an off-thread call throws CrossThreadException even
        // with a bad day.
        UiThreadUtils.checkUiThread();
        checkDay(day);
        ipicker.setDay(day);
    }

    /**
     * Gets the int month.
     *
     * @return the int month
     */
    public int getMonth() {
        return ipicker.getMonth();
    }

    /**
     * setter to month in DatePicker
     *
     * @param month
     */
    public void setMonth(int month) throws CrossThreadException, IllegalArgumentException {
        UiThreadUtils.checkUiThread();
        checkMonth(month);
        ipicker.setMonth(month);
    }

    /**
     * Gets the int year.
     *
     * @return the int year
     */
    public int getYear() {
        return ipicker.getYear();
    }

    /**
     * setter to year in datePicker
     *
     * @param year
     */
    public void setYear(int year) throws CrossThreadException {
        UiThreadUtils.checkUiThread();
        checkYear(year);
        ipicker.setYear(year);
    }

    /**
     * setter to DatePicker all date(Year, Month & Day) at a time
     *
     * @param day
     * @param month
     * @param year
     */
    public void setDate(int day, int month, int year) {
        UiThreadUtils.checkUiThread();
        // All three values are checked before anything changes, so one bad value leaves the date
        // untouched.
        checkDay(day);
        checkMonth(month);
        checkYear(year);
        ipicker.setDate(day, month, year);
    }

    /**
     * setter to DatePicker date from 'Date' object
     *
     * @param date
     */
    public void setDate(Date date) {
        UiThreadUtils.checkUiThread();
        // A new calendar, so the delegate does not share state with the caller's Date.
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        setDate(calendar);
    }

    /**
     * Sets the listener to be called when the date changes.
     *
     * @param listener the new date changed listener
     */
    public void setDateChangedListener(DateChangedListener listener) {
        ipicker.setDateChangedListener(listener);
    }

    /**
     * set date in DatePicker on the basis of today's Date
     */
    public void setToday() {
        ipicker.setToday();
    }

    /**
     * Sets the text color.
     *
     * @param textColor
     */
    public void setTextColor(Color textColor) {
        UiThreadUtils.checkUiThread();
        ipicker.setTextColor(textColor);
    }

    /**
     * getter to date in Date Formate
     *
     * @return the java.util. date
     */
    public Date getDate() {
        return ipicker.getDate();
    }

    public void setDate(Calendar calendar) {
        UiThreadUtils.checkUiThread();
        // A null calendar throws here, before the delegate's fallback to now. The delegate then
        // keeps this very instance.
        checkYear(calendar.get(Calendar.YEAR));
        checkDay(calendar.get(Calendar.DAY_OF_MONTH));
        checkMonth(calendar.get(Calendar.MONTH) + 1);
        ipicker.setDate(calendar);
    }

    public Calendar getCalendar() {
        return ipicker.getCalendar();
    }

    /**
     * Sets the horizontal and vertical alignment of the content of the picker.
     *
     * @param alignment the new content alignment
     */
    public void setContentAlignment(int alignment) {
        UiThreadUtils.checkUiThread();
        ipicker.setContentAlignment(alignment);
    }

    /**
     * Gets the font of the Text.
     *
     * @return the font
     */
    public Font getFont() {
        return ipicker.getFont();
    }

    public void setFont(Font font) {
        // The null check precedes the thread check.
        if (font == null) {
            throw new NullPointerException("The setFont() method parameter should not be null");
        }
        UiThreadUtils.checkUiThread();
        ipicker.setFont(font);
    }

    /**
     * Gets the text size.
     *
     * @return the text size
     */
    public int getTextSize() {
        return ipicker.getTextSize();
    }

    /**
     * Sets the text size.
     *
     * @param size the size(dp)
     */
    public void setTextSize(int size) {
        ipicker.setTextSize(size);
    }

    @Override
    public boolean _setProperty(ParserContext context, String property, String value) {
        // day, month and year are each range-checked on their own as they are parsed.
        boolean processed = super._setProperty(context, property, value);
        if (!processed) {
            processed = true;
            if ("contentAlignment".equals(property)) {
                setContentAlignment(context.parseAnchor(value));
            } else if ("textColor".equals(property)) {
                setTextColor(context.parseColor(value));
            } else if ("font".equals(property)) {
                setFont(context.parseFont(value));
            } else if ("day".equals(property)) {
                setDay(context.parseInteger(value));
            } else if ("month".equals(property)) {
                setMonth(context.parseInteger(value));
            } else if ("year".equals(property)) {
                setYear(context.parseInteger(value));
            } else if ("textSize".equals(property)) {
                setTextSize(context.parseDimen(value));
            } else {
                processed = false;
            }
        }

        return processed;
    }
}
