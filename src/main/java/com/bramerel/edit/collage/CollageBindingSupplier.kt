/*
 * Supplies collage UI work on demand, chosen by index, and returns Unit or a binding: 0 fades in
 * the preview, dismisses the selection and animates the collage layout; 1 shows the toolbar and
 * main layout; any other index inflates a new ActivityCollageBinding.
 */
package com.bramerel.edit.collage

import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding

class CollageBindingSupplier(
    val activity: CollageActivity,
    val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> {
            val requestCode = CollageActivity.REQUEST_CODE
            activity.fadeInPreview(true)
            activity.binding.collageLayout.setSelectDismiss(true)
            // The move is relative: the end value adds one dimension resource to the current
            // translationY, not to zero.
            activity.animateTranslationY(
                activity.binding.collageLayout.translationY,
                activity.binding.collageLayout.translationY + activity.resources.getDimension(2131165821)
            )
            Unit
        }
        1 -> {
            val requestCode = CollageActivity.REQUEST_CODE
            activity.binding.linearToolbar.showView()
            activity.binding.mainLayout.showView()
            Unit
        }
        else -> {
            val requestCode = CollageActivity.REQUEST_CODE
            ActivityCollageBinding.inflate(activity.layoutInflater)
        }
    }
}
