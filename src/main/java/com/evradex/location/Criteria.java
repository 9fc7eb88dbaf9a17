/*
 * Collects location-provider requirements as this library's own int constants and mirrors each one
 * into a wrapped android.location.Criteria. Each converting setter translates its constant to
 * Android's value and applies it to the native object, then records the original. The getters
 * therefore return library constants, while getNativeCriteria returns the translated object that
 * LocationManager passes to getBestProvider. Boolean requirements live only in the native object,
 * and minTime and minDistance live only here, read separately by LocationManager. All setters
 * return this, so calls can be chained.
 */
package com.evradex.location;

public class Criteria {
    /**
     * No requirement.
     */
    public static final int NO_REQUIREMENT = 0;
    /**
     * Low power requirement.
     */
    public static final int POWER_LOW = 1;
    /**
     * Medium power requirement.
     */
    public static final int POWER_MEDIUM = 2;
    /**
     * High power requirement.
     */
    public static final int POWER_HIGH = 3;
    /**
     * Default Accuracy.
     */
    public static final int ACCURACY_DEFAULT = 4;
    /**
     * Fine (high) location accuracy.
     */
    public static final int ACCURACY_FINE = 5;
    /**
     * Low location accuracy.
     */
    public static final int ACCURACY_LOW = 6;
    /**
     * Medium location accuracy.
     */
    public static final int ACCURACY_MEDIUM = 7;
	/**
     * High location accuracy.
	 */
    public static final int ACCURACY_HIGH = 8;

    /**
     * These int fields keep the library constants as passed, not Android's values, and the getters
     * return them. Each starts at NO_REQUIREMENT (0) without being pushed into androidCriteria, so
     * the native object keeps its own defaults until a setter runs.
     */
    private int powerRequirement = NO_REQUIREMENT;
    private int accuracy = NO_REQUIREMENT;
    private int horizontalAccuracy = NO_REQUIREMENT;
    private int verticalAccuracy = NO_REQUIREMENT;
    private int bearingAccuracy = NO_REQUIREMENT;
    private int speedAccuracy = NO_REQUIREMENT;
    /**
     * Both default to 0 and are never copied into androidCriteria.
     * LocationManager.requestMyLocationChanges passes them directly to requestLocationUpdates.
     */
    private int minTime;
    private int minDistance;

    /**
     * Built once per Criteria and changed in place by every setter. getNativeCriteria hands out
     * this same instance, so later setter calls also show in an object already handed out.
     */
    private android.location.Criteria androidCriteria = new android.location.Criteria();

    /**
     * Accepts NO_REQUIREMENT and POWER_LOW, MEDIUM and HIGH (1 to 3). Any other int, such as
     * ACCURACY_FINE (5), falls through the switch to the exception.
     */
    private int convertPowerRequirement(int powerRequirement) {
        switch (powerRequirement) {
            case NO_REQUIREMENT:
                return android.location.Criteria.NO_REQUIREMENT;
            case POWER_HIGH:
                return android.location.Criteria.POWER_HIGH;
            case POWER_LOW:
                return android.location.Criteria.POWER_LOW;
            case POWER_MEDIUM:
                return android.location.Criteria.POWER_MEDIUM;
        }

        throw new IllegalArgumentException("Power Requirement is not one of the supported constants");
    }

    /**
     * Only three values pass: NO_REQUIREMENT, ACCURACY_DEFAULT, which maps to Android's coarse
     * accuracy, and ACCURACY_FINE. ACCURACY_LOW, MEDIUM and HIGH are rejected here because they
     * belong to the per-axis setters.
     */
    private int convertAccuracy(int accuracy) {
        switch (accuracy) {
            case NO_REQUIREMENT:
                return android.location.Criteria.NO_REQUIREMENT;
            case ACCURACY_DEFAULT:
                return android.location.Criteria.ACCURACY_COARSE;
            case ACCURACY_FINE:
                return android.location.Criteria.ACCURACY_FINE;
        }

        throw new IllegalArgumentException("Accuracy is not one of the supported constants");
    }

    /**
     * Shared by the horizontal, vertical, bearing and speed setters. It accepts NO_REQUIREMENT and
     * ACCURACY_LOW, MEDIUM and HIGH, so ACCURACY_FINE (5) or ACCURACY_DEFAULT (4) throws.
     */
    private int convertCoordinatesAccuracy(int coordinateAccuracy) {
        switch (coordinateAccuracy) {
            case NO_REQUIREMENT:
                return android.location.Criteria.NO_REQUIREMENT;
            case ACCURACY_LOW:
                return android.location.Criteria.ACCURACY_LOW;
            case ACCURACY_MEDIUM:
                return android.location.Criteria.ACCURACY_MEDIUM;
            case ACCURACY_HIGH:
                return android.location.Criteria.ACCURACY_HIGH;
        }

        throw new IllegalArgumentException("Coordinate accuracy is not one of the supported constants");
    }

