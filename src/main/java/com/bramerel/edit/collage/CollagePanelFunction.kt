package com.bramerel.edit.collage

import com.bramerel.edit.neweditor.adjust.HslHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding

class CollagePanelFunction(
    val activity: CollageActivity,
    val action: Int
) : () -> Any {

    /**
     * Action 0 builds an HslHelper; 1 opens the option panel and slides the puzzle; 2 hides title
     * bar and panel; others disable selection and swapping.
     */
    override fun invoke(): Any {

        when (action) {


            0 -> {
                return HslHelper(
                    activity,
                    activity.binding.root,
                    activity.binding.editContainer,
                    null,
                    activity.binding.gradientView,
                    activity.binding.panelContainer,
                    0,
                    activity.panelHelper.value as EditorHslPanelBinding,
                    activity.adjustPanelBinding,
                    activity.photoEditor,
                    activity.editorHelper,
                    true
                )
            }

            1 -> {
                activity.showOptionPanel(true)
                activity.binding.collageLayout.setSelectDismiss(true)

                // The target is relative to the current offset, so the slide always ends qb_px_200
                // below where it started.
                val top = activity.binding.collageLayout.translationY
                activity.animateTranslationY(
                    top,
                    top + activity.resources.getDimension(
                        R.dimen.qb_px_200
                    )
                )
            }

            2 -> {
                hide(activity.binding.titleBar)
                hide(activity.binding.panelContainer)
                return Unit
            }

            else -> {

                activity.binding.collageLayout.setSelectDismiss(false)
                activity.binding.collageLayout.setCanSwap(false)
                return Unit
            }
        }
        return Unit
    }
}
