/*
 * Flattens the drawing view into a new bitmap sized to its front buffer, or returns null when
 * there is no drawing view.
 */
package com.lanbetec.photoeditor.drawing

import android.graphics.Bitmap
import android.graphics.Canvas

internal fun DrawingManager.captureVisibleDrawingBitmap(): Bitmap? {
    // Ghép ảnh gốc bên dưới lớp drawing vừa render.
    val drawView = photoEditorView.drawingImageView ?: return null

    // Rendering first makes frontBitmap hold the latest strokes before it is copied.
    drawView.drawContext.renderNow()
    val drawingBitmap = Bitmap.createBitmap(
        drawView.drawContext.frontBitmap.width,
        drawView.drawContext.frontBitmap.height,
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(drawingBitmap)
    // With no base image, the result is only the strokes over transparent pixels.
    drawView.bitmap?.let { base ->
        canvas.drawBitmap(base, 0f, 0f, null)
    }
    canvas.drawBitmap(drawView.drawContext.frontBitmap, 0f, 0f, null)
    return drawingBitmap
}
