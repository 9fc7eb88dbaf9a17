/*
 * Requests the full region list by GET with no arguments; the cache table holds only the cache id
 * because the request depends on nothing else.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetRegions extends ApiQuery
{
    public static final String CACHE_ID = "regions.json";
    public static final String RESPONSE_EVENT = "GetRegionsResponse";

    public GetRegions()
    {
        super(Method.GET, "/regions/");

        setResponseParserType("JsonRegionListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // No fields are stored, so a fresh instance matches the original.
        return new GetRegions();
    }
}
