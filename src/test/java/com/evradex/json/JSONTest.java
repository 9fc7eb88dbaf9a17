/*
 * Round-trips one document through the library's streaming writer, its pull reader and its tree
 * classes. The writer output is compared character for character. The reader then walks the same
 * text token by token, skipping the null and the nested object. The tree API reads it by key and
 * index, and a truncated object must fail to parse with JSONException.
 */
package com.evradex.json;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONTest {

    @Test
    public void writesAndReadsNestedObjectsArraysNullsAndNumbers() throws Exception {
        JSONWriter writer = new JSONWriter();
        writer.beginObject().name("id").value(7).name("none").value(null)
                .name("list").beginArray().value(-3).beginObject().name("k").value("v").endObject().endArray()
                .endObject();
        String json = writer.toString();
        // The output has no whitespace, keeps names in insertion order and writes null as a bare
        // literal.
        assertEquals("{\"id\":7,\"none\":null,\"list\":[-3,{\"k\":\"v\"}]}", json);

        JSONReader reader = new JSONReader(json);
        reader.beginObject();
        assertEquals("id", reader.nextName());
        // The codes that peek returns before each value are pinned as plain numbers, so changing
        // the reader's token constants breaks these assertions.
        assertEquals(6, reader.peek());
        assertEquals(7, reader.nextInt());
        assertEquals("none", reader.nextName());
        assertEquals(8, reader.peek());
        reader.skipValue();
        assertEquals("list", reader.nextName());
        assertEquals(0, reader.peek());
        reader.beginArray();
        assertEquals(-3.0, reader.nextDouble(), 0);
        assertEquals(2, reader.peek());
        // skipValue consumes the whole nested object, leaving the array with no further element.
        reader.skipValue();
        assertFalse(reader.hasNext());
        reader.endArray();
        reader.endObject();
        assertEquals(9, reader.peek());

        JSONObject object = new JSONObject(json);
        assertEquals(7, object.optInt("id"));
        assertTrue(object.has("none"));
        assertEquals("v", object.optJSONArray("list").optJSONObject(1).optString("k"));
        // optJSONObject on an element that is a number returns null rather than throwing.
        assertNull(object.optJSONArray("list").optJSONObject(0));
        assertTrue(object.get("list") instanceof JSONArray);
        try {
            new JSONObject("{\"a\":");
            fail();
        } catch (JSONException expected) {
        }
    }
}
