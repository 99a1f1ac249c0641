package app.context

import android.content.Context
import app.cache.util.ColorResolver

/** The context to use when a caller has none at hand. */
object AppContextProvider {

    /** The activity on top when it is alive, otherwise the running application. */
    @JvmStatic
    fun currentContext(): Context {
        val top = ColorResolver.getTopActivity()
        return if (ColorResolver.isActivityAlive(top)) top!! else ColorResolver.currentApplication()
    }
}
