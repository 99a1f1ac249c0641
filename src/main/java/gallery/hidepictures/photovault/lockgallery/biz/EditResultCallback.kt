/*
 * Acts as a callback taking a success flag and a Uri. On success it picks the editor page data
 * that matches the page type and the medium, then starts EditorActivity for a result with that
 * data and a view-intent flag.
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

class EditResultCallback(
    private val pageType: PageType,
    private val medium: Medium,
    private val isOrientLandscape: Boolean,
    private val activity: BaseSimpleActivity,
    private val requestCode: Int,
    private val isViewIntent: Boolean,
) : (Boolean, Uri?) -> Unit {
    override fun invoke(ok: Boolean, taggedPathUri: Uri?) {
        if (!ok) return

        // Every listed page type gets its own data variant, and HOME alone also carries the
        // landscape flag.
        val dataForEditor = when (pageType) {
            PageType.HOME -> {
                EditorPageData.HOME(medium, isOrientLandscape)
            }

            PageType.DETAIL -> {
                EditorPageData.DETAIL(medium)
            }

            PageType.PRIVATE -> {
                EditorPageData.PRIVATE(medium)
            }

            PageType.FILE_SELECT -> {
                EditorPageData.FILE_SELECT(medium)
            }

            else -> {
                // Any page type not matched above is passed through as it is, together with the
                // COLLAGE_EDIT_PHOTO tag.
                EditorPageData.COLLAGE_RESULT(medium, pageType, PageTag.COLLAGE_EDIT_PHOTO)
            }
        }

        // touches EditorActivity so its static state is initialized
        EditorActivity.Companion
        // The editor's result comes back to the given activity under requestCode.
        activity.startActivityForResult(
            Intent(activity, EditorActivity::class.java)
                .putExtra("data", dataForEditor)
                .putExtra("is_view_intent", isViewIntent),
            requestCode,
        )
    }
}
