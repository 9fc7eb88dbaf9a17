/*
 * Builds a text field on an Android auto-complete text view and routes all suggestion data through
 * one AutoCompleteAndroidAdapter, which the constructor attaches to the native view. setData,
 * setTextConverter, setFilter and setViewAdapter each pass their argument straight to that
 * adapter. The typed-character threshold and the drop-down are held by the native view itself.
 * Inflated attributes go to the superclass first, and only then does this class check for
 * threshold.
 */
package com.evradex.ui;

import android.widget.AutoCompleteTextView;

import com.evradex.app.UiThreadUtils;
import com.evradex.ui.autocomplete.AutoCompleteAndroidAdapter;
import com.evradex.ui.inflater.ParserContext;

import java.util.List;

public class AutoCompleteTextField<T> extends TextField {

    private final AutoCompleteTextView androidAutoCompleteTextView;

    private final AutoCompleteAndroidAdapter<T> androidAutoCompleteAdapter;


    public AutoCompleteTextField() {
        // The cast on the next line succeeds only while androidEditText is the
        // AutoCompleteTextView created here.
        super(new AutoCompleteTextView(currentContext()));
        androidAutoCompleteTextView = (AutoCompleteTextView) androidEditText;
        // Suggestions appear only after three characters are typed, until setThreshold changes it.
        androidAutoCompleteTextView.setThreshold(3);
        androidAutoCompleteAdapter = new AutoCompleteAndroidAdapter<T>(
                androidAutoCompleteTextView.getContext());
        androidAutoCompleteTextView.setAdapter(androidAutoCompleteAdapter);
        setAutoCorrect(false);
    }

    @Override
    public void setAutoCorrect(boolean value) {
        UiThreadUtils.checkUiThread();
    }

    public void setSuggestionsInKeyboard(boolean enabled) {
    }

    /**
     * Sets the minimum number of characters required to trigger the filtering
     */
    public void setThreshold(int threshold) {
        this.androidAutoCompleteTextView.setThreshold(threshold);
    }

    public void setData(List<T> data) {
        this.androidAutoCompleteAdapter.setData(data);
    }

    public void setTextConverter(AutoCompleteTextConverter<T> dataTextConverter) {
        this.androidAutoCompleteAdapter.setDataTextConverter(dataTextConverter);
    }

    public void setFilter(AutoCompleteFilter<T> filter) {
        this.androidAutoCompleteAdapter.setFilter(filter);
    }

    public void setViewAdapter(AutoCompleteViewAdapter<T> viewAdapter) {
        this.androidAutoCompleteAdapter.setAdapter(viewAdapter);
    }


    @Override
    public void setText(String text) {
        super.setText(text);
        // When the text is set, dismiss the drop down
        this.androidAutoCompleteTextView.dismissDropDown();
    }

    @Override
    public boolean _setProperty(ParserContext pc, String attrName,
            String attrValue) {
        // Superclass attributes win, so only names it rejects reach the threshold check. Any other
        // name returns false, so the caller knows the attribute was not consumed.
        boolean parsed = super._setProperty(pc, attrName, attrValue);
        if (!parsed) {
            parsed = true;
            if ("threshold".equals(attrName)) {
                setThreshold(pc.parseInteger(attrValue));
            } else {
                parsed = false;
            }
        }
        return parsed;
    }

}
