/*
 * Handles callbacks from ContentFragment in two ways, chosen by mode. Mode 0 dispatches a "more"
 * menu id on the current selection. Most ids first report an analytics event, then either call a
 * fragment method directly or launch a closure in a coroutine. Every other mode fills a
 * MediaListParams from the fragment's current list arguments before a page is opened, using target
 * as a FolderItem. The meaning of target varies: it is a BaseSimpleActivity for some menu ids and
 * a FolderItem for the non-zero modes.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.UsageTracker
import logging.Logger2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.gallery.model.FolderItem
import strings.TextConcat
import app.dialogs.PdfScannerLauncher
import analytics.EventReporter
import app.callbacks.SwitchingCallback
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleMoreActionClosure1x1
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleMoreActionClosure1x2
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleMoreActionClosure1x3
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleMoreActionClosure1x4
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleMoreActionClosure1x5
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentHandleSetAsClosure
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentToggleFavoritesClosure2
import gallery.hidepictures.photovault.lockgallery.biz.main.ContentFragmentToggleFavoritesClosure4

/**
 * ContentFragment 的回调。
 * mode=0：更多菜单项分发（参数为菜单项 id）；其它 mode：启动页面前填充 MediaListParams。
 */
class MoreActionHandler(
    val fragment: ContentFragment,
    val target: Any?,
    val mode: Int
) : (Any?) -> Any? {

    /**
     * The type of p1 depends on mode. Mode 0 takes an Int menu id and every other mode takes a
     * MediaListParams. A wrong type throws ClassCastException, and every path returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                // An id that matches none of the branches does nothing.
                val id = p1 as Int
                when (id) {
                    // 更多-复制
                    2131886405 -> {
                        val copyViewModel = fragment.mediaListViewModel
                        val copyMainView = fragment.mainView
                        // The event checks read the fragment's current list arguments; a null main
                        // view gives null, which skips the event but not the action.
                        val copyParam: MediaListParams? = copyMainView?.getListAdapter()
                        if (copyParam != null) {
                            // A restore-from-private directory always reports under
                            // "restore_select". Otherwise the event is sent only when the list is
                            // not from the video page, not in the recycle bin, and the page is a list or recent page
                            // (not the recycle bin). When the list args are null, no event is sent.
                            val inRecycleBind: Boolean = Logger2.isRecycleBinPath(copyParam.directory)
                            val fromVideo: Boolean = copyParam.isFromVideoActivity
                            val isRestoredFromPrivate: Boolean = Logger2.isRestorePath(copyParam.directory)
                            if (isRestoredFromPrivate) {
                                SwitchingCallback.reportError("restore_select", "action", "restore_more_copy_click")
                            } else if (!fromVideo && !inRecycleBind && copyViewModel.isListOrRecentNotRecycle()) {
                                SwitchingCallback.reportError("file_select_more", "action", "files_more_copy_click")
                            }
                        }
                        // The copy always runs, whether or not an event was reported; true selects
                        // copy.
                        fragment.handleMoveOrCopyTo(true)
                    }
                    // 更多-移动
                    2131887023 -> {
                        val moveViewModel = fragment.mediaListViewModel
                        val moveMainView = fragment.mainView
                        val moveParam: MediaListParams? = moveMainView?.getListAdapter()
                        // Uses the same event rule as copy, with the move event names.
                        if (moveParam != null) {
                            val inRecycleBind: Boolean = Logger2.isRecycleBinPath(moveParam.directory)
                            val fromVideo: Boolean = moveParam.isFromVideoActivity
                            val isRestoredFromPrivate: Boolean = Logger2.isRestorePath(moveParam.directory)
                            if (isRestoredFromPrivate) {
                                SwitchingCallback.reportError("restore_select", "action", "restore_more_move_click")
                            } else if (!fromVideo && !inRecycleBind && moveViewModel.isListOrRecentNotRecycle()) {
                                SwitchingCallback.reportError("file_select_more", "action", "files_more_move_click")
                            }
                        }
                        // false selects move instead of copy.
                        fragment.handleMoveOrCopyTo(false)
                    }
                    // 更多-重命名
                    2131887326 -> {
                        // target is cast before anything else, so a target that is not a
                        // BaseSimpleActivity throws before any event is reported.
                        val simpleActivity = target as BaseSimpleActivity
                        val renameViewModel = fragment.mediaListViewModel
                        val renameMainView = fragment.mainView
                        val renameParam: MediaListParams? = renameMainView?.getListAdapter()
                        if (renameParam != null) {
                            val inRecycleBind: Boolean = Logger2.isRecycleBinPath(renameParam.directory)
                            val fromVideo: Boolean = renameParam.isFromVideoActivity
                            val isRestoredFromPrivate: Boolean = Logger2.isRestorePath(renameParam.directory)
                            if (isRestoredFromPrivate) {
                                SwitchingCallback.reportError("restore_select", "action", "restore_more_rename_click")
                            } else if (!fromVideo && !inRecycleBind && renameViewModel.isListOrRecentNotRecycle()) {
                                SwitchingCallback.reportError("file_select_more", "action", "files_more_rename_click")
                            }
                        }
                        // The rename work runs in the fragment's lifecycleScope, so it is
                        // cancelled when the fragment's lifecycle is destroyed.
                        fragment.lifecycleScope.launch {
                            ContentFragmentHandleMoreActionClosure1x1(fragment, simpleActivity).invoke(this)
                        }
                    }
                    // 更多-属性
                    2131887256 -> {
                        // Properties uses the same cast-then-report pattern as rename; the event
                        // names are used exactly as written.
                        val propsActivity = target as BaseSimpleActivity
                        val propsViewModel = fragment.mediaListViewModel
                        val propsMainView = fragment.mainView
                        val propsParam: MediaListParams? = propsMainView?.getListAdapter()
                        if (propsParam != null) {
                            val inRecycleBind: Boolean = Logger2.isRecycleBinPath(propsParam.directory)
                            val fromVideo: Boolean = propsParam.isFromVideoActivity
                            val isRestoredFromPrivate: Boolean = Logger2.isRestorePath(propsParam.directory)
                            if (isRestoredFromPrivate) {
                                SwitchingCallback.reportError("restore_select", "action", "restore_more_porp_click")
                            } else if (!fromVideo && !inRecycleBind && propsViewModel.isListOrRecentNotRecycle()) {
                                SwitchingCallback.reportError("file_select_more", "action", "files_more_porp_click")
                            }
                        }
                        fragment.lifecycleScope.launch {
                            ContentFragmentHandleMoreActionClosure1x2(fragment, propsActivity).invoke(this)
                        }
                    }
                    2131886399 -> {
                        // This id and the next one report no event before acting.
                        PdfScannerLauncher.openPdfScanner(fragment.requireActivity())
                    }
                    2131887437 -> {
                        fragment.lifecycleScope.launch {
                            ContentFragmentHandleMoreActionClosure1x3(fragment).invoke(this)
                        }
                    }
                    // 更多-收藏
                    2131886641 -> {
                        val adapter = fragment.mediaAdapter
                        // Favorites acts only while the adapter is in selection mode; otherwise
                        // the menu id does nothing.
                        if (adapter != null && adapter.selectionMode) {
                            // If the selected items are not a List, the cast yields null and
                            // nothing happens.
                            val selectedItems = fragment.mediaAdapter?.getSelectedItems() as? List<*>
                            if (selectedItems != null) {
                                // Each selected entry is cast to MediaItem, so any other type
                                // throws here.
                                val fragmentPath: List<Medium> = selectedItems.map { (it as MediaItem).media }
                                // 选中项都不在回收站且至少一项未收藏时为 true
                                val favoritesShow: Boolean = fragmentPath.none { it.getIsInRecycleBin() } &&
                                    fragmentPath.any { m -> !m.isFavorite }
                                LogUtils.log("favoritesShow: $favoritesShow")
                                UsageTracker.trackDailyUsage()

                                run {
                                    val viewModel = fragment.mediaListViewModel
                                    val param: MediaListParams? = fragment.mainView?.getListAdapter()
                                    if (param != null) {
                                        val inRecycleBind: Boolean = Logger2.isRecycleBinPath(param.directory)
                                        val fromVideo: Boolean = param.isFromVideoActivity
                                        val isRestoredFromPrivate: Boolean = Logger2.isRestorePath(param.directory)
                                        // Suffix "1" marks the case where favoritesShow is true
                                        // and "2" the case where it is false, which matches the
                                        // restore event names.
                                        val stateSuffix = if (favoritesShow) "1" else "2"
                                        if (isRestoredFromPrivate) {
                                            SwitchingCallback.reportError(
                                                "restore_select", "action",
                                                if (favoritesShow) "restore_more_fav_click1" else "restore_more_fav_click2"
                                            )
                                        } else if (!fromVideo && !inRecycleBind && viewModel.isListOrRecentNotRecycle()) {
                                            // The same built string is passed both as the event
                                            // value and as the text after the log prefix.
                                            val itemState = TextConcat.concat("files_more_fav_click", stateSuffix, "value")
                                            EventReporter.reportWithLog(
                                                "file_select_more", "action", itemState,
                                                "SendGA: file_select_more -> ", itemState
                                            )
                                        }
                                    }
                                }
                                // The list arguments are read again here; a null main view or null
                                // args leaves inStubPage false.
                                val favDirectory: String? = fragment.mainView?.getListAdapter()?.directory
                                val inStubPage: Boolean = favDirectory != null && Logger2.isFavoritesPath(favDirectory)
                                // Only MediaItem entries are counted, so any other item types in
                                // the adapter do not affect the all-selected test.
                                val fragmentTotalItemCount: Int = fragment.mediaAdapter?.items?.count { it is MediaItem } ?: 0
                                // Entries whose enabled flag is true count as selected, and
                                // non-MediaItem entries are skipped.
                                val selectedCount: Int = fragment.mediaAdapter?.items
                                    ?.count { (it as? MediaItem)?.enabled == true } ?: 0
                                // 收藏页中已全选且全部已收藏：关闭页面并在 IO 线程处理
                                if (!favoritesShow && inStubPage && fragmentTotalItemCount > 0 && selectedCount >= fragmentTotalItemCount) {
                                    // The enabled media are collected before the activity is
                                    // finished, so the background job does not need the fragment.
                                    val files: List<Medium> = fragment.mediaAdapter?.items
                                        ?.mapNotNull { item -> (item as? MediaItem)?.takeIf { it.enabled }?.media }
                                        ?: emptyList()
                                    val act = fragment.activity
                                    // The activity is finished first, and the toggle is launched
                                    // in the process-wide lifecycle scope on Dispatchers.IO, so
                                    // the work is not tied to the closing fragment.
                                    act?.finish()
                                    val fl = ProcessLifecycleOwner.get().lifecycleScope
                                    fl.launch(Dispatchers.IO) { ContentFragmentToggleFavoritesClosure2(files).invoke(this) }
                                } else {
                                    // In every other case the toggle runs in the fragment's scope
                                    // and receives favoritesShow to decide its direction.
                                    fragment.lifecycleScope.launch { ContentFragmentToggleFavoritesClosure4(fragment, favoritesShow).invoke(this) }
                                }
                            }
                        }
                    }
                    // 更多-设置为
                    2131887434 -> {
                        val setasViewModel = fragment.mediaListViewModel
                        val setasMainView = fragment.mainView
                        val setasParam: MediaListParams? = setasMainView?.getListAdapter()
                        if (setasParam != null) {
                            val inRecycleBind: Boolean = Logger2.isRecycleBinPath(setasParam.directory)
                            val fromVideo: Boolean = setasParam.isFromVideoActivity
                            val isRestoredFromPrivate: Boolean = Logger2.isRestorePath(setasParam.directory)
                            if (isRestoredFromPrivate) {
                                SwitchingCallback.reportError("restore_select", "action", "restore_more_setas_click")
                            } else if (!fromVideo && !inRecycleBind && setasViewModel.isListOrRecentNotRecycle()) {
                                SwitchingCallback.reportError("file_select_more", "action", "files_more_setas_click")
                            }
                        }
                        fragment.lifecycleScope.launch {
                            ContentFragmentHandleSetAsClosure(fragment).invoke(this)
                        }
                    }
                    // 更多-创建快捷方式
                    2131886412 -> {
                        // Creating a shortcut reports no event; target must be a
                        // BaseSimpleActivity or the cast throws.
                        val shortcutActivity = target as BaseSimpleActivity
                        fragment.lifecycleScope.launch {
                            ContentFragmentHandleMoreActionClosure1x4(fragment, shortcutActivity).invoke(this)
                        }
                    }
                    2131886351 -> {
                        fragment.lifecycleScope.launch { ContentFragmentHandleMoreActionClosure1x5(fragment).invoke(this) }
                    }
                }
            }
            else -> {
                // For every mode other than 0, p1 must be a MediaListParams and target must be a
                // FolderItem.
                val param = p1 as MediaListParams
                val mainView = fragment.mainView
                // A default MediaListParams is used when the main view or its args are null, so
                // copyFrom always has a source.
                val listAdapter: MediaListParams = mainView?.getListAdapter() ?: MediaListParams()
                // isEmptyDir is set after copyFrom, so it replaces any value the copy brought in.
                param.copyFrom(listAdapter)
                // A count of zero or less marks the directory as empty. For example, mediaCnt 0
                // gives true and mediaCnt 3 gives false.
                param.isEmptyDir = (target as FolderItem).mediaCnt <= 0
            }
        }
        // Every mode and every menu id returns Unit.
        return Unit
    }
}
