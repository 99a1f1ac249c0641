/*
 * Handles MainActivity menu choices, view-type changes, folder refreshes and animator wiring, with
 * `i` choosing the role and deciding how `target` is cast. Kind 0 matches a More-menu item id
 * against fixed integer ids. Most matches send a "file_select_more" event only in pic mode, then
 * launch a closure on the activity's `lifecycleScope` or call an activity method directly. Kind 1
 * switches the detail view type and persists it. Kind 2 refreshes the data. Any other kind
 * attaches completion listeners to an Animator for a `UiTask`.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import app.deferred.UiTask
import app.dialogs.PdfScannerLauncher
import analytics.Analytics
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import kotlinx.coroutines.launch
import logging.Logger2
import app.strings.StringHelper
import tracking.EventTracker as EventHelper
/**
 * `target` is `Any` because its type depends on `i`: MainActivity for 0, 1 and 2, `UiTask`
 * otherwise. A mismatch throws ClassCastException in that branch.
 */
class MainMoreActionCallback(val target: Any, val i: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (i) {
            0 -> {
                val itemId = p1 as Int
                (target as MainActivity).run {
                    // Ids with no branch fall into the empty `else`, so unknown items are ignored
                    // with no event.
                    when (itemId) {
                        2131887177 -> {
                            if (MainViewModel.settings.isPicMode()) {
                                Analytics.sendEvent("file_select_more", "action", "files_more_porp_click")
                            }
                            this@run.lifecycleScope.launch(block = MainActivityHandleMoreActionClosure1x2(this))
                        }

                        2131887244 -> {
                            if (MainViewModel.settings.isPicMode()) {
                                Analytics.sendEvent("file_select_more", "action", "files_more_rename_click")
                            }
                            this@run.lifecycleScope.launch(block = MainActivityHandleMoreActionClosure1x1(this))
                        }

                        2131887353 -> {
                            this@run.lifecycleScope.launch(block = MainActivityHandleMoreActionClosure1x3(this))
                        }

                        2131887350 -> {
                            if (MainViewModel.settings.isPicMode()) {
                                Analytics.sendEvent("file_select_more", "action", "files_more_setas_click")
                            }
                            this@run.lifecycleScope.launch(block = MainActivityHandleSetAsClosure(this))
                        }

                        2131886956 -> {
                            if (MainViewModel.settings.isPicMode()) {
                                Analytics.sendEvent("file_select_more", "action", "files_more_move_click")
                            }
                            handleMoveOrCopyTo(false)
                        }

                        2131886349 -> {
                            if (MainViewModel.settings.isPicMode()) {
                                Analytics.sendEvent("file_select_more", "action", "files_more_copy_click")
                            }
                            handleMoveOrCopyTo(true)
                        }

                        2131886356 -> {
                            // `setCoverMode` is set before the launch, so it is already true when
                            // the closure starts.
                            this@run.setCoverMode = true
                            this@run.lifecycleScope.launch(block = MainActivityHandleMoreActionClosure1x4(this))
                        }

                        2131886576 -> {
                            val adapter = mediaAdapter
                            // Favorites act only when an adapter exists and its top items are
                            // files; otherwise this item does nothing, not even the event.
                            if (adapter != null && adapter.areTopItemsFiles()) {
                                // If the selection is not a List, the safe cast yields null and
                                // the item is dropped silently.
                                val selected = mediaAdapter?.getSelectedItems() as? List<*>
                                if (selected != null) {
                                    // Each selected entry must be a `MediaItem2`; any other
                                    // element throws here.
                                    val mediums = selected.map { (it as MediaItem2).media }
                                    // add to favorites only when nothing is in the recycle bin and something is not a favorite yet
                                    val favoritesShow = mediums.none { it.getIsInRecycleBin() } &&
                                        mediums.any { !it.isFavorite }
                                    Logger2.log("favoritesShow: $favoritesShow")
                                    // The return value is dropped, so the read only makes sure the
                                    // settings singleton exists.
                                    MainViewModel.settings
                                    // Example: three selected items, none in the recycle bin and
                                    // one not yet a favorite, give `favoritesShow` true and the
                                    // "1" variant. If all three are already favorites, it is false
                                    // and the "2" variant is used. The same flag is passed to the
                                    // toggle closure.
                                    if (MainViewModel.settings.isPicMode()) {
                                        val value = StringHelper.concat(
                                            "files_more_fav_click",
                                            if (favoritesShow) "1" else "2",
                                            "value",
                                        )
                                        EventHelper.sendAndLog(
                                            "file_select_more",
                                            "action",
                                            value,
                                            "SendGA: file_select_more -> ",
                                            value,
                                        )
                                    }
                                    this@run.lifecycleScope.launch(
                                        block = MainActivityToggleFavoritesClosure(this, favoritesShow)
                                    )
                                }
                            }
                        }

                        2131886297 -> {
                            this@run.lifecycleScope.launch(block = MainActivityHandleMoreActionClosure1x5(this))
                        }

                        2131886343 -> {
                            // The PDF scanner is opened directly, without a coroutine and with no
                            // analytics event.
                            PdfScannerLauncher.openPdfScannerOrPrompt(this@run)
                        }

                        else -> {

                        }
                    }
                }
                return Unit
            }

            1 -> {
                // detailViewType
                val i = p1 as Int
                // A value of 1 is logged as grid; every other value is logged as list.
                Analytics.sendEvent(
                    "home1_more",
                    "action",
                    if (i == 1) "home1_more_viewtype_grid" else "home1_more_viewtype_list",
                )
                val mainActivity = target as MainActivity
                // The popup is dismissed on every call, even when the chosen type equals the
                // current one.
                mainActivity.dismissPopMenu()
                // When the type is unchanged (for example, current 1 and chosen 1), only the event
                // and the dismiss happen. The preference, the menu and the popup closure are left
                // alone.
                if (mainActivity.detailViewType != i) {
                    mainActivity.detailViewType = i
                    // The stored flag is true only for 1, so any other type is persisted as false.
                    mainActivity.config.prefs.edit().putBoolean("IsMainDetailTypeDefault", i == 1).apply()
                    // Invalidating the options menu makes the activity rebuild it for the new view
                    // type before the popup closure runs.
                    mainActivity.invalidateOptionsMenu()
                    mainActivity.lifecycleScope.launch(block = MainActivityShowPopMenuClosure1x4x2(mainActivity, i))
                }
                return Unit
            }

            2 -> {
                val folderItem = p1 as FolderItem
                val activity = target as MainActivity
                // The companion refresh runs before the instance `refreshData`, the reverse of the
                // order in MainGuideCallback.
                MainActivity.refreshData(activity, false, false, 31)
                activity.refreshData()
                return Unit
            }

            else -> {
                val animator = p1 as Animator
                val task = target as UiTask
                // The same task object is handed to both an end listener and a cancel listener.
                animator.addListener(RunOnEndListener(task))
                animator.addListener(RunOnCancelListener(task))
                return Unit
            }
        }
    }
}
