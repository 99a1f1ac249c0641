/*
 * Handles two kinds of callback for the photo viewer, chosen by kind. Kind 0 takes a menu item id
 * and runs the matching viewer action on the activity: lock, unlock, set as wallpaper, rename,
 * slideshow, copy, move, open with, resize, print or PDF scan. Before most actions it reports an
 * event through SwitchingCallback.reportError and writes a DebugLog line. Any other kind takes a
 * string, appends it as the new selected entry in the activity's option list, and refreshes the
 * adapter and the dialog. Lock, unlock, rename and resize are launched in the activity's
 * lifecycleScope. Print measures the image, caps its size and hands a Glide bitmap load to
 * PrintImageListener.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import androidx.print.PrintHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.deferred.setAsWallpaper
import app.callbacks.SwitchingCallback
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.FileActionTask
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import app.intent.PathUtils
import app.util5.showToastWithDefaults
import kotlinx.coroutines.launch
import app.gallery.model.FolderItem as SelectableItem
import functions.FilterPredicate
import app.dialogs.PdfScannerLauncher
import app.settings.ErrorReporter

/**
 * kind is fixed at construction and selects one of the two behaviours. arg must match it: an Int
 * menu item id for 0, and a String for any other value.
 */
class ViewPagerMenuAction(
    val activity: ViewPagerActivity,
    val kind: Int
) : FilterPredicate {

    /**
     * Compares the item id against each R.id in turn. An id that matches no branch falls through
     * with no effect.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                // A null or non-Int arg makes this cast throw before any action runs.
                val itemId = arg as Int
                if (itemId == R.id.action_lock) {
                    // Each DebugLog line starts with the activity's tag and names the menu action
                    // that ran.
                    DebugLog.logError(
                        activity.tag + " lock"
                    )
                    // Launched in the activity's lifecycleScope, so invoke returns at once and the
                    // dialog work is cancelled if the activity is destroyed.
                    activity.lifecycleScope.launch { activity.showLockDialog() }
                } else {
                    if (itemId == R.id.action_unlock) {
                        DebugLog.logError(
                            activity.tag + " unlock"
                        )
                        // Unlock needs a current medium. With none, or while the activity is
                        // finishing, the click only writes the log line above.
                        val currentMedium = activity.getCurrentMedium()
                        if (currentMedium != null && !activity.isFinishing) {
                            activity.lifecycleScope.launch {
                                // The medium captured above is passed in, so a page change before
                                // the coroutine starts does not change which file is unlocked.
                                activity.unlockFileV2(
                                    currentMedium
                                )
                            }
                        }
                    } else {
                        if (itemId == R.id.action_set_as) {
                            DebugLog.logError(
                                activity.tag + " set_as"
                            )
                            val viewModel = activity.viewModel
                            val fragment = activity.getCurrentFragment()
                            val isPrivate = activity.isPrivate
                            val isRecycleBinMode = activity.isRecycleBinMode()
                            // The page counts as a photo only when the current fragment is a
                            // PhotoFragment. Any other fragment type, or a null fragment, gives
                            // false.
                            val isPhoto =
                                fragment is PhotoFragment
                            // Picks the event. A public photo outside the recycle bin reports
                            // photo_setas_click, a private photo outside it reports
                            // pvtphoto_more_setas_click, and anything else reports nothing.
                            // Example: a private photo outside the recycle bin gives isPhoto true,
                            // isRecycleBinMode false and isPrivate true. The outer test passes on
                            // isPrivate, then the inner test matches.
                            if (!isPhoto || isRecycleBinMode || isPrivate) {
                                if (isPhoto && !isRecycleBinMode && isPrivate) {
                                    SwitchingCallback.reportError(
                                        "private_photo_more",
                                        "action",
                                        "pvtphoto_more_setas_click"
                                    )
                                }
                            } else {
                                SwitchingCallback.reportError(
                                    "photo_more",
                                    "action",
                                    "photo_setas_click"
                                )
                            }
                            // Runs whether or not an event was reported. The private flag is read
                            // again from the activity instead of reusing isPrivate.
                            activity.setAsWallpaper(
                                activity.getCurrentPath(),
                                activity.isPrivate,
                                null
                            )
                        } else {
                            if (itemId == R.id.action_rename) {
                                DebugLog.logError(
                                    activity.tag + " rename"
                                )
                                // This call is made for every rename, before the photo check below
                                // and apart from it.
                                activity.logVideoDetailEvent("video_detail_rename")
                                val viewModel2 = activity.viewModel
                                val fragment2 = activity.getCurrentFragment()
                                val isPrivate2 = activity.isPrivate
                                val isRecycleBinMode2 = activity.isRecycleBinMode()
                                // Rename reports an event only for public photos outside the
                                // recycle bin. Unlike set-as, private photos report no event here.
                                if (fragment2 is PhotoFragment &&
                                    !isRecycleBinMode2 && !isPrivate2
                                ) {
                                    SwitchingCallback.reportError(
                                        "photo_more",
                                        "action",
                                        "photo_rename_click"
                                    )
                                }
                                // The path is read before the launch, so the renamed file is the
                                // one shown at the click even if the pager moves first.
                                val currentPath = activity.getCurrentPath()
                                activity.lifecycleScope.launch {
                                    activity.renameFile(
                                        currentPath
                                    )
                                }
                            } else {
                                val i = ViewPagerActivity.defaultIndex
                                if (itemId == R.id.action_slideshow) {
                                    val viewModel3 = activity.viewModel
                                    val fragment3 = activity.getCurrentFragment()
                                    val isPrivate3 = activity.isPrivate
                                    val isRecycleBinMode3 = activity.isRecycleBinMode()
                                    val isPhoto3 =
                                        fragment3 is PhotoFragment
                                    // Same event choice as set-as: photo_slide_click for a public
                                    // photo, pvtphoto_more_slide_click for a private one, and none
                                    // in the recycle bin or for pages that are not photos.
                                    if (!isPhoto3 || isRecycleBinMode3 || isPrivate3) {
                                        if (isPhoto3 && !isRecycleBinMode3 && isPrivate3) {
                                            SwitchingCallback.reportError(
                                                "private_photo_more",
                                                "action",
                                                "pvtphoto_more_slide_click"
                                            )
                                        }
                                    } else {
                                        SwitchingCallback.reportError(
                                            "photo_more",
                                            "action",
                                            "photo_slide_click"
                                        )
                                    }
                                    DebugLog.logError(
                                        activity.tag + " slideshow click"
                                    )
                                    // Unlike lock, unlock, rename and resize, the slideshow is
                                    // started directly and not launched in a coroutine.
                                    activity.startSlideshow()
                                } else if (itemId == R.id.action_copy) {
                                    val viewModel4 = activity.viewModel
                                    val fragment4 = activity.getCurrentFragment()
                                    val isPrivate4 = activity.isPrivate
                                    val isRecycleBinMode4 = activity.isRecycleBinMode()
                                    // Copy reports an event only for public photos outside the
                                    // recycle bin. There is no private-photo event.
                                    if (fragment4 is PhotoFragment && !isRecycleBinMode4 && !isPrivate4) {
                                        SwitchingCallback.reportError(
                                            "photo_more",
                                            "action",
                                            "photo_copy_click"
                                        )
                                    }
                                    DebugLog.logError(
                                        activity.tag + " copy_to"
                                    )
                                    activity.logVideoDetailEvent("video_detail_copy")
                                    // The copy branch passes true to showMoveDialog and the public
                                    // move branch passes false. That flag is the only difference
                                    // between them here.
                                    activity.showMoveDialog(true)
                                } else if (itemId == R.id.action_move) {
                                    val viewModel5 = activity.viewModel
                                    val fragment5 = activity.getCurrentFragment()
                                    val isPrivate5 = activity.isPrivate
                                    val isRecycleBinMode5 = activity.isRecycleBinMode()
                                    val isPhoto5 =
                                        fragment5 is PhotoFragment
                                    // Same event choice as set-as, using photo_move_click and
                                    // pvtphoto_more_move_click.
                                    if (!isPhoto5 || isRecycleBinMode5 || isPrivate5) {
                                        if (isPhoto5 && !isRecycleBinMode5 && isPrivate5) {
                                            SwitchingCallback.reportError(
                                                "private_photo_more",
                                                "action",
                                                "pvtphoto_more_move_click"
                                            )
                                        }
                                    } else {
                                        SwitchingCallback.reportError(
                                            "photo_more",
                                            "action",
                                            "photo_move_click"
                                        )
                                    }
                                    DebugLog.logError(
                                        activity.tag + " move_to"
                                    )
                                    activity.logVideoDetailEvent("video_detail_moveto")
                                    // Both log calls run on every move, before the private check.
                                    activity.logPrivateVideoEvent("privideo_detail_moveto")
                                    // Private items go through PrivateFolderActivity in picker
                                    // mode instead of the move dialog.
                                    if (activity.isPrivate) {
                                        val currentMedium2 = activity.getCurrentMedium()
                                        // With no current medium, the source folder id falls back
                                        // to -1L and the picker still opens.
                                        val folderId =
                                            currentMedium2?.folderId ?: -1L
                                        val intent = Intent(
                                            activity,
                                            PrivateFolderActivity::class.java
                                        )
                                        intent.putExtra("sourceFolderId", folderId)
                                        intent.putExtra("isPickerMode", true)
                                        // Any result is delivered to the activity's
                                        // onActivityResult with request code 8888. The call only
                                        // queues the launch and returns.
                                        activity.startActivityForResult(intent, 8888)
                                        // pendingReset is a static on PrivateFolderActivity. It is
                                        // set only on this private move path, right after the
                                        // start request.
                                        PrivateFolderActivity.pendingReset = true
                                    } else {
                                        activity.showMoveDialog(false)
                                    }
                                } else if (itemId == R.id.action_open_with) {
                                    val viewModel6 = activity.viewModel
                                    val fragment6 = activity.getCurrentFragment()
                                    val isPrivate6 = activity.isPrivate
                                    val isRecycleBinMode6 = activity.isRecycleBinMode()
                                    val isPhoto6 =
                                        fragment6 is PhotoFragment
                                    // Same event choice as set-as, using photo_openwith_click and
                                    // pvtphoto_more_open_click.
                                    if (!isPhoto6 || isRecycleBinMode6 || isPrivate6) {
                                        if (isPhoto6 && !isRecycleBinMode6 && isPrivate6) {
                                            SwitchingCallback.reportError(
                                                "private_photo_more",
                                                "action",
                                                "pvtphoto_more_open_click"
                                            )
                                        }
                                    } else {
                                        SwitchingCallback.reportError(
                                            "photo_more",
                                            "action",
                                            "photo_openwith_click"
                                        )
                                    }
                                    DebugLog.logError(
                                        activity.tag + " open_with"
                                    )
                                    val currentMedium3 = activity.getCurrentMedium()
                                    // A missing medium gives an empty path and an empty original
                                    // path. FileActionTask is still built and invoked with them.
                                    val path = currentMedium3?.path ?: ""
                                    val originalPath =
                                        currentMedium3?.originalPath ?: ""
                                    val fileActionTask = FileActionTask(
                                        path, originalPath, activity, "", HashMap<String, Boolean>(), 1
                                    )
                                    // The task is not run inline: its invoke() is passed as a
                                    // block to ErrorReporter.runOnUiThread.
                                    ErrorReporter.runOnUiThread { fileActionTask.invoke() }
                                } else if (itemId == R.id.action_resize) {
                                    val viewModel7 = activity.viewModel
                                    val fragment7 = activity.getCurrentFragment()
                                    val isPrivate7 = activity.isPrivate
                                    val isRecycleBinMode7 = activity.isRecycleBinMode()
                                    val isPhoto7 =
                                        fragment7 is PhotoFragment
                                    // Same event choice as set-as, using photo_resize_click and
                                    // pvtphoto_more_resize_click.
                                    if (!isPhoto7 || isRecycleBinMode7 || isPrivate7) {
                                        if (isPhoto7 && !isRecycleBinMode7 && isPrivate7) {
                                            SwitchingCallback.reportError(
                                                "private_photo_more",
                                                "action",
                                                "pvtphoto_more_resize_click"
                                            )
                                        }
                                    } else {
                                        SwitchingCallback.reportError(
                                            "photo_more",
                                            "action",
                                            "photo_resize_click"
                                        )
                                    }
                                    DebugLog.logError(
                                        activity.tag + " resize"
                                    )
                                    // Resizing is launched in lifecycleScope, so this invoke
                                    // returns before it completes.
                                    activity.lifecycleScope.launch { activity.resizeImage() }
                                } else {
                                    if (itemId == R.id.action_print) {
                                        val viewModel8 = activity.viewModel
                                        val fragment8 = activity.getCurrentFragment()
                                        val isPrivate8 = activity.isPrivate
                                        val isRecycleBinMode8 = activity.isRecycleBinMode()
                                        val isPhoto8 =
                                            fragment8 is PhotoFragment
                                        // Same event choice as set-as, using photo_print_click and
                                        // pvtphoto_more_print_click.
                                        if (!isPhoto8 || isRecycleBinMode8 || isPrivate8) {
                                            if (isPhoto8 && !isRecycleBinMode8 && isPrivate8) {
                                                SwitchingCallback.reportError(
                                                    "private_photo_more",
                                                    "action",
                                                    "pvtphoto_more_print_click"
                                                )
                                            }
                                        } else {
                                            SwitchingCallback.reportError(
                                                "photo_more",
                                                "action",
                                                "photo_print_click"
                                            )
                                        }
                                        DebugLog.logError(
                                            activity.tag + " print"
                                        )
                                        val currentPath2 = activity.getCurrentPath()
                                        val context2 = activity.getContext()
                                        // With no context, print stops silently after the event
                                        // and the log line, with no toast.
                                        if (context2 != null) {
                                            val printHelper =
                                                PrintHelper(context2)
                                            // SCALE_MODE_FIT scales the whole image to fit the
                                            // page, leaving margins instead of cropping.
                                            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
                                            // Any exception from measuring or loading the image
                                            // ends the print action with an error log and a toast.
                                            try {
                                                // The size's x and y are used as width and height
                                                // below. A null size is treated as a failure.
                                                val imageSize = PathUtils.getImageSize(
                                                    currentPath2
                                                )
                                                // A null size ends printing with the same log line
                                                // and toast as the catch below. The toast reuses the
                                                // image_rotation_failed text.
                                                if (imageSize == null) {
                                                    DebugLog.logError(
                                                        "unknown_error"
                                                    )
                                                    activity.showToastWithDefaults(
                                                        R.string.image_rotation_failed
                                                    )
                                                } else {
                                                    // Limit the longer side to 4096 px, keeping the aspect ratio
                                                    var width = imageSize.x
                                                    var height = imageSize.y
                                                    // The wider side is tested first, and the float
                                                    // division is truncated by toInt. Example: 8000x6000
                                                    // gives height 6000/(8000/4096) = 3072 and width
                                                    // 4096. For 3000x5000 the height branch gives width
                                                    // 3000/(5000/4096) ≈ 2457 and height 4096. An image
                                                    // under 4096 on both sides keeps its size.
                                                    if (width >= 4096 && width >= height) {
                                                        height = (height / (width / 4096.0f)).toInt()
                                                        width = 4096
                                                    } else if (height >= 4096) {
                                                        width = (width / (height / 4096.0f)).toInt()
                                                        height = 4096
                                                    }
                                                    // Both Glide caches are bypassed, so the bitmap is
                                                    // decoded from the file each time and nothing is
                                                    // kept for later loads.
                                                    val options = RequestOptions().skipMemoryCache(
                                                        true
                                                    )
                                                    val requestOptions = options.diskCacheStrategy(
                                                        DiskCacheStrategy.NONE
                                                    )
                                                    // Glide tied to the activity loads the bitmap
                                                    // asynchronously at the capped size. The result, or
                                                    // the failure, goes to PrintImageListener with the
                                                    // helper and the path. The returned future is not
                                                    // kept, and errors raised during the load itself
                                                    // never reach this try.
                                                    Glide.with(activity)
                                                        .asBitmap()
                                                        .load(currentPath2)
                                                        .apply(
                                                            requestOptions
                                                        )
                                                        .listener(
                                                            PrintImageListener(
                                                                activity, printHelper, currentPath2
                                                            )
                                                        ).submit(width, height)
                                                }
                                            } catch (ignored: Exception) {
                                                // The caught exception is not logged. Only the fixed
                                                // text unknown_error is written.
                                                DebugLog.logError(
                                                    "unknown_error"
                                                )
                                                activity.showToastWithDefaults(
                                                    R.string.image_rotation_failed
                                                )
                                            }
                                        }
                                    } else if (itemId == R.id.scan_pdf) {
                                        // PDF scanning reports no event and writes no log line,
                                        // unlike the other items.
                                        PdfScannerLauncher.openPdfScanner(activity)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // Any kind other than 0 treats arg as the label of a new option. A null or
                // non-String arg throws here.
                val s = arg as String
                val i = ViewPagerActivity.defaultIndex
                // selectedIndex is read before the add, so it still points at the previously
                // selected entry. That entry is cleared first, so only the new one stays selected.
                // If optionItems, optionsAdapter or optionsDialog is null, the !! throws
                // NullPointerException (the same step as UnlockFileHandler's last kind).
                activity.optionItems!![activity.optionsAdapter!!.selectedIndex].selected = false
                // The new item is appended at the end of optionItems, so its index equals the old
                // size.
                activity.optionItems!!.add(SelectableItem(s, true))
                // The adapter is notified after the list changes, then the dialog re-lays out.
                activity.optionsAdapter!!.notifyDataSetChanged()
                // If optionsDialog is null, this !! throws after the list and the adapter have
                // already changed.
                val refresher = activity.optionsDialog!!
                activity.optionItems!!.size
                refresher.refreshLayout()
            }
        }
        // Every path through invoke returns Unit, including unknown item ids.
        return Unit
    }
}
