/*
 * Callback whose kind decides how p1 is handled. Kind 0 revokes the view model's image when given
 * true. Kind 1 logs an analytics event and opens the unorganized list for a tapped LinearLayout.
 * Other kinds launch a coroutine with the received list. The held object must be a
 * QuickOrganizeActivity for kinds 0 and 1 and an UnorganizedListFragment otherwise, or the cast
 * throws.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import app.events.Analytics
import app.stats.AppSession
import kotlinx.coroutines.launch

// Shared callback; kind selects which screen action runs.
class OrganizeActionHandler(
    val createBottomSheetFragment: Any,
    val kind: Int
    ) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val getLifecycle = createBottomSheetFragment
        when (kind) {
            0 -> {
                val it = p1 as Boolean
                if (it) {
                    getLifecycle as QuickOrganizeActivity
                    val viewModel = getLifecycle.viewModel
                    viewModel.revokeImg(getLifecycle)
                }
                return Unit
            }

            1 -> {
                val it = p1 as LinearLayout
                AppSession.getInstance()
                Analytics.logEvent(AppSession.getInstance(), "quick_organize", "action", "unorganized_click")
                AppSession.getInstance()
                getLifecycle as QuickOrganizeActivity
                getLifecycle.openUnorganizedList()
                return Unit
            }

            else -> {
                val list = p1 as List<*>
                getLifecycle as UnorganizedListFragment
                // Running in the fragment's lifecycleScope cancels this work once that lifecycle
                // is destroyed.
                getLifecycle.lifecycleScope.launch(block = UnorganizedListFragmentInitDataClosure1x1(getLifecycle, list))
                return Unit
            }
        }
    }
}
