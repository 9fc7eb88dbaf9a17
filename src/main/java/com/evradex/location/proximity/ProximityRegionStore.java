/*
 * Singleton holding the proximity regions in memory, mirrored to preferences as a JSON array. Each
 * mutation writes the whole list again under PREF_KEY_REGIONS in the PREFS_REGIONS file.
 * reloadProximityRegions replaces the in-memory list with what preferences hold.
 */
package com.evradex.location.proximity;

import com.evradex.location.ProximityRegion;
import com.evradex.preference.Preferences;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProximityRegionStore {
    private static ProximityRegionStore INSTANCE = new ProximityRegionStore();

    public static ProximityRegionStore getInstance() {
        return INSTANCE;
    }

    private Vector proximityRegions = new Vector();

    /**
     * Returns the live Vector itself, so callers see later changes and can change the stored list
     * directly.
     */
    public Vector getProximityRegions() {
        return proximityRegions;
    }

    public void registerRegion(ProximityRegion region) {
        proximityRegions.add(region);
        updatePreferences();
    }

    public void unregisterRegion(ProximityRegion region) {
        proximityRegions.removeElement(region);
        updatePreferences();
    }

    public void unregisterAllRegions() {
        proximityRegions.clear();
        updatePreferences();
    }

    /**
     * An empty list removes the key rather than writing an empty array, so a later reload finds
     * null and loads nothing.
     */
    private void updatePreferences() {
        Preferences properties = Preferences.getPreferences(PREFS_REGIONS);
        if (proximityRegions != null && proximityRegions.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for(int i = 0; i < proximityRegions.size(); i++) {
                ProximityRegion region = (ProximityRegion) proximityRegions.get(i);
                jsonArray.put(region.toJSONObject());
            }
            properties.put(ProximityRegionStore.PREF_KEY_REGIONS, jsonArray.toString());
        } else {
            properties.remove(PREF_KEY_REGIONS);
        }
        properties.save();
    }

    /**
     * Clears first, so a missing key leaves the list empty. If entry three of five fails to parse,
     * entries one and two stay loaded and the rest are dropped.
     */
    public void reloadProximityRegions() {
        proximityRegions.clear();
        Preferences properties = Preferences.getPreferences(PREFS_REGIONS);
        String jsonString = properties.getString(PREF_KEY_REGIONS, null);
        if (jsonString != null) {
            try {
                JSONArray jsonArray = new JSONArray(jsonString);
                int length = jsonArray.length();
                for(int i = 0; i < length; i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    ProximityRegion region = new ProximityRegion(obj);
                    proximityRegions.add(region);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static final String PREFS_REGIONS = "com.evradex.android.regions";
    public static final String PREF_KEY_REGIONS = "regions";

}
