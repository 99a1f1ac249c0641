/*
 * Handles a tap on the create entry in quick organize. It logs an analytics event, then launches
 * the fragment's new-folder closure in its lifecycleScope, so the work is cancelled when the
 * fragment is destroyed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import analytics.logSimpleEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.appContext
import kotlinx.coroutines.launch

class OrganizeCreateClickHandler(private val fragment:OrganizeFolderFragment):(ConstraintLayout) -> Unit {
    override fun invoke(v: ConstraintLayout) {
        logSimpleEvent(appContext(), "quick_organize", "action", "organize_create_click")
        fragment.apply {
            lifecycleScope.launch(block = OrganizeFolderFragmentCreateNewFolderClosure(this))
        }
    }
}
