package base

import android.content.Context
import appctx.AppContext

/** Process-wide state of the junk cleaner: the app context and its loaded configuration. */
object AppGlobals {
    /** The cleaner configuration once loaded; null before that. */
    @JvmStatic
    var config: Any? = null

    @JvmStatic
    fun getAppContext(): Context = AppContext.get()
}
