package app.intent

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object ResourcesHelper {
    /**
     * The drawable [resId]; [themeResId] 0 loads it without a theme. Throws
     * Resources.NotFoundException for an unknown id.
     */
    @JvmStatic
    fun getDrawable(resources: Resources, resId: Int, themeResId: Int): Drawable {
        val theme = if (themeResId != 0) resources.newTheme().apply { applyStyle(themeResId, true) } else null
        return ResourcesCompat.getDrawable(resources, resId, theme)
            ?: throw Resources.NotFoundException("drawable $resId")
    }
}
