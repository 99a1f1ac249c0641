/*
 * Holds a value of type T that subclasses recompute and publish through update and observe. The
 * starting value depends on type: 2 starts with a FilterPropertyWithPart, any other type with
 * false, and the String constructor uses type 0 and then replaces it with the string. Casts to T
 * are unchecked, so a mismatch only fails where the value is read as a concrete type.
 */
package photo.filter

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import com.lanbetec.photoeditor.view.BaseEditorView
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import java.io.Serializable

@Suppress("UNCHECKED_CAST")
abstract class ObservableProperty<T : Serializable>(
    val type: Int
) {
    var value: T = when (type) {
        2 -> {
            FilterPropertyWithPart().also { FilterProperty() }
        }

        else -> {
            false
        }
    } as T

    constructor(value: String) : this(0) {
        this.value = value as T
    }

    fun setValue(value: FilterProperty) {
        this.value = value as T
    }

    abstract fun update(param: Int, subAction: Int, isFilterRender: Boolean, isAutoSave: Boolean)

    fun applyStep(step: AdjustOptionStep, baseEditorView: BaseEditorView) {
        try {
            // The step's own filter wins; otherwise fall back to the view's property for that index
            this.value = (step.operation?.property?.clone() ?: baseEditorView.getFilterProperty(step.index) ?: FilterProperty()).clone() as T
            notifyChanged(true, subAction = 3)
        } catch (e: Exception) {
        }
    }

    fun notifyChanged(isFilterRender: Boolean, isAutoSave: Boolean = false, subAction: Int = 1) {
        // Every notification passes -1 as param.
        update(-1, subAction, isFilterRender, isAutoSave)
    }

    abstract suspend fun observe(isFilterRender: Boolean = false, isAutoSave: Boolean = false): Boolean

    override fun toString(): String {
        return when (type) {
            // Only type 1 prints its value, and the cast throws if that value is not a Boolean.
            1 -> "ObservableProperty(value=${value as Boolean})"
            else -> super.toString()
        }
    }
}
