/*
 * Routes one callback argument to a ViewPagerActivity action chosen by kind, so the activity can
 * be driven from anywhere a (Any?) -> Any function is expected. Kind 0 starts a delete, kind 1
 * stops the slideshow and opens a SlideshowDialog, and every other kind logs a rename outcome read
 * from a Boolean.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import analytics.EventReporter
import androidx.appcompat.widget.AppCompatTextView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SlideshowDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment

class ViewPagerCallback(
    val activity: ViewPagerActivity,
    val kind: Int
) : (Any?) -> Any {

    /**
     * Each branch casts the argument to the type its kind expects, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(panelText: Any?): Any {
        val a = activity
        when (kind) {
            0 -> {
                val title = panelText as AppCompatTextView
                a.onDeleteClick()
            }

            1 -> {
                val view = panelText as TypeFaceButton
                a.stopSlideshow()
                // The slideshow is stopped before the dialog opens, and the dialog gets a kind 1
                // callback bound to the same activity.
                SlideshowDialog(a, SlideshowDialogCallback(a, 1))
            }

            else -> {
                if (panelText as Boolean) {
                    a.viewModel.run {
                        val fragment = a.currentFragment
                        val externalStorage = a.isExternalStorage
                        val recycleBinMode = a.isRecycleBinMode()
                        // Reports only for a PhotoFragment outside recycle-bin mode and external
                        // storage; true logs a save, false a cancel.
                        if (fragment is PhotoFragment && !recycleBinMode && !externalStorage) {
                            EventReporter.reportError("photo_more", "action", "photo_rename_save")
                        }
                    }
                } else {
                    a.viewModel.run {
                        val fragment = a.currentFragment
                        val externalStorage = a.isExternalStorage
                        val recycleBinMode = a.isRecycleBinMode()
                        if (fragment is PhotoFragment && !recycleBinMode && !externalStorage) {
                            EventReporter.reportError("photo_more", "action", "photo_rename_cancel")
                        }
                    }
                }
            }
        }

        // Returns Unit on every path.
        return Unit
    }

}
