/*
 * Maps each numeric screen id to the screen class it opens; AppParam stores only the id and turns
 * it back into a ScreenType through getTypeForId.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import fr.raltafen.crousmobile.ui.screen.CultureDetailScreen;
import fr.raltafen.crousmobile.ui.screen.CultureListScreen;
import fr.raltafen.crousmobile.ui.screen.HeadlineDetailScreen;
import fr.raltafen.crousmobile.ui.screen.HousesListScreen;
import fr.raltafen.crousmobile.ui.screen.JobavizScreen;
import fr.raltafen.crousmobile.ui.screen.LokavizScreen;
import fr.raltafen.crousmobile.ui.screen.NewsDetailScreen;
import fr.raltafen.crousmobile.ui.screen.NewsListScreen;
import fr.raltafen.crousmobile.ui.screen.ProximityScreen;
import fr.raltafen.crousmobile.ui.screen.RestoDetailScreen;
import fr.raltafen.crousmobile.ui.screen.RestoListScreen;
import fr.raltafen.crousmobile.ui.screen.RestoMoreDetailScreen;
import fr.raltafen.crousmobile.ui.screen.ServicesDetailScreen;
import fr.raltafen.crousmobile.ui.screen.ServicesListScreen;
import fr.raltafen.crousmobile.ui.screen.home.HomeScreen;
import fr.raltafen.crousmobile.ui.screen.home.StandaloneHomeScreen;
import fr.raltafen.crousmobile.ui.screen.house.HousesDetailScreen;

public enum ScreenType {
    HOME(0, HomeScreen.class),
    CULTURE_LIST(1, CultureListScreen.class),
    HOUSES_LIST(2, HousesListScreen.class),
    NEWS_LIST(3, NewsListScreen.class),
    RESTO_LIST(4, RestoListScreen.class),
    SERVICES_LIST(5, ServicesListScreen.class),
    PROXIMITY(6, ProximityScreen.class),
    SERVICES_DETAIL(7, ServicesDetailScreen.class),
    NEWS_DETAIL(8, NewsDetailScreen.class),
    HEADLINE_DETAIL(9, HeadlineDetailScreen.class),
    HOUSES_DETAIL(10, HousesDetailScreen.class),
    CULTURE_DETAIL(11, CultureDetailScreen.class),
    RESTO_DETAIL(12, RestoDetailScreen.class),
    RESTO_MORE_DETAIL(13, RestoMoreDetailScreen.class),
    JOBAVIZ(14, JobavizScreen.class),
    LOKAVIZ(15, LokavizScreen.class),
    /**
     * Ids are what gets stored in screen params, so a new constant needs an unused id, and an
     * existing id must keep its value for stored params to resolve to the same screen.
     */
    STANDALONE_HOME(16, StandaloneHomeScreen.class);
	
    /**
     * Must be unique: getTypeForId returns the first constant in declaration order whose
     * identifier matches.
     */
    private int identifier;
    private Class screen;
    
    ScreenType(int identifier, Class screen) {
        this.identifier = identifier;
        this.screen = screen;
    }

    public int getId() {
        return identifier;
    }
    
    /**
     * Raw Class of the screen to open for this type.
     */
    public Class getScreen() {
        return screen;
    }

    /**
     * Linear scan over values(); an id with no constant, such as 17 or -1, returns null, which
     * AppParam.getScreenType passes on to its callers.
     */
    public static ScreenType getTypeForId(int screenId) {
        for (ScreenType screenType : ScreenType.values()) {
            if (screenType.identifier == screenId) {
                return screenType;
            }
        }

        return null;
    }
}
