/*
 * Runs one of several small, unrelated actions on a target object, with an integer kind choosing
 * which action, so one Runnable class can be handed to anything that takes a Runnable. run() casts
 * target to the type its kind expects and acts on it at once. A kind paired with the wrong target
 * type fails with a ClassCastException. The branches share no state: each reads and writes only
 * its own target. Any kind without its own branch falls through to a storage-permission-denied
 * toast on a BaseSimpleActivity.
 */
package app.dispatch3

import ads.AdTimerTask
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.view.View
import android.view.ViewGroup
import app.codec.SwitchAdapter
import app.events.StartupTask
import app.intent.PathUtils
import app.intent.ToastUtils
import app.intent.ViewUtils
import org.greenrobot.eventbus.EventBus
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import androidx.media3.common.MediaItem
import com.google.common.collect.ImmutableList
import com.my.target.common.MyTargetContentProvider
import com.my.target.k_2
import com.bramerel.edit.collage.collage.CollageGuidePagerAdapter
import app.codec.MultiTypeAdapter as LogHelper
import events.MediumUnlockEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryFolderFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.RecycleBinDeleteAction
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments.ImageEventListener
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments.RotatedDecoderFactory
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import logging.Logger2
import np.NPFog
import parser.BaseJsonParser
import ads.core.SdkInitializer
import java.util.Locale

/**
 * Runnable that runs one of several small tasks on [target]; [kind] selects the task.
 * Kinds 0 (media3 source o_2 continue-loading), 4 (Firebase messaging internals) and 6
 * (androidx.activity ComponentActivity.L) are left out: nothing passes them.
 */
