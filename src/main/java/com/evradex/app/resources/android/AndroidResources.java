/*
 * Serves strings, images, fonts, sounds, raw streams and assets from the current Android
 * application, and reads generated mapping and metadata arrays through reflection. Every lookup
 * fetches the application context at call time, so nothing is cached here. When Android cannot
 * find a string id, getString falls back to a name from the context's "string" mapping. It finds
 * that name by the id's offset from the id of the mapping's first entry. Fonts and openStream read
 * below the "res/" asset folder, while openAsset reads from the assets root.
 */
package com.evradex.app.resources.android;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;

import com.evradex.app.Application;
import com.evradex.app.ResourceNotFoundException;
import com.evradex.app.resources.NativeResources;
import com.evradex.app.resources.ResSpecs;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.media.Sound;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.util.IOUtils;
import com.evradex.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

public class AndroidResources implements NativeResources {
	
	private static final String RESSOURCE_NOT_FOUND_GENERIC_MESSAGE = "Cannot access the value of the Res.";

	private static Context getContext(){
		return Application.getCurrent();
	}

	public static String getString(ParserContext context, int id, Object... args) {
		try {
			String str = getContext().getString(id);
			// Formatting runs only when at least one argument is given, so text with format
			// markers comes back unchanged when there are no arguments.
			if (args!=null && args.length>0){
				return StringUtils.format(str, args);
			}
			return str;
		} catch (Resources.NotFoundException error){
			String resName = getResNameFromId(context, id);
			if(resName == null)
				throw error;
			return resName;
		}
	}


	private static String getResNameFromId(ParserContext context, int id) {
		List<String> mapping = context.getMapping("string") ;

		int index = getIndexInResMapping(context, mapping, id);
		if (index <0 || index >= mapping.size())
			return null;

		return mapping.get(index);
	}

	/**
	 * This relies on string ids being consecutive in mapping order: if the first entry's id is 100
	 * and id is 103, the index is 3. An empty mapping gives -1.
	 */
	private static int getIndexInResMapping(ParserContext context, List<String> mapping, int id) {
		int index = -1 ;
		if(!mapping.isEmpty()) {
			int idFirst = AndroidResIdResolver.getRIdFromName("string", mapping.get(0));
			index = id - idFirst ;
		}
		return index ;
	}


	public static InputStream openRaw(int id) {
		return getContext().getResources().openRawResource(id);
	}
	
	public static Image getImage(int id) {
        // The cast requires a bitmap drawable; any other drawable kind throws ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable)getContext().getResources().getDrawable(id);
		
		if (drawable == null)
			ResSpecs.IMAGE.throwUnresolvedId(id);
		
		return new Image(drawable, id);
	}
	
	public static Font createTTFFont(String filename) {
	    // The filename is taken relative to "res/" in the assets, so "fonts/a.ttf" opens
	    // "res/fonts/a.ttf".
	    Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "res/"+filename);
	    return new Font(typeFace);
	}
	
	public static Sound createSound(InputStream input) {
		// The whole stream is read into memory before the Sound is built.
		byte data[] = IOUtils.toByteArray(input);
		return new Sound(data);
	}

	
    
	@Override
	public String[] getMapping(String key) {
	    return readResJavaGroupArray("mapping", key);
	}

	@Override
	public String[] getMetadata(String key) {
	    return readResJavaGroupArray("metadata", key);
	}
	
	/**
	 * Reads the public static String[] field named key from the nested class Res$type in the
	 * original package; for example, type "mapping" and key "string" read Res$mapping.string. Each
	 * reflection failure becomes a ResourceNotFoundException that names the class or field.
	 */
	private String[] readResJavaGroupArray(String type,String key){
	    String packageName = Application.getCurrent().getOriginalPackageName();
	    try {
            Field field = Class.forName(packageName+".Res$"+type).getField(key);
            // For a static field the argument to get is ignored, so the field must be static. A
            // value that is not a String[] throws ClassCastException, which is not caught.
            Object value = field.get(field.getType());
            return (String[]) value;
        } catch (ClassNotFoundException e) {
            throw new ResourceNotFoundException(RESSOURCE_NOT_FOUND_GENERIC_MESSAGE + " Cannot find class: "+packageName+".Res$"+type);
        } catch (IllegalAccessException e) {
            throw new ResourceNotFoundException(RESSOURCE_NOT_FOUND_GENERIC_MESSAGE + " Cannot access field: "+key+" in "+packageName+".Res$"+type);
        } catch (NoSuchFieldException e) {
            throw new ResourceNotFoundException(RESSOURCE_NOT_FOUND_GENERIC_MESSAGE + " Cannot find field: "+key+" in "+packageName+".Res$"+type);
        }
	}

	@Override
	public InputStream openAsset(String string) {
		try {
			// Unlike openStream, no "res/" prefix is added here.
			return getContext().getAssets().open(string);
		} catch (IOException e) {
			throw new ResourceNotFoundException(e);
		}
	}

	@Override
	public void setLocale(String lang) {
		Locale locale = new Locale(lang);
		// Both the JVM default locale and the resource configuration are changed, so later string
		// lookups use the new language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());
	}

	@Override
	public InputStream openStream(String string) {
		try {
			return getContext().getAssets().open("res/"+string);
		} catch (IOException e) {
			throw new ResourceNotFoundException(e);
		}
	}
}
