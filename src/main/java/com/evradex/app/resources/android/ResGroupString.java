/*
 * Returns strings through AndroidResources.getString, resolving names under the "string" type
 * first. Format arguments apply only to lookups by id; lookups by name return unformatted text.
 */
package com.evradex.app.resources.android;

import com.evradex.app.resources.ResGroupType;
import com.evradex.app.resources.ResSpecs;
import com.evradex.ui.inflater.ParserContext;

public class ResGroupString implements ResGroupType<String> {

	@Override
	public String getResById(ResSpecs<String> spec, ParserContext context,int resId, Object... args) {
		return AndroidResources.getString(context, resId, args);
	}

	@Override
	public String getResByName(ResSpecs<String> spec, ParserContext context,String resName) {
		return AndroidResources.getString(context, AndroidResIdResolver.getRIdFromName("string",resName));
	}

}
