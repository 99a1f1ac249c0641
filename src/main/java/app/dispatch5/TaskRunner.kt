/*
 * Runs one deferred action on target, picked by kind, and casts target to the type that branch
 * needs, so a target of the wrong type throws ClassCastException when run is called. The run
 * method dispatches through a single when over kind; no state is kept apart from the two
 * constructor fields. The actions include advancing or closing the video player, hiding views,
 * ending a refresh that timed out, building the zoomable photo view, styling the system bars and
 * invoking listeners. A kind that matches no branch falls to the last one, which treats target as
 * a RecycleBinDeleteHandler.
 */
package app.dispatch5

import app.admin.BooleanAction
import app.dispatch2.RunnableDispatcher
import app.functions.ResultListener
import player.XPlayer
import app.intent.PathUtils
import app.util5.ViewUtils
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.os.AsyncTask
import android.os.Build
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.CollageViewModel
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.RecycleBinDeleteHandler
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoDecoderFactory
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoImageEventListener
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.MoveToTrashCallback
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.util.Locale

/**
 * Runnable that performs one of several actions on [target], selected by [kind].
 * Kind 0 (Firebase messaging proxy retention), 1 and 2 (myTarget internals), 4 with countDown
 * (Play services tasks whenAll counter), 7 (media3 transformer sequence loader this$0), 16 (media3
 * analytics collector release) and 17 to 19 (InMobi internals) are left out: nothing passes them.
 * So is kind 15 (MoveToTrashCallback.execute, which exists nowhere).
 */
