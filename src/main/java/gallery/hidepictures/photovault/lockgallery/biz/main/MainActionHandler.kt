/*
 * Bundles several unrelated callbacks into one function object and picks the behaviour by kind.
 * Kind 0 handles a bottom action-bar tap on MainActivity, 1 applies a chosen column count, 2
 * finishes a rename, and any other kind reloads a ContentFragment's main view. target is cast to
 * whatever class the branch expects, so a kind paired with the wrong target fails with
 * ClassCastException. attr carries the branch's argument: a BottomActionType for kind 0, an Int
 * for kind 1, and it is ignored otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import analytics.Analytics
import androidx.recyclerview.widget.GridLayoutManager
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.biz.DeleteBean
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperDirectory
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import tracking.GaLogger
import app.player.PlayerBundleHelper
import app.ui3.MoreMenuPopup

/**
 * Lambda处理类
 */
class MainActionHandler(val target: Any, val kind: Int) : (Any?) -> Unit {
    override fun invoke(attr: Any?) {
        when (kind) {
            0 -> {
                // The switch below goes by the enum's ordinal position, so reordering
                // BottomActionType changes which action runs for a given tap.
                val type = attr as NormalBottomActionsLayout.BottomActionType
                val activity = target as MainActivity
                when (type.ordinal) {
                    // 置顶文件夹
                    5 -> activity.handlePinFolderAction(true)
                    // 取消置顶
                    6 -> activity.handlePinFolderAction(false)
                    // 删除
                    1 -> {
                        // When the adapter is null or nothing is selected, nothing happens.
                        // Because apply is inline, the return leaves invoke itself, not just this
                        // block.
                        activity.mediaAdapter?.apply {
                            val selectedItems = getSelectedItems()
                            if (selectedItems.isNullOrEmpty()) return
                            if (MainViewModel.settings.isPrivateFolderOpen) {
                                PlayerBundleHelper.logAndSend("file_select", "action", "files_delete_click")
                            }
                            // In private-folder mode the selection is cast to WrapperFile and
                            // files are deleted by path; otherwise it is cast to WrapperDirectory
                            // and whole folders are deleted. Both paths finish through
                            // MainCameraAction kind 2.
                            if (activity.config.isPrivateFolderOpen) {
                                val paths = selectedItems.map { (it as WrapperFile).medium.path }
                                if (activity.mediaAdapter?.items != null) {
                                    BottomActionHelper.deleteFiles(activity, paths, DeleteBean(false, true, false, false, 8), null, MainCameraAction(activity, 2)::invoke)
                                }
                                return
                            }
                            val directories = selectedItems.map { (it as WrapperDirectory).directory }
                            BottomActionHelper.deleteFolders(activity, ArrayList(directories), activity.deleteOption, true, MainCameraAction(activity, 2)::invoke)
                        }
                    }
                    // 锁定操作
                    8 -> {
                        if (MainViewModel.settings.isPrivateFolderOpen) {
                            PlayerBundleHelper.logAndSend("file_select", "action", "files_lock_click")
                        }
                        activity.handleLockAction()
                    }
                    2 -> activity.handleMoveOrCopyTo(false)
                    // 更多
                    12 -> {
                        if (MainViewModel.settings.isPrivateFolderOpen) {
                            PlayerBundleHelper.logAndSend("file_select", "action", "files_more_click")
                        }
                        // 隐藏图标小红点
                        activity.config.prefs.edit().putBoolean("isShowSetCoverNew", false).apply()
                        activity.bottomActions?.setRedDotVisible(false)
                        // Without the more button to anchor the popup, the branch stops here after
                        // the red dot has already been hidden.
                        val moreView = activity.bottomActions?.moreView ?: return
                        val binding = activity.requireViewBinding() as ActivityMainBinding
                        // Both the popup's item list and its margin flag depend on whether the
                        // adapter's top items are files; a null adapter counts as false.
                        val actionItems = BottomActionHelper.buildActionMenuItems(
                            activity, activity.mediaAdapter?.getSelectedItems(), activity.mediaAdapter?.areTopItemsFiles() == true
                        )
                        val topItemsFiles = activity.mediaAdapter?.areTopItemsFiles() == true
                        activity.moreMenuPopup = MoreMenuPopup(
                            activity, moreView, binding.toolbar, actionItems, addMargin = topItemsFiles,
                            onItemSelected = MainMoreActionCallback(activity, 0)::invoke
                        )
                    }
                    // 分享
                    0 -> {
                        if (MainViewModel.settings.isPrivateFolderOpen) {
                            PlayerBundleHelper.logAndSend("file_select", "action", "files_share_click")
                        }
                        activity.handleShareFile()
                    }
                    // 编辑
                    11 -> {
                        if (MainViewModel.settings.isPrivateFolderOpen) {
                            PlayerBundleHelper.logAndSend("file_select_more", "action", "files_more_edit_click")
                        }
                        activity.handleEditAction()
                    }
                }
            }
            // 列数选择回调
            1 -> {
                // attr must be an Int. For 3 columns the logged value is columns_ok_home1_3.
                val columnCount = attr as Int
                val value = "columns_ok_home1_$columnCount"
                Analytics.getInstance()
                GaLogger.sendWithLog("columns", "action", value, "SendGA: columns -> ", value)
                val activity = target as MainActivity
                // Media view and folder view keep separate column counts, so the count is saved
                // for whichever view is showing.
                if (activity.config.isPrivateFolderOpen) {
                    activity.config.mediaColumnCount = columnCount
                } else {
                    activity.config.dirColumnCount = columnCount
                }
                val layoutManager = (activity.requireViewBinding() as ActivityMainBinding).recyclerView.layoutManager
                // If the list has no layout manager yet, the count is still saved, but nothing on
                // screen changes now.
                if (layoutManager != null) {
                    // While the gesture guide applies, the span change goes through the animation
                    // controller and is dropped if its drawable is still snapping. Otherwise a
                    // GridLayoutManager gets the new span at once and the activity is notified;
                    // any other layout manager is left as is.
                    if (activity.shouldShowGestureGuide()) {
                        val controller = activity.spanAnimationController.value
                        if (!controller.drawable.isSnapping()) {
                            controller.changeSpanCount(columnCount)
                        }
                    } else {
                        (layoutManager as? GridLayoutManager)?.spanCount = columnCount
                        activity.onColumnCountChanged(columnCount)
                    }
                }
            }
            // 重命名保存回调
            2 -> {
                val activity = target as MainActivity
                if (MainViewModel.settings.isPrivateFolderOpen) {
                    PlayerBundleHelper.logAndSend("file_select_more", "action", "files_more_rename_save_ok")
                }
                // The list is reloaded first, and only then is selection mode left.
                MainActivity.refreshData(activity, false, false, 31)
                activity.exitSelectionMode()
            }
            // 刷新内容页数据
            else -> {
                val fragment = target as ContentFragment
                try {
                    // A null mainView skips the reload. Any exception from getData is printed and
                    // not rethrown.
                    fragment.mainView?.getData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
