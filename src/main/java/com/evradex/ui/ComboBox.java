/*
 * Wraps an Android spinner as a combo box whose items live in a string ArrayAdapter. Item and
 * selection changes go straight to that adapter or spinner after a UI-thread check. Font, text
 * size and text color are only stored in fields; the inner adapter reads them each time it builds
 * a closed-view row, and when font or size is unset it records the row's default into those same
 * fields. Selection events reach the ItemSelectedListener through onItemSelected, which skips a
 * repeat of the last index. The static openChooser offers the same kind of pick as a modal
 * single-choice dialog.
 */
package com.evradex.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ItemSelectedListener;

import java.util.Arrays;
import java.util.List;

/**
 * ComboBox.java
 * The purpose of this class is allowing creation and manipulation of combobox.
 */
public class ComboBox extends View implements AdapterView.OnItemSelectedListener {

    /**
     * Sentinel meaning no text size was chosen; getView then keeps the row's own size and records
     * it into textSize.
     */
    private static final int NO_CUSTOM_TEXT_SIZE = -1;

    /**
     * Same object as androidView, kept with its Spinner type for the selection calls.
     */
    private Spinner androidSpinner;
    /**
     * Null means selection events are dropped.
     */
    private ItemSelectedListener listener;
    private CustomComboBoxArrayAdapter androidArrayAdapter;
    /**
     * Index last seen by onItemSelected; it starts at 0, so a selection event for index 0 before
     * any other selection is not passed to the listener.
     */
    private int selected; // last selected index
    /**
     * Null until setFont is called or getView records the row's default typeface.
     */
    private Font customFont = null;
    private int textSize = NO_CUSTOM_TEXT_SIZE;
    /**
     * Null leaves the layout's own text color on rows.
     */
    private Color textColor;

    /**
     * Initializes a new instance of the ComboBox class.
     */
    public ComboBox() {
        this.androidSpinner = new AppCompatSpinner(View.currentContext());

        // The spinner becomes the base view's androidView, so inherited View operations act on it.
        this.androidView = androidSpinner;

        // The component handles spinner selection events itself and filters them before the public
        // listener.
        this.androidSpinner.setOnItemSelectedListener(this);
        // Closed rows use the platform simple spinner item layout, which getView casts to
        // TextView.
        this.androidArrayAdapter = new CustomComboBoxArrayAdapter(this.androidSpinner.getContext(), android.R.layout.simple_spinner_item);
        androidArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        this.androidSpinner.setAdapter(this.androidArrayAdapter);
    }

