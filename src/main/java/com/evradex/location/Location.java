/*
 * Wraps an android.location.Location and forwards reads and writes to it. The coordinate
 * constructor and the latitude and longitude setters enforce the ranges -90 to 90 and -180 to 180
 * before writing, while the other setters pass values through unchecked. The wrapping constructor
 * stores the given Android object itself, so LocationManager delivers each fix without copying it,
 * and edits made through either reference show in both.
 */
package com.evradex.location;

public class Location
{
    /**
     * Holds all of this object's state. Every delegating method uses it, and distanceTo also reads
     * the destination's field directly.
     */
    private android.location.Location androidLocation;

    protected Location()
    {
        //TODO: Not implemented
        throw new RuntimeException("Not implemented");
    }

    public Location(double latitude, double longitude)
    {
        // The constructor checks both ranges up front, so a bad coordinate throws before the
        // native object is created. The bounds are inclusive: 90.0 and -180.0 pass, while 90.5
        // throws.
        if (latitude < -90.0 || latitude > 90.0)
        {
            throw new IllegalArgumentException("Latitude must be between -90 and 90");
        }
        if (longitude < -180.0 || longitude > 180.0)
        {
            throw new IllegalArgumentException("Longitude must be between -180 and 180");
        }

        // Created with an empty provider name. It must exist before setLatitude and setLongitude
        // run, because they write straight into it.
        androidLocation = new android.location.Location("");

        setLatitude(latitude);
        setLongitude(longitude);
    }

    /**
     * Internal use only
     */
    public Location(android.location.Location androidLocation)
    {
        // Stores the caller's object as-is, so setters called on this wrapper change that same
        // Android object.
        this.androidLocation = androidLocation;
    }

    public float bearingTo(Location destination)
    {
        //TODO: Not implemented
        throw new RuntimeException("Not implemented");
    }

    public float distanceTo(Location destination)
    {
        // Delegates to Android's distanceTo between the two backing objects, giving meters.
        // ProximityRegion.containsLocation compares this value with its radius.
        return androidLocation.distanceTo(destination.androidLocation);
    }

    public float getAccuracy()
    {
        //TODO: Not implemented
        throw new RuntimeException("Not implemented");
    }

    public void setAccuracy(float accuracy)
    {
        //TODO: Not implemented
        throw new RuntimeException("Not implemented");
    }

    public double getAltitude()
    {
        return androidLocation.getAltitude();
    }

    public void setAltitude(double altitude)
    {
        androidLocation.setAltitude(altitude);
    }

    public float getBearing()
    {
        return androidLocation.getBearing();
    }

    public void setBearing(float bearing)
    {
        androidLocation.setBearing(bearing);
    }

    public double getLatitude()
    {
        return androidLocation.getLatitude();
    }

    public void setLatitude(double latitude)
    {
        // Inclusive bounds: -90.0 and 90.0 are accepted. On failure the stored latitude is
        // unchanged. NaN compares false on both sides, so it passes this check.
        if (latitude < -90.0 || latitude > 90.0)
        {
            throw new IllegalArgumentException("Latitude must be between -90 and 90");
        }

        androidLocation.setLatitude(latitude);
    }

    public double getLongitude()
    {
        return androidLocation.getLongitude();
    }

    public void setLongitude(double longitude)
    {
        // Same inclusive rule for longitude: 180.0 passes, and 180.5 throws and leaves the stored
        // value unchanged.
        if (longitude < -180.0 || longitude > 180.0)
        {
            throw new IllegalArgumentException("Longitude must be between -180 and 180");
        }

        androidLocation.setLongitude(longitude);
    }

    public String getProvider()
    {
        return androidLocation.getProvider();
    }

    public void setProvider(String provider)
    {
        androidLocation.setProvider(provider);
    }

    public float getSpeed()
    {
        return androidLocation.getSpeed();
    }

    public void setSpeed(float speed)
    {
        androidLocation.setSpeed(speed);
    }

    public long getTime()
    {
        return androidLocation.getTime();
    }

    public void setTime(long time)
    {
        androidLocation.setTime(time);
    }

    /**
     * The has and remove methods report and clear the optional fields Android tracks on the
     * backing object. Calling setSpeed, setBearing or setAltitude on that object sets the matching
     * has flag.
     */
    public boolean hasAccuracy()
    {
        return androidLocation.hasAccuracy();
    }

    public boolean hasAltitude()
    {
        return androidLocation.hasAltitude();
    }

    public boolean hasBearing()
    {
        return androidLocation.hasBearing();
    }

    public boolean hasSpeed()
    {
        return androidLocation.hasSpeed();
    }

    public void removeAccuracy()
    {
        androidLocation.removeAccuracy();
    }

    public void removeAltitude()
    {
        androidLocation.removeAltitude();
    }

    public void removeBearing()
    {
        androidLocation.removeBearing();
    }

    public void removeSpeed()
    {
        androidLocation.removeSpeed();
    }

    /**
     * Returns the backing object's fields to Android's defaults.
     */
    public void reset()
    {
        androidLocation.reset();
    }

    public void set(Location location)
    {
        //TODO: Not implemented
        throw new RuntimeException("Not implemented");
    }
}
