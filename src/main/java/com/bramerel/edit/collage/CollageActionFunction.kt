/*
 * Runs a collage-screen action chosen by code: 0 slides the bottom sheet in and returns Unit, 1
 * returns the activity's back-press result, and any other code returns a newly inflated
 * ActivityCollageBinding.
 */
package com.bramerel.edit.collage

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding

class CollageActionFunction(
    val activity: CollageActivity,
    val action: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (action) {


            0 -> {

                activity.animateBottomSheetIn()
            }

            1 -> {
                return activity.handleBackPressed()
            }



            else -> {

                return ActivityCollageBinding.inflate(activity.layoutInflater)

            }

        }
        return Unit
    }
}
