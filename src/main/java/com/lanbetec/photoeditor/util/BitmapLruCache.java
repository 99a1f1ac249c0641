/*
 * Android LruCache for bitmaps that charges each entry its byte count, so the capacity is a byte
 * budget.
 */
package com.lanbetec.photoeditor.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
    @Override
    public final int sizeOf(Object obj, Object obj2) {
        return ((Bitmap) obj2).getByteCount();
    }

    public BitmapLruCache(int maxMemory) {
        super(maxMemory);
    }
}
