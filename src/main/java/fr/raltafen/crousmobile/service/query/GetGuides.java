/*
 * Fetches the guide entries of one region, parses them with JsonGuideListParser and announces them
 * as GetGuidesResponse.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetGuides extends ApiQuery {

    /**
     *  The response event
     */
    public static final String RESPONSE_EVENT = "GetGuidesResponse";
    /**
     *  The cache ID
     */
    public static final String CACHE_ID = "guide.json";
    private int regionId;

    /**
     * Main constructor
     */
    public GetGuides(int regionId) {
        super(Method.GET, "/regions/" + regionId + "/guide/");
        this.regionId = regionId;
        setResponseParserType("JsonGuideListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // The region folder keeps guides apart per region, e.g. region 4 gives CROUS/4/guide.json.
        htable.put(FileStorageManager.KEY_REGION, "" + regionId);
        return htable;
    }

    public AbstractQuery cloneQuery() {
        return new GetGuides(regionId);
    }
}
