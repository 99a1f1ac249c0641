package appcontext

import android.content.Context

/** The Application as a Context, for the folder pop-ups. */
object ApplicationProvider {
    @JvmStatic
    fun getContext(): Context = ApplicationContextProvider.context()

}
