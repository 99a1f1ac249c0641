/*
 * Builds or runs collage editor pieces on demand, chosen by index, and returns the result as Any.
 * Index 0 builds an HslHelper over the activity's views and editor objects. Index 1 fades in the
 * preview and shifts the collage layout. Index 2 turns off selection dismissal and swapping. Any
 * other index inflates an adjust-panel binding. CollageSaveReplaceListener passes index 2 as the
 * start action of its replace animation.
 */
package com.bramerel.edit.collage

import androidx.constraintlayout.widget.ConstraintLayout
import com.bramerel.edit.neweditor.adjust.HslHelper
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding

class CollageDeferredSupplier(
    val activity: CollageActivity,
    val index: Int
) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> {
            val requestCode = CollageActivity.REQUEST_CODE
            // Reading hslPanelBindingLazy.value runs its initializer on first use, and the cast
            // throws if the lazy holds another type.
            HslHelper(
                activity,
                activity.binding.root as ConstraintLayout,
                activity.binding.frameTwo,
                null,
                activity.binding.gradientSecond,
                activity.binding.mainLayout,
                0,
                activity.hslPanelBindingLazy.value as EditorHslPanelBinding,
                activity.adjustPanelBinding,
                activity.photoEditor,
                activity.editorHelper,
                true
            )
        }
        1 -> {
            val requestCode = CollageActivity.REQUEST_CODE
            activity.fadeInPreview(true)
            activity.binding.collageLayout.setSelectDismiss(true)
            activity.animateTranslationY(
                activity.binding.collageLayout.translationY,
                activity.binding.collageLayout.translationY + activity.resources.getDimension(2131165821)
            )
            Unit
        }
        2 -> {
            val requestCode = CollageActivity.REQUEST_CODE
            activity.binding.collageLayout.setSelectDismiss(false)
            activity.binding.collageLayout.setCanSwap(false)
            Unit
        }
        else -> {
            val requestCode = CollageActivity.REQUEST_CODE
            EditorAdjustPanelBinding.inflate(activity.layoutInflater)
        }
    }
}
