/*
 * Maps a Volley failure onto the app's ContentException types, so code above the network layer
 * handles one exception family. A ContentException already carried as the error's cause is
 * returned as it is. Otherwise the error's exact class is tested against each Volley error type in
 * turn. Anything that matches none of them becomes a plain ContentException.
 */
package com.evradex.content;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.evradex.content.network.NoConnectionException;
import com.evradex.content.network.ServerException;
import com.evradex.content.network.TimeoutException;
import com.evradex.content.parser.ParseException;

public class VolleyErrorUtil {

	public static ContentException convertToContentException(ContentQuery q,
			VolleyError error) {
		// A ContentException wrapped as the cause is handed back without a second wrapper.
		if (isVolleyErrorContainsNeomadException(error)) {
			return (ContentException) error.getCause();
		} else if (isVolleyError(error, AuthFailureError.class)) {
			return new com.evradex.content.network.AuthenticateException(q,
					error);
		} else if (isVolleyError(error, NoConnectionError.class)) {
			return new NoConnectionException(q, (NoConnectionError) error);
		} else if (isVolleyError(error, TimeoutError.class)) {
			return new TimeoutException(q, (TimeoutError) error);
		} else if (isVolleyError(error, ServerError.class)) {
			return new ServerException(q, (ServerError) error);
		} else if (isVolleyError(error, NetworkError.class)) {
			return new com.evradex.content.network.NetworkException(q,
					(NetworkError) error);
		} else if (isVolleyError(error, ParseError.class)) {
			// Only the network-related branches above receive the query; parse and generic
			// failures carry just the Volley error.
			return new ParseException(error);
		} else {
			return new ContentException(error);
		}
	}

	static boolean isVolleyError(VolleyError error,
			Class<? extends VolleyError> errorClass) {
		// Compares the exact runtime class, not instanceof. A subclass of one of these types
		// therefore matches no branch and falls to the generic ContentException. A null error
		// returns false.
		return error != null && error.getClass() == errorClass;
	}

	private static boolean isVolleyErrorContainsNeomadException(
			VolleyError error) {
		return error.getCause() != null
				&& ContentException.class.isAssignableFrom(error.getCause()
						.getClass());
	}
}
