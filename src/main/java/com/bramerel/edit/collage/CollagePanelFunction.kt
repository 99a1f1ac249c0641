/*
 * Runs one collage-screen panel step chosen by an action code. Code 0 returns an HslHelper built
 * over the activity's views, its HSL and adjust panel bindings, and its editors. Code 1 shows the
 * menu and slides the collage layout down. Code 2 hides the toolbar and main layout. Any other
 * code stops the collage layout from select-dismissing and swapping.
 */
package com.bramerel.edit.collage

import androidx.constraintlayout.widget.ConstraintLayout
import com.bramerel.edit.neweditor.adjust.HslHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding

class CollagePanelFunction(
    val activity: CollageActivity,
    val action: Int
) : () -> Any {

    override fun invoke(): Any {

        when (action) {


            0 -> {
                // Built from the same views as CollageDeferredSupplier's index 0.
                return HslHelper(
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
                activity.showMenu(true)
                activity.binding.collageLayout.setSelectDismiss(true)

                // The slide starts from the layout's current offset and ends one qb_px_200
                // dimension lower. Because the start is read fresh on each call, repeated calls
                // push the layout further down.
                val top = activity.binding.collageLayout.translationY
                activity.animateTranslationY(
                    top,
                    top + activity.resources.getDimension(
                        R.dimen.qb_px_200
                    )
                )
            }

            2 -> {
                // The toolbar and main layout that CollageBindingSupplier's index 1 shows again.
                hide(activity.binding.linearToolbar)
                hide(activity.binding.mainLayout)
                return Unit
            }

            else -> {

                activity.binding.collageLayout.setSelectDismiss(false)
                activity.binding.collageLayout.setCanSwap(false)
                return Unit
            }
        }
        // Only code 1 reaches this line, because every other branch returns on its own.
        return Unit
    }
}
