/*
 * Turns callbacks from the content fragment's UI into calls on that fragment. A closureKind of 0
 * treats the argument as the tapped bottom-bar action and routes it to the matching fragment
 * handler. Any other kind treats the argument as the result of a rename and refreshes the list.
 * Several branches first log an analytics event, but only when the list adapter exists, its
 * directory is neither private-banned nor a special folder, and the view model reports a list or
 * recent view outside the recycle bin. Every path returns Unit, so callers get no result back.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import analytics.AnalyticsLogger
import settings.putPreference
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import logging.Logger2
import paths.isPrivateBannedPath
import paths.isRestorePath
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout.BottomActionType
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui3.MoreMenuPopup

/**
 * closureKind is read on each invoke: 0 selects the bottom-action path, and every other value
 * selects the rename path.
 */
class ContentFragmentActionHandler(
    val fragment: ContentFragment,
    val closureKind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (closureKind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 is given anything other than a
                // BottomActionType, so the caller must pair the kind with the right argument type.
                val actionType = p1 as NormalBottomActionsLayout.BottomActionType
                when (actionType) {
                    BottomActionType.MOVE -> {
                        fragment.handleMoveOrCopyTo(false)
                    }

                    BottomActionType.UNPIN -> {
                        // Main.immediate starts the pin change inside this call when it is already
                        // on the main thread. The job is tied to the fragment's lifecycle and is
                        // cancelled when that lifecycle is destroyed.
                        fragment.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            fragment.handlePinFolderAction(false)
                        }
                    }

                    BottomActionType.PIN -> {
                        fragment.lifecycleScope.launch(Dispatchers.Main.immediate) {
                            fragment.handlePinFolderAction(true)
                        }
                    }

                    BottomActionType.DELETE -> {
                        fragment.handleDeleteAction(null)
                    }

                    BottomActionType.LOCK -> {
                        val model = fragment.mediaListViewModel
                        val args = fragment.mainView?.getListAdapter()
                        if (args != null) {
                            // The restore check comes first. For a restore directory only
                            // restore_lock_click is logged, and the private, special and
                            // view-model checks are skipped. For example, a restore path that is
                            // also special still logs the restore event.
                            val special = Logger2.isSpecialFolderPath(args.directory)
                            val isPrivate = isPrivateBannedPath(args.directory)
                            if (isRestorePath(args.directory)) {
                                AnalyticsLogger.logEvent("restore_select", "action", "restore_lock_click")
                            } else if (!isPrivate && !special && model.isListOrRecentNotRecycle()) {
                                AnalyticsLogger.logEvent("file_select", "action", "files_lock_click")
                            }
                        }
                        // The lock runs whether or not the adapter was found; only the analytics
                        // depend on it.
                        fragment.lifecycleScope.launch {
                            fragment.handleLockAction()
                        }
                    }

                    BottomActionType.EDIT -> {
                        fragment.lifecycleScope.launch {
                            fragment.handleEditAction()
                        }
                    }

                    BottomActionType.SHARE -> {
                        val model = fragment.mediaListViewModel
                        val args = fragment.mainView?.getListAdapter()
                        if (args != null) {
                            val special = Logger2.isSpecialFolderPath(args.directory)
                            if (!isPrivateBannedPath(args.directory) && !special && model.isListOrRecentNotRecycle()) {
                                AnalyticsLogger.logEvent("file_select", "action", "files_share_click")
                            }
                        }
                        fragment.lifecycleScope.launch {
                            fragment.handleShareFile()
                        }
                    }

                    BottomActionType.MORE -> {
                        val model = fragment.mediaListViewModel
                        val args = fragment.mainView?.getListAdapter()
                        if (args != null) {
                            val special = Logger2.isSpecialFolderPath(args.directory)
                            if (!isPrivateBannedPath(args.directory) && !special && model.isListOrRecentNotRecycle()) {
                                AnalyticsLogger.logEvent("file_select", "action", "files_more_click")
                            }
                        }
                        // Without a BaseSimpleActivity host this returns before the cover flag is
                        // cleared or the red dot on More is hidden.
                        val activity = fragment.activity as? BaseSimpleActivity
                            ?: return Unit
                        fragment.config.putPreference("isShowSetCoverNew", false)
                        fragment.bottomActions?.setRedDotVisible(false)
                        // If the bottom bar or its More view is missing, no popup is built, but
                        // the cover flag and red dot have already been cleared by then.
                        val moreView =
                            fragment.bottomActions?.moreView ?: return Unit
                        val navigator = fragment.mainView?.getRootView()
                        val context = fragment.requireContext()
                        // selectedItems stays null when there is no media adapter. In that case
                        // buildActionMenuItems also receives false for the files flag, because a
                        // null compared with true is false.
                        val selectedItems =
                            (if (fragment.mediaAdapter != null) fragment.mediaAdapter?.getSelectedItems() else null)
                        val actionItems = BottomActionHelper.buildActionMenuItems(
                            context, selectedItems,
                            fragment.mediaAdapter?.areTopItemsFiles() == true
                        )
                        // The new popup is kept on the fragment, and choosing an item is forwarded
                        // to MoreActionHandler kind 0 with the same fragment and host activity.
                        fragment.moreMenuPopup = MoreMenuPopup(
                            activity,
                            moreView,
                            navigator,
                            actionItems,
                            addMargin = true,
                            onItemSelected = MoreActionHandler(fragment, activity, 0)::invoke
                        )
                    }

                    else -> {}
                }
            }

            else -> {
                // Every kind other than 0 must receive a String, or this cast fails.
                val newName = p1 as String
                val model = fragment.mediaListViewModel
                val args = fragment.mainView?.getListAdapter()
                if (args != null) {
                    val special = Logger2.isSpecialFolderPath(args.directory)
                    if (!isPrivateBannedPath(args.directory) && !special && model.isListOrRecentNotRecycle()) {
                        AnalyticsLogger.logEvent("file_select_more", "action", "files_more_rename_save_ok")
                    }
                }
                // The list is reloaded first and selection mode is left afterwards, whether or not
                // the analytics event was logged.
                fragment.reload()
                fragment.exitSelectMode()
            }
        }
        return Unit
    }
}
