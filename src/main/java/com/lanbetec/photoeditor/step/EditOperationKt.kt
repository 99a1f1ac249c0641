/*
 * Rebuilds the bitmap for a chosen step of an edit history by replaying its recorded operations.
 * The top-level stepTo moves the work onto the IO dispatcher and calls the Bitmap.stepTo
 * extension. That extension picks a target step and gathers the lookup, adjust, crop and blur
 * steps leading to it. It sorts them by index and starts from the last bitmap-producing step's
 * image, or from the receiver. Colour filters are batched and run in one pass by applyFilters. The
 * batch is flushed before every crop or blur, and applyCrop replays a stored crop on a source of
 * any size.
 */
package com.lanbetec.photoeditor.step

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import crop.gesture.CropParams
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.buildFilterGroup
import dispatch.BitmapFilterBlock
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanbetec.photoeditor.util.BitmapScaler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Returns the input bitmap unchanged when the list is empty or when the filtering call yields
 * null; otherwise it returns the result of one filter block built from every state.
 */
suspend fun applyFilters(
    context: Context,
    bitmap: Bitmap,
    gpuFilterStates: List<FilterProperty>
): Bitmap {
    return if (gpuFilterStates.isNotEmpty()) {
        val filter = FilterProperty()
        // Each state becomes its own filter group; the block runs them in list order in one pass.
        val effect = BitmapFilterBlock(gpuFilterStates.map { buildFilterGroup(it, context) })
        // The continuation is handed to createFilteredBitmap, so the coroutine either gets a value
        // at once or suspends until that call resumes it.
        suspendCoroutineUninterceptedOrReturn<Bitmap?> { FilterUtils.createFilteredBitmap(context, bitmap, effect, it) } ?: bitmap
    } else {
        bitmap
    }
}

/**
 * The replay runs on Dispatchers.IO; width and height sit at the end of the extension's parameter
 * list, so they are passed last here.
 */
suspend fun stepTo(
    bitmap: Bitmap, context: Context, editStep: EditStep,
    editHistory: EditHistory, width: Int, height: Int, ignoreTextWhenCurrentIsTextEdit: Boolean = false,
    withoutLUT: Boolean = false, withoutBlur: Boolean = false, notCompress: Boolean = false,
):Bitmap? = withContext(Dispatchers.IO) {
    bitmap.stepTo(editStep, context, editHistory, ignoreTextWhenCurrentIsTextEdit, withoutLUT, withoutBlur, notCompress, width, height)
}

suspend fun Bitmap.stepTo(
    step: EditStep, context: Context,
    editStepManager: EditHistory,
    ignoreTextWhenCurrentIsTextEdit: Boolean = false,
    withoutLUT: Boolean = false,
    withoutBlur: Boolean = false,
    notCompress: Boolean = false,
    width: Int = 0,
    height: Int = 0,
): Bitmap {
    // Walk back to the closest step that is not a text, compose or drawing step
    var replayTarget = step
    // If no step at or before the requested one qualifies, the requested step stays the target;
    // steps are read by step.index, so each step's index must match its list position.
    if (ignoreTextWhenCurrentIsTextEdit) {
        for (index in step.index downTo 0) {
            val candidate = editStepManager.steps[index]
            if (candidate.editType != EditType.TEXT &&
                candidate.editType != EditType.COMPOSE &&
                candidate.editType != EditType.DRAWING
            ) {
                replayTarget = candidate
                break
            }
        }
    }

    val replaySteps = editStepManager.steps
    val targetIndex = replaySteps.indexOf(replayTarget)
    val baseReplayStep = editStepManager.findLastBitmapStep(targetIndex)
    val cropStartIndex = baseReplayStep?.index ?: 0
    // Keeps crop steps from the last bitmap-producing step through the target, both included; a
    // subList range error, such as a start after the end, leaves none.
    val relevantSteps = try {
        replaySteps.subList(cropStartIndex, targetIndex + 1)
            .filter { it.editType.isCropType() && it.getCropOperation() != null }
    } catch (e: Exception) {
        emptyList()
    }
    // With withoutLUT, a lookup on the last collected step is removed, so the result omits that
    // filter.
    var targetSteps = if (withoutLUT) {
        (editStepManager.collectStepsUpTo(replayTarget) as MutableList<EditStep>).apply {
            if (isNotEmpty()) {
                val lastStep = lastOrNull()
                if (lastStep != null && lastStep.getLookupOperation() != null) {
                    remove(lastStep)
                }
            }
        }
    } else {
        editStepManager.collectStepsUpTo(replayTarget)
    }

    // Keeps only the newest BLUR step with a cutout in the same range; first throws when there is
    // none, and the catch turns that into an empty list.
    val extraBlur = if (withoutBlur) {
        emptyList()
    } else {
        val blurTargetIndex = replaySteps.indexOf(replayTarget)
        val blurBaseReplayStep = editStepManager.findLastBitmapStep(blurTargetIndex)
        val blurStartIndex = blurBaseReplayStep?.index ?: 0
        try {
            replaySteps.subList(blurStartIndex, blurTargetIndex + 1)
                .asReversed()
                .first {
                    it.editType == EditType.BLUR && it.cutoutOperation != null
                }.let(::listOf)
        } catch (e: Exception) {
            emptyList()
        }
    }
    targetSteps = (relevantSteps + targetSteps + extraBlur).toMutableList()

    // Ascending index puts the operations back in recorded order, e.g. steps 3, 1, 2 replay as 1,
    // 2, 3.
    targetSteps.sortWith { s1, s2 -> s1.index - s2.index }
    val baseStep = editStepManager.findLastBitmapStep(replayTarget.index)
    // Starts from the image stored by the last bitmap-producing step: full size when notCompress
    // is set, otherwise a thumbnail sized by width and height, or the cached BLUR2 bitmap. Any
    // other type, a missing operation or a null bitmap falls back to the receiver.
    var currentBitmap = when (baseStep?.editType) {
        EditType.TEXT -> {
            if (notCompress) {
                baseStep.textOperation?.getBitmapNoCompress(context)
            } else {
                baseStep.textOperation?.loadThumbnail(context, width, height)
            }
        }

        EditType.BLUR2 -> {
            if (notCompress) {
                baseStep.blur2Operation?.getBitmapNoCompress(context)
            } else {
                baseStep.blur2Operation?.cachedBitmap?.get()
            }
        }

        EditType.DRAWING -> {
            if (notCompress) {
                baseStep.drawingOperation?.getBitmapNoCompress(context)
            } else {
                baseStep.drawingOperation?.loadThumbnail(context, width, height)
            }
        }
        else -> null
    } ?: this

    val filterProperties = mutableListOf<FilterProperty>()
    targetSteps.forEach { step ->
        val lookup = step.getLookupOperation() ?: if (step.editType == EditType.ADJUST) {
            step.extraOperation
        } else {
            null
        }
        lookup?.let { lookupOperation ->
            filterProperties.add(BitmapScaler.load(lookupOperation.property, context))
        }
        // Pending filters are flushed before the crop so they act on the uncropped image in
        // recorded order; the list is then cleared so none is applied twice.
        step.getCropOperation()?.let { cropOperation ->
            currentBitmap = applyFilters(
                context,
                currentBitmap,
                filterProperties,
            )
            filterProperties.clear()
            currentBitmap = cropOperation.applyCrop(currentBitmap)
        }
        // Same flush as for a crop: filters recorded before the blur are baked in first.
        if (step.editType == EditType.BLUR) {
            step.cutoutOperation?.let { blurOperation ->
                currentBitmap = applyFilters(
                    context,
                    currentBitmap,
                    filterProperties,
                )
                filterProperties.clear()
                currentBitmap = blurOperation.apply(currentBitmap)
            }
        }
    }
    // Applies filters recorded after the last crop or blur; with none pending, the bitmap passes
    // through.
    currentBitmap =
        applyFilters(context, currentBitmap, filterProperties)

    return currentBitmap
}

