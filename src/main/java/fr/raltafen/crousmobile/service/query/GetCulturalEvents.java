/*
 * Fetches the cultural events of one region, parses them with JsonCulturalEventListParser and
 * announces them as GetCulturalEventsResponse.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetCulturalEvents extends ApiQuery {

    /**
     * The response event
     */
    public static final String RESPONSE_EVENT = "GetCulturalEventsResponse";

    /**
     *  the cache ID
     */
    public static final String CACHE_ID = "cultures.json";
    private int regionId;

    /**
     * Main constructor
     */
    public GetCulturalEvents(int regionId) {
        super(Method.GET, "/regions/" + regionId + "/cultural-events/");
        this.regionId = regionId;
        setResponseParserType("JsonCulturalEventListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // The region id becomes a folder, so each region keeps its own copy: region 7 gives
        // CROUS/7/cultures.json.
        htable.put(FileStorageManager.KEY_REGION, "" + regionId);
        return htable;
    }

    public AbstractQuery cloneQuery() {
        return new GetCulturalEvents(regionId);
    }
}
