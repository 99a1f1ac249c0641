package appctx

import android.app.Application
import android.content.Context

/** The application context for code without one of its own; App calls [init] in onCreate. */
object AppContext {
    @Volatile
    private var app: Application? = null

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    /** The application context; it is an error to ask before [init]. */
    @JvmStatic
    fun get(): Context = app?.applicationContext
        ?: throw IllegalStateException("AppContext.init has not been called")

    @JvmStatic
    fun isInitialized(): Boolean = app != null
}
