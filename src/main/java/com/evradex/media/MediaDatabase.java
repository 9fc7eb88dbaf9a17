/*
 * Lazily created single instance whose four operations have empty bodies, so their listeners are
 * never called.
 */
package com.evradex.media;

public final class MediaDatabase {
	
	private static MediaDatabase currentMediaDatabase;
	
	private MediaDatabase() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns it thereafter.
	 */
	public static MediaDatabase getDefault() {
		if(currentMediaDatabase == null){
			currentMediaDatabase = new MediaDatabase();
		}
		return currentMediaDatabase;
	}

	public void delete(Media multimedia, MediaResultListener listener) {

	}

	public void getAllMedia(MediaType type, MediaResultListener listener) {

	}

	public void getMedia(MediaQuery query, MediaResultListener listener) {

	}

	public void save(Media multimedia, MediaResultListener listener) {

	}

}
