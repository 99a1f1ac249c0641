/*
 * Supplies a Bitmap and reports whether one is ready to be read.
 */
package com.lanbetec.photoeditor.view;

import android.graphics.Bitmap;

public interface BitmapSource {
    Bitmap getBitmap();
    boolean isReady();
}
