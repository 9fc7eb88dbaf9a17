/*
 * Opens raw Android resources as streams, by id directly or after resolving a name under the "raw"
 * type. An unknown name resolves to id 0, which Android rejects.
 */
package com.evradex.app.resources.android;

import com.evradex.app.resources.ResGroupType;
import com.evradex.app.resources.ResSpecs;
import com.evradex.ui.inflater.ParserContext;

import java.io.InputStream;

public class ResGroupRaw implements ResGroupType<InputStream> {

	@Override
	public InputStream getResById(ResSpecs<InputStream> spec, ParserContext context,int resId, Object... args) {
		return AndroidResources.openRaw(resId);
	}

	@Override
	public InputStream getResByName(ResSpecs<InputStream> spec, ParserContext context,String resName) {
		return AndroidResources.openRaw(AndroidResIdResolver.getRIdFromName("raw", resName));
	}

}
