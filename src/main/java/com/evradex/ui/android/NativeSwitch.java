/*
 * Plain platform Switch offering only the Context constructor, plus the marker interface it
 * implements.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.widget.Switch;

import com.evradex.mad.DoNotObfuscate;

public class NativeSwitch extends Switch implements DoNotObfuscate {
    public NativeSwitch(Context context) {
        super(context);
    }
}
