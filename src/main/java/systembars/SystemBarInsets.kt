package systembars

import android.content.Context
import androidx.core.view.WindowInsetsCompat

/** The space the system bars take from a screen. */
object SystemBarInsets {

    /** The bottom inset of the system bars (see [app.intent.InsetsHelper.getBottomInset]). */
    @JvmStatic
    fun getBottom(insets: WindowInsetsCompat?, context: Context): Int =
        app.intent.InsetsHelper.getBottomInset(insets, context)
}
