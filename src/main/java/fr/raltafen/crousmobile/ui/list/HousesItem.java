package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;

/**
 * Gère l'affichage de la ListView des maisons.
 */
public class HousesItem extends Item implements StretchMode, ViewPressedListener {


    private VerticalLayout container; //Layout contenant toute la vue
    private TextLabel title;
    private TextLabel distance;
    private TextLabel status;
    private View secondButton;
    private View thirdButton;
    private View separator;
    private HousesItemListener listener;

    /**
     * Largeur du contenu.
     */
    private int contentWidth;
    /**
     * Longueur du tableau des restaurants.
     */
    private int restaurantsArrayLength;

    /**
     * Constructeur de la classe
     *
     * @param listener : ceci est le listener à appeler au clic sur une maison.
     */
    public HousesItem(HousesItemListener listener, int contentWidth, int
            restaurantsArrayLength) {
        // restaurantsArrayLength is compared with the row index to hide the separator on the last
        // row, so it must match the list's size.
        super();
        this.listener = listener;
        this.contentWidth = contentWidth;
        this.restaurantsArrayLength = restaurantsArrayLength;
    }

    /**
     * Permet de choisir la taille et la couleur du texte à retourner.
     */
    private TextLabel getRegularTextLabel() {
        TextLabel text = new TextLabel();
        text.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        text.setTextColor(Color.BLACK);
        text.setFont(Fonts.MONTSERRAT_ALTERNATE_BOLD);
        text.setTextSize(16);
        return text;
    }

    /**
     * Permet de créer le séparateur horizontal.
     *
     * @return : le séparateur horizontal
     */
    private View getSeparator() {
        HorizontalLayout outerContainer = new HorizontalLayout();
        outerContainer.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);

