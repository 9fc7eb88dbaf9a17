/*
 * Fetches the detail of one aid from the same path as GetAide but parses it with
 * DetailComponentParser and answers with GetAideContentsResponse, caching it in a file of its own
 * per aid. The Timer field is only stored and returned through its accessors.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;
import java.util.Timer;

/**
 * Query to get aide details
 */
public class GetAideContents extends ApiQuery {

    /**
     * The response event
     */
    public static final String RESPONSE_EVENT = "GetAideContentsResponse";
    /**
     * The cache id
     */
    public static final String CACHE_ID = "assistance-contents.json";
    private int regionId;
    private int aideId;

    private Timer timeout;

    /**
     * Main constructor
     */
    public GetAideContents(int regionId, int aideId) {
        super(Method.GET, "/regions/" + regionId + "/assistances/" + aideId);
        this.regionId = regionId;
        this.aideId = aideId;
        setResponseParserType("DetailComponentParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    public int getAideId() {
        return aideId;
    }

    /**
     * {@inheritDoc}
     */
    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        htable.put(FileStorageManager.KEY_REGION, "" + regionId);
        // Unlike GetAide, the aid id goes in as a place id, which becomes a folder: region 3 and
        // aid 12 give CROUS/3/12/assistance-contents.json, so each aid's details keep their own
        // file.
        htable.put(FileStorageManager.KEY_PLACE_ID, "" + aideId);
        return htable;
    }

    /**
     * {@inheritDoc}
     */
    public AbstractQuery cloneQuery() {
        return new GetAideContents(regionId, aideId);
    }

    /**
     * @param timeout the timeout
     */
    public void setTimeout(Timer timeout) {
        this.timeout = timeout;
    }

    /**
     * @return the timeout
     */
    public Timer getTimeout() {
        return timeout;
    }
}
