/*
 * Builds one home-screen grid tile: a background image with an icon and a two-line label, plus a
 * hidden overlay that marks it disabled. Its width is capped so four tiles fit in the available
 * span, and its height follows the background image's aspect ratio. While a press lasts, the touch
 * listener swaps the background to its pressed image. The click listener set through
 * setFeatureItemClickListener opens featureStyle's next screen. Both react only while isClickable
 * is true, which setEnabled controls together with the overlay.
 */
package fr.raltafen.crousmobile.ui.view;

import com.evradex.app.ResManager;
import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.TouchListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.FeatureStyle;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.home.listener.HomeFeatureListener;

/**
 * Home page grid button
 */
public class HomeButton implements Alignment, StretchMode, TouchListener {

    private static final Image BG_IMAGE = ResManager.getImage(R.drawable.home_button_image_off);
    private static final Image BG_IMAGE_PRESSED = ResManager.getImage(R.drawable.home_button_image_on);
    private static final int NB_HOME_BUTTON = 4;
    private static final int PADDING = 15;
    private static final int ICON_PADDING = DeviceInfo.isTablet() ? 0 : 10;
    /**
     * The available span is three quarters of the display height on tablets and the display width
     * otherwise, minus PADDING on both sides. A 360 DP wide phone gives 330.
     */
    private static final int HOME_BUTTON_SIZE = (DeviceInfo.isTablet() ? (Display.getHeightDP() * 3 / 4) : Display.getWidthDP()) - PADDING * 2;
    private boolean isClickable = true;
    private FeatureStyle featureStyle;
    private FrameLayout ui;
    private int buttonWidth;
    private VerticalLayout imageLayout;
    private ImageLabel imgIcon;
    private TextLabel lblText;
    private ImageLabel imgOver;

    public HomeButton(FeatureStyle featureStyle) {
        this.featureStyle = featureStyle;
        Image iconImg = ResManager.getImage(featureStyle.getIconId());

        // On utilise la largeur du bouton actif pour la taille du bouton. La hauteur est calculée à partir du ratio de BG_IMAGE.
        // Le ratio de BG_IMAGE_PRESSED n'est pas nécessairement cohérent avec BG_IMAGE
        int imageWidth = BG_IMAGE.getWidthDP();
        int imageHeight = BG_IMAGE.getHeightDP();
        // Example with a 100x120 DP background on that phone: 330/4 is 82, so buttonWidth is 82.
        // The height becomes 120*82/100 = 98 after integer division. Multiplying before dividing
        // keeps the integer result precise.
        buttonWidth = Math.min(imageWidth, HOME_BUTTON_SIZE / NB_HOME_BUTTON);
        imageHeight = imageHeight * buttonWidth / imageWidth;
        // Step 1
        ui = new FrameLayout();
        // ICON_PADDING is added to the height and used as bottom padding, so the image area keeps
        // the scaled height; the phone tile above is 82x108.
        ui.setSize(buttonWidth, imageHeight + ICON_PADDING);
        ui.setPaddingBottom(ICON_PADDING);
        ui.setTouchListener(this);
        // Step 2
        // Image de fond du bouton
        imageLayout = new VerticalLayout();
        imageLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        imageLayout.setBackgroundImage(BG_IMAGE);
        ui.addView(imageLayout);
        // Image icon
        imgIcon = new ImageLabel(iconImg);
        imgIcon.setStretchHorizontalMode(2);
        // The icon takes half the scaled image height, with the label stacked below it.
        imgIcon.setHeight(imageHeight / 2);
        imgIcon.setImageScaleType(2);
        imageLayout.addView(imgIcon);
        // Texte
        lblText = new TextLabel();
        lblText.setText(featureStyle.getTextId());
        lblText.setTextColor(Color.BLACK);
        lblText.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        lblText.setClickable(false);
        // Label side margins are 10% of the tile width, which is 8 DP each for an 82 DP tile.
        int marginSide = (int) (buttonWidth * 0.1f);
        lblText.setMarginRight(marginSide);
        lblText.setMarginLeft(marginSide);

        lblText.setContentAlignment(17);
        lblText.setLines(2);
        lblText.setFont(DeviceInfo.isTablet() ? Fonts.FONT_SIZE_MEDIUM : Fonts.FONT_SIZE_SMALL);
        imageLayout.addView(lblText);
        // Overlay pour le bouton désactivé
        imgOver = new ImageLabel(R.drawable.disable_over_button);
        imgOver.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        imgOver.setImageScaleType(2);
        imgOver.setVisible(false);
        ui.addView(imgOver);
    }

    public void setFeatureItemClickListener(final HomeFeatureListener listener) {
        ui.setClickListener(new ClickListener() {

            @Override
            public void onClick(View view) {
                // Checked at click time, so disabling the tile after registering the listener
                // still blocks navigation.
                if (isClickable) {
                    listener.onFeatureClicked(featureStyle.getNextScreen());
                }
            }
        });
    }

    public void setStretchMode(int horizontal, int vertical) {
        ui.setStretchMode(horizontal, vertical);
    }

    public FrameLayout getUi() {
        return ui;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public void setEnabled(boolean enabled) {
        imgOver.setVisible(!enabled);
        this.isClickable = enabled;

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onTouchEvent(View view, TouchEvent touchEvent) {
        // Presses on a disabled tile leave the background unchanged; returning false does not
        // consume the event.
        if (isClickable) {
            if (touchEvent.isPressed()) {
                imageLayout.setBackgroundImage(BG_IMAGE_PRESSED);
            } else if (touchEvent.isCancelled() || touchEvent.isReleased()) {
                imageLayout.setBackgroundImage(BG_IMAGE);
            }
        }
        return false;
    }
}
