package com.lanbetec.photoeditor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.StepBitmap
import com.lanbetec.photoeditor.step.stepTo
import app.tasks4.TextureUtil as BitmapSaver

/**
 * The image of [step] at view size (or the original size when [needOriginalSize]): the cached
 * render, or the loaded image replayed up to the step. Text, compose and drawing renders are not
 * cached; with [isNeedCalibration] odd sides are padded to even ones. Run by
 * [RealPhotoEditor.getBitmapByStep].
 */
internal class BitmapByStepLambda(
    private val editor: RealPhotoEditor,
    private val step: EditStep,
    private val needOriginalSize: Boolean,
    private val ignoreTextWhenCurrentIsTextEdit: Boolean,
    private val isNeedCalibration: Boolean,
) {
    suspend operator fun invoke(): Bitmap? {
        // A text step's cached render holds its texts: not the picture asked for past them.
        var bitmap: Bitmap? = editor.photoCache.get(step).takeUnless { ignoreTextWhenCurrentIsTextEdit && step.editType == EditType.TEXT }

        if (!BitmapSaver.isValid(bitmap)) {
            val originalBm = editor.loadImageInternal(needOriginalSize)

            bitmap = originalBm?.stepTo(
                context = editor.appContext,
                step = step,
                editStepManager = editor.editHistory,
                width = editor.editorView.width,
                height = editor.editorView.height,
                ignoreTextWhenCurrentIsTextEdit = ignoreTextWhenCurrentIsTextEdit,
            )

            // Text, compose and drawing results are never cached; they are rebuilt from the
            // original on every call.
            if (bitmap != null &&
                step.editType != EditType.TEXT &&
                step.editType != EditType.COMPOSE &&
                step.editType != EditType.DRAWING
            ) {
                editor.photoCache.put(step, bitmap)
            }
        }

        // && binds before ||, so ignoreTextWhenCurrentIsTextEdit updates the holder for every step
        // type.
        if (step.editType != EditType.TEXT &&
            step.editType != EditType.COMPOSE &&
            step.editType != EditType.DRAWING ||
            ignoreTextWhenCurrentIsTextEdit
        ) {
            // An invalid bitmap clears the holder.
            editor.lastStepBitmap = if (BitmapSaver.isValid(bitmap)) StepBitmap(step, bitmap!!) else null
        }

        if (isNeedCalibration) {
            // A null bitmap or a failed allocation is swallowed here, and the unpadded result is
            // returned.
            try {
                // 确保 bitmap 的宽度和高度为偶数
                if (bitmap!!.width % 2 != 0 || bitmap.height % 2 != 0) {
                    // 计算最接近的偶数尺寸
                    val evenWidth = if (bitmap.width % 2 == 0) bitmap.width else bitmap.width + 1
                    val evenHeight = if (bitmap.height % 2 == 0) bitmap.height else bitmap.height + 1

                    // Odd sides grow by one pixel: 1001x750 becomes 1002x750, with the new edge
                    // left blank.
                    val evenBm = Bitmap.createBitmap(evenWidth, evenHeight, bitmap.config)
                    val desCanvas = Canvas(evenBm)
                    desCanvas.drawBitmap(bitmap, 0f, 0f, Paint())

                    // The padded copy is neither cached nor held.
                    return evenBm
                }
            } catch (e: Exception) {
            }
        }

        return bitmap
    }
}
