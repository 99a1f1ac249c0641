package app.actions

import android.content.Context

/**
 * Stand-in: an ad link that DebugAdFragment kind 6 opens. Nothing constructs that kind, and no
 * link of this kind exists in the app, so how it opens is left to a subclass.
 */
abstract class LinkLauncher {
    abstract fun launch(context: Context)
}
