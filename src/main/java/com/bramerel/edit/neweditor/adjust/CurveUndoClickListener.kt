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
                // The index never goes below 0, so undo at the first step stays there.
                if (filterStore.index > 0) {
                    filterStore.index--
                }
                filterStore.flush()
                val curveStep = filterStore.steps[filterStore.index]
                // Back at the first step: restore the curve of the applied filter
                if (filterStore.index <= 0) {
                    val photoOperation =
                        realEditor.operations()
                            .current
                    if (photoOperation != null) {
                        (photoOperation.filter)?.let {
                            curveStep.curveType =
                                it.curveStepModel.curveType
                            curveStep.rgbPoints =
                                it.curveStepModel.rgbPoints
                            curveStep.redPoints =
                                it.curveStepModel.redPoints
                            curveStep.greenPoints =
                                it.curveStepModel.greenPoints
                            curveStep.bluePoints =
                                it.curveStepModel.bluePoints
                        }
                    }

                }
                curveStep
            }
        )
    }
}
