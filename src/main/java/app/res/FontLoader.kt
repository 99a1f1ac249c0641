package app.res

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * The app's bundled fonts (res/font) by resource id. A font that cannot be loaded gives
 * [Typeface.DEFAULT], so a view keeps a readable face.
 */
object FontLoader {

    @JvmStatic
    fun getFont(fontResId: Int, context: Context): Typeface =
        try {
            ResourcesCompat.getFont(context, fontResId) ?: Typeface.DEFAULT
        } catch (e: Exception) {
            Typeface.DEFAULT
        }

}
