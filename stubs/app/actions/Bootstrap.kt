// Stand-in for the myTarget ad SDK's bootstrap (no registry serves myTarget): it marks the SDK
// started; it loads no configuration and contacts no server.
package app.actions

import android.content.Context

object Bootstrap {
    @Volatile
    @JvmStatic
    var started = false
        private set

    @JvmStatic
    fun start(context: Context) {
        started = true
    }
}