        View innerContainer = new HorizontalLayout();
        innerContainer.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);

        // Only the last setWidth counts, so the line spans contentWidth - 20, e.g. 340 for a
        // content width of 360.
        View separator = new HorizontalLayout();
        separator.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        separator.setHeight(1);
        separator.setWidth(20);
        separator.setWidth(contentWidth - 20);
        separator.setBackgroundColor(Colors.CROUS_GREY);

        View innerContainer2 = new HorizontalLayout();
        innerContainer2.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);

        outerContainer.addView(innerContainer);
        outerContainer.addView(separator);
        outerContainer.addView(innerContainer2);
        return outerContainer;
    }

    /**
     * Permet de construire un bouton avec une icône et le texte associée.
     * @param iconID : l'identifiant de l'icône du bouton dans les ressources locales.
     * @param text : le texte du bouton.
     * @param color : la couleur du bouton.
     * @return le layout contenant le bouton
     */
    private View getButton(int iconID, String text, Color color) {
        HorizontalLayout container = new HorizontalLayout();
        container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);

        // Icon is fixed at 24x24 with a 5 margin before the text.
        ImageLabel icon = new ImageLabel(iconID);
        icon.setWidth(24);
        icon.setHeight(24);
        icon.setMarginRight(5);
        container.addView(icon);

        TextLabel textElement = new TextLabel(text);
        textElement.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        textElement.setTextColor(color);
        textElement.setFont(Fonts.FONT_BOLD_SIZE_SMALL);
        textElement.setTextSize(12);

        container.addView(textElement);
        return container;
    }

    @Override
    public View getUI() {
        // Each call builds new views and stores them in the fields; updateUI binds the views from
        // the latest call.
        container = new VerticalLayout();

        container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        container.setPaddingBottom(5);
        container.setPaddingTop(5);
        container.setPaddingLeft(20);
        container.setPaddingRight(20);

        title = new TextLabel();
        title.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        title.setMarginBottom(10);
        title.setTextColor(Color.RED);
        title.setTextSize(25);
        title.setFont(Fonts.FONT_BOLD_SIZE_XLARGE);
        container.addView(title);

        HorizontalLayout distanceAndStatus = new HorizontalLayout();
        distanceAndStatus.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        distanceAndStatus.setMarginBottom(10);

        HorizontalLayout distanceContainer = new HorizontalLayout();
        distanceContainer.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        distance = getRegularTextLabel();
        distanceContainer.addView(distance);

        HorizontalLayout statusContainer = new HorizontalLayout();
        statusContainer.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        statusContainer.setContentAlignment(8);

        status = getRegularTextLabel();
        status.setLines(2);
        status.setContentAlignment(2);
        statusContainer.addView(status);

        distanceAndStatus.addView(distanceContainer);
        distanceAndStatus.addView(statusContainer);

        container.addView(distanceAndStatus);

        HorizontalLayout buttons = new HorizontalLayout();
        buttons.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        buttons.setMarginBottom(20);
        // Infos is added before Itinerary, so it comes first in the row.
        secondButton = getButton(R.drawable.itinerary, ResManager.getString(R.string.go_to), Color.GRAY);
        thirdButton = getButton(R.drawable.information, ResManager.getString(R.string.infos), Color.RED);
        buttons.addView(thirdButton);
        buttons.addView(secondButton);

        container.addView(buttons);

        separator = getSeparator();
        // Hidden until updateUI decides per row whether a separator follows.
        separator.setVisible(false);
        container.addView(separator);

        return container;
    }

    /**
     * Met à jour l'item avec les informations de la maison et attache les actions de chaque bouton.
     * @param data : la maison à afficher.
     * @param index : l'index en question dans la liste des maisons.
     * @param isSelected : indique si l'élément est sélectionné (non utilisé).
     */

    @Override
    public void updateUI(Object data, final int index, boolean isSelected) {
        // Exact class check: any other type, including a House subclass, leaves the views showing
        // the previous binding; null data throws.
        if (data.getClass().equals(House.class)) {
            House house = (House) data;
            title.setText(house.getTitle());
            // Distance is shown as its string value followed by a space and the localized
            // kilometre label.
            distance.setText(String.valueOf(house.getDistanceTo()) + " " + ResManager.getString(R.string.kilometers));
            status.setText(house.getOpeningHours());


            // Tapping anywhere in the row or on the Infos button both open the details for this
            // index; listeners are reattached at every bind, capturing the current index.
            getViewListener(container, new ClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInfosClicked(index);
                }
            });

            getViewListener(secondButton, new ClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItineraryClicked(index);
                }
            });
            getViewListener(thirdButton, new ClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInfosClicked(index);
                }
            });


            // The last row has no separator; every other row shows one, set explicitly because
            // views are reused between rows.
            if (index == restaurantsArrayLength - 1) {
                separator.setVisible(false);
            } else {
                separator.setVisible(true);
            }

        }
    }

    /**
     * Permet de gérer l'événement de ViewPressed pour chaque bouton de la maison.
     *
     * @param bouton   le bouton de la maison.
     * @param listener le listener à appeler au clic sur le bouton.
     */
    private void getViewListener(View bouton, final ClickListener listener) {
        // A new pressed listener is attached on each call; press highlights, any other state
        // clears the highlight, and the callback runs only on a completed click.
        ViewPressedUtils.attachToViewClickListener(bouton, new ViewPressedListener() {
            @Override
            public void onViewPressed(View view, boolean isPressed, boolean isClicked) {
                if (isPressed) {
                    view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT);
                    if (isClicked) {
                        listener.onClick(view);
                    }
                }
            }
        });
    }


    @Override
    public void onViewPressed(View view, boolean isPressed, boolean isClicked) {
        // Same highlight pattern as the buttons, but a completed click goes to
        // onClickListenerLoaded.
        if (isPressed) {
            view.setBackgroundColor(Colors.VERY_LIGHT_GREY);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
            if (isClicked) {
                onClickListenerLoaded(view);
            }
        }
    }

    /**
     * Interface permettant de lister les actions possibles sur HousesItem.
     */
    public interface HousesItemListener {

        /**
         * Lance l'itinéraire vers la maison
         *
         * @param position : la position de la maison concernée
         */
        void onItineraryClicked(int position);

        /**
         * Retour sur la page de description associée à la maison
         *
         * @param position : la position de la maison concernée
         */
        void onInfosClicked(int position);
    }
}
