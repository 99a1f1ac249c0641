package base

import android.app.Application
import android.content.Context
import appctx.AppContext

/** The running application, for code without a Context of its own. */
object AppContextHolder {
    @JvmStatic
    fun get(): Context = AppContext.get()

    @JvmStatic
    fun getApplication(): Application = AppContext.get() as Application
}
