/*
 * Sets up the GET request for a restaurant's menus in a region, naming its parser and response
 * event. Its cache is keyed by region and restaurant, so each restaurant's menus are stored apart.
 * It also holds a Timer supplied by the caller.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;
import java.util.Timer;

public class GetMenus extends ApiQuery
{
    public static final String CACHE_ID = "menus.json";
    public static final String RESPONSE_EVENT = "GetMenusResponse";
    private int restaurantId;
    private int regionId;
    private Timer timeout;

    public GetMenus(int regionId, int restaurantId)
    {
        super(Method.GET, "/regions/" + regionId + "/restaurants/" + restaurantId + "/menus/");

        this.regionId = regionId;
        this.restaurantId = restaurantId;
        setResponseParserType("JsonMenuListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    public int getRestaurantId()
    {
        return this.restaurantId;
    }

    /**
     * Both ids go in as text, so region 3 and restaurant 12 give region "3" and place "12" next to
     * the cache id.
     */
    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        cacheTable.put(FileStorageManager.KEY_REGION, "" + this.regionId);
        cacheTable.put(FileStorageManager.KEY_PLACE_ID, "" + this.restaurantId);

        return cacheTable;
    }


    public AbstractQuery cloneQuery()
    {
        // The copy is built from the two ids alone, so a Timer set with setTimeout is not carried
        // over.
        return new GetMenus(regionId, restaurantId);
    }

    public void setTimeout(Timer timeout)
    {
        this.timeout = timeout;
    }

    public Timer getTimeout()
    {
        return this.timeout;
    }
}
