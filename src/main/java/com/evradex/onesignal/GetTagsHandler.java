/*
 * Named tags callback type that OneSignal.getTags accepts; adds no members.
 */
package com.evradex.onesignal;

public interface GetTagsHandler extends AbstractGeneratedGetTagsHandler {
	
}
