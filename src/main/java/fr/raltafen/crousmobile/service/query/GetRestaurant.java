/*
 * Requests one restaurant by GET, either inside a region or by restaurant with a zone query. The
 * flag picks the path and is kept so that clones use the same form. The cache id is shared with
 * GetRestaurants, but this table adds the restaurant id as the model id.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetRestaurant extends ApiQuery
{
    public static final String CACHE_ID = "restos.json";
    public static final String RESPONSE_EVENT = "GetRestaurantResponse";

    private int regionId;
    private int restaurantId;
    private boolean isAZone;

    public GetRestaurant(int regionId, int restaurantId)
    {
        // Defaults to the region form of the path.
        this(regionId, restaurantId, false);
    }

    public GetRestaurant(int regionId, int restaurantId, boolean isAZone)
    {
        // Example: region 2 and restaurant 9 give "/regions/2/restaurants/9"; with the flag set
        // they give "restaurants/9?zone=2", so regionId then carries a zone id.
        super(Method.GET, isAZone ? "restaurants/"+restaurantId+"?zone="+regionId : "/regions/" + regionId + "/restaurants/" + restaurantId);

        this.regionId = regionId;
        this.restaurantId = restaurantId;
        this.isAZone = isAZone;

        setResponseParserType("JsonRestaurantListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // Both ids are written with Integer.toString, so 2 and 9 become "2" and "9".
        cacheTable.put(FileStorageManager.KEY_REGION, Integer.toString(this.regionId));
        cacheTable.put(FileStorageManager.KEY_MODEL_ID, Integer.toString(this.restaurantId));

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        return new GetRestaurant(regionId, restaurantId, isAZone);
    }
}
