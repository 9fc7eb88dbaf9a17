package com.evradex.bidouille;

/**
 * NilUtils extends this without overriding, so its isNil also returns false.
 */
public abstract class AbstractGeneratedNilUtils {

	/**
	 * Tells is the specified instance is nil.
	 * @param object the instance to test
	 * @return always <b>false</b> in this implementation.
	 */
	public boolean isNil(final Object object) {
		return false;
	}
}