class TaskRunner(@JvmField val target: Any?, @JvmField val kind: Int) :
  Runnable {

  override fun run(): Unit {
    when (kind) {
      // Target is a function taking a Boolean; it is called with true and its result is dropped.
      3 -> {
        (target as (Boolean) -> Any?).invoke(true)
      }
      5 -> {
        val player = target as XPlayer
        // Nothing happens once the player is released or its activity is finishing. Otherwise the
        // complete flag is cleared before trying the next item, and when playNext(true) returns
        // false the center play button is hidden and the activity is finished.
        if (!player.isReleased) {
          val activity = player.activity
          if (!activity.isFinishing()) {
            player.playCompleteFlag = false
            if (!player.playNext(true)) {
              player.hideCenterPlay = true
              activity.finish()
            }
          }
        }
      }
      6 -> {
        val view = target as android.view.View
        // GONE also removes the view from layout, not just from sight.
        view.setVisibility(android.view.View.GONE)
      }
      8 -> {
        val action = target as BooleanAction
        action.invoke()
      }
      9 -> {
        val editor = target as EditorActivity
        // Does no work here; it posts a RunnableDispatcher of kind 23 for the editor onto the UI
        // thread.
        editor.runOnUiThread(RunnableDispatcher(editor, 23))
      }
      10 -> {
        val model: CollageViewModel = (target as CollageActivity).viewModel
        model.loadImages()
      }
      11 -> {
        val binding = target as ActivityVideoBinding
        val refreshLayout = binding.swipeRefreshLayout
        // Only while it is still refreshing is the timeout logged and refreshing stopped.
        if (refreshLayout.isRefreshing) {
          LogUtils.log(App.getAppContext(), "video refresh timeout")
          refreshLayout.setRefreshing(false)
        }
      }
      12 -> {
        val fragment = target as PhotoFragment
        // Acts only while the fragment is visible. Media that is neither an image nor raw returns
        // early.
        if (fragment.isFragmentVisible) {
          if (!fragment.medium!!.isImage() && !fragment.medium!!.isRaw()) {
            return
          }
          // Setting isSubsamplingVisible below makes this setup run once per fragment until
          // something clears the flag.
          if (!fragment.isSubsamplingVisible && fragment.medium != null &&
              fragment.context != null) {
            StringBuilder().append(fragment.logTag).append(" addZoomableView").toString()
            val orientation = fragment.exifOrientation
            // EXIF orientations other than the three rotations give 0, for example normal or
            // flipped.
            val degrees = when (orientation) {
              ExifInterface.ORIENTATION_ROTATE_180 -> 180
              ExifInterface.ORIENTATION_ROTATE_90 -> 90
              ExifInterface.ORIENTATION_ROTATE_270 -> 270
              else -> 0
            }
            fragment.isSubsamplingVisible = true
            val dm = fragment.resources.getDisplayMetrics()
            // Average of xdpi and ydpi. For example, 420 and 410 give 415, which picks a tile dpi
            // of 280.
            val density = (dm.xdpi + dm.ydpi) / 2
            val deviceBrand =
                (Build.BRAND + " " + Build.MODEL).lowercase(Locale.getDefault())
            // The problem-device list is checked first, so a listed brand and model gets 240
            // whatever its density.
            val tileDpi = when {
              fragment.problemDevices.contains(deviceBrand) -> 240
              density > 400.0f -> 280
              density > 300.0f -> 220
              else -> 160
            }
            val factory = PhotoDecoderFactory(degrees, fragment)
            val bothDegrees =
                (degrees + fragment.rotation).mod(360)
            val subViews = fragment.requireBinding()
            val subsampling = subViews.subsamplingImage
            subsampling.setMaxTileSize(4096)
            subsampling.setMinimumTileDpi(tileDpi)
            subsampling.setBackground(ColorDrawable(Color.TRANSPARENT))
            subsampling.bitmapDecoderFactory = factory
            subsampling.maxScale = 2.0f
            subsampling.maxLimitScale = 10.0f
            ViewUtils.show(subsampling)
            val copy = fragment.pagerHost
            // True only when a pager host exists, its data is non-null and the page type is none
            // of recycle bin, story manager or story photos. Missing data gives false.
            val shouldCopy = copy != null &&
                ((copy.getViewPagerData()?.let { data -> data.detailPageDate !is DetailPageData.OrganizeRecycleBinData &&
                    data.detailPageDate !is DetailPageData.StoryManagerData &&
                    data.detailPageDate !is DetailPageData.StoryPhotosData }) ?: false)
            val ocr = fragment.pagerHost?.getViewPagerData()
            // With no page config, finger rotation stays enabled. Otherwise it is disabled when
            // the pager was opened from the cleaner or a collage, or when the page type is excluded.
            val isFingerRotated =
                !(ocr != null && (ocr.mFromClean || ocr.mFromCollage || !shouldCopy))
            subsampling.fingerRotationEnabled = isFingerRotated
            subsampling.setOneToOneZoomEnabled(false)
            subsampling.doubleTapZoomScale = fragment.doubleTapZoomScale
            subsampling.orientation = bothDegrees
            // True only for private media, and then only if the original path ends in .png,
            // PathUtils accepts the path, or imageType ends in jpg or png, ignoring case.
            val needDrm =
                fragment.medium?.isPrivate == true && (fragment.medium?.originalPath?.endsWith(".png",
                ignoreCase = true) == true ||
                (fragment.medium?.originalPath
                          ?.let { PathUtils.isSupportedImagePath(it) }
                          ?: false) ||
                fragment.imageType.endsWith("jpg", ignoreCase = true) ||
                fragment.imageType.endsWith("png", ignoreCase = true))
            val source = fragment.toDisplayPath(fragment.medium!!)
            // The view is reset before the new source is assigned, so the loader below starts from
            // a cleared view.
            subsampling.reset(true)
            subsampling.source = source
            // For example, "/sdcard/IMG.JPG" matches after lowercasing with Locale.US and gets the
            // tiled loader. Any url starting with lowercase "http" gets the bitmap loader, even if
            // it ends in .jpg.
            val url = source
            // Local images of known formats get the tiled loader (region decoder), everything else
            // the whole-bitmap loader (bitmap decoder).
            if (!url.startsWith("http", false) &&
                (needDrm || url.lowercase(Locale.US).matches(Regex("(.*)\\.png$")) ||
                url.lowercase(Locale.US).matches(Regex("(.*)\\.jpg$")) ||
                url.lowercase(Locale.US).matches(Regex("(.*)\\.jpeg$")))) {
              val context = subsampling.getContext()
              SubsamplingScaleImageView.TilesInitTask(subsampling, context, subsampling.regionDecoderFactory, url)
                  .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
              val context = subsampling.getContext()
              SubsamplingScaleImageView.BitmapLoadTask(subsampling, context, subsampling.bitmapDecoderFactory, url)
                  .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
            // The listener is set after the load task has been started on the thread pool.
            val listener = PhotoImageEventListener(subsampling, fragment)
            subsampling.onImageEventListener = listener
          }
        }
      }
      13 -> {
        val videoFragment = target as VideoFragment
        // Acts only while the video is playing. The controls layout is hidden only outside
        // fullscreen. The control icon is made INVISIBLE in both cases, so it keeps its layout
        // space.
        if (videoFragment.isVideoPlaying) {
          val fullscreen = videoFragment.isFullscreen
          if (!fullscreen) {
            val controls = videoFragment.videoControlsLayout
            if (controls != null) {
              ViewUtils.hide(controls)
            }
          }
          val binding = videoFragment.requireBinding()
          val button = binding.controlIcon
          button.setVisibility(android.view.View.INVISIBLE)
        }
      }
      14 -> {
        val activity = target as EmailVerifyActivity
        val decorView = activity.getWindow().getDecorView()
        val window = activity.getWindow()
        // Setting light appearance to false asks for light-coloured status bar icons, meant for a
        // dark background; the next lines do the same for the navigation bar.
        androidx.core.view.WindowInsetsControllerCompat(window, decorView).isAppearanceLightStatusBars = false
        val decorView1 = activity.getWindow().getDecorView()
        val window1 = activity.getWindow()
        androidx.core.view.WindowInsetsControllerCompat(window1, decorView1).isAppearanceLightNavigationBars = false
      }
      20 -> {
        // A null listener makes this kind do nothing; otherwise it is invoked with false.
        val callback = target as ResultListener?
        if (callback != null) {
          callback.invoke(false)
        }
      }
      else -> {
        // Reached by every kind not matched above; the handler is invoked with true.
        val handler = target as RecycleBinDeleteHandler
        handler.invoke(true)
      }
    }
  }
}
