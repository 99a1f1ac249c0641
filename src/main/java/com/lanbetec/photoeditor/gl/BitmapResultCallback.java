/*
 * Single-method callback that receives the source edited image, a bitmap that may be null, and two
 * boolean flags.
 */
package com.lanbetec.photoeditor.gl;

import editing.EditedImage;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BitmapResultCallback {
    void onResult(@NotNull EditedImage src, @Nullable Bitmap bitmap, boolean from, boolean isLast);
}
