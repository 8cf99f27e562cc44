package com.zalmelin.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A map of rows (Integer) to the rows related to them (MyVector) or null, as a search builds it.
 * baseMap holds every row of the searched scope; a negation is taken against it.
 */
public class MyHashMap extends HashMap {

	public MyHashMap baseMap = null;

	public MyHashMap() {
		super();
	}

	public MyHashMap(int capacity) {
		super(capacity);
	}

	/**
	 * The rows present in both maps, with the related rows of this map (of the other one where
	 * this map has none).
	 */
	public final MyHashMap intersect(MyHashMap other) {
		MyHashMap result = new MyHashMap();
		result.baseMap = (baseMap != null) ? baseMap : other.baseMap;
		Iterator it = entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			if (other.containsKey(entry.getKey())) {
				Object value = entry.getValue();
				result.put(entry.getKey(), (value != null) ? value : other.get(entry.getKey()));
			}
		}
		return result;
	}
}
