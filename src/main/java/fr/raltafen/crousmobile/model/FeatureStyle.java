/*
 * Binds each home-screen feature to an image resource id, a string resource id and the screen
 * class it opens, all fixed when the enum loads. The values are read through getters. The ids come
 * from the Res constants, and nothing here checks them. Declaration order gives the order of
 * values() and each constant's ordinal.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.ui.screen.FoodTrucksScreen;
import fr.raltafen.crousmobile.ui.screen.HousesListScreen;
import fr.raltafen.crousmobile.ui.screen.JobavizScreen;
import fr.raltafen.crousmobile.ui.screen.LokavizScreen;
import fr.raltafen.crousmobile.ui.screen.MenuLunchScreen;
import fr.raltafen.crousmobile.ui.screen.OnlineServicesListScreen;
import fr.raltafen.crousmobile.ui.screen.RestoListScreen;
import fr.raltafen.crousmobile.ui.screen.ScolarshipScreen;
import fr.raltafen.crousmobile.ui.screen.WizikListScreen;

/**
 * The feature buttons of the home screen: icon, text and the screen each one opens.
 */
public enum FeatureStyle {
    RESTAURANTS(Res.image.resto_icon, Res.string.RESTO, RestoListScreen.class),
    HOUSE(Res.image.logement_icon, Res.string.HOUSES, HousesListScreen.class),
    SCHOLARSHIPS(Res.image.bourses_icon, Res.string.SCHOLARSHIPS, ScolarshipScreen.class),
    LOKAVIZ(Res.image.lokaviz_icon, Res.string.LOKAVIZ, LokavizScreen.class),
    JOBAVIZ(Res.image.jobaviz_icon, Res.string.JOBAVIZ, JobavizScreen.class),
    WIZIK(Res.image.wizik_icon, Res.string.WIZIKS, WizikListScreen.class),
    ONLINE_SERVICES(Res.image.actu_icon, Res.string.ONLINE_SERVICES, OnlineServicesListScreen.class),
    FOOD_TRUCKS(Res.image.foodtruck_icon, Res.string.FOOD_TRUCKS, FoodTrucksScreen.class),
    MENU_LUNCH(Res.image.midi_icon, Res.string.MENU_LUNCH, MenuLunchScreen.class);

    private final int iconId;
    private final int textId;
    /**
     * Stores a raw Class rather than a screen object, so loading the enum creates no screen.
     */
    private final Class nextScreen;

    /**
     * Enum constructors are implicitly private, and each constant passes its three values once.
     */
    private FeatureStyle(int iconId, int textId, Class nextScreen) {
        this.iconId = iconId;
        this.textId = textId;
        this.nextScreen = nextScreen;
    }

    public int getIconId() {
        return iconId;
    }

    public int getTextId() {
        return textId;
    }

    public Class getNextScreen() {
        return nextScreen;
    }
}
