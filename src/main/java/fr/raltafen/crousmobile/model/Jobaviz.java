/*
 * Carries one job offer as fields filled by setters, most of them free-text strings such as area,
 * contract, duration and salary. The only int field is cp, so an unset cp reads 0, while unset
 * strings read null.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;

/**
 * A job offer.
 */
public class Jobaviz extends ModelObject {
    private String reference;
    private String area;
    private String type;
    private String contract;
    private String duration;
    /**
     * volume and duration are text, not numbers, so no unit conversion happens here.
     */
    private String volume;
    /**
     * salary is a string too, and any amount and currency come exactly as sent.
     */
    private String salary;
    private String typeSalary;
    private String typeEmployer;
    private String town;
    private int cp;
    /**
     * Start time and publication are stored as strings, and no date is parsed here.
     */
    private String startTime;
    private String publication;
    /**
     * The offer's url is kept as given, with no check.
     */
    private String url;

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public void setTypeSalary(String typeSalary) {
        this.typeSalary = typeSalary;
    }

    public void setTypeEmployer(String typeEmployer) {
        this.typeEmployer = typeEmployer;
    }

    public String getTown() {
        return town;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public int getCp() {
        return cp;
    }

    public void setCp(int cp) {
        this.cp = cp;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPublication() {
        return publication;
    }

    public void setPublication(String publication) {
        this.publication = publication;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
