/*
 * Handles two actions chosen by actionType. 0 logs an organize_create_click analytics event and
 * has the OrganizeFolderFragment create a new folder. Any other value, given false, refreshes the
 * QuickOrganizeActivity's system bars and locks the screen.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import androidx.constraintlayout.widget.ConstraintLayout
import extensions.lockScreen
import app.util3.AppHelpers
import app.holder.AppHolder

class OrganizeActionHandler2(val target: Any, val actionType: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionType) {
            0 -> {
                // 新建相册
                p1 as ConstraintLayout
                AppHolder.app
                AppHelpers.logAnalyticsParam(AppHolder.app, "quick_organize", "action", "organize_create_click")
                val fragment = target as OrganizeFolderFragment
                fragment.createNewFolder()
            }
            else -> {
                // p1 must be a non-null Boolean here or the cast throws; true does nothing.
                val isLocked = p1 as Boolean
                if (!isLocked) {
                    val activity = target as QuickOrganizeActivity
                    activity.updateSystemBarVisibility()
                    activity.lockScreen()
                }
            }
        }
    }
}
