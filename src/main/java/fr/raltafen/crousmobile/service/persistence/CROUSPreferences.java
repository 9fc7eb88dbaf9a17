/*
 * Holds the app's user settings in one lazily created instance backed by the Preferences store
 * under a single root name. These settings are the selected region and zone, the launch count, the
 * rating opt-out, the push discriminator groups and a notification-dialog flag. Setters update the
 * in-memory field, write the store, then call save. The two selection setters also send an event
 * on the application bus. Selection getters load from the store on first use. The launch count and
 * rating flag are loaded once, in the constructor. Every public method is synchronized.
 */
package fr.raltafen.crousmobile.service.persistence;

import com.evradex.app.Application;
import com.evradex.preference.Preferences;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.event.OnRegionChanged;
import fr.raltafen.crousmobile.service.event.OnZoneChanged;

import java.util.Vector;

public final class CROUSPreferences {

    /*
     * Preference keys.
     */
      
    public static final  String             KEY_SELECTED_ZONE_NAME                      = "SelectedZoneName";
    public static final  String             KEY_SELECTED_ZONE_ID                        = "SelectedZoneId";
    public static final  String             KEY_SELECTED_REGION                         = "SelectedRegion";
    public static final  String             KEY_SELECTED_REGION_ID                      = "SelectedRegionId";
    public static final  String             KEY_SELECTED_REGION_NAME                    = "SelectedRegionName";
    /**
     * The groups are stored under this key as one string, with each entry followed by a semicolon.
     */
    public static final  String             KEY_PUSH_GROUPS                             = "DKS";
    public static final  String             KEY_LAUNCH_COUNT                            = "KEY_LAUNCH_COUNT";
    public static final  String             KEY_RATING_ENABLED                          = "KEY_RATING_ENABLED";
    private static final String             PREFERENCES_ROOT                            = "fr.crousdepoitiers.crousresto.preferences";
    private static final int                NB_LAUNCHES_BEFORE_SHOWING_RATING_DIALOG    = 3;
    private static final String             PREFERENCE_SHOW_NOTIFICATION_DIALOG         = "SHOW_NOTIFICATION_DIALOG";
    private static CROUSPreferences         instance = null;

    /*
     * Members.
     */  
    private String      regionCode          = null;
    private String      regionName          = null;
    private int         regionId            = -1;
    private String      zoneName            = null;
    /**
     * Zero means "not loaded yet", so getSelectedZoneId keeps re-reading the store while the value
     * is 0.
     */
    private int         zoneId              = 0;

    private int         launchCount         = 0;

    private boolean     ratingEnabled       = true;
    /**
     * This flag lives only in memory and is shared by the tutorial and rating checks, so at most
     * one of the two dialogs is reported per instance.
     */
    private boolean     dialogAlreadyShown  = false;
    
    private Preferences preferences         = null;
    
    /**
     * If a key is absent, the field keeps its initializer: a launch count of 0 and rating enabled.
     */
    private CROUSPreferences() {
        preferences     = Preferences.getPreferences(PREFERENCES_ROOT);
        if (preferences.contains(KEY_LAUNCH_COUNT)) {
            launchCount = preferences.getInt(KEY_LAUNCH_COUNT);
        }
        if (preferences.contains(KEY_RATING_ENABLED)) {
            ratingEnabled   = preferences.getBoolean(KEY_RATING_ENABLED);
        }
    }
    
    /**
     * Synchronizing on the class stops two threads from each creating an instance.
     */
    public static synchronized CROUSPreferences getPreferences() {
        if (instance == null) {
            instance = new CROUSPreferences();
        }
        return instance;
    }
   
    /**
     * The fields are updated and saved before OnZoneChanged is sent, so listeners calling the
     * getters already see the new zone.
     */
    public synchronized void setSelectedZone(Zone selectedZone) {
        this.zoneId = selectedZone.getId();
        this.zoneName = selectedZone.getName();
        preferences.put(KEY_SELECTED_ZONE_ID, selectedZone.getId());
        preferences.put(KEY_SELECTED_ZONE_NAME, selectedZone.getName());
        preferences.save();
        Application.getCurrent().getEventBus().send(new OnZoneChanged());
    }
    
    /**
     * Region id is set only here. It is never read back from the store, so after a restart it
     * stays -1 until a region is chosen again.
     */
    public synchronized void setSelectedRegion(Region selectedRegion) {
        this.regionCode = selectedRegion.getCode();
        this.regionId   = selectedRegion.getId();
        this.regionName = selectedRegion.getName();
        preferences.put(KEY_SELECTED_REGION, selectedRegion.getCode());
        preferences.put(KEY_SELECTED_REGION_ID, selectedRegion.getId());
        preferences.put(KEY_SELECTED_REGION_NAME, selectedRegion.getName());
        preferences.save();
        Application.getCurrent().getEventBus().send(new OnRegionChanged());
    }

