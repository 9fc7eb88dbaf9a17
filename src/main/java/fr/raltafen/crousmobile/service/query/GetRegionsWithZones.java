/*
 * Requests regions together with their zones by GET, with the restaurant type filter written into
 * the path. It uses the same parser name as GetRegions but has its own cache id and response
 * event.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetRegionsWithZones extends ApiQuery
{
    public static final String CACHE_ID = "regions_with_zones.json";
    public static final String RESPONSE_EVENT = "GetRegionsWithZonesResponse";

    public GetRegionsWithZones()
    {
        // The query string is part of the path itself, not added as a URL parameter.
        super(Method.GET, "/regions/zones/?type=restaurants");

        setResponseParserType("JsonRegionListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        // Only the cache id is stored, since the request takes no argument.
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        return new GetRegionsWithZones();
    }
}
