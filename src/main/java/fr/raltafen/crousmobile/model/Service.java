/*
 * Holds a regional service as a Localizable with one HTML content string. getIcon asks ResManager
 * for the shared services image on each call, so every service shows the same icon.
 */
package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.base.Localizable;

/**
 * A service of a region, described by HTML content.
 */
public class Service extends Localizable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Image getIcon() {
        return ResManager.getImage(Res.image.icon_services);
    }
}
