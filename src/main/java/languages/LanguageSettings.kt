package languages

import options.LanguageCallback

/**
 * A [LanguageCallback] that keeps the chosen language index in the app's own store:
 * [saveLanguageIndex] writes it, and a language change is saved the same way, so the choice
 * outlives the process.
 */
abstract class LanguageSettings : LanguageCallback() {

    /** Writes [index] to the store where [getLanguageIndex] reads it from. */
    abstract fun saveLanguageIndex(index: Int)

    override fun onLanguageChanged(index: Int) {
        saveLanguageIndex(index)
    }
}
