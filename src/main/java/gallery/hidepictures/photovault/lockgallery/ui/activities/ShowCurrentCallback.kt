package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import popups.ActionPopup

/**
 * 当前是图片时交给PhotoFragment处理, 否则直接复制到文件夹
 */
class ShowCurrentCallback(val activity: ViewPagerActivity) :
    ActionPopup.Callback {

    override fun onShow() {
        val pendingDeleteItems = activity.pendingDeleteItems

        if (pendingDeleteItems != null) {
            val itemHolder = activity.detailDialogHelper
            if (itemHolder != null) {
                // The position from detailDialogHelper indexes into pendingDeleteItems, so both
                // must be set.
                val path = pendingDeleteItems[itemHolder.position].path

                val fragment = activity.getCurrentFragment()
                if (fragment is PhotoFragment) {
                    fragment.runWithImage(OpenFileAction(activity, path, 1))
                } else {
                    // Pages that are not images need a non-null path here, or the !! throws.
                    activity.copyToFolder(path!!)
                }
            }
        }
    }
}
