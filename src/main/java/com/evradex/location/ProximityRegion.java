/*
 * Circular area of radius meters around a Location, with an id and an optional PendingIntent.
 * LocationManager serializes it with toJSONObject for its broadcasts, and the JSON constructor
 * rebuilds one from the same four keys. containsLocation tests a point with Location.distanceTo
 * against the radius.
 */
package com.evradex.location;

import android.app.PendingIntent;

import org.json.JSONException;
import org.json.JSONObject;

public class ProximityRegion
{
    /**
     * -1 means no id has been set. The JSON constructor also falls back to it when the key is
     * absent.
     */
    private int id = -1;
    private PendingIntent operation = null;

    /**
     * Filled by the first successful toJSONObject call and returned as-is afterwards, so the JSON
     * holds the id as it was at that moment.
     */
    private JSONObject jsonRepresentation = null;
    private Location location;
    private float radius;

    public ProximityRegion(Location coord, float radius)
    {
        if (coord == null)
        {
            throw new NullPointerException("Center shouldn't be null");
        }

        // Rejects zero, negatives, NaN and infinities: 0.5f passes, while 0f throws.
        if (radius <= 0 || Float.isNaN(radius) || Float.isInfinite(radius))
        {
            throw new IllegalArgumentException("Invalid radius");
        }

        location = coord;
        this.radius = radius;
    }

    /**
     * Reads the keys written by toJSONObject. id defaults to -1, while a missing radius or
     * coordinate becomes NaN through optDouble. The Location constructor still throws for
     * coordinates out of range.
     */
    public ProximityRegion(JSONObject object)
    {
        this.id = object.optInt("id",-1);
        this.radius = (float)object.optDouble("radius");

        double latitude = object.optDouble("latitude");
        double longitude = object.optDouble("longitude");

        this.location = new Location(latitude,longitude);
    }

    public PendingIntent getOperation() {
        return operation;
    }

    public ProximityRegion setOperation(PendingIntent operation) {
        this.operation = operation;
        return this;
    }

    public Location getCenter()
    {
        return location;
    }

    public float getRadius()
    {
        return radius;
    }

    public int getId()
    {
        return id;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    /**
     * True when the distance in meters from the center is no greater than the radius.
     */
    public boolean containsLocation(Location location)
    {
        return this.location.distanceTo(location) <= radius;
    }

    /**
     * Builds the object only once. If a put throws JSONException, the cache stays null and null is
     * returned, so the next call tries again.
     */
    public JSONObject toJSONObject()
    {
        JSONObject toReturn = jsonRepresentation;

        if (toReturn == null)
        {
            JSONObject jsonObject = new JSONObject();
            try
            {
                jsonObject.put("id", id);
                jsonObject.put("latitude", location.getLatitude());
                jsonObject.put("longitude", location.getLongitude());
                jsonObject.put("radius", radius);

                toReturn = jsonObject;
                jsonRepresentation = toReturn;
                
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        return toReturn;
    }
}
