/*
 * Builds a downscaled preview for the view's current sample size and caches it in previewBitmaps.
 * An existing entry is kept as is, and a lone tile's bitmap is reused directly. Otherwise the
 * loaded tiles are scaled by 1/sampleSize into a new ARGB_8888 bitmap, and any throwable is
 * swallowed.
 */
package com.davemorrissey.labs.subscaleview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF

fun mergeBaseLayerTile(mView: SubsamplingScaleImageView) {
    val sampleSize = mView.sampleSize
    if (mView.tileMap == null || mView.tileMap!!.isEmpty()) {
        return
    }
    val previewBitmaps = mView.previewBitmaps
    try {
        if (previewBitmaps[sampleSize] != null) {
            return
        }
        val tiles = mView.tileMap!![sampleSize]
        if (tiles != null && tiles.size == 1 && tiles[0].bitmap != null) {
            previewBitmaps.put(sampleSize, tiles[0].bitmap)
            return
        }
        var load = false
        for ((key, value) in mView.tileMap!!) {
            if (key == sampleSize) {
                for (tile in value) {
                    // The flag is set when any visible tile at this sample size is still loading
                    // or has no bitmap, which makes the second pass draw tiles from every sample
                    // size.
                    if (tile.visible && (tile.loading || tile.bitmap == null)) {
                        load = true
                    }
                }
            }
        }
        // For example, a 4000x3000 source at sampleSize 4 gives a 1000x750 bitmap, and a tile with
        // sourceRect (800,0,1600,800) maps to (200,0,400,200).
        val eWidth = mView.sWidth / sampleSize
        val eHeight = mView.sHeight / sampleSize
        val matrix = Matrix()
        matrix.postScale(1.0f / sampleSize, 1.0f / sampleSize)
        val sRect = RectF()
        val sBitmap = Bitmap.createBitmap(eWidth, eHeight, Bitmap.Config.ARGB_8888)
        val canvas: Canvas = Canvas(sBitmap)
        for ((key, value) in mView.tileMap!!) {
            if (key == sampleSize || load) {
                for (tile in value) {
                    val tileBitmap = tile.bitmap
                    if (!tile.loading && tileBitmap != null) {
                        sRect.set(tile.sourceRect!!)
                        matrix.mapRect(sRect)
                        canvas.drawBitmap(tileBitmap, null, sRect, null)
                    }
                }
                // The same sBitmap is stored under every key drawn in this pass.
                previewBitmaps.put(key, sBitmap)
            }
        }
    } catch (t: Throwable) {
    }
}
