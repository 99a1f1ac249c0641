package options

/**
 * The photo editor's options as App sets them: [mode] is the editor variant (2 = the gallery's
 * full editor), and [enabled] turns the editor's entry points on.
 */
class EditorOptions(@JvmField val mode: Int) {
    @JvmField
    @Volatile
    var enabled: Boolean = false

    fun isFullEditor(): Boolean = mode >= 2
}
