/*
 * A large red underlined text label, like a link, that turns blue while pressed and red again when
 * the touch is released or cancelled.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.TouchListener;

import fr.raltafen.crousmobile.ui.Fonts;

public class HyperText extends TextLabel {

    public HyperText(String text) {
        super(text);
        setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        setContentAlignment(3);
        setTextColor(Color.RED);
        setUnderlineThickness(1);
        setMarginTop(2);
        setFont(Fonts.FONT_SIZE_LARGE);
        setTouchListener(new TouchListener() {

            @Override
            public boolean onTouchEvent(View view, TouchEvent touchEvent) {
                if (touchEvent.isPressed()) {
                    setTextColor(Color.BLUE);
                } else if (touchEvent.isCancelled() || touchEvent.isReleased()) {
                    setTextColor(Color.RED);
                }
                // Returning false does not consume the event; this listener only recolours the
                // text and triggers no action itself.
                return false;
            }
        });
    }

}
