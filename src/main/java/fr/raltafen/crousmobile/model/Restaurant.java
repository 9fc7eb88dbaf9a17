package fr.raltafen.crousmobile.model;

import com.evradex.app.ResManager;
import com.evradex.graphics.Image;

import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.Shareable;

import java.util.Vector;

/**
 * A restaurant or a food truck. opening and closing are today's hours as "HH:mm" (e.g. "11:30"
 * and "14:00"); the restaurant is open in a part of the day when those hours overlap it.
 */
public class Restaurant extends Localizable implements Shareable {

    /** Parts of the day in minutes: morning before 11:00, midday 11:00-15:00, evening from 18:00. */
    private static final int MIDDAY_START = 11 * 60;
    private static final int MIDDAY_END = 15 * 60;
    private static final int EVENING_START = 18 * 60;
    private static final int DAY_END = 24 * 60;

    /** Status texts indexed by morning (4) + midday (2) + evening (1). */
    private static final int[] STATUS = {
        Res.string.CLOSED,
        Res.string.OPEN_THIS_EVENING,
        Res.string.OPEN_THIS_MIDDAY,
        Res.string.OPEN_THIS_MIDDAY_AND_EVENING,
        Res.string.OPEN_THIS_MORNING,
        Res.string.OPEN_THIS_MORNING_AND_EVENING,
        Res.string.OPEN_THIS_MORNING_AND_MIDDAY,
        Res.string.OPEN_ALL_DAY
    };

    private String opening;
    private String closing;
    private String type;
    private String info;
    private Vector menus;

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public void setClosing(String closing) {
        this.closing = closing;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Menus as a Vector of Menu; null until they are fetched.
     */
    public Vector getMenus() {
        return menus;
    }

    public void setMenus(Vector menus) {
        this.menus = menus;
    }

    public boolean isOpenMorning() {
        return isOpenBetween(0, MIDDAY_START);
    }

    public boolean isOpenMidday() {
        return isOpenBetween(MIDDAY_START, MIDDAY_END);
    }

    public boolean isOpenEvening() {
        return isOpenBetween(EVENING_START, DAY_END);
    }

    /**
     * Open in at least one part of today.
     */
    public boolean isOpen() {
        return isOpenMorning() || isOpenMidday() || isOpenEvening();
    }

    /**
     * The localized status, e.g. "open this midday and evening", or "closed".
     */
    public String getOpenStatus() {
        return ResManager.getString(STATUS[(isOpenMorning() ? 4 : 0) + (isOpenMidday() ? 2 : 0) + (isOpenEvening() ? 1 : 0)]);
    }

    /**
     * Food trucks and restaurants have their own map pins.
     */
    public Image getIcon() {
        return ResManager.getImage("foodtruck".equalsIgnoreCase(type) ? Res.image.icon_foodtruck : Res.image.icon_restaurants);
    }

    /**
     * True when the hours opening-closing overlap [start, end). Missing or unreadable hours, or a
     * closing not after the opening, mean closed.
     */
    private boolean isOpenBetween(int start, int end) {
        int open = toMinutes(opening);
        int close = toMinutes(closing);
        return open >= 0 && close > open && open < end && close > start;
    }

    /**
     * "HH:mm" to minutes after midnight, -1 when it cannot be read.
     */
    private static int toMinutes(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        try {
            return Integer.parseInt(parts[0]) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
