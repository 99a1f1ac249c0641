package app

import android.content.Context
import appcontext.ApplicationContextProvider

/** The Application as a Context, for dialogs and editor views that measure or load fonts. */
object AppContextProvider {
    @JvmStatic
    fun getContext(): Context = ApplicationContextProvider.context()

}
