/*
 * Wraps one ScreenParams bag as the typed set of arguments handed to a screen: each setter writes
 * one or more keyed entries and the matching getter reads them back, rebuilding Zone, Region,
 * Localizable and similar values from their stored fields. All state lives in the wrapped params,
 * so anything that shares that instance sees every write. Clearing usually removes only a presence
 * key such as the id or class tag. The getters test that key to choose between rebuilding the
 * value and returning an empty object, null or a fixed default.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.ScreenParams;
import com.evradex.app.Transition;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.model.House;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Restaurant;
import fr.raltafen.crousmobile.model.Service;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.model.base.ModelObject;

import java.util.List;

public final class AppParam {
    /**
     * Every key lives in the same ScreenParams map, so each must differ from all the others; two
     * setters sharing a key would overwrite each other's value.
     */
    private static final String PARAM_SCREEN_ID = "param_screen_id";
    private static final String PARAM_ZONE_ID = "zone_id";
    private static final String PARAM_ZONE_NAME = "zone_name";
    private static final String PARAM_REGION_ID = "region_id";
    private static final String PARAM_REGION_CODE = "region_code";
    private static final String PARAM_REGION_NAME = "region_name";
    private static final String PARAM_REGION_ZONES = "region_zones";
    private static final String PARAM_SPLASH_IMAGE_URL = "splash_image_url";
    private static final String PARAM_SPLASH_DISPLAY_TIME = "splash_display_time";
    private static final String PARAM_NOTIFICATION_DIALOG = "notification_dialog";
    private static final String PARAM_URL_FAVORITES = "url_favorites";
    private static final String PARAM_CATEGORY = "category";
    private static final String PARAM_FILTER = "filter";
    private static final String PARAM_MODEL_TYPE = "model_type";
    private static final String PARAM_MODEL_TITLE = "model_title";
    private static final String PARAM_MODEL_ID = "modelId";
    private static final String PARAM_URL_PARAMETERS = "url_parameters";
    private static final String PARAM_IS_SCHOLARSHIP = "is_scholarship";
    private static final String PARAM_CACHE_ONLY = "cache_only";
    
    private static final String PARAM_ZONE_MULTIPLE = "PARAM_ZONE_MULTIPLE";

    private static final String PARAM_LOCALIZABLE = "localizable_icon";
    private static final String PARAM_LOCALIZABLE_TYPE = "localizable_type";
    private static final String PARAM_LOCALIZABLE_TITLE = "localizable_title";
    private static final String PARAM_LOCALIZABLE_LATITUDE = "localizable_latitude";
    private static final String PARAM_LOCALIZABLE_LONGITUDE = "localizable_longitude";
    
    private static final String PARAM_WEB_URL = "web_url";
    private static final String PARAM_WEB_TITLE = "web_title";
    
    
    private static final String PARAM_HOUSE_CONTENT = "house_content";
    private static final String PARAM_HOUSE_RICHTEXT_AVAILABLE = "house_richtext_available";
    private static final String PARAM_HOUSE_SPECIFIC_TITLE = "house_specific_title";
    private static final String PARAM_HOUSE_ID = "house_id";
    
    
    /**
     * Assigned once and never copied: getters read it directly, so values written through
     * getScreenParams() or by another AppParam wrapping the same instance show up here.
     */
    private final ScreenParams params;
    
    private boolean isMultipleZonesAvailable = false;

    /**
     * Starts from an empty ScreenParams, so every getter sees absent keys until a setter runs.
     */
    public AppParam() {
        this(new ScreenParams());
    }

    /**
     * Keeps the caller's instance itself and then overwrites its transition-in with FADE_IN, which
     * also changes params received from elsewhere.
     */
    public AppParam(ScreenParams paramsTmp) {
        this.params = paramsTmp;
		params.setTransitionIn(Transition.FADE_IN);
    }

    public ScreenParams getScreenParams() {
        return params;
    }

    public void setScreenType(ScreenType screenType) {
        // Only the numeric id is stored, so screenType must not be null; getScreenType maps it
        // back through ScreenType.getTypeForId.
        params.putInt(PARAM_SCREEN_ID, screenType.getId());
    }

    public ScreenType getScreenType() {
        // Returns null when the stored id matches no ScreenType constant.
        return ScreenType.getTypeForId(params.getInt(PARAM_SCREEN_ID));
    }
    
    public void setSplashImageUrl(String splashImageUrl) {
        params.putString(PARAM_SPLASH_IMAGE_URL, splashImageUrl);
    }
    
    public String getSplashImageUrl() {
        return params.getString(PARAM_SPLASH_IMAGE_URL);
    }
    
    public void setSplashDisplayTime(int splashDisplayTime) {
        params.putInt(PARAM_SPLASH_DISPLAY_TIME, splashDisplayTime);
    }
    
    public int getSplashDisplayTime() {
        return params.getInt(PARAM_SPLASH_DISPLAY_TIME);
    }

    /**
     * Null, or the region flow's new Zone() (id 0), removes only the id. The old name can stay
     * behind without effect, because getZone reads the name only while the id key is present.
     */
    public void setZone(Zone zone) {
        if (zone != null && zone.getId() != 0) {
            params.putInt(PARAM_ZONE_ID, zone.getId());
            params.putString(PARAM_ZONE_NAME, zone.getName());
        } else {
            params.remove(PARAM_ZONE_ID);
        }
    }

    public Zone getZone() {
        // Never returns null: without the id key the result is a freshly constructed Zone with
        // nothing set, so callers test its fields rather than the reference.
        Zone zone = new Zone();

        if (params.contains(PARAM_ZONE_ID)) {
            zone.setId(params.getInt(PARAM_ZONE_ID));
            zone.setName(params.getString(PARAM_ZONE_NAME));
        }

        return zone;
    }

    /**
     * A region whose zone list is null leaves any earlier zone list in the params. Null, or the
     * zone flow's new Region() (id 0), removes only the id, and getRegion then ignores the code,
     * name and zones.
     */
    public void setRegion(Region region) {
        if (region != null && region.getId() != 0) {
            params.putInt(PARAM_REGION_ID, region.getId());
            params.putString(PARAM_REGION_CODE, region.getCode());
            params.putString(PARAM_REGION_NAME, region.getName());

            if (region.getZones() != null) {
                params.putObject(PARAM_REGION_ZONES, region.getZones());
            }
        } else {
            params.remove(PARAM_REGION_ID);
        }
    }

    public Region getRegion() {
        // Like getZone, never returns null and fills nothing unless the id key is present; the
        // zone list is restored only when one was stored, through an unchecked cast to List.
        Region region = new Region();

        if (params.contains(PARAM_REGION_ID)) {
            region.setId(params.getInt(PARAM_REGION_ID));
            region.setCode(params.getString(PARAM_REGION_CODE));
            region.setName(params.getString(PARAM_REGION_NAME));

            if (params.getObject(PARAM_REGION_ZONES) != null) {
                region.setZones((List) params.getObject(PARAM_REGION_ZONES));
            }
        }

        return region;
    }

    public void setNotificationDialog(boolean notificationDialog) {
        params.putBoolean(PARAM_NOTIFICATION_DIALOG, notificationDialog);
    }

    public boolean getNotificationDialog() {
        return params.getBoolean(PARAM_NOTIFICATION_DIALOG);
    }

    public void setUrlFavorites(String urlFavorites) {
        // A null value removes the key instead of storing null.
        if (urlFavorites != null) {
            params.putString(PARAM_URL_FAVORITES, urlFavorites);
        } else {
            params.remove(PARAM_URL_FAVORITES);
        }
    }

    public String getUrlFavorites() {
        return params.getString(PARAM_URL_FAVORITES);
    }

    public void setCategory(String category) {
        // Stores the value as given, null included; getCategory returns null only when the key was
        // never written.
        params.putString(PARAM_CATEGORY, category);
    }

    public String getCategory() {
        if (params.contains(PARAM_CATEGORY)) {
            return params.getString(PARAM_CATEGORY);
        }

        return null;
    }

    public void setFilter(String filter) {
        // Same null handling as setUrlFavorites: null removes the key.
        if (filter != null) {
            params.putString(PARAM_FILTER, filter);
        } else {
            params.remove(PARAM_FILTER);
        }
    }

    public String getFilter() {
        return params.getString(PARAM_FILTER);
    }

    public void setModel(ModelObject model) {
        // Delegates with a null type, which the two-argument form passes through
        // StringUtils.neverNull before storing.
        setModel(model, null);
    }

    /**
     * Writes id, title and type as three keys. A null model removes all three, after which
     * getModelId returns -1, getModelTitle its fixed default title and getModelType null.
     */
    public void setModel(ModelObject model, String modelType) {
        if (model != null) {
            setModelId(model.getId());
            setModelTitle(model.getTitle());
            setModelType(StringUtils.neverNull(modelType));
        } else {
            params.remove(PARAM_MODEL_ID);
            params.remove(PARAM_MODEL_TITLE);
            params.remove(PARAM_MODEL_TYPE);
        }
    }

    public void setModelId(int modelId) {
        params.putInt(PARAM_MODEL_ID, modelId);
    }
    
    public int getModelId() {
        // -1 marks an absent id, so a model whose real id is -1 cannot be told apart from no
        // model.
        if (params.contains(PARAM_MODEL_ID)) {
            return params.getInt(PARAM_MODEL_ID);
        }

        return -1;
    }

    public void setModelTitle(String modelTitle) {
        params.putString(PARAM_MODEL_TITLE, modelTitle);
    }
    
    public void setModelType(String modelType) {
        params.putString(PARAM_MODEL_TYPE, modelType);
    }

    public String getModelTitle() {
        // Falls back to a fixed literal title only when no title key exists.
        if (params.contains(PARAM_MODEL_TITLE)) {
            return params.getString(PARAM_MODEL_TITLE);
        }

        return "Crous Resto";
    }
    
    public String getModelType() {
        if (params.contains(PARAM_MODEL_TYPE)) {
            return params.getString(PARAM_MODEL_TYPE);
        }

        return null;
    }

    public void setUrlParameters(String urlParameters) {
        params.putString(PARAM_URL_PARAMETERS, urlParameters);
    }

    public String getUrlParameters() {
        return params.getString(PARAM_URL_PARAMETERS);
    }

    public void setScholarship(boolean scholarship) {
        params.putBoolean(PARAM_IS_SCHOLARSHIP, scholarship);
    }

    public boolean isScholarship() {
        return params.getBoolean(PARAM_IS_SCHOLARSHIP);
    }

    public void setCacheOnly(boolean cacheOnly) {
        params.putBoolean(PARAM_CACHE_ONLY, cacheOnly);
    }

    public boolean isCacheOnly() {
        return params.getBoolean(PARAM_CACHE_ONLY);
    }

    public void setLocalizable(Localizable localizable) {
        // The runtime class name is the type tag that getLocalizable reads back. Coordinates are
        // stored as text with Double.toString, which Double.parseDouble turns back into the same
        // double. A null argument removes only the tag, which is enough for getLocalizable to
        // return null.
        if (localizable != null) {
        	 params.putString(PARAM_LOCALIZABLE, localizable.getClass().getName());
             // Exact class-name comparison, so only a Restaurant itself, not a subclass, gets its
             // type stored.
             if (Restaurant.class.getName().equals(localizable.getClass().getName())) {
                 params.putString(PARAM_LOCALIZABLE_TYPE, ((Restaurant) localizable).getType());
             }
            params.putString(PARAM_LOCALIZABLE_TITLE, localizable.getTitle());
            params.putString(PARAM_LOCALIZABLE_LATITUDE, Double.toString(localizable.getLatitude()));
            params.putString(PARAM_LOCALIZABLE_LONGITUDE, Double.toString(localizable.getLongitude()));
        } else {
            params.remove(PARAM_LOCALIZABLE);
        }
    }

    public Localizable getLocalizable() {
        // Builds a new object from the tag: House or Restaurant when the tag names them exactly,
        // and a Service for any other class name, with title and coordinates set from the stored
        // text. Returns null when no tag is stored.
        Localizable localizable = null;

        if (params.contains(PARAM_LOCALIZABLE)) {
            if (House.class.getName().equals(params.getString(PARAM_LOCALIZABLE))) {
                localizable = new House();
            } else if (Restaurant.class.getName().equals(params.getString(PARAM_LOCALIZABLE))) {
                localizable = new Restaurant();
                ((Restaurant) localizable).setType(params.getString(PARAM_LOCALIZABLE_TYPE));
            } else {
                localizable = new Service();
            }

            localizable.setTitle(params.getString(PARAM_LOCALIZABLE_TITLE));
            localizable.setLatitude(Double.parseDouble(params.getString(PARAM_LOCALIZABLE_LATITUDE)));
            localizable.setLongitude(Double.parseDouble(params.getString(PARAM_LOCALIZABLE_LONGITUDE)));
        }

        return localizable;
    }
    /**
     * Sets the web url
     * 
     * @param urlResource the web url
     */
    public void setWebUrl(String urlResource){
		params.putString(PARAM_WEB_URL, urlResource);
	}
    
    /**
     * Gets the web url
     * 
     */
    public String getWebUrl() {
		return params.getString(PARAM_WEB_URL);
	}
    
    /**
     * Sets the web title
     * 
     * @param title the web title
     */
    public void setWebTitle(String title){
		params.putString(PARAM_WEB_TITLE, title);
	}
    
    /**
     * Gets the web title
     * 
     */
    public String getWebTitle() {
		return params.getString(PARAM_WEB_TITLE);
	}
    
    /**
     * Return if the rich text is available
     * 
     */
    public boolean getRichTextAvailable() {
    	// Reads the flag written together with content and house id by setParamForHouseSpecific.
    	return params.getBoolean(PARAM_HOUSE_RICHTEXT_AVAILABLE);
    }

    /**
     * Return the text
     * 
     */
    public String getHouseContent() {
    	return params.getString(PARAM_HOUSE_CONTENT);
    }

    /**
     * Sets the title of the house specific tab
     * 
     */
    public void setHouseSpecificTitle(int houseSpecificTitle) {
    	// Stored apart from the three values written by setParamForHouseSpecific, so it needs its
    	// own call.
    	params.putInt(PARAM_HOUSE_SPECIFIC_TITLE, houseSpecificTitle);
    }
    /**
     * Return the title of the house specific tab
     * 
     */
    public int getHouseSpecificTitle() {
    	return params.getInt(PARAM_HOUSE_SPECIFIC_TITLE);
    }
    /**
     * Return the id of the house
     * 
     */
    public int getHouseId() {
    	return params.getInt(PARAM_HOUSE_ID);
    }
    /**
     * Sets the params about the web content for the houses specific tab
     * 
     */
    public void setParamForHouseSpecific(boolean bRichText, String content, int houseId) {
    	// Writes the three house-tab values in one call; getRichTextAvailable, getHouseContent and
    	// getHouseId read them back.
    	params.putBoolean(PARAM_HOUSE_RICHTEXT_AVAILABLE, bRichText);
    	params.putString(PARAM_HOUSE_CONTENT, content);
    	params.putInt(PARAM_HOUSE_ID, houseId);
    }
    
    public boolean isMultipleZonesAvailable() {
		// Read from the params under its own key, so the flag travels with the other screen
		// arguments.
		return params.getBoolean(PARAM_ZONE_MULTIPLE);
	}

	public void setMultipleZonesAvailable(boolean isMultipleZonesAvailable) {
		params.putBoolean(PARAM_ZONE_MULTIPLE, isMultipleZonesAvailable);
	}

}
