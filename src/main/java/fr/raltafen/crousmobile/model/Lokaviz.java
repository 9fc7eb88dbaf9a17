/*
 * Carries one housing offer as fields filled through setters. Most are free-text strings such as
 * type, size, contract, rent and costs, plus an int town and a boolean pmr. Strings are null until
 * set, town is 0 and pmr is false.
 */
package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;

/**
 * A housing offer.
 */
public class Lokaviz extends ModelObject {
    private String reference;
    private String situation;
    private String type;
    private String size;
    private String contract;
    private String address;
    /**
     * The additional address is a separate string that is not joined to address here.
     */
    private String additionnalAddress;
    /**
     * town is an int, not a name, so it is 0 until set.
     */
    private int town;
    /**
     * availability is text, and nothing here compares it with today.
     */
    private String availability;
    /**
     * rent and costs are strings, and no sum or number is computed from them.
     */
    private String rent;
    private String costs;
    private String services;
    private String label;
    /**
     * pmr is a boolean, so an offer where it was never set reads false.
     */
    private boolean pmr;
    private String publication;
    /**
     * thumbnail is only a string, and this class loads no image.
     */
    private String thumbnail;
    /**
     * The offer's url is kept as given.
     */
    private String url;

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSituation(String situation) {
        this.situation = situation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdditionnalAddress(String additionnalAddress) {
        this.additionnalAddress = additionnalAddress;
    }

    public void setTown(int town) {
        this.town = town;
    }

    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getRent() {
        return rent;
    }

    public void setRent(String rent) {
        this.rent = rent;
    }

    public String getCosts() {
        return costs;
    }

    public void setCosts(String costs) {
        this.costs = costs;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPmr(boolean pmr) {
        this.pmr = pmr;
    }

    public String getPublication() {
        return publication;
    }

    public void setPublication(String publication) {
        this.publication = publication;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
