package com.bramerel.edit.neweditor.adjust

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

/**
 * Puts [newFilterProperty] back on the editor, clears the adjust history and resets the HSL panel and adjust items.
 */
internal class AdjustRVHelperRestoreClosure(
    private val helper: AdjustRVHelper,
    private val newFilterProperty: FilterProperty
) : suspend () -> Unit {

    override suspend fun invoke() {
        val editor = helper.photoEditor.realEditor
        val filterManager = editor.adjustFilterManager
        if (filterManager != null) {
            // The manager gets a clone, so later edits through the manager never touch
            // newFilterProperty; the clone is then rendered (subAction 3, as applyStep does).
            filterManager.setValue(newFilterProperty.clone())
            filterManager.notifyChanged(true, subAction = 3)
        }
        val adjustHistory = editor.adjustSnapshot
        // A cleared filter leaves the history with no base; otherwise the current property is
        // cloned, or a blank one is used if none is set.
        val newBase: FilterProperty? = if (editor.editorView.isFilterCleared()) {
            null
        } else {
            editor.editorView.getCurrentFilterProperty()?.clone() ?: FilterProperty()
        }
        // Any failure while rewriting the history is swallowed, so the HSL and item resets below
        // still run.
        try {
            adjustHistory.steps.clear()
            adjustHistory.baseProperty = newBase
            adjustHistory.currentIndex = 0
            adjustHistory.stepsByKey?.let { map ->
                map[adjustHistory.key] = ArrayList()
                // Steps were just cleared, so this stores an empty list under the current key.
                map[adjustHistory.key]?.addAll(adjustHistory.steps)
            }
            adjustHistory.progressByKey?.set(adjustHistory.key, 0)
            adjustHistory.commit()
        } catch (_: Exception) {
        }
        val hslHelper = helper.hslHelper
        // Single mode starts the HSL selection at 0, other modes at 1.
        hslHelper.pendingSelection = if (hslHelper.isSingleMode) 0 else 1
        hslHelper.currentIndex = 1
        hslHelper.photoEditor.realEditor.refresh(!hslHelper.isSingleMode, true)
        hslHelper.saveModelSnapshot()
        for (adjustOptionItem in helper.adjustItems) {
            adjustOptionItem.modified = false
            adjustOptionItem.progress = 0
            adjustOptionItem.enabled = false
        }
        helper.refresh(newFilterProperty)
    }
}