    public int getAccuracy() {
        return accuracy;
    }

    public Criteria setAccuracy(int accuracy) {
        // The field is assigned after conversion. If conversion throws, the getter and the
        // native criteria both keep their previous values.
        this.androidCriteria.setAccuracy(convertAccuracy(accuracy));
        this.accuracy = accuracy;
        return this;
    }

    public int getBearingAccuracy() {
        return bearingAccuracy;
    }

    /**
     * The conversion also runs before the field write here. An unsupported value such as
     * ACCURACY_FINE throws and leaves both the native bearing accuracy and getBearingAccuracy
     * unchanged. The horizontal, vertical and speed setters below follow the same order.
     */
    public Criteria setBearingAccuracy(int bearingAccuracy) {
        this.androidCriteria.setBearingAccuracy(convertCoordinatesAccuracy(bearingAccuracy));
        this.bearingAccuracy = bearingAccuracy;
        return this;
    }

    public int getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public Criteria setHorizontalAccuracy(int horizontalAccuracy) {
        this.androidCriteria.setHorizontalAccuracy(convertCoordinatesAccuracy(horizontalAccuracy));
        this.horizontalAccuracy = horizontalAccuracy;
        return this;
    }

    public int getMinTime() {
        return minTime;
    }

    /**
     * Zero is accepted and only negative values throw, keeping the previous value.
     * requestLocationUpdates receives it as the minimum interval in milliseconds between repeated
     * updates.
     */
    public Criteria setMinTime(int minTime) {
        if (minTime >= 0) {
            this.minTime = minTime;
        } else {
            throw new IllegalArgumentException("minTime must have a positive value");
        }
        return this;
    }

    public int getMinDistance() {
        return minDistance;
    }

    /**
     * Same range rule as setMinTime. requestLocationUpdates receives it as the minimum distance in
     * meters between updates, with the int widened to float.
     */
    public Criteria setMinDistance(int minDistance) {
        if (minDistance >= 0) {
            this.minDistance = minDistance;
        } else {
            throw new IllegalArgumentException("minDistance must have a positive value");
        }

        return this;
    }

    /**
     * Returns the live instance rather than a copy. Changing it directly bypasses the int fields,
     * after which getAccuracy and the other int getters no longer match what getBestProvider sees.
     */
    public android.location.Criteria getNativeCriteria() {
        return this.androidCriteria;
    }

    public int getPowerRequirement() {
        return powerRequirement;
    }

    public Criteria setPowerRequirement(int powerRequirement) {
        this.androidCriteria.setPowerRequirement(convertPowerRequirement(powerRequirement));
        this.powerRequirement = powerRequirement;
        return this;
    }

    public int getSpeedAccuracy() {
        return speedAccuracy;
    }

    public Criteria setSpeedAccuracy(int speedAccuracy) {
        this.androidCriteria.setSpeedAccuracy(convertCoordinatesAccuracy(speedAccuracy));
        this.speedAccuracy = speedAccuracy;
        return this;
    }

    public int getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public Criteria setVerticalAccuracy(int verticalAccuracy) {
        this.androidCriteria.setVerticalAccuracy(convertCoordinatesAccuracy(verticalAccuracy));
        this.verticalAccuracy = verticalAccuracy;
        return this;
    }

    /**
     * The boolean requirements have no field of their own: each getter and setter reads or writes
     * androidCriteria directly.
     */
    public boolean isAltitudeRequired() {
        return this.androidCriteria.isAltitudeRequired();
    }

    public Criteria setAltitudeRequired(boolean altitudeRequired) {
        this.androidCriteria.setAltitudeRequired(altitudeRequired);
        return this;
    }

    public boolean isBearingRequired() {
        return this.androidCriteria.isBearingRequired();
    }

    public Criteria setBearingRequired(boolean bearingRequired) {
        this.androidCriteria.setBearingRequired(bearingRequired);
        return this;
    }

    public boolean isCostAllowed() {
        return this.androidCriteria.isCostAllowed();
    }

    public Criteria setCostAllowed(boolean costAllowed) {
        this.androidCriteria.setCostAllowed(costAllowed);
        return this;
    }

    public boolean isSpeedRequired() {
        return this.androidCriteria.isSpeedRequired();
    }

    public Criteria setSpeedRequired(boolean speedRequired) {
        this.androidCriteria.setSpeedRequired(speedRequired);
        return this;
    }

    public boolean isSpeedAndBearingRequired() {
        return false;
    }

    public Criteria setSpeedAndBearingRequired(boolean speedAndBearingRequired) {
        //TODO: Not implemented
        return this;
    }
}
