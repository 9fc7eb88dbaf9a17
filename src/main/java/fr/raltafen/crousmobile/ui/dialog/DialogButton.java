package fr.raltafen.crousmobile.ui.dialog;

import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.TouchListener;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

/**
 * Composant qui permet de créer un bouton pour une dialog personnalisée.
 */
public class DialogButton extends FrameLayout {

    /**
     * Hauteur du bouton.
     */
    public static final int HEIGHT = Fonts.FONT_SIZE_LARGE.getSize() * 2;

    /**
     * Nombre de lignes.
     */
    private static final int LINE = 2;

    /**
     * Label contenant le texte.
     */
    private TextLabel txtMessage;

    /**
     * Constructeur de la classe.
     *
     * @param width la largeur du bouton
     */
    public DialogButton(int width) {
        // Stretch mode and size are set before the touch listener and label, so the button keeps
        // the fixed HEIGHT (twice the large font size, e.g. a size of 18 gives 36) and the given
        // width.
        setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        setWidth(width);
        setHeight(HEIGHT);
        setBackgroundColor(Colors.CROUS_RED);
        // Only swaps the background between the pressed and normal colours; returning false leaves
        // the event unconsumed so a click listener set on the button still fires.
        setTouchListener(new TouchListener() {
            @Override
            public boolean onTouchEvent(View view, TouchEvent touchEvent) {
                if (touchEvent.isPressed()) {
                    view.setBackgroundColor(Colors.CROUS_RED_TOUCH);
                } else if (touchEvent.isReleased() || touchEvent.isCancelled()) {
                    view.setBackgroundColor(Colors.CROUS_RED);
                }
                return false;
            }
        });
        txtMessage = new TextLabel();
        txtMessage.setFont(Fonts.FONT_SIZE_SMALL);
        txtMessage.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        txtMessage.setContentAlignment(3);
        txtMessage.setLayoutAlignment(3);
        // Text wraps onto at most LINE (2) lines to stay inside the fixed height.
        txtMessage.setMaxLines(LINE);
        addView(txtMessage);
    }

    /**
     * Place le texte passé en paramètre dans le body du bouton.
     *
     * @param text le texte du bouton
     */
    public void setText(String text) {
        txtMessage.setText(text);
    }

    /**
     * Permet de définir la couleur du texte.
     *
     * @param color la couleur du texte
     */
    public void setTextColor(Color color) {
        txtMessage.setTextColor(color);
    }

    /**
     * Permet de définir une font pour le texte.
     *
     * @param font la font du texte
     */
    public void setFont(Font font) {
        txtMessage.setFont(font);
    }
}
