package com.bramerel.edit.collage

import of.Callback
import com.bramerel.edit.collage.collage.CollageGuideController
import gallery.hidepictures.photovault.lockgallery.R

class CollageLazyProvider(
    val activity: CollageActivity,
    val mode: Int
): Callback {
    /**
     * Mode 0 returns the collage suffix. Mode 1 hides the menu (the reverse of
     * CollagePanelVisibilityAction kind 1) and slides the layout up by 24dp. Other modes build a
     * guide controller.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                activity.viewModel.getCollageDataSuffix()
            }

            1 -> {
                activity.hideMenu()
                // The target is taken from the current translationY, so repeated calls keep moving
                // the layout up: 0, then -24dp, then -48dp.
                activity.animateTranslationY(
                    activity.binding.collageLayout.translationY,
                    activity.binding.collageLayout.translationY - activity.resources.getDimension(R.dimen.dp_24)
                )
                Unit
            }

            else -> {
                CollageActivity.DEFAULT_FLAG
                // A kind-0 supplier is passed, so the controller reads the collage suffix when it
                // invokes it rather than at construction.
                CollageGuideController(
                    activity,
                    activity.binding,
                    CollageFilterSupplier(activity, 0),
                    CollageHslBindingProvider(activity, 0),
                    CollagePanelVisibilityAction(activity, 0),
                )
            }
        }
    }
}
