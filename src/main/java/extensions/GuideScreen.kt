package extensions

import android.app.Activity
import app.intent.ActivityHelper

/**
 * Sets the screen's own system bars back once a full-screen guide over it has closed (the guide
 * dims the navigation bar and hides the bars): edge to edge with a transparent status bar, as the
 * list screens set it up (MediaListActivity.applyStatusBarColor). QuickOrganizeActivity calls it
 * after updateSystemBarVisibility when its organize guide closes.
 * GUESS: only the one call site names it; the first-commit twin (StorySortActivity's guide close,
 * app/imageeditor/view/ViewFactoryFunction kind 11) also re-applies the bars after the same step.
 */
fun Activity.lockScreen() {
    if (isFinishing || isDestroyed) return
    ActivityHelper.setupStatusBar(this)
}
