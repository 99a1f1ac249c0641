package appcontext

import android.content.Context

/** The running app session's Context (the Application), for the editor's events. */
object Sessions {
    @JvmStatic
    fun current(): Context = ApplicationContextProvider.context()
}
