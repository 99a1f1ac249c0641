package gallery.hidepictures.photovault.lockgallery.biz.select

import android.widget.LinearLayout
import app.util3.AppHelpers
import app.holder.AppHolder

/** Toggles the folder picker popup on click. */
class FolderSelectClickHandler(val fragment: FolderSelectFragment) : Function1<LinearLayout, Unit> {
    override fun invoke(view: LinearLayout) {
        AppHolder.app
        AppHelpers.logAnalyticsParam(AppHolder.app, "home_edit", "action", "folder_select_click")
        val adapter = fragment.listAdapter
        // A showing popup is dismissed. Otherwise the folder data is requested with a
        // FolderSelectFolderDataHandler callback.
        if (adapter != null && adapter.isShowing()) {
            // listAdapter is read again here, so if it has become null the dismiss is skipped.
            fragment.listAdapter?.popupWindow?.dismiss()
        } else {
            val callback = FolderSelectFolderDataHandler(fragment)
            fragment.viewModel.getFolderData(callback)
        }
    }
}
