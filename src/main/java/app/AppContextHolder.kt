package app

import android.content.Context

/**
 * The context whose configuration carries the chosen language: LanguageUtils sets it each time it
 * applies a language, so code without a context of its own can read localised resources.
 */
object AppContextHolder {
    @Volatile
    var context: Context? = null
}
