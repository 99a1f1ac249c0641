/*
 * Builds a new ARGB_8888 bitmap the size of the drawing layer, draws the base image and then the
 * layer on it, and returns null without a drawing view.
 */
package com.lanbetec.photoeditor.drawing

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CoroutineScope

internal class DrawingManagerCaptureVisibleDrawingBitmapClosure2(
	private val manager: DrawingManager
) : suspend (CoroutineScope) -> Bitmap? {
	override suspend fun invoke(scope: CoroutineScope): Bitmap? {
		val imageView = manager.photoEditorView.drawingImageView ?: return null
		// Called before frontBitmap is read for both size and pixels.
		imageView.drawContext.renderNow()
		val bitmap = Bitmap.createBitmap(
			imageView.drawContext.frontBitmap.width,
			imageView.drawContext.frontBitmap.height,
			Bitmap.Config.ARGB_8888
		)
		val canvas = Canvas(bitmap)
		imageView.bitmap?.let { base ->
			canvas.drawBitmap(base, 0f, 0f, null)
		}
		canvas.drawBitmap(imageView.drawContext.frontBitmap, 0f, 0f, null)
		return bitmap
	}
}
