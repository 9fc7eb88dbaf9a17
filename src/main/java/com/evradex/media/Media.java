/*
 * Placeholder media record: getters return empty strings or null, and setters discard their
 * arguments.
 */
package com.evradex.media;

import java.io.InputStream;
import java.util.Calendar;

public class Media {

	public String getAlbum() {
		return "";
	}

	public String getArtist() {
		return "";
	}

	public String getAuthor() {
		return "";
	}

	/**
	 * Always null, as are getStream and getType.
	 */
	public Calendar getDateTime() {
		return null;
	}

	public String getGenre() {
		return "";
	}

	public String getLocation() {
		return "";
	}

	public String getName() {
		return "";
	}

	public String getPath() {
		return "";
	}

	public InputStream getStream() {
		return null;
	}

	public MediaType getType() {
		return null;
	}

	/**
	 * Each setter stores nothing, so a later getter still returns its fixed value.
	 */
	public void setAlbum(String album) {

	}

	public void setArtist(String artist) {

	}

	public void setAuthor(String author) {

	}

	public void setDateTime(Calendar time) {

	}

	public void setGenre(String genre) {

	}

	public void setLocation(String location) {

	}

	public void setName(String name) {

	}

	public void setPath(String path) {

	}

	public void setStream(InputStream stream) {

	}

	public void setType(MediaType type) {

	}

}
