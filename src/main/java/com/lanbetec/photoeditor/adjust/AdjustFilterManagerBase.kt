/*
 * Defines the common base for adjustment filter managers: subclasses implement applying and
 * previewing edits, and restoreFromStep rebuilds currentProperty from a history step and then
 * calls the subclass preview update.
 */
package com.lanbetec.photoeditor.adjust

import com.lanbetec.photoeditor.view.PhotoEditorView
import history.HistoryStep
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

abstract class AdjustFilterManagerBase {
    /**
     * Declared lateinit, so reading it before restoreFromStep or a subclass assigns it throws.
     */
    lateinit var currentProperty: FilterProperty

    abstract suspend fun applyEdit(
        end: Boolean = false,
        executeCommand: Boolean = false
    ): Boolean

    abstract fun updatePreview(
        type: Int = -1,
        event: Int = 3,
        executeCommand: Boolean = false,
        end: Boolean = false
    )

    fun restoreFromStep(step: HistoryStep, view: PhotoEditorView) {
        try {
            // Prefer the step's own filter, then the view's filter at that position
            val adjustState = step.adjustState
            val filterProperty = adjustState?.filter?.clone()
                ?: view.getFilterPropertyAt(step.position)
                ?: FilterProperty()
            currentProperty = filterProperty.clone()
            // Passes the default type -1 and event 3 but sets executeCommand to true, leaving end
            // false.
            updatePreview(-1, 3, true)
        } catch (e: Exception) {
        }
    }
}
