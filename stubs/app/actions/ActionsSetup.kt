// Stand-in for the myTarget ad SDK's tracker setup step (no registry serves myTarget): it keeps the
// application context for the SDK's collectors; it registers nothing.
package app.actions

import android.content.Context

object ActionsSetup {
    /** The application context the SDK was set up with, or null before [setup]. */
    @Volatile
    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    fun setup(context: Context) {
        appContext = context.applicationContext ?: context
    }
}