/**
 * Replays a recorded crop on [source]: the crop view's own transform (rotation, straighten, flip,
 * mirror and scroll zoom, stored as [CropParams.matrix] with the output and source rects) when the
 * params carry it, otherwise the plain rotation, flip and mirror; then the kept fractions are cut
 * out. A source of another size than the one cropped is cropped alike, at its own scale.
 */
private fun CropParams.applyCrop(source: Bitmap): Bitmap {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
    val recordedMatrix = matrix
    val output = outputRect
    val sourceBounds = sourceRect ?: bitmapRect
    val transformed: Bitmap = if (newCrop && recordedMatrix != null && output != null && sourceBounds != null &&
        output.width() > 0 && output.height() > 0 && bitmapWidth > 0 && bitmapHeight > 0
    ) {
        // Same steps as CropView.getCroppedDataNew: map the source through the recorded matrix and
        // centre it on an output canvas of the rotated size.
        val drawMatrix = Matrix(recordedMatrix)
        // Maps source pixels to the size the crop was recorded on, e.g. a 2000-pixel-wide source
        // against a bitmapWidth of 1000 gives 0.5.
        drawMatrix.preScale(bitmapWidth / source.width.toFloat(), bitmapHeight / source.height.toFloat())
        val mapped = RectF(sourceBounds)
        recordedMatrix.mapRect(mapped)
        val canvasRect = RectF(0f, 0f, output.width().toFloat(), output.height().toFloat())
        // Shifts the drawing so the centre of the recorded source bounds, after the recorded
        // matrix, lands on the output centre.
        drawMatrix.postTranslate(canvasRect.centerX() - mapped.centerX(), canvasRect.centerY() - mapped.centerY())
        // Kept at the source's own scale: the original-size image of a save is cropped at its size, not the view's.
        val scale = source.width / bitmapWidth.toFloat()
        // Scales the result back to the source, e.g. 2000 / 1000 gives 2, so a 500 by 400 output
        // rect becomes a 1000 by 800 bitmap.
        drawMatrix.postScale(scale, scale)
        Bitmap.createBitmap(Math.round(output.width() * scale), Math.round(output.height() * scale), Bitmap.Config.ARGB_8888).also {
            Canvas(it).drawBitmap(source, drawMatrix, paint)
        }
    } else if (rotateDegree % 360f != 0f || flip || mirror) {
        val turn = Matrix()
        turn.postScale(if (mirror) -1f else 1f, if (flip) -1f else 1f)
        turn.postRotate(rotateDegree)
        Bitmap.createBitmap(source, 0, 0, source.width, source.height, turn, true)
    } else {
        source
    }
    // Turns fractions into pixels clamped inside the bitmap, e.g. width 1000, cropX 0.25 and
    // cropWidth 0.5 give left 250 and width 500. Width stays between 1 and the pixels right of
    // left.
    val left = (transformed.width * cropX).toInt().coerceIn(0, transformed.width - 1)
    val top = (transformed.height * cropY).toInt().coerceIn(0, transformed.height - 1)
    val width = (transformed.width * cropWidth).toInt().coerceIn(1, transformed.width - left)
    val height = (transformed.height * cropHeight).toInt().coerceIn(1, transformed.height - top)
    // A crop covering the whole bitmap returns it as is, without a copy.
    if (left == 0 && top == 0 && width == transformed.width && height == transformed.height) return transformed
    return Bitmap.createBitmap(transformed, left, top, width, height)
}
