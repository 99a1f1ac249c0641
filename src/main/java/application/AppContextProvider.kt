package application

import android.app.Application
import appctx.AppContext

/** The running application, for code without a Context of its own. */
object AppContextProvider {
    @JvmStatic
    fun getApplication(): Application = AppContext.get() as Application
}
