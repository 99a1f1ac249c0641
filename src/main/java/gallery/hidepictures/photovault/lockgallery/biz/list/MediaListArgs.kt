/*
 * Holds the arguments used to open MediaListActivity and writes them into an Intent as extras
 * under fixed string keys.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.app.Activity
import android.content.Intent

class MediaListArgs {
    var directory: String = ""
    var isSetCover: Boolean = false
    var directoryThumbnail: String = ""
    var isFromVideoActivity: Boolean = false
    var isFromPrivateByToast: Boolean = false
    var isEmptyDir: Boolean = false
    var isFromThirdParty: Boolean = false
    var allowMultiple: Boolean = true
    var showMediaFromMainFolder: Boolean = false
    var returnToMain: Boolean = false
    var path: String = ""

    /**
     * Copies every field except directory, so the receiver keeps its own folder while taking the
     * other's flags and path.
     */
    fun copyFrom(other: MediaListArgs) {
        this.isSetCover = other.isSetCover
        this.directoryThumbnail = other.directoryThumbnail
        this.isFromVideoActivity = other.isFromVideoActivity
        this.isFromPrivateByToast = other.isFromPrivateByToast
        this.isEmptyDir = other.isEmptyDir
        this.isFromThirdParty = other.isFromThirdParty
        this.allowMultiple = other.allowMultiple
        this.showMediaFromMainFolder = other.showMediaFromMainFolder
        this.returnToMain = other.returnToMain
        this.path = other.path
    }

    /**
     * The screen that reads these extras must use the same key strings, such as directory_tmb for
     * the thumbnail and third_party_intent for isFromThirdParty.
     */
    fun toIntent(activity: Activity): Intent {
        return Intent(activity, MediaListActivity::class.java).apply {
            putExtra("directory", directory)
            putExtra("is_set_cover", isSetCover)
            putExtra("directory_tmb", directoryThumbnail)
            putExtra("is_from_video_activity", isFromVideoActivity)
            putExtra("is_from_private_by_toast", isFromPrivateByToast)
            putExtra("is_empty_dir", isEmptyDir)
            putExtra("third_party_intent", isFromThirdParty)
            // This one uses the platform's standard multiple-selection key, not a custom string.
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            putExtra("show_media_from_main_folder", showMediaFromMainFolder)
            putExtra("return_to_main", returnToMain)
            putExtra("path", path)
        }
    }
}
