package fr.raltafen.crousmobile.service.parsers;

import static org.junit.Assert.*;

import com.evradex.content.parser.Parser;

import fr.raltafen.crousmobile.model.FoodCategory;
import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Jobaviz;
import fr.raltafen.crousmobile.model.Lokaviz;
import fr.raltafen.crousmobile.model.Meal;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.model.PaginatedList;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.Splash;
import fr.raltafen.crousmobile.model.Zone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Vector;

/** The app's parsers read JSON (written with ' for ") into its models. */
@RunWith(RobolectricTestRunner.class)
public class JsonParsersTest {

    static Object parse(Parser parser, String json) throws Exception {
        return parser.deserialize(json.replace('\'', '"').getBytes("UTF-8"));
    }

    @Test
    public void restaurantsAndMenus() throws Exception {
        Vector restos = (Vector) parse(new JsonRestaurantListParser(), "[{'id':7,'title':'Resto U','opening':'11:30',"
                + "'closing':'14:00','lat':48.85,'lon':2.35,'zone':'Paris','infos':'<p>i</p>','contact':null,"
                + "'extra':{'a':[1,{'b':2}]},'sharing_url':'http://s/7'},{'id':8,'type':'foodtruck'}]");
        Restaurant r = (Restaurant) restos.get(0);
        assertEquals(2, restos.size());
        assertEquals(7, r.getId());
        assertEquals("Resto U", r.getTitle());
        assertEquals(48.85, r.getLatitude(), 1e-9);
        assertEquals(2.35, r.getLongitude(), 1e-9);
        assertEquals("Paris", r.getZone());
        assertEquals("<p>i</p>", r.getInfo());
        assertNull(r.getContact());
        assertEquals("http://s/7", r.getSharingUrl());
        assertTrue(r.isOpenMidday());
        assertEquals("foodtruck", ((Restaurant) restos.get(1)).getType());

        Vector menus = (Vector) parse(new JsonMenuListParser(), "[{'date':'2024-05-02','meal':[{'name':'midi','foodcategory':"
                + "[{'name':'Plats','dishes':[{'name':'\\n\\tSoupe du jour\\r\\n'},{'name':null}]}]}]},{'date':'2024-05-03','meal':[]}]");
        Menu menu = (Menu) menus.get(0);
        Meal meal = (Meal) menu.getMeals().get(0);
        FoodCategory cat = (FoodCategory) meal.getFoodCategory().get(0);
        assertEquals("2024-05-02", menu.getDate());
        assertEquals("midi", meal.getName());
        assertEquals("Plats", cat.getName());
        assertEquals(Arrays.asList("Soupe du jour", null), cat.getDishes());
        assertTrue(((Menu) menus.get(1)).getMeals().isEmpty());
        assertNull(parse(new JsonMenuListParser(), "{'date':'2024-05-02'}"));
    }

    @Test
    public void houses() throws Exception {
        Vector houses = (Vector) parse(new JsonHouseListParser(), "[{'id':3,'title':'Maison','lat':45.7,'lon':4.8,"
                + "'phone':'0102','mail':'a@b.fr','opening_hours':'9h-17h','services':'wifi','new':[],'booking_url':'http://b'}]");
        House h = (House) houses.get(0);
        assertEquals(3, h.getId());
        assertEquals("Maison", h.getTitle());
        assertEquals(45.7, h.getLatitude(), 1e-9);
        assertEquals("0102", h.getPhone());
        assertEquals("a@b.fr", h.getMail());
        assertEquals("9h-17h", h.getOpeningHours());
        assertEquals("wifi", h.getServices());
        assertEquals("http://b", h.getBookingUrl());
    }

    @Test
    public void paginatedOffers() throws Exception {
        PaginatedList jobs = (PaginatedList) parse(new JsonJobavizListParser(), "{'query':{'nb_results':42,'page':1},"
                + "'results':[{'id':1,'domaine':'Vente','duree':'[]','cp':75005,'commune':'Paris','url':'http://j/1'},{'id':2,'duree':'3 mois'}]}");
        Jobaviz job = (Jobaviz) jobs.get(0);
        assertEquals(42, jobs.getNbResults());
        assertEquals(2, jobs.size());
        assertEquals(1, job.getId());
        assertEquals("Vente", job.getArea());
        assertEquals("", job.getDuration());
        assertEquals(75005, job.getCp());
        assertEquals("Paris", job.getTown());
        assertEquals("http://j/1", job.getUrl());
        assertEquals("3 mois", ((Jobaviz) jobs.get(1)).getDuration());

        PaginatedList flats = (PaginatedList) parse(new JsonLokavizListParser(), "{'query':{'nb_results':5},"
                + "'results':[{'id':9,'superficie':'[]','loyer':'400','thumbnail':'http://t/9.png','pmr':true}]}");
        Lokaviz flat = (Lokaviz) flats.get(0);
        assertEquals(5, flats.getNbResults());
        assertEquals(9, flat.getId());
        assertEquals("", flat.getSize());
        assertEquals("400", flat.getRent());
        assertEquals("http://t/9.png", flat.getThumbnail());
        assertTrue(((Vector) parse(new JsonLokavizListParser(), "{'query':{'nb_results':0}}")).isEmpty());
        assertNull(parse(new JsonLokavizListParser(), "{'results':[]}"));
    }

    @Test
    public void regionsWithZones() throws Exception {
        Vector regions = (Vector) parse(new JsonRegionListParser(), "[{'id':1,'code':'PAR','zones':[{'id':10,'name':'Paris'},"
                + "{'id':11,'x':null,'name':'Cergy'}],'name':'Ile-de-France'},{'id':2,'code':'LYO','zones':[]}]");
        Region idf = (Region) regions.get(0);
        assertEquals(2, regions.size());
        assertEquals(1, idf.getId());
        assertEquals("PAR", idf.getCode());
        assertEquals("Ile-de-France", idf.getName());
        Vector zones = (Vector) idf.getZones();
        assertEquals(2, zones.size());
        assertEquals(11, ((Zone) zones.get(1)).getId());
        assertEquals("Cergy", ((Zone) zones.get(1)).getName());
        assertTrue(((Region) regions.get(1)).getZones().isEmpty());
    }

    @Test
    public void splashObject() throws Exception {
        Splash splash = (Splash) parse(new JsonSplashParser(), "{'id':4,'image_url':'http://i/p.png','landscape_image_url':"
                + "'http://i/l.png','display_time':5,'expire_date':'2000-01-01','extra':null}");
        assertEquals(5, splash.getDisplayTime());
        assertTrue(splash.isExpiredDate());
        assertEquals("http://i/p.png", splash.getSplashImageUrl());
        RuntimeEnvironment.setQualifiers("land");
        assertEquals("http://i/l.png", splash.getSplashImageUrl());
    }
}
