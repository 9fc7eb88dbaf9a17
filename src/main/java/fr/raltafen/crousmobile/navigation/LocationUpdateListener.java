/*
 * Told true once a location request starts, and false when permission is denied or location is
 * unsupported.
 */
package fr.raltafen.crousmobile.navigation;

public interface LocationUpdateListener {
    void onLocationUpdate(boolean permission);
}
