/*
 * Turns a resource id or name into a Path holding a folder with an optional device suffix, a
 * lowercased name, an extension and the remaining metadata. Both entry points reduce to one index,
 * which selects both the folder's mapping entry and its metadata entry. The metadata entry has the
 * form "extension|suffixes|rest". The suffix chosen is the first listed one that is among the
 * device's possible variations.
 */
package com.evradex.app.resources.vars;

import com.evradex.ui.inflater.ParserContext;
import com.evradex.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResPathBuilder {

	private static final String PIPE_SEPARATOR = "\\|" ;
	private static final String COMMA_SEPARATOR = "," ;
	
	/**
	 * Only the low 16 bits of an id index the mapping, so an id whose low bits are 2 selects entry
	 * 2.
	 */
	private static final int MASK_RESID_INDEX = 0x0000FFFF;

	public static List<String> deviceVars = DeviceVars.getPossibleVariations();

	public static Path buildPath(ParserContext context, String folder, int resId){
		return buildFullPath(context, folder, resId&MASK_RESID_INDEX);
	}

	public static Path buildPath(ParserContext context, String folder, String resName){
		// The name is lowercased before lookup; a missing name yields -1, which is then used as
		// the index.
		int index = context.getMapping(folder).indexOf(resName.toLowerCase());
		return buildFullPath(context, folder, index);
	}

	/**
	 * Construction du chemin complet vers la ressource
	 */
	private static Path buildFullPath(ParserContext context,String folder, int resIdIndex) {
		String resourceName = context.getMapping(folder).get(resIdIndex);
		String extensionAndAttr[] = StringUtils.split(context.getMetadata(folder).get(resIdIndex), PIPE_SEPARATOR);
		String extension = extensionAndAttr[0];

		String devicesVars = "";
		String unsupportedVars = "";

		if (extensionAndAttr.length > 1){ // sinon pas de device vars
			String attributes[] = StringUtils.split(extensionAndAttr[1], COMMA_SEPARATOR);

			List<String> attrs = new ArrayList<String>(Arrays.asList(attributes));

			// retainAll keeps the metadata's order, so on an hdpi device "png|-hdpi,-mdpi" keeps
			// both suffixes and "-hdpi" is picked.
			attrs.retainAll(deviceVars) ;

			if(!attrs.isEmpty() ) {
				// on peut prendre la premiere wattrs.get(0) = attribut que l'on recherche
				devicesVars = attrs.get(0);
			}
		}

		// The third field is passed through untouched as the path's metadata.
		if (extensionAndAttr.length > 2){
			unsupportedVars = extensionAndAttr[2];
		}

		final Path path = new Path(); 
		path.setFolder(folder + devicesVars);
		path.setResName(resourceName.toLowerCase());
		path.setExtension(extension);
		path.setMetadata(unsupportedVars);
		return path;
	}

}
