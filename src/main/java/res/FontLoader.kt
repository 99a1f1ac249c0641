package res

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/** Fonts and colours of the app's resources, as the older platform and AndroidX compat load them. */
object FontLoader {

    /** The font resource [fontRes]; null when it cannot be loaded. */
    @JvmStatic
    fun loadFont(fontRes: Int, context: Context): Typeface? = try {
        ResourcesCompat.getFont(context, fontRes)
    } catch (e: Resources.NotFoundException) {
        null
    }

    /** Colours of the resources on every API level. */
    object ColorCompat {
        /** The colour [colorRes] in [theme] (none for the app's defaults). */
        @JvmStatic
        fun getColor(resources: Resources, colorRes: Int, theme: Resources.Theme?): Int =
            ResourcesCompat.getColor(resources, colorRes, theme)
    }
}
