/*
 * Builds one full-screen tutorial layer holding an arrow image and a white text label. Both are
 * placed from a reference point given by marginTop and marginHorizontal. The type constant picks
 * the arrow image and the screen side the margins are measured from. Top types put arrow and text
 * at marginTop, while bottom types lift them by multiples of the arrow height. All layout work
 * happens in the constructor, and an unknown type makes it throw IllegalArgumentException.
 */
package fr.raltafen.crousmobile.ui.tutorial;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Fonts;

public class TutorialStep extends FrameLayout {

    private static final int PADDING = 8;

    public static final int TYPE_TOP_LEFT = 1;
    public static final int TYPE_TOP_RIGHT = 2;
    public static final int TYPE_BOTTOM_LEFT = 3;
    public static final int TYPE_BOTTOM_RIGHT = 4;
    public static final int TYPE_BOTTOM = 5;


    /**
     * Arrow images are loaded once per class; their DP sizes drive every offset in setupMargin.
     */
    private static final Image ARROW_TOP_LEFT = ResManager.getImage(R.drawable.top_left);
    private static final Image ARROW_TOP_RIGHT = ResManager.getImage(R.drawable.top_right);
    private static final Image ARROW_BOTTOM_LEFT = ResManager.getImage(R.drawable.bottom_left);
    private static final Image ARROW_BOTTOM_RIGHT = ResManager.getImage(R.drawable.bottom_right);
    private static final Image ARROW_BOTTOM = ResManager.getImage(R.drawable.bottom);

    private int marginTop = 0;
    private int marginHorizontal = 0;

    /**
     * The margins are added to arrow sizes from getWidthDP and getHeightDP, so they are in the
     * same DP units. resId is the text resource for the label.
     */
    public TutorialStep(int type, int marginTop, int marginHorizontal, int resId) {
        // These fields are set before setupMargin runs, since it reads them.
        this.marginTop = marginTop;
        this.marginHorizontal = marginHorizontal;

        setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        // Arrow
        ImageLabel arrowImage = new ImageLabel();
        arrowImage.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        arrowImage.setImageScaleType(2);
        addView(arrowImage);

        // Label
        TextLabel textView = new TextLabel(resId);
        textView.setStretchHorizontalMode(4);
        textView.setFont(Fonts.TUTO_FONT);
        textView.setTextColor(Color.WHITE);
        addView(textView);
        setupMargin(arrowImage, textView, type);
    }

    /**
     * Positionnement et orientation de la flèche et du texte par rapport au type passé en argument (TYPE_TOP_LEFT,
     * TYPE_TOP_RIGHT, TYPE_BOTTOM_LEFT, TYPE_BOTTOM_RIGHT ou TYPE_BOTTOM).
     *
     * @param arrowImage flèche à positionner dans l'écran
     * @param view       texte à positionner dans l'écran
     * @param type       Type de vue à afficher
     */
    private void setupMargin(ImageLabel arrowImage, TextLabel view, int type) {
        Image typeArrow = null;
        // Example for TYPE_TOP_LEFT with marginTop 100, marginHorizontal 16 and a 30 DP wide
        // arrow: the arrow sits at left 16, top 100. The text starts at left 46, top 100 and ends
        // 8 DP from the right edge.
        if (type == TYPE_TOP_LEFT) {
            typeArrow = ARROW_TOP_LEFT;
            // Positionnement de la flèche
            arrowImage.setLayoutAlignment(20);
            arrowImage.setMarginTop(marginTop);
            arrowImage.setMarginLeft(marginHorizontal);

            // Positionnement du texte
            view.setLayoutAlignment(20);
            view.setMarginTop(marginTop);
            view.setMarginLeft(marginHorizontal + typeArrow.getWidthDP());
            view.setMarginRight(PADDING);
            view.setContentAlignment(6);
        } else if (type == TYPE_BOTTOM_LEFT) {
            typeArrow = ARROW_BOTTOM_LEFT;
            // Positionnement de la flèche
            arrowImage.setLayoutAlignment(20);
            // Example with marginTop 300 and a 40 DP high, 30 DP wide arrow: the arrow's top is
            // 260, so it ends at 300. The text top is 220 with height 80, so it also ends at 300,
            // starting 30 DP right of the arrow's left edge.
            arrowImage.setMarginTop(marginTop - typeArrow.getHeightDP());
            arrowImage.setMarginLeft(marginHorizontal);

            // Positionnement du texte
            view.setLayoutAlignment(20);
            view.setMarginTop(marginTop - typeArrow.getHeightDP() * 2);
            view.setMarginLeft(marginHorizontal + typeArrow.getWidthDP());
            view.setMarginRight(PADDING);
            view.setContentAlignment(6);
        } else if (type == TYPE_TOP_RIGHT) {
            typeArrow = ARROW_TOP_RIGHT;
            // Positionnement de la flèche
            arrowImage.setLayoutAlignment(24);
            arrowImage.setMarginTop(marginTop);
            arrowImage.setMarginRight(marginHorizontal);

            // Positionnement du texte
            view.setLayoutAlignment(24);
            view.setMarginTop(marginTop);
            view.setMarginRight(marginHorizontal + typeArrow.getWidthDP());
            view.setMarginLeft(PADDING);
            view.setContentAlignment(10);
        } else if (type == TYPE_BOTTOM_RIGHT) {
            typeArrow = ARROW_BOTTOM_RIGHT;
            // Positionnement de la flèche
            arrowImage.setLayoutAlignment(24);
            arrowImage.setMarginTop(marginTop - typeArrow.getHeightDP());
            arrowImage.setMarginRight(marginHorizontal);

            // Positionnement du texte
            view.setLayoutAlignment(24);
            view.setMarginTop(marginTop - typeArrow.getHeightDP() * 2);
            view.setMarginRight(marginHorizontal + typeArrow.getWidthDP());
            view.setMarginLeft(PADDING);
            view.setContentAlignment(10);
        } else if (type == TYPE_BOTTOM) {
            typeArrow = ARROW_BOTTOM;
            // With marginTop 300 and a 40 DP arrow, the arrow spans 260 to 300. The text top is
            // 180 and its height 80, so the full-width text ends exactly at the arrow's top edge.
            arrowImage.setMarginTop(marginTop - typeArrow.getHeightDP());
            arrowImage.setLayoutAlignment(20);
            arrowImage.setMarginLeft(marginHorizontal);
            view.setLayoutAlignment(16);
            view.setMarginTop(marginTop - typeArrow.getHeightDP() * 3);
            view.setMarginLeft(PADDING);
            view.setMarginRight(PADDING);
            view.setContentAlignment(33);
        } else {
            // Reached for any value other than the five TYPE_ constants, aborting construction.
            throw new IllegalArgumentException("TutorialView unknown alignment: " + type);
        }
        arrowImage.setImage(typeArrow);
        // Text height is tied to the arrow height; the bottom-type offsets above rely on this
        // two-arrow-height box.
        view.setHeight(typeArrow.getHeightDP() * 2); // Textes sur 2 lignes
    }
}
