/*
 * Loads fonts by building a device-specific path in the spec's folder, from either an id or a
 * name. The font is then created from that path below the "res/" asset folder.
 */
package com.evradex.app.resources.android;

import com.evradex.app.resources.ResGroupType;
import com.evradex.app.resources.ResSpecs;
import com.evradex.app.resources.vars.ResPathBuilder;
import com.evradex.graphics.Font;
import com.evradex.ui.inflater.ParserContext;

public class ResGroupFont implements ResGroupType<Font> {

	@Override
	public Font getResById(ResSpecs<Font> spec, ParserContext context,int resId, Object... args) {
		return AndroidResources.createTTFFont(ResPathBuilder.buildPath(context, spec.getFolderName(), resId).toString());
	}

	@Override
	public Font getResByName(ResSpecs<Font> spec, ParserContext context,String resName) {
		return AndroidResources.createTTFFont(ResPathBuilder.buildPath(context, spec.getFolderName(), resName).toString());
	}

}
