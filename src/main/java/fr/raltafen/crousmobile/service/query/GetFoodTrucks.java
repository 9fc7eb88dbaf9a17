/*
 * Fetches every food truck without a region, parsed by JsonRestaurantListParser and announced as
 * GetFoodTrucksResponse.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetFoodTrucks extends ApiQuery {

    /**
     *  The response event
     */
    public static final String RESPONSE_EVENT = "GetFoodTrucksResponse";

    /**
     * The cache file name
     */
    public static final String CACHE_ID = "foodTrucks.json";

    /**
     * Main constructor
     */
    public GetFoodTrucks() {
        super(Method.GET, "/foodtrucks/");
        setResponseParserType("JsonRestaurantListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        // With only a cache id the file sits at CROUS/foodTrucks.json, the same file GetFoodTruck
        // searches by model id.
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        return htable;
    }

    public AbstractQuery cloneQuery() {
        return new GetFoodTrucks();
    }
}
