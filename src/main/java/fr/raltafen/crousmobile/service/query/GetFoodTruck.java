package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

/**
 * One food truck by id, read from the same file as the full list.
 */
public class GetFoodTruck extends ApiQuery {

    /**
     *  The response event
     */
    public static final String RESPONSE_EVENT = "GetFoodTruckResponse";

    /**
     * The cache file name
     */
    public static final String CACHE_ID = "foodTrucks.json";
    private int foodTruckId;

    /**
     * Main constructor
     */
    public GetFoodTruck(int foodTruckId) {
        // Example: id 42 gives "/foodtrucks/42".
        super(Method.GET, "/foodtrucks/".concat(Integer.toString(foodTruckId)));
        this.foodTruckId = foodTruckId;
        setResponseParserType("JsonRestaurantListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // access to cache those food trucks without region id
        // in cache they will be identified by their foodTruck id
        htable.put(FileStorageManager.KEY_MODEL_ID, Integer.toString(foodTruckId));
        return htable;
    }

    public AbstractQuery cloneQuery() {
        return new GetFoodTruck(foodTruckId);
    }
}
