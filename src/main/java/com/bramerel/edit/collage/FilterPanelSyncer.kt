package com.bramerel.edit.collage

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import android.text.TextUtils
import com.lanbetec.photoeditor.RealPhotoEditor
import com.bramerel.edit.neweditor.LookupFilterItem

class FilterPanelSyncer(
    private val activity: CollageActivity
) {

    suspend fun run() {

        // The cast assumes every entry is a LookupFilterItem; another element type fails once
        // its fields are read.
        val filters = activity.editorStateStore.viewModel.items as List<LookupFilterItem>
        val state = filters.firstOrNull { it.loading }

        state?.let { s ->
            activity.lookupFilterItem?.let { helper ->
                val oldName = helper.lookupFilter.lookupImageName
                val newName = s.lookupFilter.lookupImageName

                if (TextUtils.equals(oldName, newName)) {
                    helper.lookupFilter.intensity.compareTo(s.lookupFilter.intensity)
                }
            }

            // Reached only when some filter is downloading; with none, lookupFilterItem keeps its
            // previous value.
            activity.lookupFilterItem = s
        }

        (activity.photoEditor as RealPhotoEditor).applyChanges()
        activity.showReplaceFlow()

        for ((index, property) in activity.filterProperties) {

            val piece = activity.binding.collageLayout.binding.puzzleView.puzzlePieces.firstOrNull { it.id == index }

            piece?.let {
                val current = (it.filters.first as FilterProperty)

                // Set when the piece's filter differs from its persisted one
                activity.isEditing = !(TextUtils.equals(property.name, current.name) &&
                    (TextUtils.equals("Original", property.name) ||
                            TextUtils.isEmpty(property.name)) ||

                    TextUtils.equals("Original", property.name) &&
                    TextUtils.isEmpty(current.name) &&
                    TextUtils.isEmpty(current.lookupImagePath) ||

                    TextUtils.equals("Original", current.name) &&
                    TextUtils.isEmpty(property.name) &&
                    TextUtils.isEmpty(property.lookupImagePath) ||

                    TextUtils.equals(property.name, current.name) &&
                    property.lookupIntensity ==
                    current.lookupIntensity)
            }

            // Stop at the first differing piece so later matching pieces cannot set isEditing back
            // to false.
            if (activity.isEditing) {
                break
            }
        }
    }
}
