package base

import android.content.Context
import appctx.AppContext
import crypto.TextCipher

/** Process-wide state of the junk cleaner: the app context, its loaded configuration and its name keys. */
object AppGlobals {
    /** The cleaner configuration once loaded; null before that. */
    @JvmStatic
    var config: Any? = null

    @JvmStatic
    fun getAppContext(): Context = AppContext.get()

    /** The look-up key (MD5 hex) of a salted name, as the cleaner database stores it. */
    @JvmStatic
    fun decode(salted: String): String? = TextCipher.encode(salted)
}
