/*
 * Slides the helper's replace view out of sight, with CloseAnimationListener running the start
 * callback and then fading the cover and hiding the view at the end.
 */
package com.bramerel.edit.collage.collage

import android.view.animation.AnimationUtils
import gallery.hidepictures.photovault.lockgallery.R

internal suspend fun startReplaceCloseAnimation(
    self: ReplaceViewHelper,
    onReplaceCloseStart: () -> Unit
) {
    val animation = AnimationUtils.loadAnimation(self.context, R.anim.editor_slide_down_out)
    animation.setAnimationListener(
        CloseAnimationListener(
            onStart = onReplaceCloseStart,
            helper = self
        )
    )
    // If replaceView is null, no animation plays and neither callback runs.
    self.replaceView?.startAnimation(animation)
}