class DispatchRunnable2(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> { (target as k_2).c() }
            2 -> { (target as RecycleBinDeleteAction).invoke(true) }
            3 -> {
                val cp = target as MyTargetContentProvider
                try {
                    // A provider that is not attached has no context, so this throws; the catch
                    // below logs that failure like any other.
                    val context = cp.context!!
                    // An absent key gives null and starts initialization, and so does any integer
                    // but 0 (for example 1). Only 0 turns it off. A value of another type fails
                    // the Int cast and ends in the catch.
                    val mode = (context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                        ?.get("com.my.target.autoInitMode") as Int?)
                    if (mode == null || mode != 0) {
                        BaseJsonParser.formatLog(null, "Start autoinitialization")
                        SdkInitializer.initialize(context)
                    }
                } catch (t: Throwable) {
                    // Every failure here is logged and swallowed, so nothing escapes run() from
                    // this branch.
                    BaseJsonParser.formatLog(null, "Autoinitialization failed - " + t.message)
                }
            }
            5 -> {
                val task = target as AdTimerTask
                // The view is held weakly. If it has been collected, the task is not cancelled and
                // nothing else happens.
                val view = task.viewRef.get()
                if (view != null) {
                    task.cancel()
                    // Only a visible view fades out, to alpha 0 over task.duration, and
                    // StartupTask kind 2 runs when the fade ends. A hidden or gone view is left as
                    // it is.
                    if (view.visibility == View.VISIBLE) {
                        view.animate().alpha(0f).setDuration(task.duration)
                            .withEndAction(StartupTask(view, 2)).start()
                    }
                }
            }
            7 -> {
                val adapter = target as CollageGuidePagerAdapter
                // The same resolved id is looked up in both layouts below, so both pages size the
                // same child.
                val viewId = NPFog.d(2124667343)
                // measuredHeight is 0 until a layout pass has run, so the guard below skips
                // resizing until the first page has been measured.
                adapter.pageTwoState = adapter.layout1.findViewById<View>(viewId)!!.measuredHeight
                AppUtils.logMessage("layout1measuredHeight = ${adapter.pageTwoState}")
                if (adapter.pageTwoState > 0) {
                    if (adapter.currentPage > 0) {
                        // The larger of the measured and current heights wins. Measured 300 with
                        // current 450 gives 450, and current 200 gives 300. Both pages then get
                        // that height.
                        adapter.pageOneState = Math.max(adapter.pageTwoState, adapter.currentPage)
                        adapter.layout1.findViewById<View>(viewId)!!.layoutParams.height = adapter.pageOneState
                        adapter.layout2.findViewById<View>(viewId)!!.layoutParams.height = adapter.pageOneState
                        // Changing layoutParams.height in place does not trigger a relayout by
                        // itself, hence the explicit requestLayout on both views.
                        adapter.layout1.findViewById<View>(viewId)!!.requestLayout()
                        adapter.layout2.findViewById<View>(viewId)!!.requestLayout()
                    }
                }
            }
            // The flag is set on the nested scrollRulerView of the target, not on the target
            // itself.
            8 -> { val v = target as ScrollRulerView; v.scrollRulerView.scrollable = true }
            9 -> {
                val fragment = target as StoryFolderFragment
                // A detached fragment has no activity. The lookup then yields null and the
                // global-rect call is skipped.
                val callbacks = fragment.activity
                val viewById = callbacks?.findViewById<View>(NPFog.d(2124665141))
                val rect = fragment.tempRect2
                (viewById?.getGlobalVisibleRect(rect))
                // The rect becomes the square of the rect's height at its left edge. The rect is
                // still updated when the view is not found, because the visible-rect call above
                // is skipped on null.
                rect.set(rect.left, rect.top, rect.left + rect.height(), rect.bottom)
                val binding = (fragment.requireViewBinding() as FragmentFolderSelectBinding)
                // The container's on-screen bounds go into tempRect1, alongside tempRect2 above,
                // both stored on the fragment.
                binding.container.getGlobalVisibleRect(fragment.tempRect1)
            }
            10 -> {
                val binding = target as ActivityVideoBinding
                val swipe = binding.swipeRefreshLayout
                // If the refresh already finished, this is a no-op. Only a spinner still running
                // is logged as a timeout and stopped.
                if (swipe.isRefreshing) {
                    Logger2.log(App.Companion.getAppContext(), "video refresh timeout")
                    swipe.setRefreshing(false)
                }
            }
            11 -> {
                val activity = target as WallpaperSetActivity
                ToastUtils.showToast(activity, com.fb.common.lib.R.string.set_wallpaper_failed, 0, false, 22)
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            12 -> {
                val fragment = target as PhotoFragment
                // The three guards return early unless the page is visible, the medium is an image
                // or raw file, and the zoomable view is not already shown.
                if (!fragment.isFragmentVisible) return
                if (!(fragment.medium!!.isImage() || fragment.medium!!.isRaw())) return
                if (fragment.isSubsamplingVisible || fragment.medium == null || fragment.activity == null) return
                LogHelper.appendAndLog(StringBuilder(), fragment.logTag, " addZoomableView")
                // EXIF orientation codes 3, 6 and 8 are the rotate-180, rotate-90 and rotate-270
                // cases. Every other code, mirrored ones included, maps to 0.
                val rotatedExifOrientation = when (fragment.exifOrientation) { 3 -> 180; 6 -> 90; 8 -> 270; else -> 0 }
                // The flag is set before any loading starts, so a second run of this branch
                // returns at the guard above.
                fragment.isSubsamplingVisible = true
                val dm = fragment.resources.displayMetrics
                val xdpi = dm.xdpi
                val ydpi = dm.ydpi
                // For example, xdpi 420 and ydpi 440 average 430, which picks a minimum tile dpi
                // of 280.
                val averageDpi = (xdpi + ydpi) / 2
                // Brand and model are joined with a space and lowercased. A match in
                // problemDevices fixes the dpi at 240, whatever the screen density.
                val manufacturerAndModel = SwitchAdapter.concatThree(Build.BRAND, " ", Build.MODEL).lowercase(Locale.getDefault())

                val subsamplingMinimumTileDpi = when {
                    fragment.problemDevices.contains(manufacturerAndModel) -> 240
                    averageDpi > 400 -> 280
                    averageDpi > 300 -> 220
                    else -> 160
                }

                val decoderFactory = RotatedDecoderFactory(rotatedExifOrientation, fragment)
                // Kotlin's % keeps the dividend's sign. An EXIF angle of 90 plus a rotation of
                // -180 gives -90, which the next line turns into 270.
                var orientation = (rotatedExifOrientation + fragment.rotation) % 360
                if (orientation < 0) orientation += 360

                val subsamplingView = fragment.requireBinding().subsamplingImage
                subsamplingView.setMaxTileSize(4096)
                subsamplingView.setMinimumTileDpi(subsamplingMinimumTileDpi)
                subsamplingView.setBackground(ColorDrawable(Color.TRANSPARENT))
                subsamplingView.bitmapDecoderFactory = decoderFactory
                subsamplingView.maxScale = 2f
                subsamplingView.maxLimitScale = 10f

                ViewUtils.set(subsamplingView)
                val holder = fragment.detailPageHolder
                // isGesture is false when there is no holder or state, or when the page shows
                // recycle-bin, story-manager or story-photos data.
                val isGesture = holder?.getDetailState()?.let {
                    it.pageData !is DetailPageData.OrganizeRecycleBinData &&
                    it.pageData !is DetailPageData.StoryManagerData &&
                    it.pageData !is DetailPageData.StoryPhotosData
                } ?: false
                // With no holder, s is null and finger rotation stays on, even though isGesture is
                // false.
                val s = holder?.getDetailState()
                // Finger rotation stays on unless a detail state locks it or the page is not a gesture page
                val fingerRotationEnabled = s == null || !(s.lockRotation || s.lockGestures || !isGesture)

                subsamplingView.fingerRotationEnabled = fingerRotationEnabled
                subsamplingView.setOneToOneZoomEnabled(false)
                subsamplingView.doubleTapZoomScale = fragment.doubleTapZoom
                subsamplingView.orientation = orientation

                // Only private media count. They count when the original path ends in .png (any
                // case) or is a raw file, or when imageType ends in jpg or png.
                val isEncrypted = fragment.medium?.isPrivate == true && (
                    fragment.medium?.originalPath?.endsWith(".png", true) == true ||
                    (fragment.medium?.originalPath?.let { PathUtils.isRawFile(it) } == true) ||
                    fragment.imageType.endsWith("jpg", true) ||
                    fragment.imageType.endsWith("png", true)
                    )

                val path = fragment.toDisplayPath(fragment.medium!!)
                // The fork's x(true)/U: a reset for a new image, then its source path.
                subsamplingView.reset(true)
                subsamplingView.source = path
                // Remote paths, and local paths that are not encrypted and do not end in .png,
                // .jpg or .jpeg, load as a whole bitmap. Encrypted files and local PNG or JPEG
                // files load tiled. So /a/b.heic loads whole and /a/b.JPG loads tiled.
                if (path.startsWith("http") || (!isEncrypted && !java.util.regex.Pattern.compile("(.*)\\.png$").matcher(path.lowercase(Locale.US)).matches() && !java.util.regex.Pattern.compile("(.*)\\.jpg$").matcher(path.lowercase(Locale.US)).matches() && !java.util.regex.Pattern.compile("(.*)\\.jpeg$").matcher(path.lowercase(Locale.US)).matches())) {
                    // The fork's c_2 loader with its x factory: the whole-bitmap load with the bitmap decoder.
                    SubsamplingScaleImageView.BitmapLoadTask(subsamplingView, subsamplingView.context, subsamplingView.bitmapDecoderFactory, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                } else {
                    // The fork's h_2 loader with its y factory: the tiled load with the region decoder.
                    SubsamplingScaleImageView.TilesInitTask(subsamplingView, subsamplingView.context, subsamplingView.regionDecoderFactory, path).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                }
                subsamplingView.onImageEventListener = ImageEventListener(subsamplingView, fragment)
            }
            13 -> {
                val fragment = target as GalleryFragment
                val medium = fragment.mMedium
                // The medium path is parsed as a URI and wrapped as a single media item.
                val mediaItem = MediaItem.fromUri(Uri.parse(medium.path))
                val exoPlayer = fragment.player
                // Without a player, the branch does nothing.
                if (exoPlayer != null) {
                    val mediaItems = ImmutableList.of(mediaItem)
                    exoPlayer.clearMediaItems()
                    // ExoPlayer's internal g/E (sources from items, then set them) are the Player API's setMediaItems.
                    val mediaSources: List<MediaItem> = mediaItems
                    // The queue is cleared and then holds just this one item. Passing false asks
                    // the player not to reset the playback position.
                    exoPlayer.setMediaItems(mediaSources, false)
                }
            }
            // The target string is posted as the event's second argument, with null as the first.
            14 -> { val text = target as String; EventBus.getDefault().post(MediumUnlockEvent(null, text)) }
            // getDimension returns pixels, and toInt truncates them. Assigning layoutParams back
            // makes the view lay out again with the new bottom margin.
            15 -> { val v = target as FastStickView; val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams; layoutParams.bottomMargin = v.context.resources.getDimension(R.dimen.text_14).toInt(); v.layoutParams = layoutParams }
            else -> { val activity = target as BaseSimpleActivity; ToastUtils.showToast(activity, R.string.storage_permission_denied_desc, 0, true, 14) }
        }
    }
}
