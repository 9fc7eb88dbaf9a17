package fr.raltafen.crousmobile.model;

import java.util.List;
import java.util.Vector;

/**
 * A region with its code and, when the query asks for them, its zones. A new Region has id 0,
 * used as "no region".
 */
public class Region {
    private int id;
    private String code;
    private String name;
    private Vector zones;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Zones of the region as a Vector of Zone, or null when none were sent.
     */
    public List getZones() {
        return zones;
    }

    /**
     * Keeps a Vector as is; any other list is copied into one, since callers index it as a Vector.
     */
    public void setZones(List zones) {
        this.zones = (zones == null || zones instanceof Vector) ? (Vector) zones : new Vector(zones);
    }
}
