/*
 * Singleton that turns the user's notification choices into OneSignal tags, and turns opened
 * notifications into dialogs. Enabled group keys live in a Vector that is saved to
 * CROUSPreferences. On a favourite-list or region-change event, update() reads the server tags
 * asynchronously, sends a fresh set (zone id, enabled groups, favourite restaurant ids) and
 * deletes server tags absent from it. An opened notification is stored and shown at once unless
 * the pending flag is set, in which case processPendingNotification must be called later. The
 * dialog's See button reads the payload to pick a region and screen, then replaces the current
 * screen.
 */
package fr.raltafen.crousmobile.service;

import com.evradex.app.Application;
import com.evradex.app.Controller;
import com.evradex.app.ResManager;
import com.evradex.event.Event;
import com.evradex.event.EventReceiver;
import com.evradex.io.Network;
import com.evradex.json.JSONException;
import com.evradex.json.JSONObject;
import com.evradex.onesignal.GetTagsHandler;
import com.evradex.onesignal.NotificationOpenHandler;
import com.evradex.onesignal.OneSignal;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Favourite;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.event.FavouriteEvents;
import fr.raltafen.crousmobile.service.event.OnRegionChanged;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.service.query.GetRegionsWithZones;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

public final class NotificationManager implements EventReceiver, NotificationOpenHandler {
    private static NotificationManager instance;
    public static final String KEY_GENERAL = "general";
    public static final String KEY_NEWS = "news";
    public static final String KEY_HOUSING = "housing";
    public static final String KEY_JOB = "job";
    public static final String KEY_RESTO = "restaurant";
    public static final String KEY_REGION = "region";
    /**
     * Only these two groups are enabled by default and turned into tags by update();
     * getKeyFromIndex accepts only 0 and 1, and other indexes throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] KEYS = {KEY_GENERAL , KEY_RESTO};

    private static final String IOS_ONE_SIGNAL_SOUND_KEY = "sound";

    private CROUSPreferences pref;
    /**
     * Group keys currently enabled; the presence of KEY_GENERAL gates every other group.
     * updateGroup and update() write it back to preferences.
     */
    private Vector enabledGroups;
	/**
	 * Payload and text of the last opened notification, kept until processPendingNotification
	 * consumes them; null when nothing is waiting.
	 */
	private JSONObject notification;
	private String message;
	/**
	 * True until setNotificationsPending(false) is called; while true, opened notifications are
	 * only stored, not shown.
	 */
	private boolean pending;

    public static synchronized String getKeyFromIndex(int i) {
        return KEYS[i];
    }

    private NotificationManager() {
        super();
        enabledGroups = new Vector();
        pending = true;
        // Favourite-list and region-change events both reach onReceiveEvent, which may call
        // update().
        Application.getCurrent().getEventBus().register(FavouriteEvents.RESPONSE_LIST_UPDATED_EVENT, this);
        Application.getCurrent().getEventBus().register(OnRegionChanged.RESPONSE_EVENT, this);
        // Preferences must be fetched before the next line, which replaces the empty Vector with
        // the saved group list.
        pref = CROUSPreferences.getPreferences();
        enabledGroups = pref.getPushDiscriminatorGroups();
        // Passing this as the open handler makes OneSignal deliver opened notifications to
        // notificationOpened.
        OneSignal.init("YOUR_GOOGLE_PROJECT_NUMBER", "YOUR_ONESIGNAL_APP_ID", this);
    }

    public static synchronized NotificationManager getInstance() {
        // Synchronized lazy creation, so the event registrations and OneSignal init run once.
        if (instance == null) {
            instance = new NotificationManager();
        }
        return instance;
    }

