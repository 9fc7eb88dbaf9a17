/*
 * Serves canned responses from bundled resources instead of the network. Each query is turned into
 * a resource file name, and that resource is read fully into a NetworkResponse. Null is returned
 * when no stream can be opened.
 */
package fr.raltafen.crousmobile.service.network;

import com.evradex.app.ResManager;
import com.evradex.content.ContentQuery;
import com.evradex.content.network.Network;
import com.evradex.content.network.NetworkResponse;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;

public class DemoNetwork implements Network {

	@Override
	public NetworkResponse performQuery(ContentQuery query) {
		String demoFilename = query.getUrl();
		// Image URLs are used unchanged as the resource name. Three response types map to fixed
		// JSON files. Any other URL is turned into a file name from its path.
		if (demoFilename.endsWith(".jpg") || demoFilename.endsWith(".png")) {
			// do nothing
		} else if ("GetMenusResponse".equals(query.getContentResponseType())) {
			demoFilename = "regions_1_restaurants_1_menus.json";
		} else if ("GetLokavizListResponse".equals(query.getContentResponseType())) {
			demoFilename = "lokaviz.json";
		} else if ("GetJobavizListResponse".equals(query.getContentResponseType())) {
			demoFilename = "jobaviz.json";
		} else {
			// Example: a remaining path of /regions/1/restaurants/ becomes regions/1/restaurants/,
			// then regions/1/restaurants, then regions_1_restaurants.json.
			demoFilename = StringUtils.replace(demoFilename, "https://webservices.example/ws/v1", "");
			if (demoFilename.charAt(0) == '/') {
				demoFilename = demoFilename.substring(1);
			}
			int lastChar = demoFilename.length() - 1;
			if (demoFilename.charAt(lastChar) == '/') {
				demoFilename = demoFilename.substring(0, lastChar);
			}
			demoFilename = StringUtils.replace(demoFilename, "/", "_") + ".json";
		}

		Log.debug("DemoNetwork.performQuery(): URL = '" + query.getUrl() + "' => demoFilename = '" + demoFilename + "'");
		NetworkResponse response = null;
		InputStream demoStream = null;
		try {
			demoStream = ResManager.getResourceAsStream(demoFilename);
		} catch (Exception e) {
			Log.error("DemoNetwork.performQuery(): ", e);
		}
		// The stream stays null when the lookup fails or throws, and in that case null is
		// returned.
		if (demoStream != null) {
			try {
				byte[] responseData = IOUtils.toByteArray(demoStream);
				response = new NetworkResponse(responseData);
			} finally {
				try {
					demoStream.close();
				} catch (IOException e) {
					Log.error("DemoNetwork.performQuery(): ", e);
				}
			}
		}
		return response;
	}

}
