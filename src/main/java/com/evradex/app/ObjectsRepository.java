/*
 * Stores objects under increasing integer ids for one-time retrieval: put returns the id (or -1
 * for null), and extract removes the object and returns it.
 */
package com.evradex.app;

import java.util.HashMap;

public class ObjectsRepository<T> {

	private HashMap<String, T> map = new HashMap<String, T>();

	private int singleIds = 0;

	public int put(T t) {
		if (t != null) {
			final int id = singleIds++;
			map.put("key." + id, t);
			return id;
		}
		return -1;
	}

	public T extract(int id) {
		String key = "key." + id;
		if (map.containsKey(key)) {
			T object = map.get(key);
			map.remove(key);
			return object;
		}
		return null;
	}

}
