/*
 * Fetches the list of aids of one region, parses it with JsonScholarshipsAndHelpParser and
 * announces it as GetAidesResponse.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

/**
 * Get Scholarships and Help list
 */
public class GetAides extends ApiQuery {

    /**
     * The response event
     */
    public static final String RESPONSE_EVENT = "GetAidesResponse";
    /**
     * The cache id
     */
    public static final String CACHE_ID = "assistances.json";
    private int regionId;

    /**
     * Main constructor
     * @param regionId the region ID
     */
    public GetAides(int regionId) {
        super(Method.GET, "/regions/" + regionId + "/assistances");
        this.regionId = regionId;
        setResponseParserType("JsonScholarshipsAndHelpParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    @Override
    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        // Stored as CROUS/<region>/assistances.json; GetAide uses this same file name and region
        // folder and picks one entry by id.
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        htable.put(FileStorageManager.KEY_REGION, "" + regionId);
        return htable;
    }

    @Override
    public AbstractQuery cloneQuery() {
        return new GetAides(regionId);
    }
}
