/*
 * Process-wide cache keyed by item id that keeps at most ten "id:1:time" strings, plus a helper
 * that appends a time tag to each entry of a comma-separated string.
 */
package app.actions;

import android.os.SystemClock;
import android.util.LruCache;

import text.TextHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class TagCache {
	public static final TagCache instance = new TagCache();
	public final LruCache entries = new LruCache(10);
	public boolean busy;
	public long lastLoadTime;
	public long lastSyncTime;
	public static final TimedValue EMPTY = new TimedValue("");

	public static String tagWithTime(long time, String tags) {
		if(tags.isEmpty()) {
			return "";
		}
		else {
			String tag = TextHelper.withNumber(time, ":2:");
			// Each comma gets the tag before it and the tag also ends the string, so "a,b" becomes
			// "a" + tag + ",b" + tag.
			return tags.replace(",", tag + ",") + tag;
		}
	}

	public final synchronized void addEntries(ArrayList contentList, long now) {
		Iterator iterator = contentList.iterator();
		while(iterator.hasNext()) {
			ComposeImageView item = (ComposeImageView) iterator.next();
			String key = item.id;
			String pathEntry = key + ":1:" + now;

			// A repeated id replaces its older value.
			this.entries.put(key, pathEntry);
		}
	}

	public static final class TimedValue {
		public final long createdAt;
		public final String value;

		public TimedValue(String value) {
			this.createdAt = SystemClock.elapsedRealtime();
			this.value = value;
		}
	}
}
