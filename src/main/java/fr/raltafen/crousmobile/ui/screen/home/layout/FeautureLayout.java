/*
 * Builds the home screen's grid of nine feature buttons, three per row, all reporting clicks to
 * the listener given to the constructor. The constructor builds the grid once; its height matches
 * the parent on tablets and the content elsewhere. The online-services button starts disabled and
 * is switched only through setOnlineServicesEnabled.
 */
package fr.raltafen.crousmobile.ui.screen.home.layout;

import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.model.FeatureStyle;
import fr.raltafen.crousmobile.ui.screen.home.listener.HomeFeatureListener;
import fr.raltafen.crousmobile.ui.view.HomeButton;

public class FeautureLayout extends HorizontalLayout {

    private HomeButton ibtHouses;
    private HomeButton ibtRestaurants;
    private HomeButton ibtScholarships;
    private HomeButton ibtLokaviz;
    private HomeButton ibtJobaviz;
    private HomeButton ibtWizik;
    /**
     * Shared by every button. It must be set before createFeatureContent runs, which the
     * constructor does.
     */
    private HomeFeatureListener listener;
    private HomeButton ibtServices;
    private HomeButton ibtFoodTrucks;
    private HomeButton ibtMenuLunch;

    public FeautureLayout(HomeFeatureListener listener){
        super();
        this.listener = listener;
        setStretchMode(StretchMode.MATCH_PARENT, DeviceInfo.isTablet() ? StretchMode.MATCH_PARENT : StretchMode.MATCH_CONTENT);
        View feature = createFeatureContent();
        addView(feature);
    }

    /**
     * Create the layout containing all the home buttons.
     *
     * @return the layout containing all the home buttons.
     */
    private View createFeatureContent() {
        VerticalLayout featureLayout = new VerticalLayout();
        featureLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

        //--- Create home buttons---//
        ibtRestaurants = new HomeButton(FeatureStyle.RESTAURANTS);
        ibtRestaurants.setFeatureItemClickListener(listener);

        ibtHouses = new HomeButton(FeatureStyle.HOUSE);
        ibtHouses.setFeatureItemClickListener(listener);

        ibtScholarships = new HomeButton(FeatureStyle.SCHOLARSHIPS);
        ibtScholarships.setFeatureItemClickListener(listener);

        ibtLokaviz = new HomeButton(FeatureStyle.LOKAVIZ);
        ibtLokaviz.setFeatureItemClickListener(listener);

        ibtJobaviz = new HomeButton(FeatureStyle.JOBAVIZ);
        ibtJobaviz.setFeatureItemClickListener(listener);

        ibtWizik = new HomeButton(FeatureStyle.WIZIK);
        ibtWizik.setFeatureItemClickListener(listener);

        ibtServices = new HomeButton(FeatureStyle.ONLINE_SERVICES);
        ibtServices.setEnabled(false);
        ibtServices.setFeatureItemClickListener(listener);

        ibtFoodTrucks = new HomeButton(FeatureStyle.FOOD_TRUCKS);
        ibtFoodTrucks.setFeatureItemClickListener(listener);

        ibtMenuLunch = new HomeButton(FeatureStyle.MENU_LUNCH);
        ibtMenuLunch.setFeatureItemClickListener(listener);


        // Grid order differs from creation order: houses come first, and the lunch menu comes
        // before food trucks.
        HomeButton[] buttons = {ibtHouses,
                ibtRestaurants,
                ibtScholarships,
                ibtLokaviz,
                ibtJobaviz,
                ibtWizik,
                ibtServices,
                ibtMenuLunch,
                ibtFoodTrucks};

        // The current row; a new one is started at every index divisible by three.
        HorizontalLayout line = null;
        /*
        By default we make 3 columns, we add horizontal layout in case of end of line, empty space in case of not full line
         */
        for (int i = 0; i < buttons.length; i++) {
            //Make a new line
            if(i % 3 == 0 || line == null) {
                // Every row opens with a separator, so each button sits between two spacers.
                line = new HorizontalLayout();
                line.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
                line.addView(createLayoutSeparator());
                featureLayout.addView(line);
            }

            //Manage not full line, add an empty item
            if(i + 1 == buttons.length && (i + 2) % 3 == 0) {
                // Fires only when the last button would be second in its row. With eight buttons,
                // i = 7 gives (7 + 2) % 3 == 0, so an empty slot and a separator go before it.
                // With the present nine buttons, (8 + 2) % 3 is 1, so no slot is added; a single
                // leftover button gets none either.
                line.addView(createEmptyItem());
                line.addView(createLayoutSeparator());
            }

            // Each button is followed by a separator, so a full row reads separator, button,
            // separator, button, separator, button, separator.
            line.addView(buttons[i].getUi());
            line.addView(createLayoutSeparator());
        }
        return featureLayout;
    }

    public void setOnlineServicesEnabled(boolean enabled) {
        // ibtServices is created during construction, so this works on any constructed instance.
        ibtServices.setEnabled(enabled);
    }

    /**
     * To add some space between two buttons
     */
    private HorizontalLayout createLayoutSeparator(){
        HorizontalLayout layLeft = new HorizontalLayout();
        layLeft.setStretchHorizontalMode(4);
        return layLeft;
    }

    /**
     * Add an empty item to all horizontal layout, allow to have same space between button.
     */
    private HorizontalLayout createEmptyItem(){
        HorizontalLayout layLeft = new HorizontalLayout();
        layLeft.setStretchVerticalMode(2);
        // Takes the houses button's width so the blank slot covers the same space as a real
        // button.
        layLeft.setWidth(ibtHouses.getButtonWidth());
        return layLeft;
    }
}
