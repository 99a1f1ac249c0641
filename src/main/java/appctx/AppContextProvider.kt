package appctx

import android.content.Context

/** The application context, for code without one of its own; see [AppContext]. */
object AppContextProvider {
    @JvmStatic
    fun get(): Context = AppContext.get()
}
