package curve

import com.lanbetec.photoeditor.step.StepState
import undo.AdjustStepBase

/** Undo/redo history of the tone-curve panel; it starts with one empty curve step. */
class CurveStepManager : AdjustStepBase<CurveStep>() {

    var steps: MutableList<CurveStep> = mutableListOf(CurveStep())

    override fun stepList(): MutableList<CurveStep> = steps

    override fun updateState() {
        stateFlow.value = StepState(currentIndex > 0, currentIndex < steps.size - 1)
    }

    override fun clearRedoSteps() {
        if (currentIndex < steps.size - 1) steps = steps.subList(0, currentIndex + 1).toMutableList()
    }
}
