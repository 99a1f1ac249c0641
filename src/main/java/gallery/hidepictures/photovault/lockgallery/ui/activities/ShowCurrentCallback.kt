package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import app.email.ListOptionsDialog

/**
 * 当前是图片时交给PhotoFragment处理, 否则直接复制到文件夹
 */
class ShowCurrentCallback(val activity: ViewPagerActivity) :
    ListOptionsDialog.ItemActionListener {

    // The options dialog's action button: the current page goes into the checked folder.
    override fun onAction() {
        val pendingDeleteItems = activity.optionItems

        if (pendingDeleteItems != null) {
            val itemHolder = activity.optionsAdapter
            if (itemHolder != null) {
                // The checked index of optionsAdapter indexes into optionItems, so both
                // must be set.
                val path = pendingDeleteItems[itemHolder.selectedIndex].path

                val fragment = activity.getCurrentFragment()
                if (fragment is PhotoFragment) {
                    // prepareForEdit first writes a pending rotation, then runs the action.
                    fragment.prepareForEdit(OpenFileAction(activity, path, 1))
                } else {
                    // Pages that are not images need a non-null path here, or the !! throws.
                    activity.copyToFolder(path!!)
                }
            }
        }
    }
}
