package fonts

import android.graphics.Typeface
import app.helpers.getFont
import app.holder.AppHolder
import gallery.hidepictures.photovault.lockgallery.R

/**
 * The app fonts by weight name, as the basecommon TypeFaceTextView asks for them: "black",
 * "bold", "regular" and "medium" come from the app's shared font cache, "semibold" is SF UI Text
 * semibold. An unknown name gives the default typeface.
 */
object TypefaceLoader {
    @JvmStatic
    fun load(name: String): Typeface? =
        if (name == "semibold") FontLoader.load(R.font.sf_ui_text_semibold, AppHolder.app)
        else getFont(name)
}
