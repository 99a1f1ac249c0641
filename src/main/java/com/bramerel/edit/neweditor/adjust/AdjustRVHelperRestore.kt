/*
 * Resets the adjust panel to a given filter property. It applies a copy to the adjust filter
 * manager, then rebuilds the undo history so it starts from the editor's current property. It also
 * resets the HSL indices and clears the state of every adjust slider.
 */
package com.bramerel.edit.neweditor.adjust

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

private fun AdjustRVHelper.restore(newFilterProperty: FilterProperty) {
    editorHost.getPhotoEditor().adjustFilterManager?.apply {
        filterProperty = newFilterProperty.clone()
        filterApplier.applyFilter(newFilterProperty, -1, true, 3)
    }

    editorHost.getPhotoEditor().apply {
        // parm is null when the editor view is cleared. Otherwise it is a clone of the current
        // property, or a default FilterProperty when there is none.
        val parm = if (editorView.isCleared()) null else {
            (editorView.getCurrentFilterProperty()?.clone()) ?: FilterProperty()
        }
        stepManager.also {
            // reset
            try {
                it.steps.clear()
                it.setOriginalProperty(parm)
                it.index = 0

                // The list for the current key is filled from steps, which was just cleared, so
                // that key starts with no steps.
                it.stepsByKey?.let { stepMap ->
                    stepMap[it.currentKey] = arrayListOf()
                    stepMap[it.currentKey]?.addAll(it.steps)
                }

                it.indexByKey?.let { indexMap ->
                    indexMap[it.currentKey] = 0
                }

                it.notifyChanged()
            } catch (e: Exception) {
            }
        }
    }
    hsl.apply {
        // Batch mode starts HSL at index 0 and single mode at index 1.
        initialIndex = if (batchMode) 0 else 1
        currentIndex = 1
        editorHost.getPhotoEditor().setSingleMode(!batchMode)
        backupHslModels()
    }
    adjustItems.forEach {
        it.modified = false
        it.value = 0
        it.visible = false
    }
    refreshFilterProperty(newFilterProperty)
}