    /**
     * Opens Chooser.
     */
    public static void openChooser(View view, final String[] items, String selectedItem, final ItemSelectedListener listener)
            throws NullPointerException, IllegalArgumentException {
        // Both checks run before any dialog is built, so bad input throws without showing
        // anything.
        if (items == null || items.length == 0) {
            throw new IllegalArgumentException("items cannot be null or empty.");
        }

        if (selectedItem == null) {
            throw new IllegalArgumentException("selectedItem cannot be null.");
        }

        final List<String> itemList = Arrays.asList(items);

        AlertDialog.Builder builder = new AlertDialog.Builder(currentContext());
        builder.setCancelable(true);
        // If selectedItem is not among items, indexOf gives -1 and the dialog opens with no row
        // checked; with duplicates the first match is checked.
        builder.setSingleChoiceItems(items, itemList.indexOf(selectedItem), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes on the first tap, so the listener runs once per pick;
                // cancelling calls nothing.
                dialog.dismiss();
                String selectedItem = itemList.get(which);
                if (listener != null) {
                    listener.onItemSelected(which, selectedItem);
                }
            }
        });
        builder.show();
    }

    /**
     * Adds the item.
     *
     * @param item the item
     */
    public void addItem(String item) {
        UiThreadUtils.checkUiThread();
        // Null items are ignored instead of added.
        if (item != null) {
            this.androidArrayAdapter.add(item);
        }
    }

    /**
     * Add an item.
     *
     * @param resId
     */
    public void addItem(int resId) {
        addItem(ResManager.getString(resId));
    }

    /**
     * Gets the item.
     *
     * @param index
     * @return
     */
    public String getItem(int index) {
        // Out-of-range indexes give null instead of an exception, e.g. index 3 on a three-item
        // list.
        if (index < 0 || index >= androidArrayAdapter.getCount()) {
            return null;
        }
        return androidArrayAdapter.getItem(index);
    }

    /**
     * Inserts an item.
     *
     * @param item the item
     */
    public void insertItem(String item, int index) {
        UiThreadUtils.checkUiThread();
        // The index must name an existing item: with three items, 0 to 2 insert before that item,
        // while 3 is ignored like any bad index, so appending needs addItem.
        if (item != null && index >= 0 && index < androidArrayAdapter.getCount()) {
            this.androidArrayAdapter.insert(item, index);
        }
    }

    /**
     * Inserts an item.
     *
     * @param resId
     * @param index
     */
    public void insertItem(int resId, int index) {
        insertItem(ResManager.getString(resId), index);
    }

    /**
     * Removes the item.
     *
     * @param index the index
     */
    public void removeItem(int index) {
        UiThreadUtils.checkUiThread();
        if (index >= 0 && index < androidArrayAdapter.getCount()) {
            // Removal goes by value, so with duplicate strings the earliest equal entry is the one
            // removed.
            this.androidArrayAdapter.remove(this.androidArrayAdapter.getItem(index));
        }
    }

    /**
     * Gets the selected index.
     *
     * @return the selected index
     */
    public int getSelectedIndex() {
        // The spinner reports -1 when nothing is selected, e.g. on an empty list.
        return this.androidSpinner.getSelectedItemPosition();
    }

    /**
     * Sets the selected index.
     *
     * @param index the new selected index
     */
    public void setSelectedIndex(int index) {
        UiThreadUtils.checkUiThread();
        // The listener hears of this through onItemSelected, and only if the index differs from
        // the last one seen.
        this.androidSpinner.setSelection(index, true);
    }

    /**
     * Gets the selected item.
     *
     * @return the selected item
     */
    public String getSelectedItem() {
        Object selected = androidSpinner.getSelectedItem();
        // Null when there is no selection, such as on an empty list.
        return (selected != null) ? selected.toString() : null;
    }

    /**
     * Sets the selected item.
     *
     * @param item the new selected item
     */
    public void setSelectedItem(String item) {
        UiThreadUtils.checkUiThread();
        // getPosition gives the index of the first equal item, and that index goes through
        // setSelectedIndex.
        setSelectedIndex(androidArrayAdapter.getPosition(item));
    }

    /**
     * Removes all items.
     */
    public void removeAllItems() {
        UiThreadUtils.checkUiThread();
        // Clears items only; selected keeps its old value, so a later event at that same index is
        // not reported.
        this.androidArrayAdapter.clear();
    }

    @Override
    public boolean isEnabled() {
        return androidSpinner.isEnabled();
    }

    @Override
    public void setEnabled(boolean enabled) {
        UiThreadUtils.checkUiThread();
        this.androidSpinner.setEnabled(enabled);
    }

    /**
     * Sets the item selected listener.
     *
     * @param listener the new item selected listener
     */
    public void setItemSelectedListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the text color.
     *
     * @param textColor
     * @throws CrossThreadException
     * @throws NullPointerException
     */
    public void setTextColor(Color textColor)
            throws CrossThreadException, NullPointerException {
        UiThreadUtils.checkUiThread();
        // The color is only stored; rows pick it up the next time getView builds them.
        if (textColor == null) {
            throw new NullPointerException("Text color is null.");
        }
        this.textColor = textColor;
    }

    /**
     * Gets the font of the Text.
     *
     * @return the font
     */
    public Font getFont() {
        // May return the default font that getView recorded, not only one passed to setFont.
        return customFont;
    }

    public void setFont(Font customFont) {
        if (customFont == null) {
            throw new NullPointerException("The setFont() method parameter should not be null");
        }
        UiThreadUtils.checkUiThread();
        this.customFont = customFont;
        // setFont also overwrites textSize with the font's size, so of setFont and setTextSize the
        // later call wins.
        this.textSize = customFont.getSize();
    }

    /**
     * Gets the text size.
     *
     * @return the text size
     */
    public int getTextSize() {
        return this.textSize;
    }

    /**
     * Sets the text size.
     *
     * @param size the size(dp)
     */
    public void setTextSize(int size) {
        UiThreadUtils.checkUiThread();
        // No range check; passing -1 restores the unset state, and getView will record the row's
        // size again.
        this.textSize = size;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, android.view.View view, int index, long id) {
        // Example: with selected at 2, an event for 2 sends nothing, while an event for 4 sends
        // index 4 with that row's text.
        if (listener != null) {
            if (selected != index) { // Only notify when the selection actually changes.
                listener.onItemSelected(index, ((TextView) view).getText().toString());
            }
        }

        // Updated even with no listener, so a listener added later still skips the current index.
        selected = index;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public boolean _setProperty(ParserContext context, String property, String value) {
        // Properties the base View accepts are settled there; only names it rejects are tried
        // here.
        boolean processed = super._setProperty(context, property, value);
        if (!processed) {
            processed = true;

            if ("selectedItem".equals(property)) {
                setSelectedItem(context.parseString(value));
            } else if ("textColor".equals(property)) {
                setTextColor(context.parseColor(value));
            } else if ("selectedIndex".equals(property)) {
                setSelectedIndex(context.parseInteger(value));
            } else if ("font".equals(property)) {
                setFont(context.parseFont(value));
            } else if ("textSize".equals(property)) {
                setTextSize(context.parseDimen(value));
            } else {
                // Unknown names return false so the caller can handle them.
                processed = false;
            }
        }

        return processed;
    }

    @Override
    public void _addChild(String child) {
        // Each child string becomes an item, in the order the children arrive.
        addItem(child);
    }

    /**
     * Inner class so getView can read and write the outer font, size and color fields.
     */
    private class CustomComboBoxArrayAdapter extends ArrayAdapter<String> {

        public CustomComboBoxArrayAdapter(Context context, int layout) {
            super(context, layout);
        }

        /**
         * The cast relies on the drop-down layout set in the constructor having a CheckedTextView
         * root.
         */
        @Override
        public android.view.View getDropDownView(int position, android.view.View convertView, ViewGroup parent) {
            // Drop-down rows fill the available width.
            CheckedTextView view = (CheckedTextView) super.getDropDownView(position, convertView, parent);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            view.setLayoutParams(params);
            return view;
        }

        /**
         * Runs for each closed-view row: applies stored styling and fills unset font and size from
         * the row it is styling.
         */
        @Override
        public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            if (customFont != null) {
                view.setTypeface(customFont.mAndroidTypeFace);
            } else {
                // Builds a Font from the row's typeface and its pixel size converted by
                // Density.toDP, so later rows and getFont see this font.
                customFont = Font.createFont(view.getTypeface(), Density.toDP((int) view.getTextSize()));
            }

            if (textSize != NO_CUSTOM_TEXT_SIZE) {
                view.setTextSize(textSize);
            } else {
                // Once recorded, later rows get this size set explicitly.
                textSize = Density.toDP((int) view.getTextSize());
            }

            if (textColor != null) {
                view.setTextColor(textColor.toARGB());
            }

            return view;
        }
    }
}
