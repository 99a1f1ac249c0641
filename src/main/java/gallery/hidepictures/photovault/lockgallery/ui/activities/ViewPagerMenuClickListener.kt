package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.view.View
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteInfoBean
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog

/**
 * 点击后弹出删除确认对话框。
 */
class ViewPagerMenuClickListener(
    private val activity: ViewPagerActivity,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = activity
        // Request code 6128 marks this delete confirmation, and ViewPagerDeleteStoryConfirm
        // receives the result. The dialog instance is not kept.
        DeleteWithTipsDialog(
            activity = activity,
            info = DeleteInfoBean(
                requestCode = 6128,
                title = activity.getString(R.string.backup_file_delete_confirm_message),
                content = activity.getString(R.string.viewpager_delete_tips),
                leftBtnText = activity.getString(R.string.cancel),
                rightBtnText = activity.getString(R.string.view_pager_permanently_delete)
            ),
            resultCallback = ViewPagerDeleteStoryConfirm(activity),
        )
    }
}
