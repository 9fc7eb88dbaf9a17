/*
 * Requests a region's services list by GET, with its parser and response event, and caches under
 * the cache id plus the region id so each region's list has its own key.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetServices extends ApiQuery
{
    public static final String CACHE_ID = "services.json";
    public static final String RESPONSE_EVENT = "GetServicesResponse";

    private int regionId;

    public GetServices(int regionId)
    {
        super(Method.GET, "/regions/" + regionId + "/services/");

        this.regionId = regionId;

        setResponseParserType("JsonServiceListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        // Region 6 yields the entry "6" under the region key.
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        cacheTable.put(FileStorageManager.KEY_REGION, "" + this.regionId);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // Rebuilding from the region id restores path, parser and event.
        return new GetServices(regionId);
    }
}
