/*
 * Stacks an ImageButton, a text label sized to the same box and a translucent grey overlay in one
 * FrameLayout. The frame's size is fixed to the normal image's DP size. Only the ImageButton
 * carries the click listener; the label and overlay are set non-clickable. setEnabled toggles the
 * button's clickability and the overlay's visibility together, and callers place the wrapper
 * through getUI().
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;

/**
 * ImageButton avec un texte centré en surimpression. La transparence de la couleur indiquant la désactivation du
 * bouton.
 */
public class ImageTextButton implements StretchMode, Alignment {

    private FrameLayout ui;
    private ImageButton image;
    private TextLabel label;
    private VerticalLayout enabledLayout;
    private boolean isEnabled = true;

    public ImageTextButton(Image image, Image pressedImage) {
        ui = new FrameLayout();
        // The pressed image's size is ignored; frame, button and label all take the normal image's
        // width and height.
        ui.setSize(image.getWidthDP(), image.getHeightDP());
        // Bouton image
        this.image = new ImageButton(image);
        // The pressed image doubles as the focused image.
        this.image.setImageFocused(pressedImage);
        this.image.setImagePressed(pressedImage);
        this.image.setSize(image.getWidthDP(), image.getHeightDP());
        this.image.setLayoutAlignment(3);
        ui.addView(this.image);
        // Label
        label = new TextLabel();
        label.setFont(Fonts.FONT_SIZE_MEDIUM);
        label.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        label.setClickable(false);
        label.setContentAlignment(3);
        label.setLayoutAlignment(3);
        label.setSize(image.getWidthDP(), image.getHeightDP());
        ui.addView(label);
        // Overlay indiquant le bouton désactivé
        enabledLayout = new VerticalLayout();
        enabledLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        enabledLayout.setBackgroundColor(Colors.TRANSPARENT_DARK_GREY);
        enabledLayout.setClickable(false);
        // isEnabled starts true, so the overlay starts hidden.
        enabledLayout.setVisible(!isEnabled);
        ui.addView(enabledLayout);
    }

    public ImageTextButton(int resImgId, int resImgPressedId) {
        this(ResManager.getImage(resImgId), ResManager.getImage(resImgPressedId));
    }

    /**
     * Resolves the text resource, then delegates to the String constructor.
     */
    public ImageTextButton(int resTextId, int resImgId, int resImgPressedId) {
        this(ResManager.getString(resTextId), ResManager.getImage(resImgId), ResManager.getImage(resImgPressedId));
    }

    public ImageTextButton(String text, Image image, Image pressedImage) {
        // Must run first because it creates the label the text is set on.
        this(image, pressedImage);
        this.label.setText(text);
    }

    public void setTextColor(Color color) {
        label.setTextColor(color);
    }

    public void setText(String text) {
        this.label.setText(text);
    }

    public void setText(int resId) {
        this.label.setText(ResManager.getString(resId));
    }

    public void setFont(Font font) {
        this.label.setFont(font);
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    /**
     * The click listener stays attached. Only the ImageButton's clickability and the overlay
     * change, and the label is left as is.
     */
    public void setEnabled(boolean enabled) {
        this.isEnabled = enabled;
        image.setClickable(enabled);
        // Grise le bouton
        enabledLayout.setVisible(!isEnabled);
    }

    public View getUI() {
        return ui;
    }

    /**
     * The listener goes on the inner ImageButton, the same view whose clickability setEnabled
     * toggles.
     */
    public void setClickListener(ClickListener listener) {
        this.image.setClickListener(listener);
    }

}