    /**
     * Changes memory only; the Vector is saved when update() runs. Disabling general removes just
     * that key and keeps the others for later, while other groups change only while general is
     * enabled. Example: with general absent, setGroupEnabled("restaurant", true) does nothing, but
     * setGroupEnabled("general", true) adds general.
     */
    public void setGroupEnabled(String group, boolean enabled) {
        // KEY_GENERAL is a special tag that can disable ALL notifications
        if (KEY_GENERAL.equals(group) && !enabled) {
            enabledGroups.removeElement(KEY_GENERAL);
        } else if (enabledGroups.contains(KEY_GENERAL) || KEY_GENERAL.equals(group)) {
            if (enabled) {
                // Vector.addElement does not check for an existing entry, and removeElement drops
                // only the first match.
                enabledGroups.addElement(group);
            } else {
                enabledGroups.removeElement(group);
            }
        }
    }

    /**
     * Called by update() for each KEYS entry; a disabled group adds nothing, but the list is still
     * saved to preferences on every call.
     */
    private void updateGroup(JSONObject tags, String group) throws JSONException {
        if (enabledGroups.contains(group)) {
            if (KEY_RESTO.equals(group)) {
                // Resto is for favourite only
                tags.put(KEY_RESTO, "true");
                // get menu discriminant keys
                sendMenuDks(tags);
            } else {
                // Group tags carry the string "true", whereas restaurant favourite tags carry a
                // boolean.
                tags.put(group, "true");
            }
        }
        pref.setPushDiscriminatorGroups(enabledGroups);
    }

    public synchronized boolean isGroupEnabled(String group) {
        return enabledGroups.contains(group);
    }

    public synchronized void update() {
        // Without a connection no tags are read or sent; the next event tries again.
        if (!Network.isConnected()) {
            return;
        }
        // Check if initialized
        if(pref.getSelectedRegionId() != 0) {

            // Enable all by default
            if (!pref.isPushInitialized()) {
                // Until preferences report push as initialized, every call appends all KEYS
                // entries.
                int nbIds = KEYS.length;

                for(int i = 0; i < nbIds; i++) {
                    enabledGroups.addElement(KEYS[i]);
                }
            }

            // Request all the current information
            // We also get the list of updated tags in order to remove the obsolete tags not in the updated list
            OneSignal.getTags(new GetTagsHandler() {
                // Runs asynchronously once OneSignal returns the current tags, which may be null.
                // The new set is built from scratch, so any tag not re-added here is deleted
                // below.
                @Override
                public void tagsAvailable(JSONObject tags) {
                    JSONObject json;

                    try {
                        json = new JSONObject();
                        // Add the current Region
                        json.put( KEY_REGION, pref.getSelectedZoneId());

                        // If general notifications are enabled...
                        if (enabledGroups.contains(KEY_GENERAL)) {
                            // Register the groups that are enabled into the json object
                            for (int i = 0; i < KEYS.length; i++) {
                                // Example: with general and restaurant enabled and favourite
                                // restaurants 12 and 40, json holds region, general, restaurant,
                                // r12 and r40.
                                updateGroup(json, KEYS[i]);
                            }
                        }

                        // Send the updated tags to the OneSignal server
                        OneSignal.sendTags(json);

                        pref.setPushDiscriminatorGroups(enabledGroups);

                        // A null result skips the cleanup. Example: the server holds region,
                        // general, restaurant and r12 after general was disabled; json holds only
                        // region, so general, restaurant and r12 are deleted.
                        if (tags != null) {
                            // check that we do not have any obsolete tag registered into the OneSignal server

                            List list = new ArrayList();
                            Enumeration e = tags.keys();
                            String key;

                            while (e.hasMoreElements()) {
                                key = (String)e.nextElement();
                                if (!json.has(key)) {
                                    list.add(key);
                                }
                            }
                            OneSignal.deleteTags(list);
                        }
                    } catch (JSONException ex) {
                        // An error while building json skips both sendTags and the deletion.
                        Log.error(ex);
                    }
                }
            });
        }
    }

    // get menu discriminant keys
    private void sendMenuDks(JSONObject json) {
        // Adds a tag "r"+modelId for each favourite of type DETAIL_RESTAURANTS; for example, model
        // 42 gives r42, and other types are ignored. One JSONException stops the remaining
        // favourites.
        Vector lists = FileStorageManager.getInstance().getFavouriteLists();

        try {
            for(int i = 0; i < lists.size(); i++) {
                Favourite elem = (Favourite)lists.elementAt(i);
                if (elem.getType().equals("DETAIL_RESTAURANTS")) {
                    json.put("r" + elem.getModelId(), true);
                }
            }
        } catch(JSONException e) {
            Log.error(e);
        }
    }

