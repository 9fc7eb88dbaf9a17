/*
 * Loads sounds from the "music" folder under "res/" in the assets, ignoring the spec's folder
 * name. The device-specific path is built from an id or a name, and the whole file is read into
 * memory. Each call creates a new AndroidResources only to reach openStream.
 */
package com.evradex.app.resources.android;

import com.evradex.app.resources.ResGroupType;
import com.evradex.app.resources.ResSpecs;
import com.evradex.app.resources.vars.ResPathBuilder;
import com.evradex.media.Sound;
import com.evradex.ui.inflater.ParserContext;

public class ResGroupMusic implements ResGroupType<Sound> {

	@Override
	public Sound getResById(ResSpecs<Sound> spec, ParserContext context,int resId, Object... args) {
		return AndroidResources.createSound(new AndroidResources().openStream(ResPathBuilder.buildPath(context, "music", resId).toString()));
	}

	@Override
	public Sound getResByName(ResSpecs<Sound> spec, ParserContext context,String resName) {
		return AndroidResources.createSound(new AndroidResources().openStream(ResPathBuilder.buildPath(context, "music", resName).toString()));
	}

}
