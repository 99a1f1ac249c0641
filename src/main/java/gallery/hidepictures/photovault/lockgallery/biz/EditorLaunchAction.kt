/*
 * Acts as a callback that, when invoked with a true flag, wraps the medium in an EditorPageData
 * variant chosen by pageType. It then starts EditorActivity for a result on the given activity
 * using requestCode. A false flag does nothing, and the uri argument is never read.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.content.Intent
import android.net.Uri
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorPageData
import com.bramerel.edit.PageTag
import com.bramerel.edit.PageType
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class EditorLaunchAction(
    val pageType: PageType,
    val medium: Medium,
    val isSequential: Boolean,
    val activity: BaseSimpleActivity,
    val requestCode: Int,
    val isViewOnly: Boolean
) : (Boolean, Uri?) -> Unit {

    override fun invoke(flag: Boolean, uri: Uri?) {
        if (flag) {
            // Only HOME also carries isSequential. Any page type other than the four listed
            // becomes COLLAGE_RESULT, which keeps the original pageType and adds the
            // COLLAGE_EDIT_PHOTO tag.
            val data: EditorPageData = when (pageType) {
                PageType.HOME -> EditorPageData.HOME(medium, isSequential)
                PageType.DETAIL -> EditorPageData.DETAIL(medium)
                PageType.PRIVATE -> EditorPageData.PRIVATE(medium)
                PageType.FILE_SELECT -> EditorPageData.FILE_SELECT(medium)
                else -> EditorPageData.COLLAGE_RESULT(medium, pageType, PageTag.COLLAGE_EDIT_PHOTO)
            }

            val intent = Intent(activity, EditorActivity::class.java)
                .putExtra("data", data)
                .putExtra("is_view_intent", isViewOnly)

            // The result comes back to this activity under requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