    // Refresh Tags when the favourites (with menus enabled) or the region changed
    @Override
    public void onReceiveEvent(Event event) {
        // && binds tighter than ||, so a favourite-list change refreshes only while restaurant is
        // enabled, while a region change always does.
        if(event.hasType(FavouriteEvents.RESPONSE_LIST_UPDATED_EVENT) && isMenuEnabled()||event.hasType(OnRegionChanged.RESPONSE_EVENT)){
            update();
        }
    }

    private boolean isMenuEnabled() {
        return enabledGroups.contains(KEY_RESTO);
    }

    private void handleDialogAction(JSONObject data, Controller controller) {
        // Starts from the saved region. A payload region value must be a String; otherwise the
        // cast throws, and the catch below logs it without opening a screen.
        int rid = pref.getSelectedRegionId();
        AppParam p = new AppParam();
        try {
            // get region
            if (data.has(KEY_REGION)) {
                rid = Integer.parseInt((String) data.get(KEY_REGION));
            }
            // check the screen to display
            // First of all check if it is a detail
            int id = -1;
            ScreenType screenType = null;
            String filter = null;
            // Only the first matching key counts, in the order news, restaurant, job, housing.
            // News and restaurant give a numeric model id, job and housing a filter string.
            // Example: {news:"7", job:"x"} opens NEWS_DETAIL with id 7. With none of them,
            // screenType stays null and id stays -1.
            if(data.has(KEY_NEWS)){
                // Show News detail screen
                screenType = ScreenType.NEWS_DETAIL;
                id = Integer.parseInt(""+data.get(KEY_NEWS));
            } else if (data.has(KEY_RESTO)){
                // Show Resto Detail
                screenType = ScreenType.RESTO_DETAIL;
                id = Integer.parseInt(""+data.get(KEY_RESTO));
            } else if(data.has(KEY_JOB)){
                // Show Job Detail
                screenType = ScreenType.JOBAVIZ;
                filter = ""+data.get(KEY_JOB);
            } else if (data.has(KEY_HOUSING)){
                // Show Housing detail
                screenType = ScreenType.LOKAVIZ;
                filter = ""+data.get(KEY_HOUSING);
            }
            if(filter != null) {
                p.setFilter(filter);
            }
            if (pref.isShownNotificationDialog())  {
                p.setNotificationDialog(true);
            }
            showScreen(controller, p, rid, screenType, id);
        } catch(Exception e){
            Log.error(e);
        }
    }

    private void showScreen(Controller controller, AppParam p, int rid, ScreenType screenType, int id){
        // If both cache lookups return null, size() throws, and the exception reaches
        // handleDialogAction's catch.
        Vector regions = (Vector) FileStorageManager.getInstance().get(new GetRegions().getCacheTable());
        // The zone flow keeps its regions, with their zones, under another name; its "region" id is the zone id.
        if (regions == null) regions = (Vector) FileStorageManager.getInstance().get(new GetRegionsWithZones().getCacheTable());
        int nbRegions = regions.size();
        // A region whose id matches stops the search. A zone match records its region and zone but
        // the search continues, so a later match replaces r.
        Region r = null;
        // Check if the provided Id exists
        for(int i = 0; i < nbRegions; i++){
            Region region = (Region)regions.elementAt(i);
            if(region.getId() == rid){
                r = region;
                break;
            }
            for (int j = 0; region.getZones() != null && j < region.getZones().size(); j++) {
                if (((Zone) region.getZones().get(j)).getId() == rid) { r = region; p.setZone((Zone) region.getZones().get(j)); }
            }
        }
        // An id found nowhere opens nothing.
        if(r != null) {
            p.setRegion(r);
            if (id != -1) {
                p.setModelId(id);
            }
            p.setScreenType(screenType);
            // The chosen region becomes the saved selection before the screen is replaced.
            CROUSPreferences.getPreferences().setSelectedRegion(r);

            // open the screen
            controller.getRootController().replaceCurrentScreen(AbstractSlideScreen.class, p.getScreenParams());
        }
    }

