/*
 * Maps the four contact activity request codes to ContactResult type constants through a map
 * filled once when the class loads; onActivityResult uses it to type its results.
 */
package com.evradex.contact;

import com.evradex.app.ActivityRequestCode;

import java.util.HashMap;
import java.util.Map;

class RequestCodeToContactResultConverter {
	
	private static final Map<Integer, Integer> requestCodeToContactResultTypeMapping =
			new HashMap<Integer, Integer>();
	
	static {
			requestCodeToContactResultTypeMapping.put(
					ActivityRequestCode.CONTACT_ADD.getRequestCode(),
					ContactResult.TYPE_ADD
			);
			requestCodeToContactResultTypeMapping.put(
					ActivityRequestCode.CONTACT_PICK_SINGLE.getRequestCode(),
					ContactResult.TYPE_PICK_SINGLE
			);
			requestCodeToContactResultTypeMapping.put(
					ActivityRequestCode.CONTACT_EDIT.getRequestCode(),
					ContactResult.TYPE_EDIT
			);
			requestCodeToContactResultTypeMapping.put(
					ActivityRequestCode.CONTACT_SHOW.getRequestCode(),
					ContactResult.TYPE_SHOW
			);
	}
	
	/**
	 * Unmapped codes give TYPE_UNKNOWN; the containsKey check keeps get from returning null, which
	 * intValue would fail on.
	 */
	static int getContactResultType(int requestCode) {
		if (requestCodeToContactResultTypeMapping.containsKey(requestCode)) {
			return requestCodeToContactResultTypeMapping.get(requestCode).intValue();
		}
		return ContactResult.TYPE_UNKNOWN;
	}

}
