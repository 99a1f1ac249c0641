/*
 * Turns the private folder screen's toolbar popup choices into actions, or takes a Boolean
 * verification result, depending on the mode given at construction. In mode 0 each known menu id
 * first reports an event string. It then pins or unpins the folder, renames it, enters selection,
 * opens ViewPagerActivity over the folder's items, sorts, or launches an unlock coroutine on the
 * fragment, and the popup reference is cleared afterwards. It is passed around as a plain (Any?)
 * -> Unit function.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import ads.loader.AdHelper
import androidx.lifecycle.lifecycleScope
import app.callbacks3.TaggedListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import kotlinx.coroutines.launch
import logging.Logger
import app.player.PlayerBundleHelper
import app.stats.AppSession

/**
 * Mode 0 handles the toolbar "more" menu clicks; any other mode handles the PIN verification result.
 */
class ToolbarMenuHandler(val fragment: PrivateListFileFragment, val mode:Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
       when(mode){
           0->{
               // p1 must be an Int menu id or null, and any other type throws. Null or an unknown
               // id matches no branch but still clears menuPopup.
               when (p1 as Int?) {
                   R.id.action_show_1 -> {
                       AppSession.getContext()
                       AdHelper.logSimpleEvent(AppSession.getContext(),
                           "private_file_more",
                           "action", "pvtfile_more_pin_click_1"
                       )
                       AppSession.getContext()
                       // True pins the folder to the top (action_show_1), false unpins it
                       // (action_show_2).
                       fragment.togglePinnedFolder(true)
                   }

                   R.id.action_show_2-> {
                       AppSession.getContext()
                       AdHelper.logSimpleEvent(AppSession.getContext(),
                           "private_file_more",
                           "action", "pvtfile_more_pin_click_2"
                       )
                       AppSession.getContext()
                       fragment.togglePinnedFolder(false)
                   }

                   R.id.action_rename -> {
                       AppSession.getContext()
                       AdHelper.logSimpleEvent(AppSession.getContext(),
                           "private_file_more",
                           "action",
                           "pvtfile_more_rename_click"
                       )
                       AppSession.getContext()
                       // The rename dialog gets the folder's snapshot, an empty list and a
                       // TaggedListener on the fragment with tag 19, and activity!! throws if the
                       // fragment is no longer attached.
                       PrivateFolderManager.showRenameDialogSafely(fragment.activity!!,
                           fragment.lockSnapshot,R.string.enter_folder_name,
                           true,
                           emptyList(),
                           TaggedListener(fragment,19)
                          )
                   }

                   R.id.action_select -> {
                       // Select and unlock report through PlayerBundleHelper instead of AdHelper,
                       // and selection mode starts only if contentFragment is present.
                       PlayerBundleHelper.logAndSend("private_file_more",
                           "action", "pvtfile_more_select_click")
                       fragment.contentFragment?.enterSelectMode()
                   }

                   R.id.action_slide -> {
                       AppSession.getContext()
                       AdHelper.logSimpleEvent(
                           AppSession.getContext(),
                           "private_file_more",
                           "action", "pvtfile_more_slide_click"
                       )
                       AppSession.getContext()
                       // The viewer opens only for an alive fragment whose snapshot has items. For
                       // a folder with three items it starts at the first item's path, passes the
                       // folder id and label, and hands over all three items converted with
                       // toMedium. A null snapshot or an empty list opens nothing.
                       if (fragment.isAlive()) {
                           if (!fragment.lockSnapshot?.mediaItems.isNullOrEmpty()) {
                               fragment.lockSnapshot?.mediaItems?.let { items ->
                                   ViewPagerActivity.start(
                                       fragment.requireActivity(),
                                       fragment.lockSnapshot!!.mediaItems[0].path,
                                       false,
                                       fragment.lockSnapshot!!.folderId,
                                       fragment.lockSnapshot!!.label,
                                       0,
                                       true,
                                       emptyList(),
                                       items.map { it.toMedium() }
                                   )
                               }
                           }
                       }
                   }

                   R.id.action_sort -> {
                       AppSession.getContext()
                       AdHelper.logSimpleEvent(AppSession.getContext(),
                           "private_file_more",
                           "action", "pvtfile_more_sort_click"
                       )
                       AppSession.getContext()
                       fragment.showSortDialog()
                   }

                   R.id.action_unlock -> {
                       PlayerBundleHelper.logAndSend("private_file_more",
                           "action", "pvtfile_more_unlock_click")
                       // Besides the event, a log line tagged with the fragment's logTag is
                       // written before the coroutine starts.
                       Logger.log(
                           App.AppUtils.appContext,
                           fragment.logTag + "-->Unlock folder点击"
                       )
                       // The closure runs in the fragment's lifecycleScope, so it is cancelled if
                       // that lifecycle is destroyed.
                       fragment.lifecycleScope.launch(
                           block = PrivateListFileFragmentShowToolbarMoreClosure1x1(fragment)
                       )
                   }
               }
               // Runs after every menu click: the popup whose item this was is dropped.
               fragment.menuPopup = null
           }
           else->{
               // In the other mode p1 must be a non-null Boolean or the cast throws, and because
               // the branch body is empty, true and false both change nothing.
               if (p1 as Boolean) {
                   // The result's action (onPinVerified) exists nowhere; nothing constructs this handler (README).
               }
           }
       }

    }
}
