/*
 * Requests the zone list by GET with no arguments, with the restaurant type filter written into
 * the path; the cache table holds only the cache id because nothing else varies.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetZones extends ApiQuery
{
    public static final String CACHE_ID = "zones.json";
    public static final String RESPONSE_EVENT = "GetZonesResponse";

    public GetZones()
    {
        // The query string is part of the path itself, not added as a URL parameter.
        super(Method.GET, "/zones/?type=restaurants");

        setResponseParserType("JsonZoneListParser");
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
        // With no fields, a new instance reproduces the query.
        return new GetZones();
    }
}
