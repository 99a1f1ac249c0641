package appcontext

import android.content.Context

/** The Application as a Context, for the home screen's handlers. */
object ContextProvider {
    @JvmStatic
    fun get(): Context = ApplicationContextProvider.context()
}
