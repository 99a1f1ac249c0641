package app.util5

import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

object DrawableUtils {

    /** The drawable [resId], styled by [theme] when one is given; null when it cannot be loaded. */
    @JvmStatic
    @JvmOverloads
    fun getDrawable(resources: Resources, resId: Int, theme: Resources.Theme? = null): Drawable? =
        ResourcesCompat.getDrawable(resources, resId, theme)

    fun tintDrawable(resources: Resources, resId: Int, colorResId: Int): Drawable {
        val drawable = resources.getDrawable(resId)
        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same resource.
        val wrappedDrawable = drawable.mutate()

        wrappedDrawable.mutate().setColorFilter(colorResId, PorterDuff.Mode.SRC_IN)

        drawable.mutate().alpha = 255

        return drawable
    }
}
