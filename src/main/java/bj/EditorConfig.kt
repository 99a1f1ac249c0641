package bj

import me.selnotec.imaging.FontProvider2

/**
 * The image editor's settings that the host app installs before it opens the editor: the font
 * provider of the text tool. Reading [fontProvider] before the host set it throws; [textFontProvider]
 * is the same provider, or null while none is installed.
 */
object EditorConfig {

    @JvmStatic
    lateinit var fontProvider: FontProvider2

    @JvmStatic
    val textFontProvider: FontProvider2?
        get() = if (::fontProvider.isInitialized) fontProvider else null
}
