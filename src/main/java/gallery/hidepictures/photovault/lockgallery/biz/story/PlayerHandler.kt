/*
 * Fades out overlay views of StoryPlayerActivity when a delayed message reaches this Handler on
 * the given looper. Message 1 fades the tertiary image view, and message 2 fades both title text
 * views. Each fade takes alpha from 1 to 0 over 400 ms and attaches a ViewHideListener to its
 * animator. The mute-state closure posts these messages with sendEmptyMessageDelayed, so a fade
 * only runs once its delay has passed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import app.util.ActivityUtils as ActivityAliveChecker
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.util3.ViewHideListener

/**
 * Fades out the story player's overlay views when a delayed message arrives.
 */
class PlayerHandler(val activity: StoryPlayerActivity, looper: Looper) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // A message can arrive after the activity is gone, so this check keeps the handler away
        // from its binding. Any other what value falls through the when and does nothing.
        if (!ActivityAliveChecker.isAlive(activity)) return

        when (msg.what) {
            1 -> {
                val imageView = activity.binding.imageViewTertiary
                // Animates the alpha property by name. apply returns the animator, so the listener
                // is added to the same animator after start().
                ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f)
                    .apply {
                        duration = 400L
                        start()
                    }
                    .addListener(ViewHideListener(imageView))
            }

            2 -> {
                val textPrimary = activity.binding.textViewPrimary
                ObjectAnimator.ofFloat(textPrimary, "alpha", 1.0f, 0.0f).apply {
                    duration = 400L
                    start()
                }.addListener(ViewHideListener(textPrimary))

                val textSecondary = activity.binding.textViewSecondary
                ObjectAnimator.ofFloat(textSecondary, "alpha", 1.0f, 0.0f).apply {
                    duration = 400L
                    start()
                }.addListener(ViewHideListener(textSecondary))
            }
        }
    }
}
