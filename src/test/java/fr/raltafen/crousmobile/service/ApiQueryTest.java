package fr.raltafen.crousmobile.service;

import static org.junit.Assert.*;

import com.evradex.content.ContentError;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.sun.net.httpserver.HttpServer;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.Host;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.service.query.GetMenus;
import fr.raltafen.crousmobile.service.query.GetRestaurants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import webapi.WebApiServer;

/** The app's queries and parsers, as CrousMobile.onStart registers them, against the web API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiQueryTest {
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = WebApiServer.start(0);
        System.setProperty("crous.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/ws/v1");
        Host.launch();
        CrousMobile.getInstance().getEventBus().register(new EventReceiver() {
            public void onReceiveEvent(Event event) {
                events.add(event);
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("crous.api.base");
    }

    private Event post(ApiQuery query) {
        CrousMobile.getManager().postQuery(query);
        for (int i = 0; i < 100; i++) {
            for (Event event : events) {
                if (event.getSource() == query) {
                    return event;
                }
            }
            Host.run(100);
        }
        throw new AssertionError("no answer to " + query);
    }

    @Test
    public void restaurantsOfAZoneArriveAsRestaurants() {
        // A retry from the network error dialog posts a copy of the query, which asks for the zone too.
        assertEquals(GetRestaurants.RESPONSE_EVENT, post((ApiQuery) new GetRestaurants(12, true).cloneQuery()).getType());
        Event event = post(new GetRestaurants(12, true));
        assertEquals(GetRestaurants.RESPONSE_EVENT, event.getType());
        List<?> restaurants = (List<?>) event.getValue();
        assertEquals(2, restaurants.size());
        Restaurant nord = (Restaurant) restaurants.get(1);
        assertEquals(104, nord.getId());
        assertEquals("Resto U Nord", nord.getTitle());
        assertEquals("Restaurant", nord.getType());
    }

    @Test
    public void missingMenusGiveTheNotCommunicatedError() {
        GetMenus query = new GetMenus(1, 104);
        Event event = post(query);
        // What RestaurantDetailsItem.onReceiveError reads to show "not communicated".
        assertSame("com.evradex.content.ContentError", event.getType());
        ContentError error = (ContentError) event;
        assertEquals(104, ((GetMenus) error.getSource()).getRestaurantId());
        assertFalse(error.isNoConnectionError());
        assertEquals(404, error.getNetworkResponse().getStatusCode());
    }
}
