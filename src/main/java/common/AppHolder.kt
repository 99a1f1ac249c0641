package common

import android.app.Application
import appctx.AppContext

/** The running application, for code without a Context of its own. */
object AppHolder {
    @JvmStatic
    val app: Application
        get() = AppContext.get() as Application
}