    @Override
    public void notificationOpened(String message, JSONObject additionalData) {
        // A null payload becomes empty, which later gives the dialog a single OK button.
        if (additionalData == null) {
            additionalData = new JSONObject();
        }

        // Removing the sound field means a payload that contains only it is treated as empty.
        if (additionalData.has(IOS_ONE_SIGNAL_SOUND_KEY)) {
            additionalData.remove(IOS_ONE_SIGNAL_SOUND_KEY);
        }
        /*
        Keep the notification; it is processed at once only when nothing is pending,
        otherwise later through processPendingNotification.
         */
        synchronized (this) {
            // Only one notification is held; a newer one replaces an earlier one not yet consumed.
            this.message = message;
            this.notification = additionalData;
            // When not pending, the dialog is shown through the application's root controller.
            if (!pending) {
                processPendingNotification(((CrousMobile)Application.getCurrent()).getRootControler());
            }
        }
    }

    /**
     * Returns true and clears the stored pair after posting its dialog, or false when nothing was
     * stored. It is synchronized with notificationOpened so the message and payload stay paired.
     */
    public synchronized boolean processPendingNotification(Controller controller) {
        if (notification != null) {
            initDialogNotification(controller, message, notification);
            message = null;
            notification = null;
            return true;
        }
        return false;
    }

    /* This method is used to know if the push notification settings
     * is activated
     * @return true or false
     */
    public synchronized boolean isPushEnabled() {
        return enabledGroups.contains(KEY_GENERAL);
    }

    private void initDialogNotification(Controller controller, String message, JSONObject data){

        // Dialog construction is posted through the controller's runOnUiThread.
        controller.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String m = message;

                // Without text, the first matching payload key, in the same order as
                // handleDialogAction, picks a fallback message; if none matches, m stays null or
                // empty.
                if (StringUtils.isNullOrEmpty(m)) {
                    if (data.has(NotificationManager.KEY_NEWS)){
                        m = "Une nouvelle actualité est disponible dans votre région!";
                    } else if (data.has(NotificationManager.KEY_RESTO)) {
                        m = "Un nouveau menu a été publié dans votre restaurant favoris !";
                    } else if (data.has(NotificationManager.KEY_JOB)){
                        m = "De nouvelles offres d'emploi sont disponibles dans votre région\u00a0!";
                    }else if (data.has(NotificationManager.KEY_HOUSING)){
                        m = "De nouvelles offres de logement sont disponibles dans votre région\u00a0!";
                    }
                }

                // The payload's title field takes precedence over the default title.
                InfoDialog d = new InfoDialog(data.optString("title", ResManager.getString(R.string.DEFAULT_NOTIF_TITLE)), m );
                // An empty payload has nothing to open, so only OK is shown. Otherwise See hides
                // the dialog and navigates through handleDialogAction.
                if (data.length() == 0){
                    d.setFirstBtnText(ResManager.getString(R.string.OK));
                } else {
                    d.setFirstBtnText(ResManager.getString(R.string.CLOSE));
                    d.setSecondBtnText(ResManager.getString(R.string.SEE));
                    d.setSecondBtnListener(new ClickListener() {

                        @Override
                        public void onClick(View view) {
                            controller.hideDialog();
                            handleDialogAction(data, controller);
                        }
                    });
                }
                d.setFirstBtnListener(new ClickListener(){

                    @Override
                    public void onClick(View view) {
                        controller.hideDialog();
                    }
                });
                controller.showDialog(d);
            }
        });
    }

    /**
     * Not synchronized, and it does not flush a stored notification: after passing false, call
     * processPendingNotification to show one that arrived earlier.
     */
    public void setNotificationsPending(boolean pending) {
        this.pending = pending;
    }
}
