package base

import android.app.Application

/** The running application, for code without a Context of its own. */
object AppContext {
    @JvmStatic
    fun getApplication(): Application = appctx.AppContext.get() as Application
}
