package fr.raltafen.crousmobile.model;

import static org.junit.Assert.*;

import com.evradex.app.ResManager;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.utils.DateUtils;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

/** Rules of the models: favourites compared by value, restaurant open status, splash expiry, housing offer labels. */
@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {

    static Favourite fav(int modelId, String icon, String filter) {
        Favourite f = new Favourite();
        f.setType("RESTO");
        f.setZoneId(10);
        f.setModelId(modelId);
        f.setIcon(icon);
        f.setTitle("Resto U");
        f.setSubTitle("Menu");
        f.setZone("Paris");
        f.setFilter(filter);
        return f;
    }

    @Test
    public void favouritesAreWrittenReadBackAndToggledByValue() {
        FileStorageManager storage = FileStorageManager.getInstance();
        for (Object left : storage.getFavouriteLists()) {
            storage.onReceiveEvent(new FavouriteEvents(left, "ChangeFavourite"));
        }
        storage.onReceiveEvent(new FavouriteEvents(fav(7, "resto.png", null), "ChangeFavourite"));
        storage.onReceiveEvent(new FavouriteEvents(fav(8, "resto.png", null), "ChangeFavourite"));
        storage.onReceiveEvent(new FavouriteEvents(fav(7, "resto.png", "Plats"), "ChangeFavourite"));
        Vector stored = storage.getFavouriteLists();
        assertEquals(3, stored.size());
        Favourite read = (Favourite) stored.get(1);
        assertEquals("RESTO", read.getType());
        assertEquals(10, read.getZoneId());
        assertEquals(8, read.getModelId());
        assertEquals("resto.png", read.getIcon());
        assertEquals("Resto U", read.getDisplayTitle());
        assertEquals("Menu - Paris", read.getDisplaySubTitle());
        assertNull(read.getRegion());
        assertEquals(-1, new Favourite().getModelId());

        // a new Favourite for the same screen, with another icon, removes the stored one
        storage.onReceiveEvent(new FavouriteEvents(fav(7, "other.png", null), "ChangeFavourite"));
        stored = storage.getFavouriteLists();
        assertEquals(2, stored.size());
        assertEquals(fav(7, "", "Plats"), stored.get(0));
        assertEquals(fav(8, "", null), stored.get(1));
        assertFalse(stored.contains(fav(7, "resto.png", null)));

        // clearing the storage removes the favourites with the folder that holds them
        storage.clear();
        assertTrue(storage.getFavouriteLists().isEmpty());
    }

    static Restaurant resto(String opening, String closing) {
        Restaurant r = new Restaurant();
        r.setOpening(opening);
        r.setClosing(closing);
        return r;
    }

    static void assertStatus(int status, boolean morning, boolean midday, boolean evening, Restaurant r) {
        assertEquals(ResManager.getString(status), r.getOpenStatus());
        assertEquals(morning, r.isOpenMorning());
        assertEquals(midday, r.isOpenMidday());
        assertEquals(evening, r.isOpenEvening());
        assertEquals(morning || midday || evening, r.isOpen());
    }

    @Test
    public void restaurantOpenStatus() {
        assertStatus(Res.string.OPEN_THIS_MIDDAY, false, true, false, resto("11:30", "14:00"));
        assertStatus(Res.string.OPEN_THIS_MORNING, true, false, false, resto("08:00", "11:00"));
        assertStatus(Res.string.OPEN_THIS_MIDDAY_AND_EVENING, false, true, true, resto("11:30", "20:30"));
        assertStatus(Res.string.OPEN_ALL_DAY, true, true, true, resto("07:30", "21:00"));
        assertStatus(Res.string.CLOSED, false, false, false, resto("15:30", "17:30"));
        assertStatus(Res.string.CLOSED, false, false, false, resto("14:00", "11:30"));
        assertStatus(Res.string.CLOSED, false, false, false, resto(null, "14:00"));
        assertStatus(Res.string.CLOSED, false, false, false, resto("midi", "14:00"));
    }

    @Test
    public void splashExpiry() {
        Splash splash = new Splash();
        assertFalse(splash.isExpiredDate());
        splash.setExpireDate("2001-09-30 12:00:00");
        assertTrue(splash.isExpiredDate());
        splash.setExpireDate(DateUtils.longToShortDate(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L));
        assertFalse(splash.isExpiredDate());
    }

    @Test
    public void housingOfferLabels() {
        String independent = ResManager.getString(Res.string.INDEPENDENT);
        assertEquals(independent + "-" + ResManager.getString(Res.string.FURNISHED), LokavizJobavizUtils.getInfomations("52", null, "5"));
        assertEquals(independent, LokavizJobavizUtils.getInfomations("52", null, null));
        assertEquals("Saint-Denis (La Réunion)", LokavizJobavizUtils.getRegions("2", "36"));
        assertEquals("Saint-Denis", LokavizJobavizUtils.getRegions("2", "144"));
    }
}
