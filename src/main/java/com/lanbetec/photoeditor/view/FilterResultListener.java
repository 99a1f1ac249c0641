/*
 * Receives a finished overlay Bitmap and the EditAction chosen when a filter is picked.
 */
package com.lanbetec.photoeditor.view;

import android.graphics.Bitmap;

import com.lanbetec.photoeditor.EditAction;

public interface FilterResultListener {
    void onBitmapReady(Bitmap adjustedOverlayBitmap);
    void onFilterSelected(EditAction editAction);
}
