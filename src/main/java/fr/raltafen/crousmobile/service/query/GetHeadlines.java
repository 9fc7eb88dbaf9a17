/*
 * Fetches the headlines of one region, parses them with JsonHealineListParser and announces them
 * as GetHeadlinesResponse.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetHeadlines extends ApiQuery {

    /**
     *  The response event
     */
    public static final String RESPONSE_EVENT = "GetHeadlinesResponse";
    /**
     * The cache id
     */
    public static final String CACHE_ID = "headlines.json";
    private int regionId;

    /**
     * Main constructor
     */
    public GetHeadlines(int regionId) {
        super(Method.GET, "/regions/" + regionId + "/headlines/");
        this.regionId = regionId;
        setResponseParserType("JsonHealineListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    @Override
    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        // Cached per region as CROUS/<region>/headlines.json, e.g. CROUS/2/headlines.json; the id
        // is stored as a string because the cache path is built from string values.
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        htable.put(FileStorageManager.KEY_REGION, "" + regionId);
        return htable;
    }

    @Override
    public AbstractQuery cloneQuery() {
        return new GetHeadlines(regionId);
    }
}
