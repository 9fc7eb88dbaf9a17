/*
 * Wraps an AppCompat check box as a framework View and relays its state changes. The constructor
 * registers this object as the native widget's checked-change listener. onCheckedChanged then
 * forwards each change to the single CheckChangedListener, passing this wrapper rather than the
 * native widget. Text, checked state, color, size and font setters check the UI thread and write
 * to the native widget. Getters read from that widget, apart from the font, which is cached. The
 * string and resource-id constructors chain through the no-argument one, so the native widget and
 * listener exist before text or checked state is applied.
 */
package com.evradex.ui;

import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evradex.app.ResManager;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.CheckChangedListener;
import com.evradex.util.StringUtils;

public class CheckBox extends View implements android.widget.CompoundButton.OnCheckedChangeListener {

    android.widget.CheckBox androidCheckBox;

    private CheckChangedListener checkChangelistener;
    private Font currentFont;

    public CheckBox() {
        super();
        this.androidView = this.androidCheckBox = new AppCompatCheckBox(currentContext());
        this.androidCheckBox.setOnCheckedChangeListener(this);
    }

    public CheckBox(String title) {
        this();
        setText(title);
    }

    public CheckBox(String title, boolean checked) {
        this(title);
        // The listener field is still null here, so a change caused by setChecked reaches
        // onCheckedChanged but notifies nobody.
        setChecked(checked);
    }

    public CheckBox(int resId) {
        this();
        setText(resId);
    }

    public CheckBox(int resId, boolean checked) {
        this(resId);
        setChecked(checked);
    }

    public void setText(String text) {
        UiThreadUtils.checkUiThread();
        this.androidCheckBox.setText(text);
    }

    public String getText() {
        return StringUtils.neverNull(this.androidCheckBox.getText().toString());
    }

    public void setText(int resId) {
        // Resolves the id through ResManager and reuses the string setter, so the UI-thread check
        // still applies.
        setText(ResManager.getString(resId));
    }

    public void setCheckChangedListener(CheckChangedListener checkChangelistener) {
        this.checkChangelistener = checkChangelistener;
    }

    public boolean isChecked() {
        return this.androidCheckBox.isChecked();
    }

    public void setChecked(boolean checked) {
        UiThreadUtils.checkUiThread();
        // When the state actually changes, the native widget reports it to onCheckedChanged just
        // as it reports a tap.
        this.androidCheckBox.setChecked(checked);
    }

    @Override
    public boolean isEnabled() {
        return this.androidCheckBox.isEnabled();
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkChangelistener != null) {
            checkChangelistener.onCheckChange(this, isChecked);
        }
    }

    /**
     * Sets the text color of a CheckBox.
     *
     * @param color
     */
    public void setTextColor(Color color) {
        UiThreadUtils.checkUiThread();
        this.androidCheckBox.setTextColor(color.toARGB());
    }

    public Font getFont() {
        if (this.currentFont == null) {
            // Built lazily from the current typeface and text size. A later setTextSize leaves
            // this cached Font unchanged.
            this.currentFont = Font.createFont(this.androidCheckBox.getTypeface(), getTextSize());
        }
        return currentFont;
    }

    public void setFont(Font f) {
        if (f == null) {
            // Null is refused before the UI-thread check, so it throws NullPointerException on any
            // thread.
            throw new NullPointerException("The setFont() method parameter should not be null");
        }
        UiThreadUtils.checkUiThread();
        this.currentFont = f;
        this.androidCheckBox.setTypeface(this.currentFont.mAndroidTypeFace);
        // Applies the font's size through setTextSize, so the size takes the same path as an
        // explicit setTextSize call.
        setTextSize(this.currentFont.getSize());
    }

    public int getTextSize() {
        // Reads the native size, truncates it to an int and converts it with Density.toDP.
        return Density.toDP((int) this.androidCheckBox.getTextSize());
    }

    /**
     * Sets the text size for the CheckBox.
     *
     * @param size
     */
    public void setTextSize(int size) {
        UiThreadUtils.checkUiThread();
        this.androidCheckBox.setTextSize(size);
    }

    @Override
    public boolean _setProperty(ParserContext pc, String attrName,
                                String attributeValue) {
        // The superclass gets each attribute first. Names that neither handles fall through and
        // return false.
        boolean parsed = super._setProperty(pc, attrName, attributeValue);
        if (!parsed) {
            parsed = true;
            if ("text".equals(attrName)) {
                this.setText(pc.parseString(attributeValue));
            } else if ("textColor".equals(attrName)) {
                this.setTextColor(pc.parseColor(attributeValue));
            } else if ("checked".equals(attrName)) {
                this.setChecked(pc.parseBool(attributeValue));
            } else if ("font".equals(attrName)) {
                this.setFont(pc.parseFont(attributeValue));
            } else if ("textSize".equals(attrName)) {
                this.setTextSize(pc.parseDimen(attributeValue));
            } else {
                parsed = false;
            }
        }
        return parsed;
    }

}
