package appcontext

import android.content.Context

/**
 * The Context to read the app's texts from. LanguageUtils binds the Context that it has set the
 * chosen language on; until then, or after [unbind], it is the Application.
 */
class AppContextHelper private constructor() {
    @Volatile
    private var bound: Context? = null

    fun bindContext(context: Context?) {
        bound = context
    }

    fun unbind() {
        bound = null
    }

    fun getAppContext(): Context = bound ?: AppContextHolder.get()

    companion object {
        @JvmField
        val instance = AppContextHelper()
    }
}
