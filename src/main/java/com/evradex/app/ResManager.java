package com.evradex.app;

import com.evradex.app.resources.NativeResources;
import com.evradex.app.resources.ResSpecs;
import com.evradex.app.resources.android.AndroidResources;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.media.Sound;
import com.evradex.ui.Style;
import com.evradex.ui.View;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.util.IOUtils;
import com.evradex.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static entry points that resolve resource ids through ResSpecs. Each lookup gets a fresh
 * ParserContext.
 */
public final class ResManager {

	private static ParserContext getParserContext(){
		return new ParserContext();
	}
	
	public static Image getImage(int resourceId)
			throws ResourceNotFoundException {
		return ResSpecs.IMAGE.getResById(getParserContext(), resourceId);
	}

	public static String getString(int resourceId, Object... args)
			throws ResourceNotFoundException {
		return ResSpecs.STRING.getResById(getParserContext(), resourceId, args);
	}

	/**
	 * Unlike openAsset, a missing asset yields null here instead of a ResourceNotFoundException.
	 */
	public static InputStream getResourceAsStream(final String name)
	{
		try{
			return openAsset(name);
		}catch(ResourceNotFoundException e){
			return null;
		}
	}
	
	/**
	 * Gets a sound from the sound resources repository
	 * 
	 * @param soundResId
	 * @return an instance of Sound
	 */
	public static Sound getSound(int soundResId)
			throws ResourceNotFoundException {
		return ResSpecs.MUSIC.getResById(getParserContext(), soundResId);
	}
	
	public static Font getFont(int fontResId) throws ResourceNotFoundException {
		// TTF font ids are tried first; any id the TTF spec does not accept is looked up as an XML
		// font.
		if(ResSpecs.FONT_TTF.acceptResId(fontResId))
			return ResSpecs.FONT_TTF.getResById(getParserContext(), fontResId);
		else 
			return ResSpecs.FONT_XML.getResById(getParserContext(), fontResId);
	}
	public static Font getFont(int fontResId, int size) throws ResourceNotFoundException {
		Font font=getFont(fontResId);
		// The size is set on whatever Font instance the lookup returned.
		font.setSize(size);
		return font;
	}
	
	/**
	 * Gets an array of bytes from a raw resource
	 * 
	 * @param rawResId
	 * @return array of bytes
	 */
	public static byte[] getRawData(int rawResId)
			throws ResourceNotFoundException {
		// Reads the whole raw stream into memory.
		InputStream rawStream = openRaw(rawResId);
		try {
			return IOUtils.toByteArray(rawStream);
		} finally {
			try {
				rawStream.close();
			} catch (IOException e) {
				Log.error("ResManager.getRawData(): ", e);
			}
		}
	}

	/**
	 * Gets an input stream upon a raw resource
	 * 
	 * @param rawResId
	 * @return an instance of InputStream
	 */
	public static InputStream openRaw(int rawResId)
			throws ResourceNotFoundException {
		return ResSpecs.RAW.getResById(getParserContext(), rawResId);
	}

	/**
	 * Gets an input stream upon an asset
	 * 
	 * @param filePath
	 * 
	 * @return an instance of InputStream
	 */
	public static InputStream openAsset(String filePath)
			throws ResourceNotFoundException {
		return getNativeResources().openAsset(filePath);
	}

	/**
	 * Set UI language
	 * 
	 * @param languageId
	 */
	public static void setLanguage(int languageId) {
		// Only the low 16 bits select the language, so the index is never negative; for example,
		// 0x00010002 gives index 2.
		final int index = languageId & 0xFFFF;
		
		final String[] languages = getNativeResources().getMapping("lang");
		String language;
		// Any index past the end falls back to the first entry, so the "lang" mapping must hold at
		// least one language.
		if (index > -1 && index < languages.length)
			language = languages[index];
		else
			language = languages[0];

		// getNativeResources builds a new AndroidResources on every call, so this instance is not
		// the one that supplied the mapping.
		getNativeResources().setLocale(language);
	}

	/**
	 * Gets layout xml file View Element
	 * 
	 * @param layoutId
	 * @return an instance of View
	 */
	public static View getLayout(int layoutId) throws ResourceNotFoundException {
		return ResSpecs.LAYOUT.getResById(getParserContext(), layoutId);
	}

	/**
	 * Gets a Background instance from res manager.
	 * 
	 * @param backgroundId
	 * @return Background instance
	 */
	public static Background getBackground(int backgroundId)
			throws ResourceNotFoundException {
		return ResSpecs.BACKGROUND.getResById(getParserContext(), backgroundId);
	}

	/**
	 * Gets a color from the resources
	 * 
	 * @param colorId
	 * 
	 * @return the color instance
	 */
	public static Color getColor(int colorId) throws ResourceNotFoundException {
		return ResSpecs.COLOR.getResById(getParserContext(), colorId);
	}

	/**
	 * Gets a boolean value from the resources
	 * 
	 * @param booleanId
	 * 
	 * @return boolean value
	 */
	public static boolean getBool(int booleanId) throws ResourceNotFoundException {
		return ResSpecs.BOOL.getResById(getParserContext(), booleanId).getValue();
	}

	/**
	 * Gets an integer value from the resources
	 * 
	 * @param integerId
	 * 
	 * @return integer value
	 */
	public static int getInteger(int integerId) throws ResourceNotFoundException {
		return ResSpecs.INTEGER.getResById(getParserContext(), integerId).getValue();
	}

	/**
	 * Gets a dimen value from the resources
	 * 
	 * @param dimenId
	 * 
	 * @return integer value
	 */
	public static int getDimen(int dimenId) throws ResourceNotFoundException {
		return ResSpecs.DIMEN.getResById(getParserContext(), dimenId).getValue();
	}

	/**
	 * Gets a Style instance from the resources
	 * 
	 * @param styleId
	 * 
	 * @return Style instance
	 */
	public static Style getStyle(int styleId) throws ResourceNotFoundException {
		return ResSpecs.STYLE.getResById(getParserContext(), styleId);
	}

	public static void clearImageCache() {
	}

	public static void setImageCacheEnabled(boolean enable) {
	}

	/**
	 * Returns a new AndroidResources on each call; nothing is cached.
	 */
	public static NativeResources getNativeResources() {
		NativeResources nativeResources  = new AndroidResources();
		return nativeResources;
	}
}
