/*
 * Runs as a suspend callback that acts on the media picked in the activity's content fragment. In
 * wallpaper mode it sends the first picked path to the wallpaper screen; otherwise it returns
 * every picked path to the caller and closes the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.thridpart

import android.app.Activity
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.buildFileIntent
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity
import kotlinx.coroutines.CoroutineScope

internal class ThirdPartActivityInitViewClosure2x1(val activity: ThirdPartActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null when the fragment or adapter is missing, and empty when nothing is picked; in both
        // cases the check below makes the callback do nothing.
        val selectedFiles =
            activity.contentFragment?.mediaAdapter?.getSelectedFiles()?.mapTo(ArrayList()) { it.media.path }
        if (!selectedFiles.isNullOrEmpty()) {
            if (activity.isWallpaperMode.value) {
                // Wallpaper mode: open the first picked image in the wallpaper screen
                val filePath = selectedFiles.first()
                val intent =
                    Intent(activity, WallpaperSetActivity::class.java)
                intent.putExtra("photo_path", filePath)
                intent.putExtra("wallpaper_type", 0)
                activity.startActivityForResult(intent, 3110)
            } else {
                val it = activity.intent
                // buildFileIntent gets the incoming intent and the full path list, whereas
                // wallpaper mode uses only the first path.
                val resultIntent = it.buildFileIntent(selectedFiles)
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()
            }
        }
    }
}
