/*
 * A callback for two taps, chosen by kind. Kind 0 toggles the folder picker. It dismisses the
 * picker if it is open. Otherwise it passes any cached folder data to StoryFolderDataHandler kind
 * 1 and starts a fetch in the view model's scope with that same handler. Any other kind, on the
 * sort screen, logs an event and launches the save coroutine, but only while sortChanged is false.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import ads.loader.AdHelper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.stats.AppSession

class StoryEventHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val folderSort = p1 as LinearLayout
                AppSession.getContext()
                AdHelper.logSimpleEvent(AppSession.getContext(), "home_edit", "action", "folder_select_click")
                val fragment = target as StoryFolderFragment
                if (fragment.selectionListener?.isShowing() == true) {
                    fragment.selectionListener?.popupWindow?.dismiss()
                } else {
                    val callback =
                        StoryFolderDataHandler(fragment, 1)
                    val data = fragment.viewModel.folderData
                    // Cached data is passed straight to the handler. The fetch below starts
                    // whether or not a cache exists.
                    if (data != null) {
                        callback.invoke(data)
                    }
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.getFolderData(callback)
                    }
                }
            }

            else -> {
                val sort = p1 as TextView
                val context = target as StorySortActivity
                if (!context.sortChanged) {
                    AppSession.getContext()
                    AdHelper.logSimpleEvent(AppSession.getContext(), "story_manage", "action", "reorder_ok")
                    AppSession.getContext()
                    // Saves the order of the list into the story, then closes the screen.
                    context.lifecycleScope.launch(block = StorySortActivityInitViewClosure3x1(context))
                }
            }
        }
        return Unit
    }
}
