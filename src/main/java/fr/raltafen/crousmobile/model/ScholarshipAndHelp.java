/*
 * Holds a scholarship or aid as a ModelObject with a date and a short description. Both are
 * strings, stored and returned as given, and null until set.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;

/**
 * A scholarship or an aid of a region.
 */
public class ScholarshipAndHelp extends ModelObject {
    private String date;
    private String shortDesc;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }
}
