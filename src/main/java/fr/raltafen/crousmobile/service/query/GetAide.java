/*
 * Fetches one aid of a region, parsed by JsonScholarshipsAndHelpParser and announced as
 * GetAideResponse, and looks it up in cache in the same file name and region folder that GetAides
 * uses.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetAide extends ApiQuery {

    /**
     * The response event
     */
    public static final String RESPONSE_EVENT = "GetAideResponse";
    /**
     * The cache id
     */
    public static final String CACHE_ID = "assistances.json";
    private int regionId;
    private int aideId;

    /**
     * Main constructor
     */
    public GetAide(int regionId, int aideId) {
        super(Method.GET, "/regions/" + regionId + "/assistances/" + aideId);
        this.regionId = regionId;
        this.aideId = aideId;
        setResponseParserType("JsonScholarshipsAndHelpParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    @Override
    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        htable.put(FileStorageManager.KEY_REGION, Integer.toString(regionId));
        // The model id makes FileStorageManager return only the element with this id from the
        // region's assistances.json list instead of the whole list.
        htable.put(FileStorageManager.KEY_MODEL_ID, Integer.toString(aideId));
        return htable;
    }

    public AbstractQuery cloneQuery() {
        return new GetAide(regionId, aideId);
    }
}
