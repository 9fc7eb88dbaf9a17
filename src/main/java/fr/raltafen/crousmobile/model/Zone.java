package fr.raltafen.crousmobile.model;

/**
 * A zone of restaurants inside a region. A new Zone has id 0, used as "no zone".
 */
public class Zone {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
