/*
 * Resets an ImageView to a placeholder: it clears any pending Glide load, the image and the tag,
 * then sets a background picked by type and theme.
 */
package app.dispatch7

import android.widget.ImageView
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.R

object ThumbnailPlaceholder {

    fun setPlaceholder(imageView: ImageView, typeOrDrawable: Int, isDark: Boolean) {
        imageView.let { iv ->
            Glide.with(iv.context.applicationContext).clear(iv)
            iv.setImageDrawable(null)
            iv.tag = null
            // A value of 2 picks a trash drawable, and any other value picks a user icon.
            val drawableResId = when {
                (typeOrDrawable == 2 && isDark) -> R.drawable.dec_trash_drawable
                typeOrDrawable == 2 -> R.drawable.dec_trash_drawable_light
                isDark -> R.drawable.dark_default_user_icon
                else -> R.drawable.light_default_user_icon
            }
            // Only reset the background when it differs from the one already applied
            if (iv.background == null || iv.getTag(R.id.file_no_selected_view_id) != drawableResId) {
                iv.setBackgroundResource(drawableResId)
                iv.setTag(R.id.file_no_selected_view_id, drawableResId)
            }
        }
    }
}
