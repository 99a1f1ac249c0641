package appcontext

import android.content.Context

/** The Application as a Context, for the editor screens. */
object ContextHolder {
    @JvmStatic
    fun get(): Context = ApplicationContextProvider.context()

}
