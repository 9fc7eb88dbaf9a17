/*
 * Holds a student house as a Localizable with string fields for its information pages, contact
 * details and web links, each filled and read through plain accessors. Only getIcon does any work:
 * it asks ResManager for the shared houses image, so every house returns the same icon whatever
 * its fields hold.
 */
package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.base.Localizable;

/**
 * A student house with its information pages (HTML), contact ways and web links.
 */
public class House extends Localizable {
    private String info;
    private String services;
    private String address;
    /**
     * mail and phone are kept as raw strings, and no format is checked.
     */
    private String mail;
    private String phone;
    /**
     * Opening hours are free text, unlike Restaurant, which parses its hours into minutes.
     */
    private String openingHours;
    /**
     * The five URL fields are independent, and each stays null when no such link was set.
     */
    private String internetUrl;
    private String appointmentUrl;
    private String virtualVisitUrl;
    private String bookingUrl;
    private String troubleshootingUrl;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOpeningHours() {
        return openingHours;
    }

    public void setOpeningHours(String openingHours) {
        this.openingHours = openingHours;
    }

    public String getInternetUrl() {
        return internetUrl;
    }

    public void setInternetUrl(String internetUrl) {
        this.internetUrl = internetUrl;
    }

    public String getAppointmentUrl() {
        return appointmentUrl;
    }

    public void setAppointmentUrl(String appointmentUrl) {
        this.appointmentUrl = appointmentUrl;
    }

    public String getVirtualVisitUrl() {
        return virtualVisitUrl;
    }

    public void setVirtualVisitUrl(String virtualVisitUrl) {
        this.virtualVisitUrl = virtualVisitUrl;
    }

    public String getBookingUrl() {
        return bookingUrl;
    }

    public void setBookingUrl(String bookingUrl) {
        this.bookingUrl = bookingUrl;
    }

    public String getTroubleshootingUrl() {
        return troubleshootingUrl;
    }

    public void setTroubleshootingUrl(String troubleshootingUrl) {
        this.troubleshootingUrl = troubleshootingUrl;
    }

    /**
     * Looks the image up on each call rather than keeping it in the house. The result depends only
     * on Res.image.icon_houses.
     */
    public Image getIcon() {
        return ResManager.getImage(Res.image.icon_houses);
    }
}
