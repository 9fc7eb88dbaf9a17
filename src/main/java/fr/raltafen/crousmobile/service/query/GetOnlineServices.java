/*
 * Requests a region's online-services list by GET, naming its parser and response event, and
 * caches under the cache id plus the region id so lists of different regions get different keys.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetOnlineServices extends ApiQuery
{
    public static final String CACHE_ID = "onlineservices.json";
    public static final String RESPONSE_EVENT = "GetOnlineServicesResponse";

    private int regionId;

    public GetOnlineServices(int regionId)
    {
        super(Method.GET, "/regions/" + regionId + "/online-services/");

        this.regionId = regionId;

        setResponseParserType("JsonOnlineListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // Concatenating with "" turns the region into its decimal text, such as 12 into "12".
        cacheTable.put(FileStorageManager.KEY_REGION, "" + this.regionId);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // Rebuilding from the region id reproduces the path, parser and response event, which is
        // all the state this query has.
        return new GetOnlineServices(regionId);
    }
}
