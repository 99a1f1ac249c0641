package bj

import me.selnotec.imaging.FontProvider2

/**
 * The image editor's settings that the host app installs before it opens the editor: the font
 * provider of the text tool, null while none is installed (the readers then use no fonts);
 * [textFontProvider] is the same provider.
 */
object EditorConfig {

    @JvmStatic
    var fontProvider: FontProvider2? = null

    @JvmStatic
    val textFontProvider: FontProvider2?
        get() = fontProvider
}
