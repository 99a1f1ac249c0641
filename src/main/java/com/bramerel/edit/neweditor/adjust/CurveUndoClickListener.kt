/*
 * Undo for the curve panel: builds a CurveStep and passes it to curveHelper.updateStep. Outside
 * the ADJUST edit type a fresh empty CurveStep is passed. In ADJUST mode the filter store steps
 * back one and its state is updated. The step at the new index is then used.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import com.lanbetec.photoeditor.step.EditType
import curve.CurveStep
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding

class CurveUndoClickListener(
    private val curveHelper: CurveHelper,
    private val binding: EditorCurvePanelBinding
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val realEditor = curveHelper.photoEditor.realEditor
        curveHelper.updateStep(
            if (realEditor.editType != EditType.ADJUST) {
                CurveStep()
            } else {
                val filterStore = realEditor.filterStore
                // The index never goes below 0. For example, 2 becomes 1, but 0 stays 0, so undo
                // at the start returns step 0 again.
                if (filterStore.currentIndex > 0) {
                    filterStore.currentIndex--
                }
                filterStore.updateState()
                // Requires an entry at currentIndex; an empty steps list has no index 0.
                val curveStep = filterStore.steps[filterStore.currentIndex]
                // Back at the first step: restore the curve of the applied filter
                if (filterStore.currentIndex <= 0) {
                    val photoOperation =
                        realEditor.editHistory.currentStep()
                    if (photoOperation != null) {
                        (photoOperation.adjust?.property)?.let {
                            curveStep.curCurveType =
                                it.curveStepModel.lastCurveType
                            curveStep.pointsRGB =
                                it.curveStepModel.lastPointsRGB.toMutableList()
                            curveStep.pointsRed =
                                it.curveStepModel.lastPointsRed.toMutableList()
                            curveStep.pointsGreen =
                                it.curveStepModel.lastPointsGreen.toMutableList()
                            curveStep.pointsBlue =
                                it.curveStepModel.lastPointsBlue.toMutableList()
                        }
                    }

                }
                curveStep
            }
        )
    }
}
