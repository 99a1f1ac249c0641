/*
 * Listener interface that receives a Bitmap along with a GlAttachController and two boolean flags.
 */
package com.lanbetec.photoeditor.gl;

import android.graphics.Bitmap;

import attach.GlAttachController;

public interface BitmapCallback {
    void onBitmapReady(GlAttachController glAttachController, Bitmap bitmap, boolean z, boolean z2);
}
