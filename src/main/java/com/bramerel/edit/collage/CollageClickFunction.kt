/*
 * Handles a view click by action code. Code 0 shows the collage guide held in the activity's guide
 * state. Any other code logs a replace click and fades in the piece controller's collage view. It
 * hands the animation a listener that runs CollagePanelFunction code 3.
 */
package com.bramerel.edit.collage

import android.view.View
import android.view.animation.AnimationUtils
import com.bramerel.edit.collage.collage.AnimationStartListener
import com.bramerel.edit.collage.collage.CollageGuideController
import gallery.hidepictures.photovault.lockgallery.R
import app.util3.AppHelpers
import app.holder.AppHolder
import views.show

class CollageClickFunction(
    val activity: CollageActivity,
    val action: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                (activity.guideState.value as CollageGuideController).showCollageGuide(true)

            }

            else -> {
                AppHolder.app
                AppHelpers.logEvent(AppHolder.app, "collage_detail", "action", "collage_replace_click")

                // Without a piece controller, the click stops here, after the event has been
                // logged.
                val selector = activity.pieceController ?: return
                val onEnd = CollagePanelFunction(activity, 3)

                val current = selector.collageView
                // A detached collage view is put into the replace container, which is emptied
                // first so it holds only this view. An attached view is only made visible.
                if (current?.parent == null) {
                    with(selector.binding) {
                        replaceContainer.removeAllViews()
                        selector.collageView?.show()
                        replaceContainer.addView(selector.collageView)
                    }
                } else {
                    selector.collageView?.show()
                }

                val anim = AnimationUtils.loadAnimation(
                    selector.activity,
                    R.anim.bg_fade_out
                )

                // Code 3 falls to CollagePanelFunction's else branch, which turns off
                // select-dismiss and swapping on the collage layout.
                anim.setAnimationListener(
                    AnimationStartListener(onEnd)
                )

                selector.collageView?.startAnimation(anim)

                selector.initialized = true
            }
        }
    }
}
