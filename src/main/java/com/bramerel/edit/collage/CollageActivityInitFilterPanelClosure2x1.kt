/*
 * Suspend callback that confirms a filter choice in a collage. It takes the first filter item
 * still marked loading as the new selection and stores it on the activity. It then commits the
 * editor's pending edit and runs the discard handling. Finally it compares each stored per-piece
 * property with the piece's current filter to set isEditing.
 */
package com.bramerel.edit.collage

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import android.text.TextUtils
import com.lanbetec.photoeditor.RealPhotoEditor
import com.bramerel.edit.neweditor.LookupFilterItem

internal class CollageActivityInitFilterPanelClosure2x1(private val activity: CollageActivity) : suspend () -> Unit {
    override suspend fun invoke() {
        // The cast requires the view model's items to be LookupFilterItem. When no item is
        // loading, lookupFilterItem keeps its previous value.
        val selected = (activity.editorStateStore.viewModel.items as List<LookupFilterItem>)
            .firstOrNull { it.loading }
        if (selected != null) {
            val last = activity.lookupFilterItem
            if (last != null) {
                val lastFilter = last.lookupFilter
                val selectedFilter = selected.lookupFilter
                if (TextUtils.equals(lastFilter.lookupImageName, selectedFilter.lookupImageName)) {
                    lastFilter.intensity.compareTo(selectedFilter.intensity)
                }
            }
            activity.lookupFilterItem = selected
        }
        (activity.photoEditor as RealPhotoEditor).commitEdit()
        activity.handleDiscard()
        // Flag the filter as changed once any piece's lookup differs from its stored property
        for ((index, value) in activity.filterProperties) {
            val piece = activity.binding.collageLayout.binding.puzzleView.puzzlePieces.firstOrNull { it.id == index }
            if (piece != null) {
                val persistProperty = (piece.filters.first as FilterProperty)
                // A piece counts as unchanged in three cases: both names are equal and both are
                // "Original" or empty; one side is "Original" while the other has an empty name
                // and lookup path; or names and lookup intensities match. E.g. stored "Original"
                // against an empty name and path gives false. Same name "X" with intensity 0.5
                // against 0.8 gives true.
                activity.isEditing = !(TextUtils.equals(value.name, persistProperty.name)
                        && (TextUtils.equals("Original", value.name) || TextUtils.isEmpty(value.name))
                        || TextUtils.equals("Original", value.name) && TextUtils.isEmpty(persistProperty.name)
                        && TextUtils.isEmpty(persistProperty.lookupImagePath) || TextUtils.equals("Original", persistProperty.name)
                        && TextUtils.isEmpty(value.name) && TextUtils.isEmpty(value.lookupImagePath)
                        || TextUtils.equals(value.name, persistProperty.name)
                        && value.lookupIntensity == persistProperty.lookupIntensity)
            }
            // Stops at the first changed piece. An entry whose id matches no piece leaves the
            // previous value untouched.
            if (activity.isEditing) {
                break
            }
        }
    }
}
