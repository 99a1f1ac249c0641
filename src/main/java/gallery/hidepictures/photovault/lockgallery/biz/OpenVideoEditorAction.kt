/*
 * Opens the video editor for one medium after checking that its file is usable. A missing or
 * zero-length file shows a toast, is tracked as a broken entry and stops there. Otherwise the
 * entry point's red-dot markers are cleared, and VideoEditorActivity is started for a result with
 * the path, the source name and the private flag as extras.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.content.Intent
import android.os.Build
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditEntryNewHelper
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditRedDotHelper
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import storage.KeyValueStore
import java.io.File

class OpenVideoEditorAction(
    private val activity: BaseSimpleActivity,
    private val medium: Medium,
    private val redDotSource: VideoEditRedDotHelper.Source?,
    private val trackSource: VideoEditTrack.Source,
    private val isPrivate: Boolean
) : () -> Unit {
    override fun invoke() {
        val path = medium.path
        val file = File(path)
        if (!file.exists() || file.length() <= 0L) {
            ToastUtils.showToast(activity, 2131887779, 1, true, 4)
            VideoEditTrack.track("video_edit_entry_fail", "broken")
            return
        }

        if (redDotSource != null) {
            // Both the red-dot key and the matching entry-new key are set to false; with a null
            // redDotSource neither key is written.
            KeyValueStore.put(false, redDotSource.key)
        }
        if (redDotSource != null) {
            when (redDotSource) {
                VideoEditRedDotHelper.Source.DETAIL -> VideoEditEntryNewHelper.Source.DETAIL
                VideoEditRedDotHelper.Source.LIST -> VideoEditEntryNewHelper.Source.LIST
            }?.let { newHelperSource ->
                KeyValueStore.put(false, newHelperSource.key)
            }
        }

        val intent = Intent(activity, VideoEditorActivity::class.java)
            .putExtra("video_edit_input_path", path)
            .putExtra("video_edit_source", trackSource.name)
            .putExtra("video_edit_is_private", isPrivate)
        // The editor's result comes back to the activity's onActivityResult under this request
        // code.
        activity.startActivityForResult(intent, 8513)
        // overridePendingTransition is deprecated from API 34, so the custom transition is only
        // applied below that level.
        if (Build.VERSION.SDK_INT < 34) {
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(2130771982, 2130771983)
        }
    }
}
