/*
 * Returns, by itemIndex, a PhotoSaver for the current medium, a BlurEffectHelper on the activity's
 * blur panel binding, a newly inflated curve panel binding, or Unit after making the overlay view
 * visible.
 */
package com.bramerel.edit

import com.bramerel.edit.neweditor.PhotoSaver
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import gallery.hidepictures.photovault.lockgallery.biz.beVisibleIf
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding

class EditorPanelFactory(val activity: EditorActivity,
                         val itemIndex: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (itemIndex) {
            // pageData!! throws NullPointerException when the activity has no page data, so index
            // 0 is usable only once pageData is set.
            0 -> PhotoSaver(activity, activity.binding, activity.mMedium, activity.pageData!!)
            1 -> {
                val blurPanelBinding = activity.blurEffectPanelBinding
                BlurEffectHelper(activity, blurPanelBinding)
            }
            2 -> EditorCurvePanelBinding.inflate(activity.layoutInflater)
            else -> {
                activity.binding.overlayView.beVisibleIf(true)
                Unit
            }
        }
    }
}
