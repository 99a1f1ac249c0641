/*
 * Awaits the broken-file check as a suspend step, then hands opening to the activity's
 * business-action launcher, passing source, medium, list origin, request code and view-intent flag
 * unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import com.bramerel.edit.PageType
import extensions.AppSchedulers
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

// Opens the medium unless the file at the path is broken
internal suspend fun editFile(
    path: String,
    activity: BaseSimpleActivity,
    source: PageType,
    medium: Medium?,
    isFromList: Boolean,
    requestCode: Int,
    isViewIntent: Boolean
) {
    // On a broken file the function returns with nothing launched and no signal sent back to the
    // caller.
    if (with(BrokenFileHelper) { path.isBrokenFileAsync() }) return
    AppSchedulers.launchBusinessAction(
        activity,
        OpenMediumAction(activity, path, source, medium, isFromList, requestCode, isViewIntent)
    )
}
