/*
 * Checks two chooser widgets. The time and date picker dialogs must survive an activity recreation
 * with their values. An auto-complete field must write a picked item through its text converter.
 */
package com.evradex.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.evradex.app.Application;
import com.evradex.app.Host;
import com.evradex.app.ScreenActivity;
import com.evradex.app.ScreenParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ChoosersTest {

    @Test
    public void openPickersComeBackWhenTheActivityIsRecreated() {
        Application app = Application.getCurrent();
        // Resets the root controller to the Host screen. The ScreenActivity is then built from the
        // intent that reset started, so it shows that screen.
        app.getRootController().reset(Host.class, new ScreenParams());
        ActivityController<ScreenActivity> controller =
                Robolectric.buildActivity(ScreenActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        Calendar at = new GregorianCalendar(2026, Calendar.MARCH, 9, 14, 35);
        // Opened with a null first argument; the lookups below find both dialogs in the activity's
        // support fragment manager.
        TimePicker.openChooser(null, at, true, null);
        DatePicker.openChooser(null, at, null);
        // Runs pending main-thread work so both dialog fragments are committed before the activity
        // is recreated.
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        // Found by tag in the new activity; the asserts check that the hour, minute and 24-hour
        // flag given above survived the recreation.
        TimePickerDialog time = (TimePickerDialog) ((DialogFragment) fragments.findFragmentByTag("timePicker")).getDialog();
        assertEquals(14, shadowOf(time).getHourOfDay());
        assertEquals(35, shadowOf(time).getMinute());
        assertTrue(shadowOf(time).getIs24HourView());
        DatePickerDialog date = (DatePickerDialog) ((DialogFragment) fragments.findFragmentByTag("datePicker")).getDialog();
        // Calendar months are zero-based, so getMonth is compared with Calendar.MARCH rather than
        // a month number.
        assertEquals(2026, date.getDatePicker().getYear());
        assertEquals(Calendar.MARCH, date.getDatePicker().getMonth());
        assertEquals(9, date.getDatePicker().getDayOfMonth());
    }

    @Test
    public void aChosenSuggestionIsWrittenAsItsConvertedText() {
        Host.start();
        AutoCompleteTextField<Integer> field = new AutoCompleteTextField<>();
        field.setData(Arrays.asList(7, 12));
        field.setTextConverter(room -> "Room " + room);
        AutoCompleteTextView view = (AutoCompleteTextView) field.getUI();
        // The filter's convertResultToString goes through the converter, so picking 12 writes
        // "Room 12" into the field.
        assertEquals("Room 12", ((Filterable) view.getAdapter()).getFilter().convertResultToString(12).toString());
    }
}
