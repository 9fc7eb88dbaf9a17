package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetHouses extends ApiQuery {

    /**
     *  The response event
     */
    public static final String RESPONSE_EVENT = "GetHousesResponse";
    /**
     * The name of the cache file
     */
    public static final String CACHE_ID = "houses.json";
    private int regionId;
    private boolean perZone;

    /**
     * Main constructor
     */
    public GetHouses(int regionId) {
        this(regionId, false);
    }

    /**
     * @param regId region id, or zone id when perZone is set
     * @param perZone query the houses of a zone instead of a region
     */
    public GetHouses(int regId, boolean perZone) {
        // Example with 3: region mode gives "/regions/3/houses/", zone mode gives
        // "/houses/?zone=3".
        super(Method.GET, (perZone ? "" : "/regions/" + regId) + "/houses/" + (perZone ? "?zone=" + regId : ""));
        this.regionId = regId;
        this.perZone = perZone;
        setResponseParserType("JsonHouseListParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable() {
        Hashtable htable = new Hashtable();
        htable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // The id goes in as RegionCode in both modes, so zone 3 and region 3 use the same file
        // CROUS/3/houses.json.
        htable.put(FileStorageManager.KEY_REGION, "" + regionId);
        return htable;
    }

    public AbstractQuery cloneQuery() {
        return new GetHouses(regionId, perZone);
    }
}
