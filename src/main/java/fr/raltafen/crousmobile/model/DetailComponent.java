package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;

/**
 * One content block of a scholarship or an aid: HTML content and an optional link.
 */
public class DetailComponent extends ModelObject {
    private String link;
    private String content;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
