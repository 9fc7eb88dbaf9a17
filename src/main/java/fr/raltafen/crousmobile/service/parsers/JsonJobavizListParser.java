package fr.raltafen.crousmobile.service.parsers;

import com.evradex.json.JSONArray;
import com.evradex.json.JSONException;
import com.evradex.json.JSONObject;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.model.Jobaviz;
import fr.raltafen.crousmobile.model.PaginatedList;
import fr.raltafen.crousmobile.service.parsers.base.AbstractJsonObjectParser;

import java.io.IOException;
import java.util.Vector;

/**
 * The JsonJobavizListParser allows to parse a Json string to a Jobaviz List representation
 */
public class JsonJobavizListParser extends AbstractJsonObjectParser {
	
	/** Unique id to differentiate parsers */
    public static final String PARSER_TYPE = "JsonJobavizListParser";
    
    /** Json object names for query */
    private static final String NB_RESULTS = "nb_results";
    
    /** Json object names for a Jobaviz */
    private static final String ID_OBJECT = "id";
    private static final String REFERENCE_OBJECT = "reference";
    private static final String AREA_OBJECT = "domaine";
    private static final String TYPE_OBJECT = "type";
    private static final String CONTRACT_OBJECT = "contrat";
    private static final String DURATION_OBJECT = "duree";
    private static final String VOLUME_OBJECT = "volume";
    private static final String SALARY_OBJECT = "remuneration";
    private static final String TYPE_SALARY_OBJECT = "type_remun";
    private static final String TYPE_EMPLOYER_OBJECT = "type_employeur";
    private static final String TOWN_OBJECT = "commune";
    private static final String CP_OBJECT = "cp";
    private static final String START_TIME_OBJECT = "debut";
    private static final String PUBLICATION_OBJECT = "publication";
    private static final String URL_OBJECT = "url";

    /**
     * {@inheritDoc}
     */
    @Override
	protected Object deserializeJson(JSONObject object) throws IOException {
        return readJobavizList(object);
    }
    
    /**
     * Convert the parsed JSONObject into a list of Jobaviz
     * @param object the parsed JSONObject
     * @throws IOException if an I/O error occurs
     * @return a list of Jobaviz
     */
    private Vector readJobavizList(JSONObject object) throws IOException {
    	// PaginatedList is built here but returned through a Vector type, so callers must cast it
    	// back to read the result count.
    	PaginatedList jobavizList = new PaginatedList();
        
    	// Read Query Object
    	JSONObject queryObject = object.optJSONObject("query");
    	// The count comes from the "query" block, not from the entries read below, so it need not
    	// match the number of elements in this list.
    	jobavizList.setNbResults(queryObject.optInt(NB_RESULTS));
        
    	// Read List object
        JSONArray array = object.optJSONArray("results");
        // Without a "results" array the list stays empty but still carries the count set above.
        if (array != null) {
	        for (int i = 0; i < array.length(); i++) {
	        	JSONObject elementObject = array.optJSONObject(i);
	        	// Entries are appended in the order of the JSON array.
	        	Jobaviz jobaviz = readJobaviz(elementObject);
	        	jobavizList.addElement(jobaviz);
	        }
        }

        return jobavizList;
    }
    
    /**
     * Convert the parsed JSONObject into a Jobaviz
     * @param jobavizObject the parsed JSONObject
     * @throws IOException if an I/O error occurs
     * @return a Jobaviz
     */
    private Jobaviz readJobaviz(JSONObject jobavizObject) throws IOException {
    	Jobaviz jobaviz = new Jobaviz();
    	
    	// Absent keys do not stop the parse: optInt yields 0 and optString an empty string, so
    	// every setter always receives a value.
    	jobaviz.setId(jobavizObject.optInt(ID_OBJECT));
    	jobaviz.setReference(jobavizObject.optString(REFERENCE_OBJECT));
    	jobaviz.setArea(jobavizObject.optString(AREA_OBJECT));
    	jobaviz.setType(jobavizObject.optString(TYPE_OBJECT));
    	jobaviz.setContract(jobavizObject.optString(CONTRACT_OBJECT));
    	// Every "[]" in the text is removed, so a duration of "[]" becomes an empty string while
    	// other text is kept.
    	jobaviz.setDuration(StringUtils.replace(jobavizObject.optString(DURATION_OBJECT), "[]", ""));
    	jobaviz.setVolume(jobavizObject.optString(VOLUME_OBJECT));
    	jobaviz.setSalary(jobavizObject.optString(SALARY_OBJECT));
    	jobaviz.setTypeSalary(jobavizObject.optString(TYPE_SALARY_OBJECT));
    	jobaviz.setTypeEmployer(jobavizObject.optString(TYPE_EMPLOYER_OBJECT));
    	jobaviz.setTown(jobavizObject.optString(TOWN_OBJECT));
    	// The postal code is read as a number, so a missing or non-numeric value becomes 0.
    	jobaviz.setCp(jobavizObject.optInt(CP_OBJECT));
    	jobaviz.setStartTime(jobavizObject.optString(START_TIME_OBJECT));
    	
    	jobaviz.setPublication(jobavizObject.optString(PUBLICATION_OBJECT));
    	
    	jobaviz.setUrl(jobavizObject.optString(URL_OBJECT));
    	
    	return jobaviz;
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String serializeJson(Object object) throws JSONException {
		return null;
	}
}
