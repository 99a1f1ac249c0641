package shadow

import android.os.Build
import android.view.View

/** Tints the shadow a view casts (its ambient and spot shadow), where Android supports it (API 28+). */
object ShadowHelper {
    @JvmStatic
    fun setShadowColor(color: Int, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.outlineAmbientShadowColor = color
            view.outlineSpotShadowColor = color
        }
    }
}
