/*
 * Requests a region's splash content by GET, with its parser and response event, and caches under
 * the cache id plus the region id so each region keeps its own splash entry.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetSplash extends ApiQuery
{
    public static final String CACHE_ID = "splash.json";
    public static final String RESPONSE_EVENT = "GetSplashResponse";

    private int regionId;

    public GetSplash(int regionId)
    {
        // Example: region 6 gives "/regions/6/splash/".
        super(Method.GET, "/regions/" + regionId + "/splash/");

        this.regionId = regionId;

        setResponseParserType("JsonSplashParser");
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
        // Only the region id is needed to reproduce this query.
        return new GetSplash(regionId);
    }
}
