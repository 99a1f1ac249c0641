package adjust

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOperation
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionOperation
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.adjust.adjuststep.CurveOperation
import com.lanbetec.photoeditor.adjust.adjuststep.HslOperation
import com.lanbetec.photoeditor.adjust.adjuststep.PartOperation
import com.lanbetec.photoeditor.step.StepState
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import undo.AdjustStepBase

/**
 * The adjust history of the editor. Each image (view state) has its own history, kept in
 * [stepsByKey] and [progressByKey] under its [key]; [steps] and the current index are the history
 * of the image selected now. The first step of a history holds the property the adjusting started
 * from ([baseProperty]).
 */
class AdjustSnapshot : AdjustStepBase<AdjustOptionStep>() {

    val steps: MutableList<AdjustOptionStep> = mutableListOf(baseStep(null))

    var baseProperty: FilterProperty? = null

    /** Key of the selected image; [isStepValid] switches the history to it. */
    var key: Int = 0

    var stepsByKey: MutableMap<Int, MutableList<AdjustOptionStep>>? = HashMap()

    var progressByKey: MutableMap<Int, Int>? = HashMap()

    override fun stepList(): MutableList<AdjustOptionStep> = steps

    override fun updateState() {
        stateFlow.value = StepState(currentIndex > 0, currentIndex < steps.size - 1)
    }

    override fun clearRedoSteps() {
        while (steps.size > currentIndex + 1) steps.removeAt(steps.size - 1)
    }

    /** Records a change made with [type]; the step becomes the current one and is committed. */
    fun addStep(type: AdjustOptionType, property: FilterProperty, stepHashCode: Int, hashCodeKey: Int): AdjustOptionStep {
        val step = AdjustOptionStep()
        step.type = type
        step.operation = operationFor(type, property)
        step.stepHashCode = stepHashCode
        step.hashCodeKey = hashCodeKey
        clearRedoSteps()
        step.index = steps.size
        steps.add(step)
        currentIndex = steps.size - 1
        commit()
        return step
    }

    /** The latest step recorded for the given view state, or the current step if none was. */
    fun getOptionStepForViewState(hashCodeKey: String): AdjustOptionStep =
        steps.lastOrNull { it.hashCodeKey.toString() == hashCodeKey } ?: currentStep()

    /**
     * Loads the history stored for [key]. An image with no stored history starts a new one from
     * [baseProperty]. True when the image already had steps beyond its first.
     */
    fun isStepValid(): Boolean {
        val saved = stepsByKey?.get(key)
        steps.clear()
        if (saved.isNullOrEmpty()) {
            steps.add(baseStep(baseProperty))
            currentIndex = 0
        } else {
            steps.addAll(saved)
            currentIndex = (progressByKey?.get(key) ?: saved.size - 1).coerceIn(0, saved.size - 1)
        }
        updateState()
        return steps.size > 1
    }

    /**
     * Stores the current history under [key] and publishes the undo/redo state. A history emptied
     * by a restore starts again from [baseProperty].
     */
    fun commit() {
        if (steps.isEmpty()) {
            steps.add(baseStep(baseProperty))
            currentIndex = 0
        }
        stepsByKey?.put(key, ArrayList(steps))
        progressByKey?.put(key, currentIndex)
        updateState()
    }

    /** Starts the history over from a single base step, with every image's stored history dropped. */
    fun reset() {
        steps.clear()
        steps.add(baseStep(baseProperty))
        currentIndex = 0
        stepsByKey?.clear()
        progressByKey?.clear()
        updateState()
    }

    /** Called when an adjust edit has been applied. */
    fun onEditFinished() {
        commit()
    }

    private fun baseStep(property: FilterProperty?): AdjustOptionStep = AdjustOptionStep().also {
        it.type = AdjustOptionType.NONE
        it.operation = AdjustOptionOperation((property ?: FilterProperty()).clone(), 0)
    }

    private fun operationFor(type: AdjustOptionType, property: FilterProperty): AdjustOperation = when (type) {
        AdjustOptionType.HSL -> HslOperation(property)
        AdjustOptionType.CURVE -> CurveOperation(property)
        AdjustOptionType.FX_RANGE -> PartOperation(property)
        else -> AdjustOptionOperation(property, sliderProgress(type, property))
    }

    private fun sliderProgress(type: AdjustOptionType, property: FilterProperty): Int {
        val progress = property.filterProgress
        return when (type) {
            AdjustOptionType.BRIGHTNESS -> progress.brightnessProgress
            AdjustOptionType.CONTRAST -> progress.contrastProgress
            AdjustOptionType.SATURATION -> progress.saturationProgress
            AdjustOptionType.SHARPEN -> progress.sharpenProgress
            AdjustOptionType.HIGHLIGHT -> progress.highlightsProgress
            AdjustOptionType.SHADOW -> progress.shadowsProgress
            AdjustOptionType.WARMTH -> progress.warmthProgress
            AdjustOptionType.TINT -> progress.hueAdjustProgress
            AdjustOptionType.VIGNETTE -> progress.vignetteProgress
            AdjustOptionType.FADE -> progress.fadeProgress
            else -> 0
        }
    }
}
