package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.TouchEvent;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.TouchListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.model.HouseStyle;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.screen.house.HouseDetailListener;

/**
 * Permet de créer un bouton de la page des maisons.
 */
public class HouseButtonItem extends Item implements TouchListener, ClickListener {
    /**
     * Permet de définir la taille du bouton que l'on souhaite avoir.
     */
    private static final int HOUSE_BUTTON_SIZE = DeviceInfo.isTablet() ? (Display.getHeightDP() / 5)
            : (Display.getWidthDP() / 4);

    /**
     * l'instance de {@link TextLabel} qui va nous servir à afficher un texte.
     */
    private TextLabel lblText;

    /**
     * Layout utile à l'affichage de notre bouton.
     */
    private VerticalLayout layout;

    /**
     * HouseStyle (contient les informations d'affichage).
     */
    private HouseStyle style;

    /**
     * L'ImageView.
     */
    private ImageLabel imgIcon;

    /**
     * Déclenche une action au clic sur le bouton d'une maison.
     */
    private HouseDetailListener listener;

    /**
     * Constructeur de la classe
     *
     * @param listener ceci est le listener à appeler au clic sur une maison
     */
    public HouseButtonItem(HouseDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public View getUI() {
        layout = new VerticalLayout();
        // HOUSE_BUTTON_SIZE is a fifth of the screen height on tablets and a quarter of the width
        // on phones, e.g. a 360 dp wide phone gives 90.
        layout.setSize(HOUSE_BUTTON_SIZE, HOUSE_BUTTON_SIZE);
        layout.setCornerRadius(5);
        layout.setBorderWidth(2);
        layout.setBorderColor(Color.RED);
        layout.setContentAlignment(2);
        // Touch listener handles the highlight only; the click listener performs the action.
        layout.setTouchListener(this);
        layout.setClickListener(this);

        imgIcon = new ImageLabel();
        imgIcon.setStretchHorizontalMode(2);
        // The icon takes the top half of the square, e.g. 90 gives 45.
        imgIcon.setHeight((HOUSE_BUTTON_SIZE / 2));
        imgIcon.setImageScaleType(2);
        layout.addView(imgIcon);

        lblText = new TextLabel();
        lblText.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        lblText.setClickable(false);
        // Side margins are 10% of the size each, truncated, e.g. 90 gives 9.
        lblText.setMarginRight((int) (HOUSE_BUTTON_SIZE * 0.1f));
        lblText.setMarginLeft((int) (HOUSE_BUTTON_SIZE * 0.1f));
        lblText.setContentAlignment(17);
        // Exactly two lines are reserved so labels of different lengths keep the buttons aligned.
        lblText.setLines(2);

        lblText.setTextColor(Color.BLACK);
        lblText.setFont(DeviceInfo.isTablet() ? Fonts.FONT_SIZE_MEDIUM : Fonts.FONT_SIZE_SMALL );
        layout.addView(lblText);
        return layout;
    }

    /**
     * @param data        ceci est le HouseStyle associé au bouton.
     * @param index       ceci est l'index associé au HouseStyle.
     * @param isSelected  indique si l'élément est sélectionné (non utilisé).
     */
    @Override
    public void updateUI(Object data, int index, boolean isSelected) {
        // data must be a HouseStyle; style stays null until the first call, and a click before
        // that passes null to the listener.
        this.style = (HouseStyle) data;
        imgIcon.setImage(style.getIconId());

        // Text comes from the resource id held by the style.
        lblText.setText(style.getTextId());
    }

    @Override
    public boolean onTouchEvent(View view, TouchEvent touchEvent) {
        // Pressed shows grey with white text; release or cancel returns to transparent with black
        // text.
        if (touchEvent.isPressed()) {
            layout.setBackgroundColor(Color.LIGHT_GRAY);
            lblText.setTextColor(Color.WHITE);
        } else if (touchEvent.isCancelled() || touchEvent.isReleased()) {
            lblText.setTextColor(Color.BLACK);
            layout.setBackgroundColor(Color.TRANSPARENT);
        }
        return false; // L'événement n'est pas consommé pour que le clic reste transmis.
    }

    @Override
    public void onClick(View view) {
        listener.onItemClicked(style);
    }
}
