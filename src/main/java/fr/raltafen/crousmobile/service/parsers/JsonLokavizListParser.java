/*
 * Builds a paginated list of Lokaviz entries from a JSON object that has already been parsed.
 * deserializeJson hands the object to readLokavizList, which stores the total result count from
 * the "query" object and then turns each element of the "results" array into a Lokaviz through
 * readLokaviz, keeping array order. Every field is read with an opt accessor, so a missing key
 * gives that accessor's default instead of throwing. serializeJson returns null, so this parser
 * only reads.
 */
package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONArray;
import com.evradex.json.JSONException;
import com.evradex.json.JSONObject;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.model.Lokaviz;
import fr.raltafen.crousmobile.model.PaginatedList;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonObjectParser;

import java.io.IOException;
import java.util.Vector;

/**
 * The JsonLokavizListParser allows to parse a Json string to a Lokaviz List representation
 */
public class JsonLokavizListParser extends AbstractJsonObjectParser {
	
	/** Unique id to differentiate parsers */
    public static final String PARSER_TYPE = "JsonLokavizListParser";
    
    /** Json object names for query */
    private static final String NB_RESULTS = "nb_results";
    
    /** Json object names for a Lokaviz */
    private static final String ID_OBJECT = "id";
    private static final String REFERENCE_OBJECT = "reference";
    private static final String SITUATION_OBJECT = "situation";
    private static final String TYPE_OBJECT = "type";
    private static final String SIZE_OBJECT = "superficie";
    private static final String CONTRACT_OBJECT = "contrat";
    private static final String ADDRESS_OBJECT = "adresse";
    private static final String ADDITIONAL_ADDRESS_OBJECT = "complement_adresse";
    private static final String TOWN_OBJECT = "commune";
    private static final String AVAILABILITY_OBJECT = "disponibilite";
    private static final String RENT_OBJECT = "loyer";
    private static final String COSTS_OBJECT = "charges";
    private static final String SERVICES_OBJECT = "services";
    private static final String LABEL_OBJECT = "label";
    private static final String PMR_OBJECT = "pmr";
    private static final String PUBLICATION_OBJECT = "publication";
    private static final String THUMBNAIL_OBJECT = "thumbnail";
    private static final String URL_OBJECT = "url";

    /**
     * {@inheritDoc}
     */
    @Override
	protected Object deserializeJson(JSONObject object) throws IOException {
        return readLokavizList(object);
    }
    
    /**
     * Convert the parsed JSONObject into a list of Lokaviz
     * @param object the parsed JSONObject
     * @throws IOException if an I/O error occurs
     * @return a list of Lokaviz
     */
    private Vector readLokavizList(JSONObject object) throws IOException {
    	// PaginatedList is returned where the signature says Vector, so it must be a Vector
    	// subtype that also carries the total count set just below.
    	PaginatedList lokavizList = new PaginatedList();
        
    	// Read Query Object
    	JSONObject queryObject = object.optJSONObject("query");
    	// The total count comes from the query object, not from the size of "results", so it can
    	// be larger than the number of elements added to this page.
    	lokavizList.setNbResults(queryObject.optInt(NB_RESULTS));
        
    	// Read List object
        JSONArray array = object.optJSONArray("results");
        // When "results" is absent, the list is returned empty but still keeps the count read
        // above.
        if (array != null) {
	        // Elements are appended in array order, so index i in the list matches index i in the
	        // JSON array.
	        for (int i = 0; i < array.length(); i++) {
	        	JSONObject elementObject = array.optJSONObject(i);
	        	Lokaviz lokaviz = readLokaviz(elementObject);
	        	lokavizList.addElement(lokaviz);
	        }
        }

        return lokavizList;
    }
    
    /**
     * Convert the parsed JSONObject into a Lokaviz
     * @param lokavizObject the parsed JSONObject
     * @throws IOException if an I/O error occurs
     * @return a Lokaviz
     */
    private Lokaviz readLokaviz(JSONObject lokavizObject) throws IOException {
    	Lokaviz lokaviz = new Lokaviz();
    	
    	lokaviz.setId(lokavizObject.optInt(ID_OBJECT));
    	lokaviz.setReference(lokavizObject.optString(REFERENCE_OBJECT));
    	lokaviz.setSituation(lokavizObject.optString(SITUATION_OBJECT));
    	lokaviz.setType(lokavizObject.optString(TYPE_OBJECT));
    	// Every literal "[]" in the text is removed, so a value of "[]" becomes an empty string,
    	// while "25" passes through unchanged; the same cleanup is applied to the address
    	// complement, services, label and thumbnail.
    	lokaviz.setSize(StringUtils.replace(lokavizObject.optString(SIZE_OBJECT), "[]", ""));
    	lokaviz.setContract(lokavizObject.optString(CONTRACT_OBJECT));
    	lokaviz.setAddress(lokavizObject.optString(ADDRESS_OBJECT));
    	lokaviz.setAdditionnalAddress(StringUtils.replace(lokavizObject.optString(ADDITIONAL_ADDRESS_OBJECT), "[]", ""));
    	// The commune is read as an int here, not as a string.
    	lokaviz.setTown(lokavizObject.optInt(TOWN_OBJECT));
    	lokaviz.setAvailability(lokavizObject.optString(AVAILABILITY_OBJECT));
    	lokaviz.setRent(lokavizObject.optString(RENT_OBJECT));
    	lokaviz.setCosts(lokavizObject.optString(COSTS_OBJECT));
    	lokaviz.setServices(StringUtils.replace(lokavizObject.optString(SERVICES_OBJECT), "[]", ""));
    	lokaviz.setLabel(StringUtils.replace(lokavizObject.optString(LABEL_OBJECT), "[]", ""));
    	// The pmr flag is read as a boolean, unlike the text fields around it.
    	lokaviz.setPmr(lokavizObject.optBoolean(PMR_OBJECT));
    	
    	lokaviz.setPublication(lokavizObject.optString(PUBLICATION_OBJECT));
    	
    	lokaviz.setThumbnail(StringUtils.replace(lokavizObject.optString(THUMBNAIL_OBJECT), "[]", ""));
    	
    	lokaviz.setUrl(lokavizObject.optString(URL_OBJECT));
    	
    	return lokaviz;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		// No JSON text is produced for any input.
		return null;
	}
}
