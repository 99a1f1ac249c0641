package actions

import android.app.Activity
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity

/**
 * Click of a screen's underlined help link. Kind 16, the one EmailVerifyActivity sets on its
 * help link under the code input: opens the feedback screen, where a user who got no code can
 * write to support. GUESS, marked: no help page for the e-mail code exists in the tree, and the
 * feedback screen is the app's only way to reach support; it is opened with the default "from"
 * (FeedbackActivity has no code for this screen).
 */
class LinkClickAction(val owner: Any, val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = owner as Activity
        if (activity.isFinishing || activity.isDestroyed) return
        FeedbackActivity.start(activity, FeedbackActivity.DEFAULT_FROM, 0)
    }
}
