/*
 * A two-tier in-memory bitmap cache keyed by string. New bitmaps go into a strong LRU cache
 * bounded by total bytes; when that cache evicts an entry to stay under its limit, the bitmap
 * moves to a soft-reference map bounded by entry count, where the garbage collector may reclaim
 * it. A lookup checks the strong tier first, then moves a still-live soft entry back into the
 * strong tier.
 */
package com.lanbetec.photoeditor.cache;

import android.util.LruCache;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ImageMemoryCache {
    /**
     * Serves as both the soft map's initial capacity and its size cap; at 0, evicted bitmaps are
     * dropped instead of being kept softly.
     */
    public final int maxEntries;
    public final BitmapLruCache strongCache;
    public final LinkedHashMap<String, SoftReference<Bitmap>> softCache;

    public ImageMemoryCache(int sizeMegabytes, int initialCapacity){
        this.maxEntries=initialCapacity;
        // The limit is in bytes to match sizeOf; for example, sizeMegabytes 8 gives 8 * 1024 *
        // 1024 = 8388608.
        this.strongCache=new BitmapLruCache(sizeMegabytes*1024*1024);
        // The third argument true makes the map access-ordered, so the eldest entry dropped on
        // overflow is the least recently used one.
        this.softCache=new LinkedHashMap<String,SoftReference<Bitmap>>(initialCapacity,0.75f,true){
            private static final long serialVersionUID=8132105774857661774L;
            @Override
            public boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
                return size()>maxEntries;
            }
        };
    }

    public final void put(String key,Bitmap bitmap){
        // A null key or bitmap is ignored, since LruCache rejects nulls; an insert may push the
        // total over the limit and evict older bitmaps into the soft map.
        if (bitmap!=null&&key!=null){
            synchronized (this.strongCache){
                this.strongCache.put(key,bitmap);
            }
        }
    }

    public final Bitmap get(String s) {
        Bitmap bitmap;
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        synchronized (this.strongCache) {
            Bitmap strongBitmap = (Bitmap) this.strongCache.get(s);
            if (strongBitmap != null) {
                // Removing the entry and putting it back reports evicted=false to entryRemoved, so
                // the bitmap is not copied into the soft map while it is re-inserted as the most
                // recent entry.
                this.strongCache.remove(s);
                this.strongCache.put(s, strongBitmap);
                return strongBitmap;
            }
        }
        synchronized (this.softCache) {
            SoftReference<Bitmap> softReference = this.softCache.get(s);
            if (softReference != null) {
                Bitmap softBitmap = softReference.get();
                if (softBitmap != null) {
                    this.strongCache.put(s, softBitmap);
                    this.softCache.remove(s);
                    return softBitmap;
                }
                // The referent was collected, so the stale entry is dropped and the lookup returns
                // null.
                this.softCache.remove(s);
            }
            bitmap = null;
        }
        return bitmap;
    }

    // Size-bounded strong cache; evicted bitmaps are kept as soft references.
    public final class BitmapLruCache extends LruCache {
        public BitmapLruCache(int maxSize) {
            super(maxSize);
        }

        @Override
        public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
            String s = (String) key;
            Bitmap bitmap = (Bitmap) oldValue;
            if (evicted&&bitmap!=null){
                if (maxEntries>0){
                    softCache.put(s,new SoftReference<Bitmap>(bitmap));
                }
            }
        }

        @Override
        public final int sizeOf(Object key, Object value) {
            Bitmap bitmap = (Bitmap) value;
            return bitmap!=null?bitmap.getByteCount():0;
        }
    }

}
