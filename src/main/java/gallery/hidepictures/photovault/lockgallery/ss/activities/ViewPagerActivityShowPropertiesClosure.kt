/*
 * Shows the properties dialog for the current item and sends analytics for the click. Broken files
 * are screened first: a path already marked broken is marked again and the action stops, and a
 * path the async check finds broken also stops it. Otherwise, when a current medium exists, the
 * dialog is built for the current path with extensions hidden in private mode and two detail
 * events are logged. One category event is then picked from whether the page is a photo, is in the
 * recycle bin, or is private.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import app.player.PlayerBundleHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

internal class ViewPagerActivityShowPropertiesClosure(
    private val activity: ViewPagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        if (BrokenFileHelper.isMarkedBroken(activity.getCurrentPath())) {
            with(BrokenFileHelper) { activity.getCurrentPath().markBrokenFile() }
            return
        }
        if (with(BrokenFileHelper) { activity.getCurrentPath().isBrokenFileAsync() }) {
            return
        }
        val medium: Medium? = activity.getCurrentMedium()
        if (medium == null) return
        PropertiesDialog(
            activity = activity,
            path = activity.getCurrentPath(),
            isFolderHidden = false,
            count = 0,
            highlight = true,
            hideExtension = activity.isPrivate
        )
        activity.logVideoDetailEvent("video_detail_property")
        activity.logPrivateVideoEvent("privideo_detail_property")
        val viewModel = activity.viewModel
        val currentFragment = activity.getCurrentFragment()
        val isPrivate2 = activity.isPrivate
        val isRecycle = activity.isRecycleBinMode()
        val isPhoto = currentFragment is PhotoFragment
        // The branches are exclusive. A private photo outside the recycle bin sends
        // pvtphoto_prop_click, and a non-photo page outside the recycle bin sends nothing.
        if (isPhoto && !isRecycle && !isPrivate2) {
            PlayerBundleHelper.logAndSend("photo", "action", "photo_prop_click")
        } else if (isRecycle && !isPrivate2) {
            PlayerBundleHelper.logAndSend("trash_detail", "action", "trashdet_prop_click")
        } else if (isPhoto && !isRecycle && isPrivate2) {
            PlayerBundleHelper.logAndSend("private_photo", "action", "pvtphoto_prop_click")
        } else if (isRecycle && isPrivate2) {
            PlayerBundleHelper.logAndSend("pritrash", "action", "pritrash_detail_property")
        }
    }
}
