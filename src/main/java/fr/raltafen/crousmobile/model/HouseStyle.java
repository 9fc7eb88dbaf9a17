package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.Res;

import java.util.Arrays;
import java.util.Vector;

/**
 * The buttons of a house's detail grid, in grid order: icon and text of each.
 */
public enum HouseStyle {
    INFORMATIONS(Res.image.information, Res.string.INFORMATIONS_HOUSE_TITLE),
    SERVICES(Res.image.notepad, Res.string.SERVICES_HOUSE_TITLE),
    HORAIRES(Res.image.icon_clock, Res.string.HORAIRES_HOUSE_TITLE),
    TELEPHONE(Res.image.telephone, Res.string.TELEPHONE_HOUSE_TITLE),
    VISITE(Res.image.icon_visit, Res.string.VISITE_HOUSE_TITLE),
    INTERNET(Res.image.icon_internet, Res.string.INTERNET_HOUSE_TITLE),
    PRENDRE(Res.image.icon_schedule, Res.string.PRENDRE_HOUSE_TITLE),
    DEMANDE(Res.image.profile, Res.string.DEMANDE_HOUSE_TITLE),
    DEPANNAGE(Res.image.career, Res.string.DEPANNAGE_HOUSE_TITLE),
    MAIL(Res.image.mail, Res.string.MAIL_HOUSE_TITLE),
    QUETION(Res.image.feeds, Res.string.QUETION_HOUSE_TITLE);

    private final int iconId;
    private final int textId;

    private HouseStyle(int iconId, int textId) {
        this.iconId = iconId;
        this.textId = textId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getTextId() {
        return textId;
    }

    /**
     * A new Vector of every style in grid order, free for the caller to change.
     */
    public static Vector getValues() {
        return new Vector(Arrays.asList(values()));
    }
}
