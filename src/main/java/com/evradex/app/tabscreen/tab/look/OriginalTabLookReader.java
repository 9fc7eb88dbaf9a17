/*
 * Captures a tab's current look into an OriginalTabLook; reading after customization would capture
 * the customized look instead of the original.
 */
package com.evradex.app.tabscreen.tab.look;

import android.view.ViewGroup;
import android.widget.TextView;

public class OriginalTabLookReader {
    public OriginalTabLook readTabLook(ViewGroup tabView, TextView textView) {
        return new OriginalTabLook(
                tabView.getBackground(),
                textView.getTypeface(),
                textView.getTextColors(),
                textView.getTextSize()
        );
    }
}
