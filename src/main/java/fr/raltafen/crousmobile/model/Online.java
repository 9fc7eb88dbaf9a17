/*
 * Holds an online service with a short description and a link, both set through setters. Of the
 * two fields, only link has a getter here.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;

/**
 * An online service, opened at its link.
 */
public class Online extends ModelObject {
    private String shortDescription;
    private String link;

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
