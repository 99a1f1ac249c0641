/*
 * Redirects bitmap draws onto targetCanvas, transformed by drawMatrix and painted with this
 * object's paint; the caller's rectangles and paint are ignored.
 */
package com.davemorrissey.labs.subscaleview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect

class MatrixForwardingCanvas : Canvas() {

    var targetCanvas: Canvas? = null
    var drawMatrix: Matrix? = null

    public var paint: Paint? = null

    public var lastBitmap: Bitmap? = null


    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) {
        // Recorded even when drawMatrix or targetCanvas is null and nothing gets drawn.
        this.lastBitmap = bitmap
        drawMatrix?.let {
            targetCanvas?.drawBitmap(bitmap, it, this.paint)
        }
    }

}
