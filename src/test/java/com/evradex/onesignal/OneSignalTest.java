/*
 * Checks the OneSignal wrapper in one test. Every callback appends to a shared list, so each
 * assertion reads a fixed index in call order. Notifications delivered through the OneSignal SDK
 * reach the handler given to init. Tag edits are read back through getTags. With no network, the
 * post and the id lookup both report to their callbacks before the next statement runs.
 */
package com.evradex.onesignal;

import static org.junit.Assert.*;

import com.evradex.json.JSONObject;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OneSignalTest {

    /**
     * Filled in call order by every callback; the indices asserted below hold only if each
     * callback has run before the next statement.
     */
    private final List<Object> got = new ArrayList<>();

    @Test
    public void notificationsReachTheHandlerAndTagsAreKept() throws Exception {
        OneSignal.init("123", "app-id", (message, data) -> {
            got.add(message);
            got.add(data);
        });
        OSNotification notification = new OSNotification();
        notification.payload = new OSNotificationPayload();
        notification.payload.body = "Pasta today";
        notification.payload.title = "Menu";
        notification.payload.additionalData = new org.json.JSONObject().put("dish", "pasta");
        // Each delivery appends two entries, message then data, so the two calls fill indices 0 to
        // 3.
        com.onesignal.OneSignal.deliver(notification, false);
        com.onesignal.OneSignal.deliver(notification, true);
        assertEquals("Pasta today", got.get(0));
        // Index 3 is the data of the second delivery, the one made with the flag true. It carries
        // the title beside the payload's extra data.
        JSONObject data = (JSONObject) got.get(3);
        assertEquals("Menu", data.optString("title"));
        assertEquals("pasta", data.optString("dish"));
        assertFalse(data.has("sound"));

        got.clear();
        OneSignal.sendTag("crous", "grenoble");
        OneSignal.sendTags(new JSONObject().put("lang", "fr"));
        OneSignal.deleteTags(Collections.singletonList("lang"));
        // Only "crous" should remain: "lang" was added and then deleted, so the object holds
        // exactly one key.
        OneSignal.getTags(got::add);
        assertEquals("grenoble", ((JSONObject) got.get(0)).optString("crous"));
        assertEquals(1, ((JSONObject) got.get(0)).length());
        OneSignal.deleteTag("crous");
        OneSignal.getTags(got::add);
        // With every tag deleted, getTags is expected to hand null to its callback rather than an
        // empty object.
        assertNull(got.get(1));

        // without a network the post fails and no ids are known
        OneSignal.postNotification(new JSONObject().put("contents", "hi"), new PostNotificationResponseHandler() {
            public void onSuccess(JSONObject response) {
                got.add("success");
            }

            public void onFailure(JSONObject response) {
                got.add(response.optString("error"));
            }
        });
        assertEquals("no network", got.get(2));
        OneSignal.idsAvailable((user, registration) -> got.add(user + "/" + registration));
        // Both ids are null, and string concatenation turns each into "null".
        assertEquals("null/null", got.get(3));
    }
}
