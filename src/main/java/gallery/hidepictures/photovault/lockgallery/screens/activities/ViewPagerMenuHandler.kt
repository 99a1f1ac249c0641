/*
 * Dispatches the viewer's menu and slideshow callbacks by kind. For kinds 0 to 2 the target is the
 * ViewPagerActivity, and for any other kind it is a path string. Kind 0 toggles the slideshow
 * close controls and kind 1 maps a menu item id to an action. Kind 2 forwards a delete click, and
 * other kinds test whether a path equals the stored one. Menu actions read the activity's current
 * page, path and private state at click time. They log analytics, then start work in the
 * activity's lifecycleScope, on the activity itself, or through ErrorLogger.execute.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.unlockFileV2
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityInitCloseSlideViewClosure1x1
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityShowLockDialogClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityRenameFileClosure
import gallery.hidepictures.photovault.lockgallery.ss.activities.ViewPagerActivityResizeImageClosure
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.print.PrintHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import app.deferred.ShareHelper
import app.events.ErrorLogger
import app.intent.PathUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.biz.OpenWithTask
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import kotlinx.coroutines.launch
import app.player.PlayerBundleHelper
import app.dialogs.PdfScannerLauncher

class ViewPagerMenuHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * The return type is Any? because the last branch returns a Boolean rather than Unit.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val view = p as RelativeLayout
                val i = ViewPagerActivity.DEFAULT_INDEX
                val a = target as ViewPagerActivity
                // When the close button is showing, both controls are hidden. Otherwise both are
                // shown, and the init closure launches only while slideshowPausedOnStop is false.
                // The flag is set first, so repeated taps do not launch it again.
                if (a.binding.closeSlideLayout.closeButton.visibility == View.VISIBLE) {
                    a.binding.closeSlideLayout.closeButton.visibility = View.GONE
                    a.binding.closeSlideLayout.closeImage.visibility = View.GONE
                } else {
                    a.binding.closeSlideLayout.closeButton.visibility = View.VISIBLE
                    a.binding.closeSlideLayout.closeImage.visibility = View.VISIBLE
                    if (!a.slideshowPausedOnStop) {
                        a.slideshowPausedOnStop = true
                        a.lifecycleScope.launch(block = ViewPagerActivityInitCloseSlideViewClosure1x1(a))
                    }
                }
                return Unit
            }
            1 -> {
                val itemId = p as Int
                val i = ViewPagerActivity.DEFAULT_INDEX
                val a = target as ViewPagerActivity
                // An id that matches no branch does nothing and still returns Unit.
                when (itemId) {
                    2131886852 -> {
                        AppUtils.logEvent(a.tag + " lock")
                        a.lifecycleScope.launch(block = ViewPagerActivityShowLockDialogClosure(a))
                    }
                    2131887644 -> {
                        AppUtils.logEvent(a.tag + " unlock")
                        val m = a.currentMedium
                        // Same guard as the unlock button: no current medium, or a finishing
                        // activity, means no unlock.
                        if (m != null && !a.isFinishing) a.lifecycleScope.launch { a.unlockFileV2(m) }
                    }
                    2131887350 -> {
                        AppUtils.logEvent(a.tag + " set_as")
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        // Photo analytics split on privacy. A non-private PhotoFragment page logs
                        // a photo_more event and a private one logs a private_photo_more event,
                        // while recycle-bin mode and non-photo pages log nothing.
                        when {
                            k is PhotoFragment && !inRecycle && !isPvt -> PlayerBundleHelper.logAndSend("photo_more", "action", "photo_setas_click")
                            k is PhotoFragment && !inRecycle && isPvt -> PlayerBundleHelper.logAndSend("private_photo_more", "action", "pvtphoto_more_setas_click")
                        }
                        // The current path and private flag are passed along, with null as the
                        // last argument.
                        ShareHelper.setAs(a, a.currentPath, a.isPrivate, null)
                    }
                    2131887244 -> {
                        AppUtils.logEvent(a.tag + " rename")
                        a.logVideoDetailEvent("video_detail_rename")
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        if (k is PhotoFragment && !inRecycle && !isPvt) PlayerBundleHelper.logAndSend("photo_more", "action", "photo_rename_click")
                        // The rename closure receives the path as it is at click time, not when
                        // the coroutine runs.
                        a.lifecycleScope.launch(block = ViewPagerActivityRenameFileClosure(a, a.currentPath))
                    }
                    2131887393 -> {
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        when {
                            k is PhotoFragment && !inRecycle && !isPvt -> PlayerBundleHelper.logAndSend("photo_more", "action", "photo_slide_click")
                            k is PhotoFragment && !inRecycle && isPvt -> PlayerBundleHelper.logAndSend("private_photo_more", "action", "pvtphoto_more_slide_click")
                        }
                        AppUtils.logEvent(a.tag + " slideshow click")
                        a.initSlideshow()
                    }
                    2131886349 -> {
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        if (k is PhotoFragment && !inRecycle && !isPvt) PlayerBundleHelper.logAndSend("photo_more", "action", "photo_copy_click")
                        AppUtils.logEvent(a.tag + " copy_to")
                        a.logVideoDetailEvent("video_detail_copy")
                        // Passes true here, while the move branch below passes false for
                        // non-private items.
                        a.showMoveDialog(true)
                    }
                    2131886956 -> {
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        when {
                            k is PhotoFragment && !inRecycle && !isPvt -> PlayerBundleHelper.logAndSend("photo_more", "action", "photo_move_click")
                            k is PhotoFragment && !inRecycle && isPvt -> PlayerBundleHelper.logAndSend("private_photo_more", "action", "pvtphoto_more_move_click")
                        }
                        AppUtils.logEvent(a.tag + " move_to")
                        a.logVideoDetailEvent("video_detail_moveto")
                        a.logPrivateVideoEvent("privideo_detail_moveto")
                        // Private items are moved by opening PrivateFolderActivity in picker mode.
                        // The result comes back to the activity under request code 8888.
                        // sourceFolderId is -1 when there is no current medium.
                        if (a.isPrivate) {
                            val sourceFolderId = a.currentMedium?.folderId ?: -1L
                            val intent = Intent(a, PrivateFolderActivity::class.java)
                            intent.putExtra("sourceFolderId", sourceFolderId)
                            intent.putExtra("isPickerMode", true)
                            a.startActivityForResult(intent, 8888)
                            // The launch is processed after this handler returns on the main
                            // thread, so the flag is already set when the new activity starts.
                            PrivateFolderActivity.pendingReset = true
                        } else {
                            a.showMoveDialog(false)
                        }
                    }
                    2131887094 -> {
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        when {
                            k is PhotoFragment && !inRecycle && !isPvt -> PlayerBundleHelper.logAndSend("photo_more", "action", "photo_openwith_click")
                            k is PhotoFragment && !inRecycle && isPvt -> PlayerBundleHelper.logAndSend("private_photo_more", "action", "pvtphoto_more_open_click")
                        }
                        AppUtils.logEvent(a.tag + " open_with")
                        val m = a.currentMedium
                        // orEmpty turns a missing medium or null path into an empty string, so
                        // OpenWithTask kind 2 always gets non-null arguments.
                        val path = m?.path.orEmpty()
                        val otherPath = m?.originalPath.orEmpty()
                        ErrorLogger.execute(OpenWithTask(path, otherPath, a, "", HashMap<String, Boolean>(), 2))
                    }
                    2131887255 -> {
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        when {
                            k is PhotoFragment && !inRecycle && !isPvt -> PlayerBundleHelper.logAndSend("photo_more", "action", "photo_resize_click")
                            k is PhotoFragment && !inRecycle && isPvt -> PlayerBundleHelper.logAndSend("private_photo_more", "action", "pvtphoto_more_resize_click")
                        }
                        AppUtils.logEvent(a.tag + " resize")
                        a.lifecycleScope.launch(block = ViewPagerActivityResizeImageClosure(a))
                    }
                    2131887168 -> {
                        val model = a.viewModel
                        val k = a.currentFragment
                        val isPvt = a.isPrivate
                        val inRecycle = a.isRecycleBinMode()
                        when {
                            k is PhotoFragment && !inRecycle && !isPvt -> PlayerBundleHelper.logAndSend("photo_more", "action", "photo_print_click")
                            k is PhotoFragment && !inRecycle && isPvt -> PlayerBundleHelper.logAndSend("private_photo_more", "action", "pvtphoto_more_print_click")
                        }
                        AppUtils.logEvent(a.tag + " print")
                        val path = a.currentPath
                        // The viewer itself is the activity context the print helper needs.
                        run {
                            val ctx = a
                            // SCALE_MODE_FIT scales the whole image to fit the page without
                            // cropping.
                            val printHelper = PrintHelper(ctx)
                            printHelper.scaleMode = PrintHelper.SCALE_MODE_FIT
                            try {
                                // A null size means the image bounds could not be read. That case,
                                // like any exception thrown while the request is set up, logs
                                // unknown_error and shows a toast.
                                val size = PathUtils.getImageSize(path)
                                if (size == null) {
                                    AppUtils.logEvent("unknown_error")
                                    ToastUtils.showToast(a, 2131887642)
                                } else {
                                    val w = size.x
                                    val h = size.y
                                    // Cap the longer side at 4096 px, keeping the aspect ratio.
                                    val maxSize = 4096
                                    var width: Int = w
                                    var height: Int = h
                                    // The longer side is capped at 4096 pixels, with the other
                                    // side scaled by the same ratio and truncated. For 8000×6000
                                    // the ratio is 8000/4096 = 1.953125, giving 4096×3072. For
                                    // 3000×5000 the height branch gives 4096 high and 3000/1.2207
                                    // = 2457 wide. Images under 4096 on both sides keep their
                                    // size.
                                    if (width >= maxSize && width >= height) {
                                        width = maxSize
                                        height = (height / (w / maxSize.toFloat())).toInt()
                                    } else if (height >= maxSize) {
                                        height = maxSize
                                        width = (width / (h / maxSize.toFloat())).toInt()
                                    }
                                    // No cached copy is read or written, so the bitmap is decoded
                                    // fresh from the path.
                                    val req = RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                                    // submit requests the bitmap at the capped size and returns at
                                    // once. The loaded bitmap or the failure is delivered to
                                    // BitmapPrintListener together with the print helper and path.
                                    Glide.with(a).asBitmap().load(path).apply(req).listener(BitmapPrintListener(a, printHelper, path)).submit(width, height)
                                }
                            } catch (exception: Exception) {
                                AppUtils.logEvent("unknown_error")
                                ToastUtils.showToast(a, 2131887642)
                            }
                        }
                    }
                    // Any other unmatched id falls through the when with no action.
                    2131886343 -> PdfScannerLauncher.openPdfScannerOrPrompt(a)
                }
                return Unit
            }
            2 -> {
                val view = p as AppCompatTextView
                val i = ViewPagerActivity.DEFAULT_INDEX
                val a = target as ViewPagerActivity
                // The clicked view is not used; the activity's onDeleteClick decides what is
                // deleted.
                a.onDeleteClick()
                return Unit
            }
            else -> {
                val path = p as String
                val i = ViewPagerActivity.DEFAULT_INDEX
                // Here the target must be a String or the cast throws. == compares string
                // contents, so "/a/b.jpg" matches only a target equal to "/a/b.jpg".
                return path == target as String
            }
        }
    }
}
