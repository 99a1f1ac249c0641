package app.imaging

import android.view.View
import views.ImageViewUtils as Views

/**
 * Brings an editor's image view back after a panel that covered it (crop, perspective) closes:
 * the view is shown again. The showing itself is [views.ImageViewUtils]'.
 */
object ImageViewUtils {
    @JvmStatic
    fun showView(view: View?) = Views.show(view)

    @JvmStatic
    fun resetImageView(view: View?) = Views.show(view)
}
