/*
 * Fetches images as Android drawables. An id is used directly, while a name is first resolved
 * under the "drawable" type, so no asset path is built.
 */
package com.evradex.app.resources.android;

import com.evradex.app.resources.ResGroupType;
import com.evradex.app.resources.ResSpecs;
import com.evradex.graphics.Image;
import com.evradex.ui.inflater.ParserContext;

public class ResGroupImage implements ResGroupType<Image> {

	@Override
	public Image getResById(ResSpecs<Image> spec, ParserContext context,int resId, Object... args) {
		return AndroidResources.getImage(resId);
	}

	@Override
	public Image getResByName(ResSpecs<Image> spec, ParserContext context,String resName) {
		return AndroidResources.getImage(AndroidResIdResolver.getRIdFromName("drawable", resName));
	}

}
