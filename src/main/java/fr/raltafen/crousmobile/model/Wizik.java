/*
 * Holds an event's external url and region id on top of the Localizable base, and gives the
 * event's icon from the app's images.
 */
package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.base.Localizable;

/**
 * A student-life event, opened at its external url.
 */
public class Wizik extends Localizable {
    private String external_url;
    private int regionId;

    public String getExternal_url() {
        return external_url;
    }

    public void setExternal_url(String external_url) {
        this.external_url = external_url;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    /**
     * Each call asks ResManager for the same Res image, whatever the event.
     */
    public Image getIcon() {
        return ResManager.getImage(Res.image.wizik_icon);
    }
}
