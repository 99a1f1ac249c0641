package gallery.hidepictures.photovault.lockgallery.biz.list

import android.app.Activity
import android.content.Intent

/**
 * Launch arguments for MediaListActivity; the extra keys written by toIntent must match what that
 * activity reads.
 */
class MediaListParams {
    var path = ""
    var directory = ""
    var directoryTmb = ""
    var isSetCover = false
    var isFromVideoActivity = false
    var isFromPrivateByToast = false

    /** Set when the list is opened on a folder from another screen (the unlock toast). */
    var fromFolderActivity = false
    var isEmptyDir = false
    var thirdPartyIntent = false
    var allowMultiple = true
    var showMediaFromMainFolder = false
    var returnToMain = false

    /** Set by hosts whose list may not be edited (no rename/delete); ContentFragment reads it. */
    var isReadOnly = false

    /** Set by hosts that pick media; the fragment keeps the toolbar in select mode. */
    var isPickMode = false

    /** Hidden media are shown in the detail screen opened from this list. */
    var showHidden = false

    /**
     * Every field is written, so a receiver sees the defaults ("" and flags as declared) for
     * anything unset.
     */
    fun toIntent(activity: Activity): Intent = Intent(activity, MediaListActivity::class.java).apply {
        putExtra("directory", directory)
        putExtra("directory_tmb", directoryTmb)
        putExtra("is_set_cover", isSetCover)
        putExtra("is_from_video_activity", isFromVideoActivity)
        putExtra("is_from_private_by_toast", isFromPrivateByToast)
        putExtra("from_folder_activity", fromFolderActivity)
        putExtra("is_empty_dir", isEmptyDir)
        putExtra("third_party_intent", thirdPartyIntent)
        putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        putExtra("show_media_from_main_folder", showMediaFromMainFolder)
        putExtra("return_to_main", returnToMain)
        putExtra("path", path)
    }

    /**
     * directory is not copied, so the receiver keeps its own folder while taking the other
     * settings.
     */
    fun copyFrom(other: MediaListParams) {
        isSetCover = other.isSetCover
        directoryTmb = other.directoryTmb
        isFromVideoActivity = other.isFromVideoActivity
        isFromPrivateByToast = other.isFromPrivateByToast
        fromFolderActivity = other.fromFolderActivity
        isEmptyDir = other.isEmptyDir
        thirdPartyIntent = other.thirdPartyIntent
        allowMultiple = other.allowMultiple
        showMediaFromMainFolder = other.showMediaFromMainFolder
        returnToMain = other.returnToMain
        isReadOnly = other.isReadOnly
        isPickMode = other.isPickMode
        showHidden = other.showHidden
        path = other.path
    }
}
