/*
 * Handles the sort confirmation click. When `sortChanged` is true it returns without doing
 * anything. Otherwise it logs "reorder_ok" and launches work in the sort activity's lifecycle
 * scope.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import androidx.lifecycle.lifecycleScope
import app.holder.AppHolder
import app.util3.AppHelpers
import kotlinx.coroutines.launch

class StorySortOkClickListener(val sft: StorySortActivity) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        // The logging and the launch below run only when `sortChanged` is false.
        if (sft.sortChanged) {
            return Unit
        }
        
        AppHolder.app
        AppHelpers.logAnalyticsParam(
            AppHolder.app,
            "story_manage",
            "action",
            "reorder_ok"
        )
        
        AppHolder.app
        
        sft.lifecycleScope.launch(block = StorySortActivityInitViewClosure3x1(sft))
        
        return Unit
    }
}
