/*
 * Manages local (part) adjustments on the adjust preview. The selected LocalShape is turned into a
 * FixRangeProperty and appended to the filter manager's listFixRange, and ranges are found and
 * deleted by their addTime key. On undo and redo the list is rebuilt from part snapshots held in
 * the adjust history. Each change to the list is followed by applyEditInternal so the filter
 * re-renders. currentAdjust is shared state: addFixRange, setAdjustValue and findFixRange with a
 * zero key all act on the selected shape.
 */
package com.lanbetec.photoeditor.adjust.localAdjust

import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.AdjustFilterManager
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.StepBitmap
import com.lanbetec.photoeditor.util.PropertyListUtils
import com.lanbetec.photoeditor.util.getViewLifecycleScope
import com.lanbetec.photoeditor.view.BaseEditorView
import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty
import adjust.AdjustSnapshot
import com.lanbetec.photoeditor.step.EditHistory
import history.EditSnapshot

class PartAdjustManager(
    val editHistory: EditHistory,
    val stepManager: AdjustSnapshot,
    val photoEditorView: BaseEditorView,
    val editStep: StepBitmap?,
    var adjustFilterManager: AdjustFilterManager?,
    val photoEditor: RealPhotoEditor,
    val aspectRatio: Float,
    var currentEditType: EditType
) {
    var timestamp: Long = 0
    /**
     * The selected shape; while null, addFixRange returns null and setAdjustValue does nothing.
     */
    var currentAdjust: LocalShape? = null
    val coroutineScope = photoEditorView.getViewLifecycleScope()

    /**
     * Any failure, including a missing preview or shape list hitting the !!, yields 0.
     */
    fun getFixRangeCount(): Int {
        return try {
            photoEditorView.adjustPreview?.scaleImageView?.shapes!!.size
        } catch (e: Exception) {
            0
        }
    }


    /**
     * Example: aspectRatio 0.5 and relativeYRatio 0.25 give fixCenterY 0.5 and symmetryFixCenterY
     * 2 - 0.5 = 1.5.
     */
    fun addFixRange(range: Int, addTime: Long): FixRangeProperty? {
        val h = currentAdjust ?: return null
        val v = h.relativeXRatio
        val w = h.relativeYRatio
        val fixRangeProperty = FixRangeProperty()
        fixRangeProperty.fixCenterX = v
        fixRangeProperty.aspectRatio = aspectRatio
        // Vertical centre is scaled by the inverse aspect ratio; the symmetric centre is mirrored in that range
        fixRangeProperty.fixCenterY = w * (1.0f / aspectRatio)
        fixRangeProperty.symmetryFixCenterY = (1.0f / aspectRatio) - (w * (1.0f / aspectRatio))

        // Radius is half the progress fraction of the longer normalised side; aspectRatio 0.5 and
        // progress 100 give max(1, 2) * 1 * 0.5 = 1.0.
        fixRangeProperty.fixRadius = Math.max(1.0f, (1.0f / aspectRatio)) * fixRangeProperty.fixRangeProgress / 100.0f * 0.5f
        // Example: range 1000 and progress 50 give 0.5 * 1000 * 50 / 100 = 250.
        fixRangeProperty.fixRange = (0.5 * range * fixRangeProperty.fixRangeProgress / 100).toFloat()
        // A zero addTime falls back to the selected shape's key, the same key findFixRange matches
        // for zero.
        fixRangeProperty.addTime =
            if (addTime != 0L) addTime else currentAdjust?.shapeKey!!
        // Throws if the manager, its value or the list is null.
        adjustFilterManager?.value?.listFixRange!!.add(fixRangeProperty)
        return fixRangeProperty
    }

    /**
     * Removes only the first entry whose addTime equals the argument and re-renders only when
     * findFixRange found a match; returns whether an entry was removed.
     */
    suspend fun deletePartFileProperty(addTime: Long): Boolean {
        var isDel = false
        val findFixRange = findFixRange(addTime)
        if (findFixRange != null) {
            val size = adjustFilterManager?.value?.listFixRange?.size!!
            for (i in 0 until size) {
                if (adjustFilterManager?.value?.listFixRange?.get(i)?.addTime == addTime) {
                    adjustFilterManager?.value?.listFixRange?.removeAt(i)
                    isDel = true
                    break
                }
            }
            adjustFilterManager?.applyEditInternal()
        }
        return isDel
    }

    /**
     * Longest side of the visible bitmap frame; on failure the larger dimension of the step bitmap
     * is used, which throws if editStep or its bitmap is null.
     */
    fun getMaxPreviewSize(): Int {
        return try {
            val rect = photoEditorView.adjustPreview?.scaleImageView?.bitmapVisibleFrame
            val r = rect?.right?.minus((rect.left))
            val b = rect?.bottom?.minus((rect.top))
            maxOf(r!!, b!!).toInt()
        } catch (e: Exception) {
            maxOf(editStep?.bitmap?.width!!, editStep?.bitmap?.height!!)
        }
    }

    /**
     * A zero addTime means the selected shape; exceptions are printed and give null.
     */
    fun findFixRange(addTime: Long): FixRangeProperty? {
        return try {
            adjustFilterManager?.value?.listFixRange!!.firstOrNull {
                if (addTime != 0L) it.addTime == addTime else it.addTime == currentAdjust?.shapeKey
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Outside ADJUST mode history is left alone and an empty snapshot is returned. The part steps
     * are those of the adjust history: a fix-range step's property carries its snapshot.
     */
    suspend fun partUndo(): EditSnapshot {
        var ret = EditSnapshot()
        if (currentEditType == EditType.ADJUST) {
            val history = stepManager

            // The index is floored at 0, so undo at the first step re-reads that step.
            if (history.currentIndex > 0) {
                history.currentIndex--
            }
            // The undo/redo state is published after the index moves.
            history.updateState()
            // If the step's property is not a FilterPropertyWithPart or has no lastPartStep, the
            // default snapshot is returned and its properties are used.
            ret = (history.currentStep().operation?.property as? FilterPropertyWithPart)?.lastPartStep ?: ret
            // The list is replaced wholesale with an unchecked cast of the copied properties.
            adjustFilterManager?.value?.listFixRange =
                PropertyListUtils.copyRangeProperties(ret.properties) as MutableList<FixRangeProperty>;
            adjustFilterManager?.applyEditInternal()
        }
        return ret
    }

    suspend fun partRedo(): EditSnapshot {
        var ret = EditSnapshot()

        if (currentEditType == EditType.ADJUST) {
            // Moving forward is left to nextStep; unlike partUndo, updateState is not called here.
            ret = (stepManager.nextStep().operation?.property as? FilterPropertyWithPart)?.lastPartStep ?: ret

            adjustFilterManager?.value?.listFixRange =
                PropertyListUtils.copyRangeProperties(ret.properties) as MutableList<FixRangeProperty>;
            adjustFilterManager?.applyEditInternal()
        }
        return ret
    }

    fun resetPreview() {
        // Sets the preview back to its normal state and disables fix arrangement before redrawing.
        photoEditorView.adjustPreview?.scaleImageView?.restNormal = true
        photoEditorView.adjustPreview?.scaleImageView?.fixArrange = false
        photoEditorView.adjustPreview?.scaleImageView?.t()
        photoEditorView.adjustPreview?.scaleImageView?.invalidate()
    }

    fun setAdjustValue(value: Int, type: AdjustOptionType) {
        currentAdjust?.let {
            // feather takes the value for every type, including those that fall to the else
            // branch.
            it.feather = value.toInt()
            when (type) {
                AdjustOptionType.SCOPE -> {
                    currentAdjust?.partRangeProgress = value.toInt()
                }
                AdjustOptionType.BRIGHTNESS -> {
                    currentAdjust?.brightnessProgress = value.toInt()
                }
                AdjustOptionType.CONTRAST -> {
                    currentAdjust?.contrastProgress = value.toInt()
                }
                AdjustOptionType.SATURATION -> {
                    currentAdjust?.saturationProgress = value.toInt()
                }
                AdjustOptionType.SHARPEN -> {
                    currentAdjust?.sharpenProgress = value.toInt()
                }
                AdjustOptionType.HIGHLIGHT -> {
                    currentAdjust?.highlightsProgress = value.toInt()
                }
                AdjustOptionType.SHADOW -> {
                    currentAdjust?.shadowProgress = value.toInt()
                }
                AdjustOptionType.WARMTH -> {
                    currentAdjust?.warmthProgress = value.toInt()
                }
                AdjustOptionType.TINT -> {
                    // TINT is stored in hueProgress.
                    currentAdjust?.hueProgress = value.toInt()
                }
                else -> {}
            }
        }
    }

}
