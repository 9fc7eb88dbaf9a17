/*
 * Requests a zone's splash content by GET with the restaurant type filter. It names the same
 * parser as GetSplash but keys its cache by zone rather than region, and it has its own cache id
 * and response event.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class HouseAndRestoGetSplash extends ApiQuery
{
    public static final String CACHE_ID = "house_and_resto_splash.json";
    public static final String RESPONSE_EVENT = "GetHouseAndRestoSplashResponse";

    private int zoneID;

    public HouseAndRestoGetSplash(int zoneID)
    {
        // Example: zone 8 gives "/zones/8/splash/?type=restaurants".
        super(Method.GET, "/zones/" + zoneID + "/splash/?type=restaurants");

        this.zoneID = zoneID;

        setResponseParserType("JsonSplashParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // The zone id goes under the zone key, not the region key that GetSplash uses.
        cacheTable.put(FileStorageManager.KEY_ZONE, "" + this.zoneID);

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // The zone id is the only state, so the copy needs nothing else.
        return new HouseAndRestoGetSplash(zoneID);
    }
}
