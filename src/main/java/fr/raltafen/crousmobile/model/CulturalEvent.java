/*
 * Holds one cultural event as plain fields filled by setters. Its date and text are strings kept
 * exactly as given, and it carries a full and a short sharing link. It extends ModelObject and
 * implements Shareable.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.model.base.Shareable;

/**
 * A cultural event of a region (text in HTML).
 */
public class CulturalEvent extends ModelObject implements Shareable {
    private String date;
    private String text;
    private String categories;
    /**
     * Both sharing links stay null until their setters are called, and nothing here checks or
     * shortens them.
     */
    private String sharingUrl;
    private String sharingShortUrl;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCategories(String categories) {
        this.categories = categories;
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
}
