package appcontext

import android.content.Context

/** The Application as a Context, for the editor's adjust panel. */
object ContextHelper {
    @JvmStatic
    fun get(): Context = AppContextHolder.get()
}
