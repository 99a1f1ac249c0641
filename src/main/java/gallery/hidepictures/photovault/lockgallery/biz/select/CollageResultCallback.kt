/*
 * Reloads the collage list in the fragment's current list mode once an activity launched with this
 * callback returns successfully.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Reloads the collage data when the launched activity returns RESULT_OK. */
class CollageResultCallback(val fragment: CollageListFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // -1 equals Activity.RESULT_OK, so other result codes leave the list unchanged.
        if (result.resultCode == -1) {
            val f = fragment
            f.reload(f.listMode)
        }
    }
}
