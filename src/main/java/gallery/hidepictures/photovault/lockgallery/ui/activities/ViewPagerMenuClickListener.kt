package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteInfo
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog

/**
 * 点击后弹出删除确认对话框。
 */
class ViewPagerMenuClickListener(
    private val activity: ViewPagerActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        // Flags 6128 switch the organize and story options and the back handling off, and
        // ViewPagerDeleteStoryConfirm receives the result. The dialog instance is not kept.
        DeleteWithTipsDialog(
            activity,
            DeleteInfo(
                activity.getString(R.string.backup_file_delete_confirm_message),
                activity.getString(R.string.viewpager_delete_tips),
                activity.getString(R.string.cancel),
                activity.getString(R.string.view_pager_permanently_delete),
                false,
                6128
            ),
            ViewPagerDeleteStoryConfirm(activity),
        )
    }
}
