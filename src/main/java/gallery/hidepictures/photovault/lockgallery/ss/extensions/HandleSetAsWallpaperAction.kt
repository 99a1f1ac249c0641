/*
 * Takes a wallpaper type and starts WallpaperSetActivity for a result, passing the photo path and
 * that type as extras, then runs block.
 */
package gallery.hidepictures.photovault.lockgallery.ss.extensions

import android.app.Activity
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity

internal class HandleSetAsWallpaperAction(
    private val activity: Activity,
    private val path: String,
    private val block: (() -> Unit)?
) : Function1<Int, Unit> {
    override fun invoke(type: Int) {
        Intent(activity, WallpaperSetActivity::class.java).apply {
            putExtra("photo_path", path)
            putExtra("wallpaper_type", type)
            activity.startActivityForResult(this, 3110)
            // Runs right after the launch, not when the result comes back.
            block?.invoke()
        }
    }
}
