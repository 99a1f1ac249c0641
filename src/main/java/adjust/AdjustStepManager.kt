/*
 * Keeps the undo and redo history of HSlStep entries for the base step manager, starting with one
 * default step, and publishes through stateFlow whether undo and redo are possible.
 */
package adjust

import com.lanbetec.photoeditor.adjust.adjuststep.hsl.HSlStep
import com.lanbetec.photoeditor.step.StepState
import undo.AdjustStepBase

public class AdjustStepManager : AdjustStepBase<HSlStep>(){

    var steps: MutableList<HSlStep> = mutableListOf(HSlStep())


    override fun stepList(): MutableList<HSlStep> {
        return steps
    }

    override fun updateState() {
        // Undo needs an entry before the current one, and redo needs one after it. With three
        // steps, index 1 gives (true, true) and index 2 gives (true, false).
        stateFlow.value = StepState(currentIndex > 0, currentIndex < steps.size - 1)
    }

    /**
     * 撤销后，进行新操作，清除后面的记录
     */
    override fun clearRedoSteps() {
        // Keeps only entries 0 to currentIndex. With five steps at index 1, two remain and the
        // undone entries are gone.
        if (currentIndex < steps.size - 1) steps = steps.subList(0, currentIndex + 1)
    }
}
