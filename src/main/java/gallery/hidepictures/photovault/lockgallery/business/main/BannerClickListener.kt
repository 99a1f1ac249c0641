/*
 * Handles a banner click in one of two modes chosen by `type`, and `target` must be the matching
 * class or the unchecked cast throws. Type 0 takes `target` as a ContentFragment. It pins the
 * hosting media list's current directory if that directory is not already pinned, then reloads the
 * list and posts a ListPinEvent. It then updates two FileWriter flags and swaps the big tips
 * layout for the small one. Any other type takes `target` as a MainActivity, opens
 * FeedbackActivity and registers a self-removing observer that runs ContentTopClickAction.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import android.view.View
import app.callbacks.SwitchingCallback
import ui.event.UiEvent as PinEvents
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.biz.addSelfRemovingObserver
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity
import org.greenrobot.eventbus.EventBus
import app.settings.PinnedFolders
import storage.FileWriter
import app.util5.showToastWithDefaults

class BannerClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                SwitchingCallback.reportError("trash", "action", "trash_pin_banner_click_pin")
                // A hard cast, so a type 0 listener built with any other target throws
                // ClassCastException on click.
                val fragment = target as ContentFragment
                // A safe cast: if the fragment is not hosted by a MediaListActivity, the pinning,
                // toast and menu refresh are skipped, but the flags and layout swap below still
                // run.
                val mediaListActivity = fragment.activity as? MediaListActivity
                mediaListActivity?.run {
                    val mediaContent = state
                    val directory = mediaContent.directory
                    val stringSet2 = PinnedFolders.getStringSet2(AppDatabases.getPreferences(this), "pinned_folders")
                    // The duplicate check skips both the preference write and the reload for an
                    // already pinned folder; the toast and menu invalidation still run either way.
                    if (!stringSet2.contains(directory)) {
                        AppDatabases.getPreferences(this).addPinnedFolders(hashSetOf(directory))
                        // If contentFragment is null, the pin is saved but no reload happens.
                        contentFragment?.loadData(true)
                        EventBus.getDefault().post(PinEvents.ListPinEvent(true))
                    }
                    mediaListActivity.showToastWithDefaults(2131887167)
                    invalidateOptionsMenu()
                }
                FileWriter.put(true, "recycleBigNoteShown")
                FileWriter.put(false, "recycleEnteredFromDeleteToast")
                val container = (fragment.requireViewBinding() as FragmentContentBinding).tipsBigLayout.root
                // 8 is View.GONE, so the big tips layout is removed from layout, not just hidden.
                container.visibility = 8
                val binding = (fragment.requireViewBinding() as FragmentContentBinding).tipsSmallLayout
                val loadingView = binding.root
                // 0 is View.VISIBLE, showing the small tips layout in its place.
                loadingView.visibility = 0
            }
            else -> {
                val mainActivity = target as MainActivity
                FeedbackActivity.start(mainActivity, 0, 0)
                mainActivity.addSelfRemovingObserver(
                    ContentTopClickAction(mainActivity, 2)::invoke
                )
            }
        }
    }
}
