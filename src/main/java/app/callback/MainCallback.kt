package app.callback

import android.app.Activity

/** The home screen as the update checker sees it: its activity and its upgrade entry. */
interface MainCallback {

    /** The home screen's activity. */
    val activity: Activity

    /** Shows or hides the home screen's upgrade entry. */
    fun setUpgradeVisible(visible: Boolean)
}
