package undo

import com.lanbetec.photoeditor.step.StepState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A linear undo/redo history. Subclasses hold the list of steps; this class moves [currentIndex]
 * through it and publishes through [stateFlow] whether undo and redo are possible.
 */
abstract class AdjustStepBase<T> {

    var currentIndex: Int = 0

    val stateFlow: MutableStateFlow<StepState> = MutableStateFlow(StepState())

    abstract fun stepList(): MutableList<T>

    abstract fun updateState()

    /** Drops the steps after [currentIndex], before a new step is appended. */
    abstract fun clearRedoSteps()

    fun currentStep(): T = stepList()[currentIndex.coerceIn(0, stepList().size - 1)]

    /** Moves one step back (undo), staying on the first step, and returns the step now current. */
    fun previousStep(): T {
        if (currentIndex > 0) currentIndex--
        updateState()
        return currentStep()
    }

    /** Moves one step forward (redo), staying on the last step, and returns the step now current. */
    fun nextStep(): T {
        if (currentIndex < stepList().size - 1) currentIndex++
        updateState()
        return currentStep()
    }

    fun latestStep(): T? = stepList().lastOrNull()
}
