package guide

import android.app.Activity

/**
 * The video player's one-time guides (the home and editor guides are biz.guide.GuideHelper).
 */
object GuideHelper {

    /**
     * Ticks guide [id] off once the screen has got past it: the player calls it when its first-play
     * guide is closed, or at once when that guide was already seen, as the guide's "got it" action
     * does with [GuidePrefs.markShown]. A finishing [activity] changes nothing.
     */
    @JvmStatic
    fun check(activity: Activity, id: Int) {
        if (activity.isFinishing) return
        // GUESS: "check" read as "check off"; nothing else is known to follow the guide.
        GuidePrefs.markShown(activity, id)
    }
}
