package app.actions

import android.view.View
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity

/**
 * A delayed step posted to a view; [target] is what it acts on and [kind] picks the behaviour:
 * - 13: posted after the story folder picker popup is built ([target] the StoryFolderFragment);
 *   the popup shows itself, so nothing is left to do once the view has laid out.
 * - 15: hides the wrong-answer text of [SecurityQuestionActivity] again, 2 s after it appeared.
 */
class StartAction(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            13 -> Unit
            15 -> {
                val activity = target as SecurityQuestionActivity
                // A closed screen keeps its views; there is nothing to hide then.
                if (activity.isFinishing || activity.isDestroyed) return
                activity.binding.questionText.visibility = View.GONE
            }
            else -> throw IllegalStateException("StartAction: no behaviour for kind $kind")
        }
    }
}
