package com.evradex.barcode.impl;

/**
 * Barcode integrator.
 * Hides the concrete Barcode implementation such as ZXing.
 * Only one implementation used in the project.
 * 
 */
public final class BarcodeImpl {

	private BarcodeImpl() {
	}

	/**
	 * Creates a barcode factory.
	 * 
	 * @throws IllegalArgumentException
	 *             -
	 *             if the implementation of Barcode
	 *             could not be instantiated.
	 * @return the instance of the implementation
	 */
	public static BarcodeImplFactory newFactory() {
		return (BarcodeImplFactory) tryToInstantiate("zxing");
	}

	private static Object tryToInstantiate(String implName) {
		try {
			// The class is looked up by name at run time, so it must be in the build and have a
			// public no-argument constructor. Any failure becomes an IllegalArgumentException.
			final String className = "com.evradex.barcode." + implName + ".ImplFactory";
			return Class.forName(className).newInstance();
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot use barcode API. Barcode may not be declared in the project.");
		}
	}
}
