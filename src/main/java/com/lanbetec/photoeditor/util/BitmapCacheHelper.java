/*
 * Adds a bitmap to the shared static cache under an integer key only when that key holds nothing
 * yet.
 */
package com.lanbetec.photoeditor.util;

import android.graphics.Bitmap;

public final class BitmapCacheHelper {
    public static BitmapLruCache cache;

    public static void putBitmapIfAbsent(Integer key, Bitmap bitmap) {
        if ((Bitmap) cache.get(key) == null) {
            cache.put(key, bitmap);
        }
    }
}
