/*
 * Builds the ordered list of folder suffixes a device may use, from its screen size and density.
 * Each attribute yields its own value, then every smaller value, then an empty string.
 * computeCombinations forms the cross product of these in priority order and joins each pair into
 * one suffix. The list is computed once from DeviceInfo and kept in a static field.
 */
package com.evradex.app.resources.vars;

import com.evradex.util.DeviceInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceVars {
	
	private static final List<String> densities = Arrays.asList("ldpi","mdpi","hdpi","xhdpi","xxhdpi","xxxhdpi");
	private static final List<String> screenSizes = Arrays.asList("small","normal","large","xlarge");

	/**
	 * Filled on the first call to getPossibleVariations and reused afterwards.
	 */
	private static List<String> variations = null;

	static List<String> getPossibleVariations() {
		if ( variations == null ) {
			variations = computePossibilities(DeviceInfo.getScreenSize(), DeviceInfo.getDensity());
		}
		return variations;
	}

	/**
	 * For "normal" and "hdpi" the lists are [-normal,-small,""] and [-hdpi,-mdpi,-ldpi,""]. They
	 * give 12 suffixes, starting with "-normal-hdpi" and ending with "-hdpi", "-mdpi", "-ldpi" and
	 * "".
	 */
	public static List<String> computePossibilities(String screenSize, String density) {
		List<List<String>> attributesLists = new ArrayList<List<String>>();
		attributesLists.add(getPossibitiesByPriority(screenSize, screenSizes) ) ;
		attributesLists.add(getPossibitiesByPriority(density, densities));
		return computeCombinations(new ArrayList<String>(), attributesLists) ;
	}

	/****************************************************************
	 * Calcul des combinaisons possibles des variations
	 *******************************************************************/
	private static List<String> computeCombinations(List<String> preList, List<List<String>> attributesLists) {
		// Recursively takes the first remaining list, appends each of its values to a fresh copy
		// of the prefix, and recurses on the rest. Once no lists remain, the prefix is joined into
		// one string. Copying the prefix keeps sibling values from sharing it. With no lists and
		// an empty prefix, nothing is added.
		List<String> listCombis = new ArrayList<String>() ;
		List<List<String>> attributesListsTmp = new ArrayList<List<String>>() ;
		attributesListsTmp.addAll(attributesLists) ;

		if(!attributesListsTmp.isEmpty()) {
			List<String> attributesList = attributesListsTmp.get(0) ;
			attributesListsTmp.remove(0) ;

			for(String attr : attributesList) {
				List<String> copy = new ArrayList<String>() ;
				copy.addAll(preList);
				copy.add(attr) ;
				listCombis.addAll(computeCombinations(copy, attributesListsTmp)) ;
			}
		}

		if(attributesLists.isEmpty() && !preList.isEmpty()) {
			String str = "" ;
			for(String pre : preList) str += pre ;
			listCombis.add(str) ;
		}

		return listCombis ;
	}



	/**
	 * 
	 * Entré :
	 *  - value : la taille d'écran du device
	 *  - attributes :  [small,normal,large,xlarge];
	 *  - Exemple value=normal, attributes=[small,normal,large,xlarge]
	 *  Sortie : [-normal,-small,""]
	 */
	private static List<String> getPossibitiesByPriority(String value, List<String> attributes) {
		// The index counts down to 0, so larger values are never included. A value absent from the
		// list, or an empty value, yields only "", and a null value throws NullPointerException.
		// For example, "hdpi" gives [-hdpi,-mdpi,-ldpi,""].
		List<String> ret = new ArrayList<String>() ;

		if(!value.equals("")) {
			int index = attributes.indexOf(value) ;
			while(index >= 0) {
				ret.add("-"+attributes.get(index)) ;
				index -- ;
			}
		}

		// The empty suffix comes last, so the plain folder is the final fallback.
		ret.add("") ;

		return ret ;

	}
}
