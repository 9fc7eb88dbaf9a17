/*
 * Base for model items that sit at a map position. It adds contact, sharing and description text,
 * a zone, and coordinates that the setters clamp into range, plus a whole distance that
 * DistanceUtils.sortByDistance writes before ordering items. Equality and hashing extend
 * ModelObject's with every field here, and subclasses supply the icon.
 */
package fr.raltafen.crousmobile.model.base;

import com.evradex.graphics.Image;

public abstract class Localizable extends ModelObject {
    
    /**
     * Both bounds of each axis come from one value: the lower limit is the negated MIN constant,
     * giving latitudes within -89 to 89 and longitudes within -179 to 179.
     */
    private static final int MIN_LATITUDE = 89;
    private static final int MIN_LONGITUDE = 179;
    private static final int MAX_LATITUDE = 89;
    private static final int MAX_LONGITUDE = 179;
    
    private String contact;
    private double latitude;
    private double longitude;
    private String sharingShortUrl;
    private String sharingUrl;
    private String shortDescription;
    private String zone;
    /**
     * Distance to the last known location, truncated by the int cast in
     * DistanceUtils.sortByDistance; it is 0 until a setter call.
     */
    private int distanceTo;

    
    public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getSharingUrl() {
		return sharingUrl;
	}

	public void setSharingUrl(String sharingUrl) {
		this.sharingUrl = sharingUrl;
	}

	public String getSharingShortUrl() {
		return sharingShortUrl;
	}

	public void setSharingShortUrl(String sharingShortUrl) {
		this.sharingShortUrl = sharingShortUrl;
	}

	public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * The raw value is stored first, then clamped: 95 becomes 89 and -100 becomes -89, while 45.5
     * is kept as given. NaN fails both comparisons and is stored unchanged.
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
        if(latitude < -MIN_LATITUDE) {
            this.latitude = -MIN_LATITUDE;
        }
        if(this.latitude > MAX_LATITUDE) {
            this.latitude = MAX_LATITUDE;
        }
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Same clamping as latitude: 200 becomes 179, and -181 becomes -179.
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
        if(longitude < -MIN_LONGITUDE) {
            this.longitude = -MIN_LONGITUDE;
        }
        if(this.longitude > MAX_LONGITUDE) {
            this.longitude = MAX_LONGITUDE;
        }
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public int getDistanceTo() {
        return distanceTo;
    }

    public void setDistanceTo(int distanceTo) {
        this.distanceTo = distanceTo;
    }

    /**
     * Folds in the parent hash and every field with the usual multiplier of 31. Doubles are hashed
     * from their bit patterns, so the result agrees with equals. Because distanceTo is included,
     * the hash changes whenever a sort assigns a new distance.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((contact == null) ? 0 : contact.hashCode());
        result = prime * result + distanceTo;
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result
                + ((sharingShortUrl == null) ? 0 : sharingShortUrl.hashCode());
        result = prime * result
                + ((sharingUrl == null) ? 0 : sharingUrl.hashCode());
        result = prime * result
                + ((shortDescription == null) ? 0 : shortDescription.hashCode());
        result = prime * result + ((zone == null) ? 0 : zone.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!super.equals(obj))
            return false;
        // The parent equals accepts any ModelObject and has already rejected null. This
        // exact-class check keeps a Localizable from matching a plain ModelObject or another
        // subclass.
        if (getClass() != obj.getClass())
            return false;
        Localizable other = (Localizable) obj;
        if (contact == null) {
            if (other.contact != null)
                return false;
        } else if (!contact.equals(other.contact))
            return false;
        if (distanceTo != other.distanceTo)
            return false;
        // Coordinates are compared by bit pattern, so NaN equals NaN and 0.0 differs from -0.0.
        if (Double.doubleToLongBits(latitude) != Double.doubleToLongBits(other.latitude))
            return false;
        if (Double.doubleToLongBits(longitude) != Double.doubleToLongBits(other.longitude))
            return false;
        if (sharingShortUrl == null) {
            if (other.sharingShortUrl != null)
                return false;
        } else if (!sharingShortUrl.equals(other.sharingShortUrl))
            return false;
        if (sharingUrl == null) {
            if (other.sharingUrl != null)
                return false;
        } else if (!sharingUrl.equals(other.sharingUrl))
            return false;
        if (shortDescription == null) {
            if (other.shortDescription != null)
                return false;
        } else if (!shortDescription.equals(other.shortDescription))
            return false;
        if (zone == null) {
            if (other.zone != null)
                return false;
        } else if (!zone.equals(other.zone))
            return false;
        return true;
    }

    public abstract Image getIcon();
}
