package com.bramerel.edit.collage.collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanbetec.photo.puzzle.Area
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photoeditor.PhotoEditor
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class CollageViewModel() : ViewModel() {

    /**
     * Observers receive save outcomes here; ErrorHandler writes a Failure value from whatever
     * thread the failing coroutine ran on.
     */
    val saveResult = MutableLiveData<PhotoEditor.SaveResult>()

    // Reports a failed save for the given file through saveResult
    class ErrorHandler(val filePath: String?, val viewModel: CollageViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A throwable without a message is reported with an empty string rather than null.
            val message = exception.message ?: ""
            viewModel.saveResult.value = PhotoEditor.SaveResult.Failure(filePath, null, false, message)
        }
    }

    data class SavedPiece(
        val drawable: BitmapDrawable,
        val transform: Matrix,
        val scale: Float,
    )

    suspend fun createLookUpFilterBitmap(
        context: Context,
        property: FilterProperty,
    ): Bitmap? = withContext(Dispatchers.IO, CollageViewModelCreateLookUpFilterBitmapClosure2(context, property))

    private suspend fun clipFilteredBitmap(
        filteredMap: Map<String, PuzzlePiece>,
        bitmapMap: Map<String, Bitmap>,
        maxTextureSize: Int,
    ): Map<String, Bitmap> =
        coroutineScope(CollageViewModelClipFilteredBitmapClosure2(filteredMap, bitmapMap, maxTextureSize))

    internal fun drawSavedPiece(
        savedPiece: SavedPiece,
        area: Area,
        scaleX: Float, scaleY: Float, outputBitmap: Bitmap
    ) {
        val bitmapDrawable = savedPiece.drawable

        /**
         * Order matters: the piece's own scale first, then its stored transform, then the output
         * scale, so the saved layout maps into output pixels.
         */
        val workMatrix = android.graphics.Matrix().apply {
            postScale(savedPiece.scale,savedPiece.scale)
            postConcat(savedPiece.transform)
            postScale(scaleX,scaleY)
        }

        /**
         * The area rect is in layout coordinates, so it gets only the output scale, not the piece
         * transform.
         */
        val scaleMatrix = android.graphics.Matrix().apply {
            postScale(scaleX,scaleY)
        }

        val scaledRect = RectF(area.rect).apply {
            scaleMatrix.mapRect(this)
        }
        Canvas(outputBitmap).apply {
            // Clip and matrix are undone by restore, so each call leaves the shared canvas state
            // untouched.
            save()
            clipRect(scaledRect)
            // White fills only the clipped area, so any part the bitmap does not cover shows
            // white.
            drawColor(Color.WHITE)
            concat(workMatrix)
            drawBitmap(bitmapDrawable.bitmap, 0f, 0f, null)
            restore()
        }
    }
}
