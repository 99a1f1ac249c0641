/*
 * Holds one static bitmap cache that must be assigned before cacheBitmap runs; cacheBitmap stores
 * a bitmap only when its id has no entry yet.
 */
package com.lanbetec.photoeditor.util;

import android.graphics.Bitmap;

public final class BitmapCacheHolder {

    public static BitmapLruCache cache;

    public static void cacheBitmap(Integer id, Bitmap bitmap) {
        Bitmap cached = (Bitmap) cache.get(id);
        if (cached == null) {
            cache.put(id, bitmap);
        }
    }

}
