/*
 * Walks one named preference store through staging, saving, cancelling and removal. Values given
 * to put stay pending until save writes them: hasChanges reports them, but contains and the
 * getters do not. cancel throws pending edits away.
 */
package com.evradex.preference;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    @Test
    public void savesCancelsAndRemoves() {
        Preferences prefs = Preferences.getPreferences("settings-test");
        assertFalse(prefs.exists());
        prefs.put("count", 3);
        prefs.put("name", "Ann");
        prefs.put("raw", new byte[] {0, (byte) 0xE9, (byte) 0xFF});
        assertTrue(prefs.hasChanges());
        assertFalse(prefs.contains("count"));
        prefs.save();
        assertTrue(prefs.exists());
        assertFalse(prefs.hasChanges());
        assertEquals(3, prefs.getInt("count"));
        // The array round-trips unchanged, including a zero byte and bytes above 0x7F.
        assertArrayEquals(new byte[] {0, (byte) 0xE9, (byte) 0xFF}, prefs.getByteArray("raw"));
        assertArrayEquals(new byte[] {7}, prefs.getByteArray("none", new byte[] {7}));
        // A key holding a string, read as a byte array, is expected to give three bytes for the
        // three-character value.
        assertEquals(3, prefs.getByteArray("name", null).length);

        prefs.put("count", 4);
        prefs.remove("name");
        prefs.cancel();
        assertEquals(3, prefs.getInt("count"));
        assertEquals("Ann", prefs.getString("name"));

        Preferences.removePreferences("settings-test");
        // After removePreferences, the same object no longer sees saved keys, and getters fall
        // back to their defaults.
        assertFalse(prefs.contains("count"));
        assertEquals(-1, prefs.getInt("count", -1));
    }
}
