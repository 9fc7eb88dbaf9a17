/*
 * Requests a restaurant list by GET, for either a region or a zone, and the flag chooses the path.
 * The cache table holds the cache id and the given number, stored under the region key in both
 * cases.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetRestaurants extends ApiQuery
{
    public static final String CACHE_ID = "restos.json";
    public static final String RESPONSE_EVENT = "GetRestaurantsResponse";

    private int regionId;
    private boolean isAZone;

    public GetRestaurants(int regionId)
    {
        // Defaults to the region form of the path.
        this(regionId, false);
    }
    public GetRestaurants(int regionId, boolean isAZone)
    {
        // Example: 5 gives "/regions/5/restaurants/", while 5 with the flag set gives
        // "/restaurants/?zone=5".
        super(Method.GET, (isAZone ? "" : "/regions/" + regionId) + "/restaurants/" + (isAZone ? "?zone="+regionId : ""));

        this.regionId = regionId;
        this.isAZone = isAZone;

        setResponseParserType("JsonRestaurantListParser");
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
        // The flag is passed on so the copy requests the same path.
        return new GetRestaurants(regionId, isAZone);
    }
}
