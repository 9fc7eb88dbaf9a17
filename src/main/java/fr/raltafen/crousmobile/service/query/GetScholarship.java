/*
 * Requests a single scholarship in a region by GET. Its cache table shares the cache id with
 * GetScholarships but adds the scholarship id as the model id, a key the list's table does not
 * have.
 */
package fr.raltafen.crousmobile.service.query;

import com.evradex.content.Method;

import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.persistence.FileStorageManager;

import java.util.Hashtable;

public class GetScholarship extends ApiQuery
{
    public static final String CACHE_ID = "scholarships.json";
    public static final String RESPONSE_EVENT = "GetScholarshipResponse";

    private int regionId;
    private int scholarshipId;

    public GetScholarship(int regionId, int scholarshipId)
    {
        // Example: region 3 and id 41 give "/regions/3/scholarships/41".
        super(Method.GET, "/regions/" + regionId + "/scholarships/" + scholarshipId);

        this.regionId = regionId;
        this.scholarshipId = scholarshipId;

        setResponseParserType("JsonScholarshipsAndHelpParser");
        setContentResponseType(RESPONSE_EVENT);
    }

    protected Hashtable createCacheTable()
    {
        Hashtable cacheTable = new Hashtable();
        cacheTable.put(FileStorageManager.KEY_CACHE_ID, CACHE_ID);
        // Ids are written with Integer.toString, so 3 and 41 become "3" and "41".
        cacheTable.put(FileStorageManager.KEY_REGION, Integer.toString(this.regionId));
        cacheTable.put(FileStorageManager.KEY_MODEL_ID, Integer.toString(this.scholarshipId));

        return cacheTable;
    }

    public AbstractQuery cloneQuery()
    {
        // Both ids are needed to rebuild the same path and cache keys.
        return new GetScholarship(regionId, scholarshipId);
    }
}
