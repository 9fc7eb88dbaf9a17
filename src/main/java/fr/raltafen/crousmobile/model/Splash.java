package fr.raltafen.crousmobile.model;

import android.content.res.Configuration;

import com.evradex.app.Application;

import fr.raltafen.crousmobile.utils.DateUtils;

/**
 * Advertising splash of a region or zone: an image per orientation, shown for displayTime seconds
 * until expireDate ("yyyy-MM-dd").
 */
public class Splash {
    private int id;
    private String image;
    private String landscapeImage;
    private int displayTime;
    private String expireDate;

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public int getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(int displayTime) {
        this.displayTime = displayTime;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    /**
     * The landscape image while the device is in landscape and one was sent, else the portrait
     * image (null when neither applies).
     */
    public String getSplashImageUrl() {
        boolean landscape = Application.getCurrent().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        return landscape && landscapeImage != null ? landscapeImage : image;
    }

    /**
     * A splash without an expire date never expires.
     */
    public boolean isExpiredDate() {
        return expireDate != null && DateUtils.isExpiredDate(expireDate);
    }
}