    public synchronized int getSelectedZoneId() {
        if (this.zoneId == 0 && preferences.contains(KEY_SELECTED_ZONE_ID)) {
            this.zoneId = preferences.getInt(KEY_SELECTED_ZONE_ID);
        }
        return zoneId;
    }

    public synchronized String getSelectedRegionCode() {
        if (regionCode == null && preferences.contains(KEY_SELECTED_REGION)) {
            this.regionCode = preferences.getString(KEY_SELECTED_REGION);
        }
        return regionCode;
    }

    public synchronized int getSelectedRegionId() {
        return getSelectedZoneId();
    }

    public synchronized String getName() {
        if (regionName == null && preferences.contains(KEY_SELECTED_REGION_NAME)) {
            this.regionName = preferences.getString(KEY_SELECTED_REGION_NAME);
        }
        return regionName;
    }
    
    /**
     * The count is saved on every call and reloaded by the constructor, so it keeps growing across
     * runs.
     */
    public synchronized void incrementLaunchCount() {
        launchCount++;
        preferences.put(KEY_LAUNCH_COUNT, launchCount);
        preferences.save();
    }
    
    // Tutorial
    
    public synchronized boolean shouldShowTutorialDialog() {
        // Example: with launchCount 1 and the flag false, this returns true and sets the flag, so
        // shouldShowRatingDialog returns false later in the same run.
        boolean result = ( launchCount == 1 && !dialogAlreadyShown );
        dialogAlreadyShown = ( result || dialogAlreadyShown );
        
        return result;
    }
    
    // Rating
    
    public synchronized boolean shouldShowRatingDialog() {
        // Example: with launchCount 3, rating enabled and no dialog shown yet, the first call
        // returns true and every later call returns false.
        boolean result = ( launchCount >= NB_LAUNCHES_BEFORE_SHOWING_RATING_DIALOG
                && ratingEnabled && !dialogAlreadyShown );
        dialogAlreadyShown = ( result || dialogAlreadyShown );
        
        return result;
    }
    
    /**
     * The opt-out is persisted, so the constructor restores it and shouldShowRatingDialog stays
     * false on later runs.
     */
    public synchronized void disableRating() {
        ratingEnabled = false;
        preferences.put(KEY_RATING_ENABLED, ratingEnabled);
        preferences.save();
    }
    
    // Push
    
    public synchronized Vector getPushDiscriminatorGroups() {
        // An absent key yields an empty vector. Otherwise the stored string is split on the same
        // semicolon the setter appends.
        Vector result = new Vector();
        if (preferences.contains(KEY_PUSH_GROUPS)) {
            String   discriminatorList = preferences.getString(KEY_PUSH_GROUPS);
            String[] discriminators    = StringUtils.split(discriminatorList, ";");
            for (int i = 0; i < discriminators.length; i++) {
                result.addElement(discriminators[i]);
            }
        }
        return result;
    }
    
    /**
     * Any call to setPushDiscriminatorGroups writes this key, even with an empty vector, so this
     * returns true from then on.
     */
    public synchronized boolean isPushInitialized() {
        return preferences.contains(KEY_PUSH_GROUPS);
    }
    
    /**
     * Each element is written through its string form and followed by a semicolon. For example,
     * elements a and b are stored as a;b;.
     */
    public synchronized void setPushDiscriminatorGroups(Vector discrimantorGroups) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < discrimantorGroups.size(); i++) {
            sb.append(discrimantorGroups.elementAt(i)).append(";");
        }
        preferences.put(KEY_PUSH_GROUPS, sb.toString());
        preferences.save();
    }
    
    public synchronized void showNotificationDialogLater(boolean laterAccepted) {
        preferences.put(PREFERENCE_SHOW_NOTIFICATION_DIALOG, laterAccepted);
        preferences.save();
    }
    
    /**
     * Returns true when the value was never written. Otherwise it returns the last value passed to
     * showNotificationDialogLater.
     */
    public synchronized boolean isShownNotificationDialog() {
        boolean shown = true;
        if (preferences.contains(PREFERENCE_SHOW_NOTIFICATION_DIALOG)) {
            shown = preferences.getBoolean(PREFERENCE_SHOW_NOTIFICATION_DIALOG);
        }
        return shown;
    }
}
