/*
 * Lazily created, process-wide holder of a HashMap keyed by strings. It offers put and remove.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import java.util.HashMap;

public final class ObjectCache<T> {
	public static volatile ObjectCache instance;
	/**
	 * A plain HashMap, and put and remove take no lock.
	 */
	public final HashMap cache = new HashMap();

	/**
	 * Double-checked locking. The volatile field makes sure other threads see a fully constructed
	 * instance.
	 */
	public static ObjectCache getInstance() {
		if (instance == null) {
			synchronized (ObjectCache.class) {
				if (instance == null) {
					instance = new ObjectCache();
				}
			}
		}
		return instance;
	}

	public final void remove(String str) {
		HashMap hashMap = this.cache;
		if (hashMap.containsKey(str)) {
			hashMap.remove(str);
		}
	}

	/**
	 * The value comes first and the key second.
	 */
	public final void put(Object obj, String str) {
		this.cache.put(str, obj);
	}
}
