package com.lanbetec.photoeditor.step

import android.content.Context
import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.buildFilterGroup
import dispatch.BitmapFilterBlock
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanbetec.photoeditor.util.BitmapScaler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * With no filter states the input is returned as is. If the filter pass returns null, the input
 * bitmap is returned.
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
        suspendCoroutineUninterceptedOrReturn<Bitmap?> { FilterUtils.createFilteredBitmap(context, bitmap, effect, it) } ?: bitmap
    } else {
        bitmap
    }
}

/**
 * The replay runs on the IO dispatcher, so the decoding and filtering happen off the caller's
 * thread.
 */
suspend fun stepTo(
    bitmap: Bitmap, context: Context, editStep: EditStep,
    editHistory: EditHistory, width: Int, height: Int, loadMask: Boolean = false,
    applyFilter: Boolean = false, applyBlur: Boolean = false, applyCrop: Boolean = false,
):Bitmap? = withContext(Dispatchers.IO) {
    stepToBlock(editStep, applyFilter, editHistory, loadMask, applyCrop, bitmap, context, applyBlur, width, height)
}

/**
 * Rebuilds the bitmap for a step: it starts from the last stored bitmap at or before the target,
 * then replays lookup, adjust, crop and blur steps in index order. If no stored bitmap is found,
 * the receiver is the starting bitmap.
 */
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
    // The scan starts at the step itself. If every step back to index 0 is text, compose or
    // drawing, the target stays unchanged.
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
    // If targetIndex is -1, subList throws, and no crop steps are added.
    val relevantSteps = try {
        replaySteps.subList(cropStartIndex, targetIndex + 1)
            .filter { it.editType.isCropType() && it.getCropOperation() != null }
    } catch (e: Exception) {
        emptyList()
    }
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

    val extraBlur = if (withoutBlur) {
        emptyList()
    } else {
        val blurTargetIndex = replaySteps.indexOf(replayTarget)
        val blurBaseReplayStep = editStepManager.findLastBitmapStep(blurTargetIndex)
        val blurStartIndex = blurBaseReplayStep?.index ?: 0
        // Only the newest blur step that has a cutout is kept. When there is none, first throws
        // and the list stays empty.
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

    // Sorting restores history order after the three lists are joined.
    targetSteps.sortWith { s1, s2 -> s1.index - s2.index }
    val baseStep = editStepManager.findLastBitmapStep(replayTarget.index)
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

    // Filters collect in this list until a crop or blur flushes them. This keeps them applied in
    // order relative to those geometry changes.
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
        step.getCropOperation()?.let { cropOperation ->
            currentBitmap = applyFilters(
                context,
                currentBitmap,
                filterProperties,
            )
            filterProperties.clear()
            currentBitmap = cropOperation.applyCrop(currentBitmap)
        }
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
    // Filters after the last crop or blur still need applying.
    currentBitmap =
        applyFilters(context, currentBitmap, filterProperties)

    return currentBitmap
}
