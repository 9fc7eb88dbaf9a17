/*
 * Checks that GAEventManager's trace calls, and GATracker's page views and events, turn into
 * analytics hits, reading each hit back from the log lines Robolectric keeps for the
 * GoogleAnalytics tag. Hits are searched for query parameters such as &ec, &ea, &el, &ev, &cd and
 * &t. The log grows through the whole test, so hit indices keep counting across both the manager
 * and the tracker.
 */
package com.evradex.googleanalytics;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import fr.raltafen.crousmobile.model.Region;

@RunWith(RobolectricTestRunner.class)
public class GAEventManagerTest {

    /** The hits the analytics tracker kept, as it logs them at the verbose level GATracker sets. */
    private static List<String> hits() {
        // Called again after each new hit; entries accumulate, so index 3 is the fourth hit of the
        // test.
        return ShadowLog.getLogsForTag("GoogleAnalytics").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void eventsAndPageViewsAreSentAsHits() {
        GAEventManager manager = GAEventManager.getInstance();
        manager.startSession();
        manager.traceFavourite(12, "Resto U");
        manager.traceShareTwitter(3, "ignored");
        List<String> hits = hits();
        // startSession and each trace call produce one hit apiece.
        assertEquals(3, hits.size());
        assertTrue(hits.get(0).contains("&sc=start"));
        assertTrue(hits.get(0).contains("&ea=appstart"));
        assertTrue(hits.get(1).contains("&ec=12"));
        assertTrue(hits.get(1).contains("&ea=Favourite"));
        assertTrue(hits.get(1).contains("&el=Resto U"));
        // A favourite carries an event value of 1.
        assertTrue(hits.get(1).contains("&ev=1"));
        assertTrue(hits.get(1).contains("&tid=UA-00000000-0"));
        // The el parameter is empty, followed at once by a comma or a brace, so the label passed
        // to traceShareTwitter is not sent.
        assertTrue(hits.get(2).matches(".*&el=[,}].*"));
        Region region = new Region();
        region.setId(4);
        region.setName("Grenoble");
        manager.traceChangeCrous(region);
        // A region change uses the region id as the category and its name as the label.
        assertTrue(hits().get(3).contains("&ec=4") && hits().get(3).contains("&el=Grenoble"));

        GATracker tracker = GATracker.getTracker("UA-1");
        tracker.trackPageView(new GAPageView("Home", "/home"));
        tracker.trackEvent(new GAEvent("c", "a", "l", null));
        assertTrue(hits().get(4).contains("&cd=/home"));
        assertTrue(hits().get(4).contains("&t=screenview"));
        // An event with a null value has no &ev, yet it carries the /home screen of the preceding
        // page view.
        assertFalse(hits().get(5).contains("&ev="));
        assertTrue(hits().get(5).contains("&cd=/home"));
    }
}
