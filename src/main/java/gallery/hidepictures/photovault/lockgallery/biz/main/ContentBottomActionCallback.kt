/*
 * Routes one bottom-bar callback to different fragment work, chosen by the fixed `kind` given at
 * construction. Kind 0 takes a `BottomActionType` and sends it to a ContentFragment handler,
 * either directly or by launching a closure on the fragment's `lifecycleScope`. Kind 1 resets the
 * sticky view margin and the list's bottom padding. Any other kind ends a rename: it logs the
 * save, reloads, and leaves select mode. Most analytics events are gated the same way: an adapter
 * must exist, the list must not come from the video activity or a vault path, and the view model
 * must report `isListOrRecentNotRecycle`.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import app.ui3.MoreMenuPopup
import app.util3.DensityUtil

/**
 * One instance serves one role for its whole life, so the caller must pass the argument type that
 * matches `kind`, otherwise the cast in that branch throws ClassCastException.
 */
class ContentBottomActionCallback(val fragment: ContentFragment, val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // A value that is not a `BottomActionType` fails here, before any handler runs.
                val action = p1 as NormalBottomActionsLayout.BottomActionType
                when (action) {
                    NormalBottomActionsLayout.BottomActionType.PIN -> {
                        val fragment = fragment
                        // `Dispatchers.Main.immediate` starts the closure at once when already on
                        // the main thread, so pinning begins inside the click; `true` selects pin.
                        fragment.lifecycleScope.launch(
                            Dispatchers.Main.immediate,
                            block = ContentFragmentHandlePinFolderActionClosure(fragment, true),
                        )
                    }

                    NormalBottomActionsLayout.BottomActionType.UNPIN -> {
                        val fragment = fragment
                        // The same closure class as PIN, with `false` selecting unpin.
                        fragment.lifecycleScope.launch(
                            Dispatchers.Main.immediate,
                            block = ContentFragmentHandlePinFolderActionClosure(fragment, false),
                        )
                    }

                    NormalBottomActionsLayout.BottomActionType.DELETE -> {
                        // Delete takes no argument from this path, so `null` is passed.
                        fragment.handleDeleteAction(null)
                    }

                    NormalBottomActionsLayout.BottomActionType.LOCK -> {
                        val model = fragment.mediaListViewModel
                        // With no main view or no adapter, the analytics step is skipped but the
                        // lock closure below still launches.
                        val params = fragment.mainView?.getListAdapter()
                        if (params != null) {
                            val vaultPath = Logger2.isVaultPath(params.directory)
                            val hidden = params.isFromVideoActivity
                            // The recycle-bin check comes first and wins. A recycle-bin directory
                            // always sends "restore_lock_click", whatever the video-activity,
                            // vault or view-model state; only otherwise is the three-part gate
                            // tested for "files_lock_click".
                            if (Logger2.isRecycleBinPath(params.directory)) {
                                Analytics.sendEvent("restore_select", "action", "restore_lock_click")
                            } else if (!hidden && !vaultPath && model.isListOrRecentNotRecycle()) {
                                Analytics.sendEvent("file_select", "action", "files_lock_click")
                            }
                        }
                        val fragment = fragment
                        // Launched with no explicit dispatcher, so it uses the scope's default
                        // context; it is cancelled with the fragment's lifecycle.
                        fragment.lifecycleScope.launch(block = ContentFragmentHandleLockActionClosure(fragment))
                    }

                    NormalBottomActionsLayout.BottomActionType.MOVE -> {
                        fragment.handleMoveOrCopyTo(false)
                    }

                    NormalBottomActionsLayout.BottomActionType.MORE -> {
                        val model = fragment.mediaListViewModel
                        val params = fragment.mainView?.getListAdapter()
                        if (params != null) {
                            val vaultPath = Logger2.isVaultPath(params.directory)
                            if (!params.isFromVideoActivity && !vaultPath && model.isListOrRecentNotRecycle()) {
                                Analytics.sendEvent("file_select", "action", "files_more_click")
                            }
                        }
                        // The popup needs a `BaseSimpleActivity`. If the activity is null or
                        // another type, no popup is built and the pref and red dot below stay
                        // unchanged.
                        val unlockActivity = fragment.activity as? BaseSimpleActivity
                        if (unlockActivity != null) {
                            // Clearing "isShowSetCoverNew" and hiding the red dot happen before
                            // the popup is built, so the badge counts as seen even when `moreView`
                            // is null and no popup appears.
                            fragment.config.prefs.edit().putBoolean("isShowSetCoverNew", false).apply()
                            fragment.bottomActions?.setRedDotVisible(false)
                            fragment.bottomActions?.moreView?.let { view ->
                                val mediaListHost = fragment.mainView
                                // The popup is stored as moreMenuPopup, which the back-press handling
                                // closes first; it is only set when the More view exists.
                                // MoreMenuPopup picks its own position, so the old 48 argument
                                // has no counterpart.
                                fragment.moreMenuPopup = MoreMenuPopup(
                                    unlockActivity,
                                    view,
                                    mediaListHost?.getRootView(),
                                    BottomActionHelper.buildActionMenuItems(
                                        fragment.requireContext(),
                                        fragment.mediaAdapter?.getSelectedItems(),
                                        fragment.mediaAdapter?.areTopItemsFiles() == true,
                                    ),
                                    addMargin = true,
                                    onItemSelected = MoreActionCallback(fragment, unlockActivity)::invoke,
                                )
                            }
                        }
                    }

                    // Share uses the same analytics gate as MORE, then launches its closure on the
                    // fragment scope.
                    NormalBottomActionsLayout.BottomActionType.SHARE -> {
                        val model = fragment.mediaListViewModel
                        val params = fragment.mainView?.getListAdapter()
                        if (params != null) {
                            val vaultPath = Logger2.isVaultPath(params.directory)
                            if (!params.isFromVideoActivity && !vaultPath && model.isListOrRecentNotRecycle()) {
                                Analytics.sendEvent("file_select", "action", "files_share_click")
                            }
                        }
                        val b = fragment
                        b.lifecycleScope.launch(block = ContentFragmentHandleShareFileClosure(b))
                    }

                    // Edit logs under "file_select_more" rather than "file_select", with the same
                    // gate.
                    NormalBottomActionsLayout.BottomActionType.EDIT -> {
                        val model = fragment.mediaListViewModel
                        val params = fragment.mainView?.getListAdapter()
                        if (params != null) {
                            val vaultPath = Logger2.isVaultPath(params.directory)
                            if (!params.isFromVideoActivity && !vaultPath && model.isListOrRecentNotRecycle()) {
                                Analytics.sendEvent("file_select_more", "action", "files_more_edit_click")
                            }
                        }
                        val b = fragment
                        b.lifecycleScope.launch(block = ContentFragmentHandleEditActionClosure(b))
                    }

                    else -> {}
                }
                return Unit
            }

            1 -> {
                p1 as Int
                // This matches ContentFragmentCallback kind 0 with a zero inset: the sticky view
                // gets only the 13dp base margin, and the list's bottom padding is reset to 0.
                val offset = DensityUtil.dp2px(App.getAppContext(), 13.0f)
                (fragment.requireViewBinding() as FragmentContentBinding).stickView.setBottomMargin(offset)
                val listView: View = (fragment.requireViewBinding() as FragmentContentBinding).recyclerView
                // Only the bottom padding changes; left, top and right are read back and kept.
                listView.setPadding(listView.paddingLeft, listView.paddingTop, listView.paddingRight, 0)
            }

            else -> {
                // A non-String argument throws here, before the event is sent or the list reloads.
                val path = p1 as String
                val model = fragment.mediaListViewModel
                val params = fragment.mainView?.getListAdapter()
                if (params != null) {
                    val vaultPath = Logger2.isVaultPath(params.directory)
                    if (!params.isFromVideoActivity && !vaultPath && model.isListOrRecentNotRecycle()) {
                        Analytics.sendEvent("file_select_more", "action", "files_more_rename_save_ok")
                    }
                }
                // Reload runs before leaving select mode, so the refreshed list is the one shown
                // once selection is cleared.
                fragment.reload()
                fragment.exitSelectMode()
            }
        }
        return Unit
    }
}
