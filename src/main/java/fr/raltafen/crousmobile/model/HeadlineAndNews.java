/*
 * Holds one headline or news item as plain fields set one by one: date, category and content
 * strings kept as given, plus a full and a short sharing link. It extends ModelObject and
 * implements Shareable.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.model.base.Shareable;

/**
 * A headline or a news item of a region (content in HTML).
 */
public class HeadlineAndNews extends ModelObject implements Shareable {
    private String date;
    private String category;
    private String content;
    /**
     * Both sharing links stay null until set, and they are stored without any check or shortening.
     */
    private String sharingUrl;
    private String sharingShortUrl;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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
