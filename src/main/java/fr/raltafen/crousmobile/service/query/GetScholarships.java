/*
 * Requests a region's scholarship list by GET. It uses the same parser name and cache id as
 * GetScholarship, but puts only the region in the cache table and has its own response event.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetScholarships extends ApiQuery
{
    public static final String CACHE_ID = "scholarships.json";
    public static final String RESPONSE_EVENT = "GetScholarshipsResponse";

    private int regionId;

    public GetScholarships(int regionId)
    {
        // Example: region 3 gives "/regions/3/scholarships".
        super(Method.GET, "/regions/" + regionId + "/scholarships");

        this.regionId = regionId;

        setResponseParserType("JsonScholarshipsAndHelpParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        cacheTable.put(FileStorageManager.KEY_REGION, "" + this.regionId);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // The region id is the only state, so it is all the copy needs.
        return new GetScholarships(regionId);
    }
}
