/*
 * Keeps a linear undo/redo list of edit steps with a cursor, starting from a single NONE
 * placeholder at position 0. recordEdit turns an incoming operation into a step numbered one past
 * the cursor, carrying the current crop or lookup forward where the type calls for it, and
 * pushStep drops any redo tail before appending and advancing the cursor. Each push republishes
 * undo/redo availability through the state flow. The search methods walk back from the cursor or a
 * given step and stop at the newest step whose type reports isNewBitmapType, so only later steps
 * count.
 */
package com.lanbetec.photoeditor.step

import com.lanbetec.photoeditor.EditOperation
import kotlinx.coroutines.flow.MutableStateFlow

class EditHistory constructor() {
    /**
     * The placeholder means steps[index] is valid before any edit, and index 0 means nothing has
     * been applied.
     */
    val steps: ArrayList<EditStep> = arrayListOf(
        EditStep(0, EditType.NONE)
    )
    /**
     * Cursor into steps; entries after it are redo steps that the next push discards.
     */
    var index = 0
    /**
     * Holds (undo enabled, redo enabled), as recomputed by updateState.
     */
    val state = MutableStateFlow(StepState(false, false))

    /** True once an edit is confirmed: the back press offers to quit without saving. */
    fun hasChanges(): Boolean = index > 0

    fun recordEdit(editOperation: EditOperation): EditStep {
        val step = when (editOperation) {
            is EditOperation.Filter -> {
                // getCrop returns null unless the current step is a crop type, so a crop is
                // carried only when this filter directly follows a crop step.
                val current = currentStep()
                val editType = editOperation.editType
                when (editType) {
                    EditType.LOOKUP -> {
                        EditStep(
                            index + 1, editType,
                            crop = current.getCrop()?.let { UndoableStep(it.operation?.clone()) },
                            lookup = EditFilterPair(
                                editType, editOperation.filterProperty
                            )
                        )
                    }
                    EditType.ADJUST -> {
                        EditStep(
                            index + 1,
                            editType,
                            crop = current.getCrop()?.let { UndoableStep(it.operation?.clone()) },
                            adjust = EditFilterPair(
                                editType, editOperation.filterProperty
                            )
                        )
                    }
                    else -> {
                        EditStep(
                            index + 1, editType,
                            crop = current.getCrop()?.let { UndoableStep(it.operation?.clone()) },
                        )
                    }
                }
            }

            is EditOperation.Crop -> {
                // getLookup returns null unless the current step is LOOKUP, so a lookup is carried
                // only from a directly preceding lookup step.
                val current = currentStep()
                EditStep(
                    index + 1,
                    editOperation.editType,
                    crop = editOperation.cropOperation,
                    lookup = current.getLookup()
                        ?.let { EditFilterPair(it.type, it.property.clone()) }
                )
            }

            is EditOperation.Blur -> {
                // Blur operations go into the cutout slot, while Blur2 below goes into the blur
                // slot.
                EditStep(
                    index + 1,
                    editOperation.editType,
                    cutout = editOperation.blurOperation
                )
            }

            is EditOperation.Blur2 -> {
                EditStep(
                    index + 1,
                    editOperation.editType,
                    blur = editOperation.blurOperation
                )
            }

            is EditOperation.Drawing -> {
                EditStep(
                    index + 1,
                    editOperation.editType,
                    drawing = editOperation.drawingOperation
                )
            }

            is EditOperation.Text -> {
                EditStep(
                    index + 1,
                    editOperation.editType,
                    text = editOperation.textOperation
                )
            }

            // The remaining operations carry no edit type and cannot be recorded
            else -> throw NullPointerException()
        }
        // The step was numbered index + 1 before pushStep advances the cursor, so its index field
        // ends up equal to its list position.
        pushStep(step)
        return step
    }

    /**
     * Example: with steps [0,1,2,3] and cursor at 1, steps 2 and 3 are removed, the new step lands
     * at position 2 and the cursor becomes 2.
     */
    fun pushStep(step: EditStep) {
        // Drop the redo steps after the current position
        if (steps.lastIndex > index) {
            steps.iterator().let {
                while (it.hasNext()) {
                    val stepItem = it.next()
                    // indexOf runs on the list as it shrinks, but every remaining later item still
                    // sits past the cursor, so the whole tail is removed.
                    if (steps.indexOf(stepItem) > index) it.remove()
                }
            }
        }
        steps.add(step)
        index++
        updateState()
    }

    fun currentStep(): EditStep {
        return steps[index]
    }

    /**
     * Gathers, from the last new-bitmap step up to the given step, the lookup and adjust steps to
     * replay; a lookup replaces a lookup directly before it in the result. Example: L1, A1, L2
     * gives [L1, A1, L2], while L1, L2, A1 gives [L2, A1]. A step not in the list gives endIndex
     * -1 and an empty result.
     */
    fun collectStepsUpTo(step: EditStep): ArrayList<EditStep> {
        val resultList: MutableList<EditStep> = mutableListOf()
        val endIndex = steps.indexOf(step)
        val lastBitmapStep = findLastBitmapStep(endIndex)
        // This uses the step's index field as a list position, which holds because pushStep
        // numbers steps by position; with no bitmap step the scan starts at the placeholder.
        val latestBitmapStepIndex = lastBitmapStep?.index ?: 0
        (latestBitmapStepIndex..endIndex).forEach { stepIndex ->
            if (steps[stepIndex].getLookup() != null) {
                if (resultList.lastOrNull()?.getLookup() != null) {
                    resultList.remove(resultList.lastOrNull())
                }
                resultList.add(steps[stepIndex])
            }
            if (steps[stepIndex].editType == EditType.ADJUST && steps[stepIndex].adjust != null) {
                resultList.add(steps[stepIndex])
            }
        }
        // The cast holds because mutableListOf returns an ArrayList on the JVM.
        return resultList as ArrayList<EditStep>
    }

    /**
     * Scans from position down to 0 inclusive; a negative position gives an empty range and null.
     */
    fun findLastBitmapStep(position: Int): EditStep? {
        (position downTo 0).forEach { stepIndex ->
            if (steps[stepIndex].editType.isNewBitmapType()) {
                return steps[stepIndex]
            }
        }
        return null
    }

    fun checkCutouts() {
        steps.forEach {
            if (it.editType == EditType.CUTOUT) {
                it.cutout?.let {
                }
            }
        }
    }

    fun canUndo() = steps.size > 1

    /**
     * Walks back from the cursor to 1; a new-bitmap step met first ends the search with null, so
     * only a blur since the last bitmap change is returned.
     */
    fun findBlurStep(): EditStep? {
        if (!canUndo()) return null
        (index downTo 1).forEach {
            if (steps[it].editType.isNewBitmapType()) return null
            if (steps[it].editType == EditType.BLUR) {
                return steps[it]
            }
        }
        return null
    }

    /**
     * Same backward walk as findBlurStep, matching any crop type instead of BLUR.
     */
    fun findCropStep(): EditStep? {
        if (!canUndo()) return null
        (index downTo 1).forEach {
            if (steps[it].editType.isNewBitmapType()) return null
            if (steps[it].editType.isCropType()) {
                return steps[it]
            }
        }
        return null
    }

    /**
     * Example: three steps with cursor 1 gives (true, true); cursor 2 gives (true, false).
     */
    fun updateState() {
        state.value = StepState(
            index > 0,
            index<steps.lastIndex
        )
    }
}
