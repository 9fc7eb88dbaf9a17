/*
 * Looks up Android resource ids by name and type in the current application's package; "image" is
 * treated as Android's "drawable" type. The interface methods pass the folder as the type and
 * accept every id.
 */
package com.evradex.app.resources.android;

import android.content.Context;

import com.evradex.app.Application;
import com.evradex.app.resources.ResIdResolver;
import com.evradex.ui.inflater.ParserContext;

public class AndroidResIdResolver implements ResIdResolver {

	public static int getRIdFromName(String type, String name) {
		Context context = Application.getCurrent();
		if(type.equals("image")) type="drawable";
		// Android returns 0 when no resource of this name and type exists.
		int resId =  context.getResources().getIdentifier(name, type, context.getPackageName());
		return resId;
	}

	@Override
	public Integer getResIdFromName(ParserContext context, int metamapindex, String folder, String resName) {
		return getRIdFromName(folder, resName);
	}

	@Override
	public boolean acceptResId(int resId, int metamapindex) {
		return true;
	}

}
