/*
 * Supplies a value chosen by kind: 0 returns the view model's collage-data suffix, and any other
 * kind inflates a fresh filter-panel binding with the activity's layout inflater.
 */
package com.bramerel.edit.collage

import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding

class CollageFilterSupplier(private val activity: CollageActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            activity.viewModel.getCollageDataSuffix()
        }
        else -> {
            val requestCode = CollageActivity.REQUEST_CODE
            EditorFilterPanelBinding.inflate(activity.layoutInflater)
        }
    }
}
