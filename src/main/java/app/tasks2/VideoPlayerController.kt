/*
 * Runs a full-screen video player screen. It binds the host activity's views to an XVideoView and
 * turns taps, long presses, scrolls and pinches into play/pause, seeking, volume, brightness, zoom
 * and temporary 2x speed. It also walks a playlist using repeat and shuffle modes. Timed UI work
 * goes through uiHandler message codes, and playback flows playAt → loadVideo (sets needsReload) →
 * message 5 → startPlayback, which reloads the source and seeks to currentPositionMs before
 * starting. Shared flags such as isSeeking, isLocked, pendingSeekMs and canPreviewFrames link the
 * gesture, seek-bar and handler paths. isDestroyed keeps handlers and listeners off the views
 * after teardown.
 */
package app.tasks2

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.os.Vibrator
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.XVideoView
import app.actions.ActionClickListener
import app.actions.DialogClickListener
import app.actions.MediaInfoListener
import app.actions.SeekBarTouchListener
import app.base.AppContext
import app.callbacks2.VideoFrameRenderedListener
import app.callbacks3.DeferredActionRunnable
import app.media.tasks.CallbackDispatcher
import app.common.LogHelper
import app.common.TimedTextListener
import app.controls.PlayerReadyRunnable
import crash.CrashReporter
import app.deferred.ImageLoadHelper.ImageLoader
import app.deferred.ListUtils
import app.device.AudioVolumeManager
import app.device.DeviceOrientationHelper
import app.device.OrientationConfig
import app.dialogs.MarginInsetsListener
import app.dialogs.SlideDownAction
import app.dialogs.SlideInRunnable
import app.dispatch.ActionTask
import app.dispatch.BiActionRouter
import app.dispatch.CaseInvoker
import app.dispatch.InitTaskProvider
import app.dispatch.TaskRunner
import app.events.ErrorLogger
import app.flags.FeatureFlags
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.items.PlayListView
import app.items.modeFromIndex
import app.items.toPlayData
import app.common.hasNavigationBar
import app.listeners.PlayerErrorListener
import app.listeners.PlayerPreparedListener
import logging.Logger2
import media.MediaItem as VideoItem
import app.retry.PlaybackRetryRunnable
import app.email.SnapshotDialog
import app.videospeed.PlaybackController
import app.story2.VibrationPattern
import app.story2.VibratorCompat
import app.task.TaskRunnable
import com.bumptech.glide.request.RequestOptions
import app.util3.DebouncedClickListener
import app.util3.DensityUtil
import app.widget.DurationFormatter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PlayerControlsHelper
import com.ga.editor.basecommon.language.LanguageUtils
import com.bramerel.edit.collage.collage.NoOpClickListener
import gallery.hidepictures.photovault.lockgallery.biz.clear
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.BitmapCache
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoService
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.DetailViewModel
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.PlaybackProgressEvent
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Random
import kotlin.jvm.internal.Ref
import np.NPFog
import videoplayer.VideoPlayer

class VideoPlayerController @SuppressLint("ClickableViewAccessibility") constructor(
    val activity: PlayerActivity,
    val controlsVisibility: PlayerControlsHelper,
    val viewModel: DetailViewModel
) : AudioVolumeManager.MediaControlCallback {

    /**
     * Level last drawn by showVolumeHud; setVolumeLevel compares the new level with it to report
     * mute and unmute transitions.
     */
    var lastVolume: Int = 0
    /**
     * Checked first by the handler, the listeners and scheduleHideControls, so no view work runs
     * after teardown.
     */
    var isDestroyed: Boolean = false
    var speedManager: PlaybackController? = null
    /**
     * Set when seekByDelta forced the bottom bar visible with only its progress row; the progress
     * tick keeps running while it is set, and onGestureEnd clears it when it restores the bar.
     */
    var isOverlayShown: Boolean = false
    /**
     * Set by loadVideo; when true, seek-bar drags and horizontal gestures show the frame preview
     * overlay instead of only rewriting the time label.
     */
    var canPreviewFrames: Boolean = false
    /**
     * Last position (ms, rounded down to 500) whose preview frame was requested by message 9, so
     * the same frame is not decoded twice in a row.
     */
    var lastProgressSec: Int = 0
    /**
     * Weak references so a preview frame kept for the placeholder never holds its bitmap alive on
     * its own.
     */
    var lastFrameRef: WeakReference<Bitmap>? = null
    var previousFrameRef: WeakReference<Bitmap>? = null
    /**
     * While a preview load is in flight (isPreviewPending), newer requests are parked here and in
     * lastPreviewSec instead of starting a second load.
     */
    var pendingPath: String? = null
    var isPreviewPending: Boolean = false
    var resumeFlag: Boolean = false
    var currentControlVisibility: Int = 0
    var isPlayerReady: Boolean = false
    /**
     * Anchor for seekByDelta while isDraggingSeekBar; 0 means take the player's current position
     * on the next step. Reset by message 4 and by seekRelative.
     */
    var seekStartPosition: Int = 0
    /**
     * Number of repeated seek steps in the current hold; seekRelative uses it as the multiplier
     * for a step that arrives with count 1.
     */
    var seekRepeatCount: Int = 0
    /**
     * Position startPlayback seeks to when it reloads the source; written on pause, by loadVideo
     * while playing, by committed seeks, and zeroed by playAt.
     */
    var currentPositionMs: Int = 0
    var lastActionTime: Long = 0L
    var isMuted: Boolean = false
    var currentVolume: Int = 0
    var currentPath: String? = null
    var isControlsVisible: Boolean = false
    var isLocked: Boolean = false
    var needsReload: Boolean = false
    var isSeeking: Boolean = false
    var isDraggingSeekBar: Boolean = false
    var isPipSupported: Boolean = false
    var playlist: ArrayList<VideoItem>? = null
    var currentIndex: Int = 0
    var currentVideoId: Long = 0L
    /**
     * Player state code: 299 makes startPlayback reload the source, 301 is set after a play click
     * actually starts, 304 by pausePlayback, and setControlsVisible shows the centre icon only for
     * 301 to 304.
     */
    var playState: Int = 300
    /**
     * Target of a gesture seek that is not yet applied; -1 means none. onGestureEnd sends message
     * 3 to apply it.
     */
    var pendingSeekMs: Long = -1L
    /**
     * Volume and brightness captured at the first step of a vertical drag, so each later step is
     * computed from the start and not added to the previous one; -1 means not captured, and
     * onGestureEnd resets both.
     */
    var volumeDragStart: Int = -1
    var brightnessDragStart: Float = -1.0f
    var isPortraitVideo: Boolean? = null
    var isPortrait: Boolean = true
    /**
     * Paths that failed to play; onPlaybackError uses it to decide whether any playlist item is
     * still worth trying.
     */
    val failedPaths: HashSet<String> = HashSet()
    /**
     * Furthest position the progress tick has seen in this controller.
     */
    var maxPlayedPosition: Long = 0L
    /**
     * Set by onPlaybackError and cleared by the next and previous buttons.
     */
    var hasPlaybackError: Boolean = false
    var isOrientationChanged: Boolean = false
    var playlistPopup: PlayListView? = null
    var backgroundDialog: BackgroundPlaybackPermissionDialog? = null

    /**
     * Bound to the main looper so every message touches views on the UI thread; each message is
     * dropped once the controller is destroyed or the activity is finishing.
     */
    val uiHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            val controller = this@VideoPlayerController
            if (controller.isDestroyed) return
            val host = controller.activity
            if (host.isFinishing) return
            when (message.what) {
                // Progress tick. Example: position 30,000 of 120,000 ms gives bar progress 250 out
                // of the max of 1000 set in init.
                1 -> {
                    val player = controller.videoView
                    val position = player.currentPosition.toLong()
                    val duration = player.duration.toLong()
                    // Skipped while seeking so the tick does not move the thumb away from the
                    // user's finger or from the gesture target.
                    if (!controller.isSeeking) {
                        val bar = controller.progressBar
                        if (duration > 0L) {
                            bar.progress = (position * 1000L / duration).toInt()
                        }
                    }
                    val total = controller.durationText
                    val current = controller.currentTimeText
                    // A duration of 0 or 1 counts as unknown. The current label then falls back to
                    // the last saved position, and the total shows 00:00.
                    if (duration > 1L) {
                        current.text = formatTime(position)
                        total.text = formatTime(duration)
                    } else {
                        val lastPosition = controller.currentPositionMs
                        if (lastPosition > 0) {
                            current.text = formatTime(lastPosition.toLong())
                        } else {
                            current.text = "00:00"
                        }
                        total.text = "00:00"
                    }
                    if (position > controller.maxPlayedPosition) {
                        controller.maxPlayedPosition = position
                    }
                    // Reschedules to land on the next whole second of playback: at 12,300 ms the
                    // delay is 700 ms. The loop ends once neither the controls nor the seek
                    // overlay are shown, or while seeking without frame preview.
                    if ((controller.isControlsVisible || controller.isOverlayShown) && (controller.canPreviewFrames || !controller.isSeeking)) {
                        sendMessageDelayed(obtainMessage(1), 1000L - position % 1000L)
                    }
                }
                // Commits a gesture seek sent by onGestureEnd. It shows the target time at once,
                // before the player reports the new position, then clears pendingSeekMs so a later
                // gesture end does not replay it.
                3 -> {
                    val pending = controller.pendingSeekMs
                    if (pending >= 0L) {
                        controller.currentPositionMs = pending.toInt()
                        controller.videoView.seekTo(controller.currentPositionMs)
                        if (controller.videoView.duration > 1L) {
                            val timeStr = formatTime(controller.currentPositionMs.toLong())
                            controller.currentTimeText.text = timeStr
                            Logger2.log("手势滑动结束，立即更新时间显示为: $timeStr")
                        }
                        controller.pendingSeekMs = -1L
                    }
                }
                // Sent 500 ms after every gesture end: clears the held-seek state and hides the
                // volume and brightness panels.
                4 -> {
                    controller.seekRepeatCount = 0
                    controller.seekStartPosition = 0
                    controller.volumePanel.visibility = View.GONE
                    controller.volumePanelExtra.visibility = View.GONE
                    controller.brightnessPanel.visibility = View.GONE
                    controller.brightnessPanelExtra.visibility = View.GONE
                }
                // Sent by playAt after loadVideo; state 299 forces startPlayback to load the new
                // source before starting.
                5 -> {
                    controller.playState = 299
                    controller.startPlayback()
                    controller.updatePlayPauseIcon()
                }
                // Preview frame request from showSeekPreview: arg1 is the 500 ms-rounded position
                // and obj the path it was computed for.
                9 -> {
                    val path = message.obj as String
                    val position = message.arg1
                    // Only one load runs at a time; a request arriving meanwhile is parked and
                    // replaces any request parked before it.
                    if (controller.isPreviewPending) {
                        controller.pendingPath = path
                        controller.lastPreviewSec = position
                    } else if (position != controller.lastProgressSec && controller.currentPath == path) {
                        // Runs only for a new position on the path still playing, so requests left
                        // over from a previous video are dropped.
                        controller.lastProgressSec = position
                        controller.isPreviewPending = true

                        // The placeholder shown while Glide decodes is a copy of the last loaded
                        // frame when that frame is still alive, otherwise the render view's
                        // current bitmap. The copy keeps the placeholder separate from the bitmap
                        // the weak reference points to.
                        val frameRef = controller.lastFrameRef
                        val player = controller.videoView
                        val thumbnail = controller.thumbnailView
                        var placeholder: BitmapDrawable?

                        if (frameRef != null) {
                            val frame = frameRef.get()
                            var copy: Bitmap? = null
                            placeholder = null
                            if (frame != null && !frame.isRecycled) {
                                val prevRef = controller.previousFrameRef
                                if (prevRef != null) {
                                    val prevFrame = prevRef.get()
                                    if (prevFrame != null && !prevFrame.isRecycled) {
                                        // Clears the image view before the previous copy is
                                        // replaced as the placeholder.
                                        thumbnail.setImageDrawable(null)
                                    }
                                }
                                // On OutOfMemoryError the copy stays null and the placeholder
                                // becomes an empty BitmapDrawable.
                                try {
                                    copy = frame.copy(Bitmap.Config.RGB_565, false)
                                } catch (e: OutOfMemoryError) {
                                }
                                placeholder = BitmapDrawable(AppContext.context.resources, copy)
                                controller.previousFrameRef = WeakReference<Bitmap>(copy)
                            }
                        } else {
                            placeholder = BitmapDrawable(AppContext.context.resources, player.getmRenderView().getBitmap())
                        }

                        var frameWidth: Int
                        var frameHeight: Int
                        // The thumbnail is sized to 40% of the rendered frame, so a 1920x1080
                        // frame gives 768x432. If the render bitmap is null the !! throws, and the
                        // fallback uses 30% of screen width and height and records the exception.
                        try {
                            frameWidth = (player.getmRenderView().getBitmap()!!.width * 0.4f).toInt()
                            frameHeight = (player.getmRenderView().getBitmap()!!.height * 0.4f).toInt()
                            val lp = thumbnail.layoutParams
                            lp.width = frameWidth
                            lp.height = frameHeight
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                            val ctx = controller.context
                            frameWidth = (DensityUtil.screenWidth(ctx) * 0.3f).toInt()
                            frameHeight = (DensityUtil.screenHeight(ctx) * 0.3f).toInt()
                            val lp = thumbnail.layoutParams
                            lp.width = frameWidth
                            lp.height = frameHeight
                        }

                        // Absolute paths become file URIs; anything else, such as a content URI
                        // string, is parsed as it stands.
                        val isLocal = path.startsWith("/")
                        val requestManager = com.bumptech.glide.Glide.with(host)
                        // VideoDecoder.TARGET_FRAME is in microseconds, hence ms × 1000: a 12,500
                        // ms preview asks for frame 12,500,000 µs.
                        val options = RequestOptions().set(VideoDecoder.TARGET_FRAME, position.toLong() * 1000L)
                            .error(2131231996)
                        requestManager.applyDefaultRequestOptions(options)
                        val glidePath: Uri = if (isLocal) {
                            Uri.Builder().scheme("file").path(path).build()
                        } else {
                            Uri.parse(path)
                        }
                        // Memory and disk caches are both bypassed, so each preview is decoded
                        // fresh at the requested frame and size. GlideListener gets the result
                        // along with the isLocal flag.
                        val request = requestManager.`as`(Drawable::class.java)
                        // load(Uri) applies the resource theme and signature to android.resource uris itself.
                        request.load(glidePath).centerCrop()
                            .placeholder(placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(frameWidth, frameHeight)
                            .listener(GlideListener(controller, isLocal)).into(thumbnail)
                    }
                }
                // One step of a held seek; seekRelative reposts this message to keep repeating.
                11 -> seekRelative(controller, message.arg1, message.arg2)
            }
        }
    }

    /**
     * Auto-hide runs only while playing and not seeking, so paused or mid-seek controls stay on
     * screen.
     */
    val hideControlsRunnable = Runnable {
        if (!isDestroyed && !isSeeking && videoView.isPlaying) {
            controlsVisibility.hideControls(false)
        }
    }

    /**
     * Posted by seekByDelta when there is no frame preview, hiding the time overlay 1.5 s after
     * the last step.
     */
    val hideOverlayRunnable = Runnable {
        if (timeOverlay.visibility == View.VISIBLE) {
            hideProgressOverlay()
        }
    }

    /**
     * One listener serves every control view and dispatches on the view id; nothing runs after
     * teardown.
     */
    val controlClickListener = View.OnClickListener { view ->
        if (isDestroyed) return@OnClickListener
        val id = view.id
        // Toggles the player's own mute, reports it, applies it with a toast and restarts the
        // auto-hide timer.
        if (id == 2131363396) {
            isMuted = !isMuted
            logMuteEvent(isMuted)
            setMuted(isMuted, true)
            scheduleHideControls()
            return@OnClickListener
        }
        val player = videoView
        val host = activity
        when (id) {
            // Play/pause toggle. Pausing goes through pausePlayback, which stores the position.
            // Playing stamps pendingSeekTime only when it is unset (-1), then sets state 301 and
            // hides the centre icon only if the player really started.
            2131361956, 2131363509 -> {
                if (player.isPlaying) {
                    host.setKeepScreenOn(false)
                    host.resetPendingSeek()
                    pausePlayback(true)
                    host.reportVideoDetailPlay("video_play_pause")
                    host.reportPrivatePlay("privideo_detail_play_pause")
                } else {
                    host.setKeepScreenOn(true)
                    if (host.pendingSeekTime == -1L) {
                        host.pendingSeekTime = System.currentTimeMillis()
                    }
                    startPlayback()
                    host.reportVideoDetailPlay("video_play_play")
                    host.reportPrivatePlay("privideo_detail_play_play")
                    if (player.isPlaying) {
                        playState = 301
                        hideCenterIcon()
                    }
                }
                scheduleHideControls()
            }
            2131364492 -> {
                hasPlaybackError = false
                // The bound check uses only the list size, so at the last item this button shows a
                // toast and does not call playNext, whatever the repeat mode.
                if (currentIndex + 1 >= playlist!!.size) {
                    ToastUtils.showToast(host, host.resources.getString(NPFog.d(2126241428)), true, true, true)
                } else {
                    playNext(true)
                }
                scheduleHideControls()
                host.reportVideoDetailPlay("video_detail_play_next")
                host.reportPrivatePlay("privideo_detail_play_next")
            }
            2131364496 -> {
                hasPlaybackError = false
                // Likewise, at index 0 the toast is shown and playPrevious is not called.
                if (currentIndex - 1 < 0) {
                    ToastUtils.showToast(host, host.resources.getString(NPFog.d(2126241429)), true, true, true)
                } else {
                    playPrevious()
                }
                scheduleHideControls()
                host.reportVideoDetailPlay("video_detail_play_pre")
                host.reportPrivatePlay("privideo_detail_play_pre")
            }
            // Starting from this view sets state 299 so startPlayback reloads the source before
            // playing.
            2131361959 -> {
                playState = 299
                hideCenterIcon()
                startPlayback()
                updatePlayPauseIcon()
            }
            2131361953, 2131361954, 2131361955 -> unlockScreen(this@VideoPlayerController)
            // Playlist popup: other chrome is hidden first. The PlayListView is built once and
            // reused, and its three callbacks are reassigned on every open to point at this
            // controller.
            2131363640 -> {
                hideOverlays()
                if (controlsVisibility.controlsVisible) {
                    controlsVisibility.hideControls(false)
                }
                val root = host.findViewById<ViewGroup>(NPFog.d(2124667735))!!
                val overlayRoot = host.findViewById<View>(NPFog.d(2124668001))!!
                val popup = playlistPopup
                if (popup == null) {
                    val activeData = playlist!!
                    val activePath = currentPath!!
                    val activeMode = modeFromIndex(repeatMode)
                    val activePrivate = host.showPrivate
                    val list = activeData.toPlayData()
                    val newPopup = PlayListView(host)
                    newPopup.show(host, root, overlayRoot, list, activePath, activeMode, true, activePrivate)
                    playlistPopup = newPopup
                } else {
                    val list = playlist!!.toPlayData()
                    val activePath = currentPath!!
                    val activeMode = modeFromIndex(repeatMode)
                    val activePrivate = host.showPrivate
                    popup.show(activity, root, overlayRoot, list, activePath, activeMode, false, activePrivate)
                }
                val current = playlistPopup!!
                current.currentValue = CaseInvoker(this@VideoPlayerController, 2)
                current.changeListener = CallbackDispatcher(this@VideoPlayerController, 1)
                current.listener = BiActionRouter(this@VideoPlayerController, 1)
                host.reportVideoDetailPlay("video_detail_play_list")
                host.reportPrivatePlay("privideo_detail_play_list")
            }
            // Lock: hides the controls, shows the unlock icon in portrait or the unlock layout
            // otherwise, and pins the activity orientation. A click while already locked only
            // reports the event.
            2131362998 -> {
                if (!isLocked) {
                    isLocked = true
                    setControlsVisible(false)
                    if (DeviceOrientationHelper.isPortrait(host)) {
                        unlockIcon.visibility = View.VISIBLE
                    } else {
                        unlockLayout.visibility = View.VISIBLE
                    }
                    host.requestedOrientation = 14
                    scheduleHideControls()
                    ToastUtils.showStringResToast(2131887754)
                    controlsVisibility.hideControls(true)
                }
                host.reportVideoDetailPlay("video_detail_play_lock")
                host.reportPrivatePlay("privideo_detail_play_lock")
            }
            // Screenshot: the current render frame goes into SnapshotDialog with a scale-down
            // animation. The dialog is added to the window root only if not already there, its
            // handler message is rescheduled for 1 s later, and the bitmap is handed to
            // TaskRunnable on a pool thread. If the bitmap is null or the activity is ending, only
            // the reports run.
            2131363019 -> {
                val bitmap = player.getmRenderView().getBitmap()
                val dialog = SnapshotDialog(host)
                if (!host.isDestroyed && !host.isFinishing && bitmap != null) {
                    dialog.activity = host
                    dialog.findViewById<ImageView>(NPFog.d(2124668041))!!.setImageBitmap(bitmap)
                    dialog.animate().scaleX(0.9f).scaleY(0.9f).setDuration(500L).start()
                    val windowView = host.window.decorView.rootView as ViewGroup
                    if (windowView.indexOfChild(dialog) < 0) {
                        windowView.addView(dialog)
                    }
                    val dismissHandler = dialog.handler
                    dismissHandler.removeCallbacksAndMessages(null)
                    dismissHandler.sendEmptyMessageDelayed(dialog.mode, 1000L)
                    ThreadUtils.getPool(-1, 5).execute(TaskRunnable(14, bitmap, host))
                }
                host.reportVideoDetailPlay("video_detail_play_screen")
                host.reportPrivatePlay("privideo_detail_play_screen")
            }
            // Opens the speed dialog, creating the speed manager on first use, then hides the
            // other chrome.
            2131363020 -> {
                requireSpeedManager().showSpeedDialog()
                hideOverlays()
                if (controlsVisibility.controlsVisible) {
                    controlsVisibility.hideControls(false)
                }
                host.reportVideoDetailPlay("video_detail_play_speed")
                host.reportPrivatePlay("privideo_detail_play_speed")
            }
            // Background playback. Without overlay permission a permission dialog is shown and
            // tracked in backgroundDialog. With permission the video is handed to
            // FloatingVideoService with its position, size, speed, mute state, playlist and repeat
            // mode.
            2131362961 -> {
                host.reportVideoDetailPlay("video_detail_play_background")
                host.reportPrivatePlay("privideo_detail_play_background")
                if (!Settings.canDrawOverlays(context)) {
                    val isAllowed = isBackgroundPlayAllowed
                    val onCancel = InitTaskProvider(2)
                    val onAccept = ActionTask(this@VideoPlayerController, 7)
                    val dialog = BackgroundPlaybackPermissionDialog(activity, false, isAllowed, onCancel, onAccept as () -> Unit)
                    backgroundDialog = dialog
                    dialog.show()
                    host.reportPlayAction("background_display_show")
                } else {
                    hideCoverImage()
                    // The position is read before player.g() so the floating player can continue
                    // from it.
                    val position = player.currentPosition
                    player.g()
                    val mediaPlayer = player.mediaPlayer
                    val videoWidth: Int
                    val videoHeight: Int
                    // Video size is reported as 0x0 when the view has no media player.
                    if (mediaPlayer != null) {
                        val videoPlayer = mediaPlayer as VideoPlayer
                        videoWidth = videoPlayer.videoWidth
                        videoHeight = videoPlayer.videoHeight
                    } else {
                        videoWidth = 0
                        videoHeight = 0
                    }
                    val currentItem = getCurrentItem()
                    val path = currentPath
                    val ctx = context
                    // For content URIs the app grants its own package access to the URI. Failures
                    // are only logged, so the hand-off to the service still goes ahead.
                    if (path != null && ListUtils.isContentUri(path)) {
                        try {
                            val uri = Uri.parse(currentPath)
                            ctx.grantUriPermission(ctx.packageName, uri, 1)
                            Logger2.logDebug("204版本, 悬浮窗权限 => ✅ 成功授予 content URI 权限给自己的包名: " + currentPath)
                        } catch (e: SecurityException) {
                            Logger2.logDebug("204版本, 悬浮窗权限 => ⚠️ 无法授予 URI 权限（可能原始权限已失效）: " + e.message)
                        } catch (e: Exception) {
                            Logger2.logDebug("204版本, 悬浮窗权限 => ❌ 授予 URI 权限时发生异常: " + e.message)
                            e.printStackTrace()
                        }
                    }
                    FloatingVideoService.Launcher.start(
                        ctx,
                        host.showPrivate,
                        currentPath!!,
                        currentItem!!,
                        requireSpeedManager().speed,
                        isMuted,
                        position,
                        videoWidth,
                        videoHeight,
                        playlist,
                        currentIndex,
                        repeatMode,
                        host.playParams,
                        host.playDataList
                    )
                    // PlaybackRetryRunnable runs 300 ms after the service has been started.
                    Handler(Looper.getMainLooper()).postDelayed(PlaybackRetryRunnable(this@VideoPlayerController, 2), 300L)
                }
            }
        }
    }

    /**
     * elapsedRealtime of the last accepted unlock click; unlockScreen ignores clicks less than 500
     * ms after it.
     */
    var lastLockClickTime: Long = 0L

    // Re-applies the speed layout after the orientation changes.
    val orientationRunnable = DelayedAction(this, 1)

    /**
     * Seek bar progress runs 0..1000 (set in init) and is mapped to milliseconds against the
     * player's duration.
     */
    val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
            if (isDestroyed) return
            // Only drags that went through onStartTrackingTouch, which sets isSeeking, are
            // handled.
            if (!isSeeking) return
            if (fromUser) {
                // Example: progress 250 on a 120,000 ms video gives 30,000 ms; with preview
                // enabled the overlay shows it, otherwise the time label does.
                val round = Math.round(videoView.duration.toLong() * progress / 1000.0f)
                if (!canPreviewFrames) {
                    val text = formatTime(round.toLong())
                    currentTimeText.text = text
                }
                if (canPreviewFrames) {
                    showSeekPreview(round)
                }
            }
        }

        override fun onStartTrackingTouch(bar: SeekBar) {
            if (isDestroyed) return
            isSeeking = true
            // Without preview the progress tick is stopped during the drag; with preview it keeps
            // running.
            if (!canPreviewFrames) {
                uiHandler.removeMessages(1)
            }
        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            if (isDestroyed) return
            if (!isSeeking) return
            val player = videoView
            val duration = player.duration.toLong()
            // The seek happens once, on release: progress 500 on a 90,000 ms video seeks to
            // 45,000.
            currentPositionMs = (bar.progress * duration * 1.0 / 1000.0).toInt()
            player.seekTo(currentPositionMs)
            isSeeking = false
            if (duration > 1L) {
                val text = formatTime(currentPositionMs.toLong())
                currentTimeText.text = text
                Logger2.log("立即更新时间显示为目标位置: $text")
            }
            // Restarts the tick 1 s later rather than at once, giving the player time to reach the
            // new position.
            if (!canPreviewFrames) {
                uiHandler.removeMessages(1)
                uiHandler.sendEmptyMessageDelayed(1, 1000L)
            }
            hideProgressOverlay()
        }
    }

    /**
     * Position parked by message 9 while a preview load is in flight; -1 means none is parked.
     */
    var lastPreviewSec: Int = -1
    /**
     * While true, showResumeSnackbar shows nothing.
     */
    var isOverlayVisible: Boolean = false
    var shouldStartPlayback: Boolean = true
    /**
     * 0, 1 or 2; cycled by the orientation button and used as the index into
     * OrientationConfig.orientations and toastRes.
     */
    var orientationMode: Int = 0
    var playbackSpeed: Float = 1.0f
    /**
     * Passed to BackgroundPlaybackPermissionDialog when overlay permission is missing.
     */
    var isBackgroundPlayAllowed: Boolean = false

    /**
     * Fades the zoom label out over 500 ms; ZoomGestureListener reposts it 1 s after each zoom
     * change.
     */
    val zoomHideRunnable = Runnable {
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 500L
        zoomText.animation = animation
        zoomText.visibility = View.GONE
    }

    val context: PlayerActivity = activity
    val audioManager: AudioManager
    val maxVolume: Int
    val rootView: ViewGroup
    val contentView: View
    val videoView: XVideoView
    val topControls: View
    val bottomControls: View
    val bottomControlsContent: View
    val playPauseButton: AppCompatImageView
    val leftControl: View
    val rightControl: View
    val bottomLeftControl: View
    val bottomRightControl: View
    val playIcon: ImageView
    val orientationButton: ImageView
    val volumeButton: ImageView
    val rewindButton: ImageView
    val fastForwardButton: ImageView
    val speedText: AppCompatTextView
    val speedButton: AppCompatImageView
    val speedHintView: View?
    val twoXAnimation: LottieAnimationView?
    val unlockIcon: AppCompatImageView
    val unlockLayout: RelativeLayout
    val nextTrackButton: AppCompatImageView
    val prevTrackButton: AppCompatImageView
    val titleText: TextView
    val progressContainer: View
    val progressBar: SeekBar
    val subtitleText: TextView
    val zoomText: TextView
    val currentTimeText: TextView
    val durationText: TextView
    val timeOverlay: View
    val timeDisplayText: TextView
    val thumbnailView: ImageView
    val centerPlayIconHost: View
    val brightnessPanel: View
    val brightnessPanelExtra: View
    val controlsLayer: View
    val volumePanel: View
    val volumePanelExtra: View
    val brightnessText: TextView
    val hudTitleText: TextView
    val volumeValueText: TextView
    val volumeProgress: ProgressBar
    val brightnessProgress: ProgressBar
    val volumeIcon: ImageView
    val brightnessIcon: ImageView
    var repeatMode: Int = 0
    val errorContainer: FrameLayout
    val coverImage: AppCompatImageView?
    val zoomListener: ZoomGestureListener
    val touchListener: PlayerTouchListener

    init {
        // Stream 3 is the stream this controller reads and sets everywhere, and maxVolume is its
        // ceiling.
        audioManager = activity.getSystemService("audio") as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(3)
        rootView = activity.findViewById(NPFog.d(2124667015))!!
        contentView = rootView.findViewById(NPFog.d(2124667397))!!
        videoView = activity.findViewById(NPFog.d(2124665476))!!
        topControls = activity.findViewById(NPFog.d(2124667063))!!
        bottomControls = activity.findViewById(NPFog.d(2124668241))!!
        bottomControlsContent = bottomControls.findViewById(NPFog.d(2124667122))!!
        playPauseButton = activity.findViewById(NPFog.d(2124667064))!!
        leftControl = activity.findViewById(NPFog.d(2124665488))!!
        rightControl = activity.findViewById(NPFog.d(2124665484))!!
        bottomLeftControl = activity.findViewById(NPFog.d(2124665494))!!
        bottomRightControl = activity.findViewById(NPFog.d(2124665493))!!
        playIcon = activity.findViewById(NPFog.d(2124668585))!!
        orientationButton = activity.findViewById(NPFog.d(2124668824))!!
        volumeButton = activity.findViewById(NPFog.d(2124668504))!!
        rewindButton = activity.findViewById(NPFog.d(2124668074))!!
        fastForwardButton = activity.findViewById(NPFog.d(2124668119))!!
        speedText = activity.findViewById(NPFog.d(2124668112))!!
        speedButton = activity.findViewById(NPFog.d(2124668045))!!
        speedHintView = activity.findViewById(NPFog.d(2124664891))
        twoXAnimation = activity.findViewById(NPFog.d(2124668290))
        if (LanguageUtils.isRtl(activity)) {
            twoXAnimation!!.scaleX = -1.0f
        }
        unlockIcon = activity.findViewById(NPFog.d(2124667069))!!
        unlockLayout = activity.findViewById(NPFog.d(2124668786))!!
        nextTrackButton = activity.findViewById(NPFog.d(2124667070))!!
        prevTrackButton = activity.findViewById(NPFog.d(2124667071))!!
        titleText = activity.findViewById(NPFog.d(2124667061))!!
        progressContainer = activity.findViewById(NPFog.d(2124667068))!!
        progressBar = activity.findViewById(NPFog.d(2124667060))!!
        subtitleText = activity.findViewById(NPFog.d(2124664980))!!
        zoomText = activity.findViewById(NPFog.d(2124667290))!!
        currentTimeText = activity.findViewById(NPFog.d(2124667010))!!
        durationText = activity.findViewById(NPFog.d(2124667011))!!
        timeOverlay = activity.findViewById(NPFog.d(2124665096))!!
        timeDisplayText = activity.findViewById(NPFog.d(2124665110))!!
        thumbnailView = activity.findViewById(NPFog.d(2124665103))!!
        centerPlayIconHost = activity.findViewById(NPFog.d(2124667066))!!
        brightnessPanel = activity.findViewById(NPFog.d(2124667009))!!
        brightnessPanelExtra = activity.findViewById(NPFog.d(2124667156))!!
        controlsLayer = activity.findViewById(NPFog.d(2124667065))!!
        val closeButton = activity.findViewById<View>(NPFog.d(2124667067))!!
        volumePanel = activity.findViewById(NPFog.d(2124667056))!!
        volumePanelExtra = activity.findViewById(NPFog.d(2124664840))!!
        brightnessText = activity.findViewById(NPFog.d(2124667008))!!
        hudTitleText = activity.findViewById(NPFog.d(2124667062))!!
        volumeValueText = activity.findViewById(NPFog.d(2124667058))!!
        volumeProgress = activity.findViewById(NPFog.d(2124664847))!!
        brightnessProgress = activity.findViewById(NPFog.d(2124667163))!!
        volumeIcon = activity.findViewById(NPFog.d(2124667057))!!
        brightnessIcon = activity.findViewById(NPFog.d(2124668037))!!
        // The volume bar's max equals the stream max, so showVolumeHud's secondaryProgress maps
        // one-to-one to volume levels.
        volumeProgress.max = maxVolume
        var systemBrightness: Int
        // The system setting is 0..255, so 128 becomes about 0.50. If it cannot be read, 0 is used
        // and setScreenBrightness raises it to 0.01.
        try {
            systemBrightness = Settings.System.getInt(activity.contentResolver, "screen_brightness")
        } catch (e: Exception) {
            e.printStackTrace()
            systemBrightness = 0
        }
        setScreenBrightness(systemBrightness / 255.0f)
        activity.findViewById<ImageView>(NPFog.d(2124668708))!!.setOnClickListener(controlClickListener)
        // Repeat mode survives restarts in the view model's preferences; 0 when nothing is stored.
        repeatMode = viewModel.sp.getInt("currentRepeatMode", 0)
        errorContainer = activity.findViewById(NPFog.d(2124667712))!!
        coverImage = activity.findViewById(NPFog.d(2124668587))
        // 1000 steps, matching the handler's progress math and the seek-bar listener.
        progressBar.max = 1000
        progressBar.setOnTouchListener(SeekBarTouchListener(this, 1))
        progressBar.setOnSeekBarChangeListener(seekBarChangeListener)
        playPauseButton.setOnClickListener(controlClickListener)
        leftControl.setOnClickListener(controlClickListener)
        rightControl.setOnClickListener(controlClickListener)
        playIcon.setOnClickListener(controlClickListener)
        volumeButton.setOnClickListener(controlClickListener)
        rewindButton.setOnClickListener(controlClickListener)
        fastForwardButton.setOnClickListener(controlClickListener)
        speedText.setOnClickListener(controlClickListener)
        speedButton.setOnClickListener(controlClickListener)
        val speedLabel = speedText
        speedLabel.text = VideoSpeedDialog.SpeedFormatter.format(1.0f)
        playbackSpeed = 1.0f
        speedLabel.setBackgroundResource(2131230960)
        unlockIcon.setOnClickListener(controlClickListener)
        nextTrackButton.setOnClickListener(controlClickListener)
        prevTrackButton.setOnClickListener(controlClickListener)
        closeButton.setOnClickListener(controlClickListener)
        // Player callbacks are routed through small listener classes that hold this controller.
        videoView.setOnInfoListener(MediaInfoListener(this, 3))
        videoView.setOnPreparedListener(PlayerPreparedListener(this, 6))
        videoView.setOnVideoFrameRenderedListener(VideoFrameRenderedListener(this, 5))
        videoView.setOnErrorListener(PlayerErrorListener(3, this, activity))
        // The zoom listener exists before the touch listener is installed, because onTouch feeds
        // events to its detector.
        zoomListener = ZoomGestureListener()
        rootView.isClickable = true
        touchListener = PlayerTouchListener()
        rootView.setOnTouchListener(touchListener)
        // Read once here; updateNavigationMargins and the gesture seek scale depend on it.
        isPortrait = DeviceOrientationHelper.isPortrait(activity)
        updateNavigationMargins()
        val rewindArea = bottomLeftControl
        rewindArea.isClickable = true
        rewindArea.isLongClickable = true
        val forwardArea = bottomRightControl
        forwardArea.isClickable = true
        forwardArea.isLongClickable = true
        // Both bottom seek areas share one SeekRepeatTouchListener and are made clickable and
        // long-clickable.
        val seekTouchListener = SeekRepeatTouchListener(this)
        rewindArea.setOnTouchListener(seekTouchListener)
        forwardArea.setOnTouchListener(seekTouchListener)
        // Starts with the top and bottom bars and the centre icon hidden.
        hideOverlays()
        controlsVisibility.d = PlayerReadyRunnable(this, 3)
        videoView.setOnTimedTextListener(TimedTextListener(10))
        orientationButton.setOnClickListener(object : DebouncedClickListener() {
            init {
                lastClickTime = 0L
            }

            // Cycles orientationMode 0→1→2→0, stores the matching orientation value under
            // "videoOrientation" and applies it. orientationRunnable is reposted only when a speed
            // manager exists, and removing it first keeps at most one queued.
            override fun onDebouncedClick(view: View) {
                val controller = this@VideoPlayerController
                controller.isOrientationChanged = true
                val mode = (controller.orientationMode + 1) % 3
                controller.orientationMode = mode
                val orientations = OrientationConfig.orientations
                val orientation = orientations[mode]
                val preferences = controller.viewModel.sp
                val editor = preferences.edit()
                editor.putInt("videoOrientation", orientation)
                editor.apply()
                val requested = orientations[mode]
                controller.activity.requestedOrientation = requested
                controller.applyTopMargins(mode == 0)
                if (controller.speedManager != null) {
                    val root = controller.rootView
                    val runnable = controller.orientationRunnable
                    root.removeCallbacks(runnable)
                    root.post(runnable)
                }
                controller.updateOrientationIcon(true)
                ToastUtils.showStringResToast(OrientationConfig.toastRes[controller.orientationMode]!!)
                controller.scheduleHideControls()
                view.postDelayed(DeferredActionRunnable(this, 7), 500L)
            }
        })
        // Maps the stored value back to a mode: 1→0, 0→1, 10→2, anything else→0. With nothing
        // stored, the default 10 gives mode 2.
        val savedOrientation = viewModel.sp.getInt("videoOrientation", 10)
        if (savedOrientation == 1) {
            orientationMode = 0
        } else if (savedOrientation == 0) {
            orientationMode = 1
        } else if (savedOrientation == 10) {
            orientationMode = 2
        } else {
            orientationMode = 0
        }
        updateOrientationIcon(false)
    }

    /**
     * Media-control commands from AudioVolumeManager; a toast is shown when playNext finds no
     * playable item.
     */
    override fun onNext() {
        if (!playNext(true)) {
            ToastUtils.showStringResToast(2131887752)
        }
    }

    /**
     * Starts only if paused, then restarts the auto-hide timer.
     */
    override fun onPlay() {
        playIfPaused()
        scheduleHideControls()
    }

    /**
     * onPause and onStop act the same: pause if playing, drop keep-screen-on, reset the pending
     * seek stamp and show the controls unless locked.
     */
    override fun onPause() {
        if (tryPause()) {
            activity.setKeepScreenOn(false)
            activity.resetPendingSeek()
            if (!isLocked) {
                setControlsVisible(true)
            }
        }
    }

    override fun onStop() {
        if (tryPause()) {
            activity.setKeepScreenOn(false)
            activity.resetPendingSeek()
            if (!isLocked) {
                setControlsVisible(true)
            }
        }
    }

    /**
     * Toggle: pauses when playing, otherwise plays and schedules auto-hide.
     */
    override fun onPlayPause() {
        if (tryPause()) {
            activity.setKeepScreenOn(false)
            activity.resetPendingSeek()
            if (!isLocked) {
                setControlsVisible(true)
            }
        } else {
            playIfPaused()
            scheduleHideControls()
        }
    }

    override fun onPrevious() {
        if (!playPrevious()) {
            ToastUtils.showStringResToast(2131887753)
        }
    }

    /**
     * Offers to resume from a saved position, shown as a snackbar in the activity's snack
     * container.
     */
    fun showResumeSnackbar(item: VideoItem) {
        val lastPosition = item.lastPosition
        // Shown only when the saved position is strictly between 0 and duration − 100 ms and
        // isOverlayVisible is false.
        if (lastPosition > 0L && lastPosition < item.duration - 100L && !isOverlayVisible) {
            val path = item.path
            val ctx = context
            // Default bottom margin is 80 dp rounded to pixels: at density 2.75 this is 220.5 →
            // 220 px.
            var bottomMargin = (80.0f * ctx.resources.displayMetrics.density + 0.5f).toInt()
            val visibility = bottomControls.visibility
            val host = activity
            // With the bottom controls showing, the snackbar sits above the progress bar plus the
            // navigation bar size: its x in configuration orientation 2, its y otherwise.
            if (visibility == View.VISIBLE) {
                bottomMargin = progressBar.measuredHeight +
                    if (host.resources.configuration.orientation == 2) {
                        DeviceOrientationHelper.getNavigationBarSize(host).x
                    } else {
                        DeviceOrientationHelper.getNavigationBarSize(host).y
                    }
            }
            val container = host.getBinding().snackContainer
            val content = ctx.getString(NPFog.d(2126240056))
            val actionText = ctx.getString(NPFog.d(2126240753))
            val mode = orientationMode
            val portrait = isPortrait
            val resumeAction = ResumeSnackAction(this, item, path)
            // The container is emptied and retagged on each call, so only one snackbar exists at a
            // time.
            clear(container)
            container.removeAllViews()
            container.tag = "snack_dialog_view"
            container.layoutParams = FrameLayout.LayoutParams(-1, -1)
            val snackView = LayoutInflater.from(host).inflate(NPFog.d(2124732886), container, false)
            val layoutParams = FrameLayout.LayoutParams(DensityUtil.screenWidth(host) - DensityUtil.dp2px(host, 40.0f), -2)
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            layoutParams.bottomMargin = bottomMargin
            // In mode 1, or when the activity requests orientation 10 while not portrait, an
            // insets listener adds the dimension as a margin.
            if (mode != -1) {
                val dimen = host.resources.getDimensionPixelSize(2131165612)
                if (mode == 1 || (host.requestedOrientation == 10 && !portrait)) {
                    val insetsListener = MarginInsetsListener(dimen)
                    androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(snackView, insetsListener)
                }
            }
            val closeBtn = snackView.findViewById<ImageView>(NPFog.d(2124668075))!!
            val messageText = snackView.findViewById<TextView>(NPFog.d(2124665343))!!
            val actionButton = snackView.findViewById<TextView>(NPFog.d(2124665410))!!
            closeBtn.visibility = View.GONE
            messageText.text = content
            actionButton.text = actionText
            DurationFormatter.bindDuration(actionButton)
            container.addView(snackView, layoutParams)
            // Shared mutable flag handed to SlideDownAction so its callers see the same value.
            val isDragging = Ref.BooleanRef()
            val dismissAction = SlideDownAction(isDragging, container, snackView, bottomMargin)
            // The action button gets both the resume action and the dismiss action; a tap on the
            // container dismisses. The snackbar's own click listener consumes its taps so they
            // never reach the container.
            actionButton.setOnClickListener(DialogClickListener(4, resumeAction, dismissAction))
            container.setOnClickListener(ActionClickListener(dismissAction, 13))
            snackView.setOnClickListener(NoOpClickListener())
            // Slides in after layout, and DeferredActionRunnable with the dismiss action is posted
            // 2.5 s later.
            snackView.post(SlideInRunnable(bottomMargin, snackView))
            ThreadUtils.mainHandler.postDelayed(DeferredActionRunnable(dismissAction, 25), 2500L)
        }
    }

    /**
     * Returns whether it paused, so callers can choose between pause and play handling.
     */
    fun tryPause(): Boolean {
        if (videoView.isPlaying) {
            pausePlayback(true)
            activity.reportVideoDetailPlay("video_play_pause")
            activity.reportPrivatePlay("privideo_detail_play_pause")
            return true
        }
        return false
    }

    fun playIfPaused() {
        if (!videoView.isPlaying) {
            startPlayback()
            activity.reportVideoDetailPlay("video_play_play")
            activity.reportPrivatePlay("privideo_detail_play_play")
        }
    }

    /**
     * Stores a resume position for the current video and playlist item; nothing happens when no
     * path is set.
     */
    fun saveProgress(position: Long) {
        var finalPos = position
        if (currentPath != null) {
            val duration = videoView.duration.toLong()
            // A position at or past the end is stored as 0 so a finished video starts over: 60,000
            // on a 60,000 ms video becomes 0.
            if (finalPos >= duration) {
                finalPos = 0L
            }
            val appContext = AppContext.instance
            val videoId = currentVideoId
            // The progress event is sent only when the app has a launcher set; the playlist item
            // is updated either way.
            if (appContext.launcher != null) {
                ErrorLogger.execute(PlaybackProgressEvent(videoId, finalPos.toInt()))
            }
            val pl = playlist
            if (pl != null) {
                val idx = currentIndex
                if (idx >= 0 && idx < pl.size) {
                    val current = playlist!![currentIndex]
                    current.lastPosition = finalPos
                    current.duration = duration
                }
            }
        }
    }

    /**
     * Clamps to [0.01, 1] so the window value never reaches 0; the icon switches when the floor is
     * hit.
     */
    fun setScreenBrightness(brightness: Float) {
        val host = activity
        val params = host.window.attributes
        params.screenBrightness = brightness
        if (brightness > 1.0f) {
            params.screenBrightness = 1.0f
        } else if (brightness < 0.01f) {
            params.screenBrightness = 0.01f
        }
        val icon = brightnessIcon
        if (params.screenBrightness == 0.01f) {
            icon.setImageResource(2131231744)
        } else {
            icon.setImageResource(2131231994)
        }
        host.window.attributes = params
    }

    /**
     * Changes only the player's own volume (0 or 1), not the system stream; the toast is optional.
     */
    fun setMuted(muted: Boolean, showToast: Boolean) {
        isMuted = muted
        val volBtn = volumeButton
        val player = videoView
        if (muted) {
            player.setVolume(0.0f)
            volBtn.setImageResource(2131232002)
            if (showToast) ToastUtils.showStringResToast(2131887764)
        } else {
            player.setVolume(1.0f)
            volBtn.setImageResource(2131232000)
            if (showToast) ToastUtils.showStringResToast(2131887765)
        }
    }

    /**
     * Prepares a new source without starting it. The actual load happens in startPlayback because
     * needsReload is set here.
     */
    fun loadVideo(path: String?) {
        // Subtitle text is cleared only when the path really changes.
        if (!TextUtils.equals(currentPath, path)) {
            subtitleText.text = null
        }
        currentPath = path
        isSeeking = false
        hideProgressOverlay()
        // Makes PlayerTouchListener ignore the rest of any ongoing touch until the next
        // ACTION_DOWN.
        touchListener.isBlocked = true
        // Frame preview needs API 28 or higher, a non-empty path, and a name not ending in "rmvb"
        // (case-insensitive).
        val supported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !TextUtils.isEmpty(currentPath) &&
            !currentPath!!.lowercase(Locale.ENGLISH).endsWith("rmvb")
        canPreviewFrames = supported
        if (supported) {
            thumbnailView.setImageDrawable(null)
        }
        val player = videoView
        // A playing view keeps its position in currentPositionMs before c() is called.
        if (player.isPlaying) {
            currentPositionMs = player.currentPosition
            player.c()
        }
        needsReload = true
        val cover = coverImage
        // The cover is shown only for a fresh start (position ≤ 0); if loading it throws, it is
        // hidden again.
        if (cover != null && !TextUtils.isEmpty(currentPath) && currentPositionMs <= 0) {
            try {
                cover.visibility = View.VISIBLE
                ImageLoader.load(context, 0L, currentPath!!, coverImage, false, FloatCallback(this, 0))
            } catch (e: Exception) {
                hideCoverImage()
            }
        }
        // Any non-empty path also gets an ActionTask run on a pool thread through CallbackTask.
        if (!TextUtils.isEmpty(path)) {
            if (path!!.length != 0) {
                val task = ActionTask(path, 29)
                val callbackTask = CallbackTask(task)
                ThreadUtils.execute(ThreadUtils.getPool(-1, 5), callbackTask, 0L, null)
            }
        }
    }

    /**
     * Sets the icon for orientationMode and reports only when clicked; modes outside 0..2 are
     * treated as 0.
     */
    fun updateOrientationIcon(clicked: Boolean) {
        val mode = orientationMode
        val orientationIcon = orientationButton
        val ctx = activity
        if (mode == 0) {
            orientationIcon.setImageResource(2131232025)
            if (clicked) {
                ctx.reportVideoDetailPlay("video_play_portrait")
                ctx.reportPrivatePlay("privideo_play_portrait")
            }
        } else if (mode == 1) {
            orientationIcon.setImageResource(2131231998)
            if (clicked) {
                ctx.reportVideoDetailPlay("video_play_landscape")
                ctx.reportPrivatePlay("privideo_play_landscape")
            }
        } else if (mode == 2) {
            orientationIcon.setImageResource(2131231992)
            if (clicked) {
                ctx.reportVideoDetailPlay("video_play_autorotate")
                ctx.reportPrivatePlay("privideo_play_autorotate")
            }
        } else {
            orientationIcon.setImageResource(2131232025)
            if (clicked) {
                ctx.reportVideoDetailPlay("video_play_portrait")
                ctx.reportPrivatePlay("privideo_play_portrait")
            }
        }
    }

    /**
     * The volume and brightness panels share one top margin taken from the portrait or the
     * landscape dimension.
     */
    fun applyTopMargins(isPortrait: Boolean) {
        val brightnessIndicator = brightnessPanel
        val volumeIndicator = volumePanel
        val ctx = context
        if (isPortrait) {
            val topMargin = ctx.resources.getDimension(2131165541).toInt()
            (volumeIndicator.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            (brightnessIndicator.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
        } else {
            val topMargin = ctx.resources.getDimension(2131165463).toInt()
            (volumeIndicator.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            (brightnessIndicator.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
        }
    }

    /**
     * Builds "current/total" with the current part 1.5x larger and each part in its own colour.
     * Splitting on "/" works because formatTime never produces that character.
     */
    fun showSeekPreview(positionMs: Int) {
        val text = formatTime(positionMs.toLong()) + "/" + formatTime(videoView.duration.toLong())
        val ctx = activity
        val split = text.split("/")
        val sb = SpannableStringBuilder()
        val colorCurrent = ctx.resources.getColor(NPFog.d(2125453483))
        val spanCurrent = ForegroundColorSpan(colorCurrent)
        val startCurrent = sb.length
        val sizeSpan = RelativeSizeSpan(1.5f)
        val startCurrentSize = sb.length
        sb.append(split[0])
        sb.setSpan(sizeSpan, startCurrentSize, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        sb.setSpan(spanCurrent, startCurrent, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val colorTotal = ctx.resources.getColor(NPFog.d(2125454572))
        val spanTotal = ForegroundColorSpan(colorTotal)
        val startTotal = sb.length
        sb.append("/" + split[1])
        sb.setSpan(spanTotal, startTotal, sb.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val content = SpannedString(sb)
        timeDisplayText.text = content
        val overlay = timeOverlay
        if (overlay.visibility != View.VISIBLE) {
            overlay.clearAnimation()
            overlay.animation = AnimationUtils.loadAnimation(AppContext.context, android.R.anim.fade_in)
            overlay.visibility = View.VISIBLE
            ctx.findViewById<View>(NPFog.d(2124665524))!!.visibility = View.VISIBLE
        }
        // Rounds down to 500 ms so small finger moves reuse a frame: 12,740 → 12,500. An older
        // queued request is removed so only the newest waits.
        val rounded = positionMs / 500 * 500
        if (rounded != lastProgressSec && rounded != lastPreviewSec) {
            val handler = uiHandler
            handler.removeMessages(9)
            handler.obtainMessage(9, rounded, 0, currentPath).sendToTarget()
        }
    }

    /**
     * Shows the volume panel and hides brightness. Levels above maxVolume are drawn as progress
     * over a full secondary bar: max 15 and level 20 give secondary 15 and progress 5.
     */
    fun showVolumeHud(volume: Int) {
        scheduleHideControls()
        val text = String.format(context.getString(NPFog.d(2126241409)), "" + volume)
        volumeValueText.text = text
        val icon = if (volume == 0) 2131232001 else 2131232026
        volumeIcon.setImageResource(icon)
        brightnessPanel.visibility = View.GONE
        brightnessPanelExtra.visibility = View.GONE
        volumePanel.visibility = View.VISIBLE
        volumePanelExtra.visibility = View.VISIBLE
        val max = maxVolume
        val bar = volumeProgress
        if (volume > max) {
            bar.secondaryProgress = max
            bar.progress = volume - max
        } else {
            bar.secondaryProgress = volume
            bar.progress = 0
        }
        val vol = volumeButton
        if (volume == 0) {
            vol.setImageResource(2131232002)
        } else {
            vol.setImageResource(2131232000)
        }
        lastVolume = volume
    }

    /**
     * Starts the player, reloading the source first when needed.
     */
    fun startPlayback() {
        val reload = needsReload
        val player = videoView
        // The reload runs after loadVideo (needsReload) or when state 299 was set. It passes the
        // current item to d() and the path to f(), then seeks to currentPositionMs.
        if (reload || playState == 299) {
            player.d(getCurrentItem())
            var path = currentPath
            // For SD-card paths a DocumentFile URI is played when one exists; otherwise the raw
            // path is kept.
            if (BitmapCache.isOnSdCard(path)) {
                val uri: Uri? = if (BitmapCache.getDocumentFile(path) != null) {
                    BitmapCache.getDocumentFile(path)!!.h()
                } else {
                    null
                }
                if (uri != null) {
                    path = uri.toString()
                    Logger2.log("SD卡文件，使用URI播放: " + path)
                } else {
                    Logger2.log("SD卡文件，但无法获取DocumentFile URI，使用原路径: " + path)
                }
            }
            player.f(path)
            // Seeking before start makes playback resume at currentPositionMs, which is 0 right
            // after playAt.
            player.seekTo(currentPositionMs)
            needsReload = false
        }
        hideCenterIcon()
        val host = activity
        host.setKeepScreenOn(true)
        if (host.pendingSeekTime == -1L) {
            host.pendingSeekTime = System.currentTimeMillis()
        }
        player.start()
        updatePlayPauseIcon()
        // Starts the once-a-second progress tick.
        uiHandler.sendEmptyMessage(1)
    }

    /**
     * Shuffle (repeatMode 1) picks the target through getNextIndex; other modes take the next
     * index. Past the end, modes 2 and 3 wrap to 0, while other modes keep the out-of-range index
     * so playAt returns false. Example: 5 items at index 4 give 5 → false in mode 0, but 0 in mode
     * 2.
     */
    fun playNext(releaseCurrent: Boolean): Boolean {
        val items = playlist
        var target = 0
        if (items != null) {
            val nextIndex = if (repeatMode == 1) {
                getNextIndex(currentIndex, 1)
            } else {
                currentIndex + 1
            }
            if (nextIndex >= playlist!!.size) {
                val mode = repeatMode
                if (mode != 3 && mode != 2) {
                    target = nextIndex
                }
            } else {
                target = nextIndex
            }
            return playAt(target, releaseCurrent)
        }
        return false
    }

    /**
     * Mirror of playNext: shuffle uses getNextIndex with -1. Below 0, modes 2 and 3 wrap to the
     * last item; otherwise playAt(-1) returns false.
     */
    fun playPrevious(): Boolean {
        if (playlist != null) {
            var prevIndex = if (repeatMode == 1) {
                getNextIndex(currentIndex, -1)
            } else {
                currentIndex - 1
            }
            if (prevIndex < 0) {
                val mode = repeatMode
                if (mode == 3 || mode == 2) {
                    prevIndex = playlist!!.size - 1
                }
            }
            if (playAt(prevIndex, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Applies the side margin to the left and right controls and, outside portrait, also to the
     * bottom seek areas.
     */
    fun updateNavigationMargins() {
        val margin = context.resources.getDimensionPixelOffset(2131166255)
        val left = leftControl
        val leftParams = left.layoutParams as ViewGroup.MarginLayoutParams
        leftParams.leftMargin = margin
        left.layoutParams = leftParams
        val right = rightControl
        val rightParams = right.layoutParams as ViewGroup.MarginLayoutParams
        rightParams.rightMargin = margin
        right.layoutParams = rightParams
        val portrait = isPortrait
        val rightCtrl = bottomRightControl
        val leftCtrl = bottomLeftControl
        // Portrait hides the bottom seek areas. Otherwise they are shown, but the side controls
        // are hidden on API 24+ when a navigation bar is present.
        if (portrait) {
            leftCtrl.visibility = View.GONE
            rightCtrl.visibility = View.GONE
        } else {
            val leftCtrlParams = leftCtrl.layoutParams as ViewGroup.MarginLayoutParams
            leftCtrlParams.leftMargin = margin
            leftCtrl.layoutParams = leftCtrlParams
            val rightCtrlParams = rightCtrl.layoutParams as ViewGroup.MarginLayoutParams
            rightCtrlParams.rightMargin = margin
            rightCtrl.layoutParams = rightCtrlParams
            leftCtrl.visibility = View.VISIBLE
            rightCtrl.visibility = View.VISIBLE
            left.visibility = View.VISIBLE
            right.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= 24 && hasNavigationBar(activity)) {
                left.visibility = View.GONE
                right.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the player's live state, so it must run after start or pause to reflect it.
     */
    fun updatePlayPauseIcon() {
        val isPlaying = videoView.isPlaying
        val icon = playIcon
        val btn = playPauseButton
        if (isPlaying) {
            btn.setImageResource(2131232022)
            icon.setImageResource(2131232437)
        } else {
            btn.setImageResource(2131232011)
            icon.setImageResource(2131232438)
        }
    }

    /**
     * Reports mute or unmute by comparing with lastVolume, or when raising while muted. Raising
     * the level also unmutes the player silently.
     */
    fun setVolumeLevel(volume: Int) {
        var targetVolume = volume
        if (targetVolume == 0 && lastVolume != 0) {
            logMuteEvent(true)
        } else if (targetVolume != 0 && lastVolume == 0) {
            logMuteEvent(false)
        } else if (isMuted && targetVolume > 0) {
            logMuteEvent(false)
        }
        if (isMuted && targetVolume > 0) {
            setMuted(false, false)
        }
        // Levels above maxVolume (the gesture allows up to twice it) are capped here; the system
        // call is skipped when the level is unchanged.
        val limit = maxVolume
        if (targetVolume > limit) {
            targetVolume = limit
        }
        // Flags are tried in order: 0 when AudioVolumeManager is absent or disabled, then 1, then
        // 512 if that throws. currentVolume changes only when a call succeeds.
        if (currentVolume != targetVolume) {
            val volumeService = AudioVolumeManager.instance
            val audio = audioManager
            if (volumeService == null || !volumeService.isEnabled) {
                try {
                    audio.setStreamVolume(3, targetVolume, 0)
                    currentVolume = targetVolume
                    return
                } catch (e: Exception) {
                }
            }
            try {
                audio.setStreamVolume(3, targetVolume, 1)
                currentVolume = targetVolume
            } catch (e: Exception) {
                try {
                    audio.setStreamVolume(3, targetVolume, 512)
                    currentVolume = targetVolume
                } catch (e2: Exception) {
                }
            }
        }
    }

    /**
     * Restarts the 3 s auto-hide timer so only one hide is ever pending.
     */
    fun scheduleHideControls() {
        if (isDestroyed) return
        uiHandler.removeCallbacks(hideControlsRunnable)
        uiHandler.postDelayed(hideControlsRunnable, 3000L)
    }

    /**
     * Moves the pending seek target by a delta from an anchor position; the actual seek waits for
     * onGestureEnd.
     */
    fun seekByDelta(deltaTime: Long) {
        var effectiveDelta = deltaTime
        val dragging = isDraggingSeekBar
        val player = videoView
        var startPosition: Int
        // While dragging the seek bar the anchor is fixed at the first step; otherwise it is the
        // player's live position.
        if (dragging) {
            startPosition = seekStartPosition
            if (startPosition <= 0) {
                startPosition = player.currentPosition
                seekStartPosition = startPosition
            }
        } else {
            startPosition = player.currentPosition
        }
        val totalDur = player.duration.toLong()
        var showProgress = !isDraggingSeekBar && canPreviewFrames
        val start = startPosition.toLong()
        val newTarget = effectiveDelta + start
        pendingSeekMs = newTarget
        // Example: anchor 10,000 and delta −15,000 clamp the target to 0 and the delta to −10,000.
        // At 110,000 of 120,000 with +22,000, the target becomes 120,000 and the delta 10,000.
        if (newTarget > totalDur) {
            pendingSeekMs = totalDur
            effectiveDelta = totalDur - start
        } else if (newTarget <= 0L) {
            pendingSeekMs = 0L
            effectiveDelta = (-startPosition).toLong()
        }
        if (showProgress) {
            showProgress = totalDur > 0L
        }
        // Moves under 500 ms are discarded, so nothing is committed at gesture end.
        if (Math.abs(effectiveDelta) < 500L) {
            pendingSeekMs = -1L
        }
        // Under one whole second (integer division) nothing is shown: 800 ms gives 0.
        if (effectiveDelta.toInt() / 1000 != 0) {
            val handler = uiHandler
            // With preview, the first step enters seeking and cancels auto-hide. If the controls
            // were hidden, it shows only the bottom bar's progress row and sets isOverlayShown so
            // onGestureEnd restores the bar.
            if (showProgress) {
                if (!isSeeking) {
                    isSeeking = true
                    handler.removeCallbacks(hideControlsRunnable)
                    if (!isControlsVisible) {
                        val bottom = bottomControls
                        if (bottom.visibility == View.GONE) {
                            bottomControlsContent.visibility = View.GONE
                            bottom.visibility = View.VISIBLE
                            handler.sendEmptyMessage(1)
                            isOverlayShown = true
                        }
                    }
                }
                // The bar follows the target: 30,000 of 120,000 ms gives 250 of 1000.
                val target = pendingSeekMs
                val bar = progressBar
                bar.progress = (target * bar.max / totalDur).toInt()
                showSeekPreview(pendingSeekMs.toInt())
            } else {
                // Without preview, only the time overlay shows, and it hides 1.5 s after the last
                // step.
                showSeekPreview(pendingSeekMs.toInt())
                handler.removeCallbacks(hideOverlayRunnable)
                handler.postDelayed(hideOverlayRunnable, 1500L)
            }
            // Marks the touch as a gesture so the pinch detector gets no more events until the
            // next ACTION_DOWN.
            touchListener.isGesture = true
        }
    }

    /**
     * Restores the speed saved by onLongPress, then clears it, stops the 2x animation and hides
     * the hint; does nothing outside temporary speed.
     */
    fun exitTemporarySpeed() {
        val manager = speedManager
        if (manager != null) {
            val isTemporary = manager.temporarySpeedBefore != null
            LogHelper.logWithValue("204版本, 手势: VideoSpeedManager.isInTemporary2xSpeed() - 返回: ", isTemporary)
            if (isTemporary) {
                val current = speedManager!!
                Logger2.logDebug("204版本, 手势: VideoSpeedManager.exitTemporary2xSpeed() - 进入方法，temporarySpeedBefore=" + current.temporarySpeedBefore)
                val before: Number? = current.temporarySpeedBefore
                if (before != null) {
                    val floatValue = before.toFloat()
                    current.videoView.setSpeed(floatValue)
                    Logger2.logDebug("204版本, 手势: VideoSpeedManager.exitTemporary2xSpeed() - 已恢复到原速度: " + floatValue)
                    current.temporarySpeedBefore = null
                }
                twoXAnimation?.cancelAnimation()
                speedHintView?.visibility = View.GONE
            }
        }
    }

    /**
     * Null when there is no playlist or currentIndex is at or past its end.
     */
    fun getCurrentItem(): VideoItem? {
        val pl = playlist
        if (pl != null) {
            val size = pl.size
            val index = currentIndex
            if (size > index) {
                return playlist!![index]
            }
        }
        return null
    }

    /**
     * Shuffle step. Each item's shuffleOrder holds an index, and the order played is found by
     * walking list positions and reading their shuffleOrder.
     */
    fun getNextIndex(current: Int, offset: Int): Int {
        val items = playlist
        var result = 0
        if (items != null && !items.isEmpty()) {
            val pl = playlist!!
            // A first item with shuffleOrder -1 triggers a Fisher–Yates shuffle that gives every
            // item a distinct value; later calls reuse those values.
            if (!pl.isEmpty() && pl[0].shuffleOrder == -1) {
                var size = pl.size
                val indices = Array(size) { 0 }
                for (i in 0 until size) {
                    indices[i] = i
                }
                val rng = Random()
                size--
                while (size >= 0) {
                    val swapIdx = rng.nextInt(size + 1)
                    val temp = indices[size]
                    indices[size] = indices[swapIdx]
                    indices[swapIdx] = temp
                    size--
                }
                var counter = 0
                for (item in pl) {
                    item.shuffleOrder = indices[counter]
                    counter++
                }
            }
            // Finds the list position whose shuffleOrder equals current. If none matches,
            // foundIndex ends at size and the wrap below sends it to 0 or to the last position.
            val iterator = pl.iterator()
            var foundIndex = 0
            while (iterator.hasNext() && iterator.next().shuffleOrder != current) {
                foundIndex++
            }
            // Example: orders [2,0,1] and current 0 give position 1, plus 1 = position 2, so the
            // result is 1. The full cycle is 2→0→1→2.
            var idx = foundIndex + offset
            if (idx >= pl.size) {
                idx = 0
            } else if (idx < 0) {
                idx = pl.size - 1
            }
            // A negative shuffleOrder at the target gives 0.
            val targetShuffle = pl[idx].shuffleOrder
            if (targetShuffle >= 0) {
                result = targetShuffle
            }
        }
        return result
    }

    /**
     * Creates the speed manager lazily and wires its two callbacks once; later calls return the
     * same instance.
     */
    fun requireSpeedManager(): PlaybackController {
        if (speedManager == null) {
            val manager = PlaybackController(activity, videoView)
            speedManager = manager
            manager.onSpeedChanged = SpeedChangeCallback(this, 0)
            manager.onSpeedSelected = FloatCallback(this, 1)
        }
        return speedManager!!
    }

    /**
     * Shows the error view, hides the cover and centre icon, shows the controls and marks the path
     * as failed.
     */
    fun onPlaybackError(pathToMark: String?) {
        hasPlaybackError = true
        errorContainer.visibility = View.VISIBLE
        hideCoverImage()
        pathToMark?.let { playlistPopup?.setLocation(it) }
        hideCenterIcon()
        controlsVisibility.showControls(false)
        val ctx = context
        if (FeatureFlags.isEnabled(2, ctx)) {
            ToastUtils.showToast(ctx, ctx.getString(NPFog.d(2126241314)), true, true, true)
        }
        // Null paths are not recorded, so only real paths are excluded from the retry scan.
        val failedSet = failedPaths
        if (pathToMark != null) {
            failedSet.add(pathToMark)
        }
        // Scans the playlist for an item whose path is non-null and not failed. If one exists,
        // TaskRunner runs after 2 s. If none does, it logs, and only in repeatMode 0 at the last
        // index posts DelayedAction after 2 s.
        val p = playlist
        if (p != null && !p.isEmpty()) {
            val handler = uiHandler
            val iterator = playlist!!.iterator()
            var itemPath: String?
            do {
                if (!iterator.hasNext()) {
                    Log.e("XPlayer", "All videos in playlist have failed, stop playback")
                    if (repeatMode == 0 && currentIndex == playlist!!.size - 1) {
                        handler.postDelayed(DelayedAction(this, 0), 2000L)
                    }
                    return
                }
                itemPath = iterator.next().path
            } while (itemPath == null || failedSet.contains(itemPath))
            handler.postDelayed(TaskRunner(this, 4), 2000L)
        }
    }

    /**
     * Hides both bars and the centre icon without touching isControlsVisible.
     */
    fun hideOverlays() {
        topControls.visibility = View.GONE
        bottomControls.visibility = View.GONE
        hideCenterIcon()
    }

    /**
     * Hides the cover image only when it exists and is showing.
     */
    fun hideCoverImage() {
        val cover = coverImage
        if (cover != null && cover.visibility == View.VISIBLE) {
            cover.visibility = View.GONE
        }
    }

    /**
     * Fades the time overlay out together with the view shown alongside it in showSeekPreview.
     */
    fun hideProgressOverlay() {
        val overlay = timeOverlay
        if (overlay.visibility == View.VISIBLE) {
            overlay.clearAnimation()
            overlay.animation = AnimationUtils.loadAnimation(AppContext.context, android.R.anim.fade_out)
            overlay.visibility = View.GONE
            activity.findViewById<View>(NPFog.d(2124665524))!!.visibility = View.GONE
        }
    }

    /**
     * Also clears the title text and removes any queued message 8.
     */
    fun hideCenterIcon() {
        playIcon.visibility = View.GONE
        centerPlayIconHost.visibility = View.GONE
        titleText.text = null
        uiHandler.removeMessages(8)
    }

    /**
     * Each event is reported to both the video detail and the private play trackers.
     */
    fun logMuteEvent(mute: Boolean) {
        val host = activity
        if (mute) {
            host.reportVideoDetailPlay("video_detail_play_mute")
            host.reportPrivatePlay("privideo_detail_play_mute")
        } else {
            host.reportVideoDetailPlay("video_detail_play_unmute")
            host.reportPrivatePlay("privideo_detail_play_unmute")
        }
    }

    /**
     * Shows or hides the top and bottom bars and keeps isControlsVisible and the progress tick in
     * step with them.
     */
    fun setControlsVisible(visible: Boolean) {
        isControlsVisible = visible
        val handler = uiHandler
        val bottom = bottomControls
        val top = topControls
        val icon = playIcon
        if (visible) {
            top.visibility = View.VISIBLE
            bottom.visibility = View.VISIBLE
            // Resyncs the mute icon: a system stream volume of 0 counts as muted too.
            setMuted((activity.getSystemService("audio") as AudioManager).getStreamVolume(3) == 0 || isMuted, false)
            brightnessPanelExtra.visibility = View.GONE
            volumePanel.visibility = View.GONE
            brightnessPanel.visibility = View.GONE
            volumePanelExtra.visibility = View.GONE
            controlsLayer.visibility = View.VISIBLE
            val state = playState
            // The centre icon appears only in states 301 to 304 and only when isPipSupported is
            // false.
            if (state != 303 && state != 302 && state != 301 && state != 304) {
                icon.visibility = View.GONE
            } else if (isPipSupported) {
                icon.visibility = View.GONE
            } else {
                icon.visibility = View.VISIBLE
            }
            updatePlayPauseIcon()
            handler.sendEmptyMessage(1)
        } else {
            top.visibility = View.GONE
            bottom.visibility = View.GONE
            // On hide, the icon stays only for a paused (304) player that is not playing.
            if (playState == 304 && !videoView.isPlaying) {
                if (isPipSupported) {
                    icon.visibility = View.GONE
                } else {
                    icon.visibility = View.VISIBLE
                }
            } else {
                icon.visibility = View.GONE
            }
            handler.removeMessages(1)
        }
    }

    /**
     * Sets state 304 and stops the progress tick.
     */
    fun pausePlayback(saveProgress: Boolean) {
        playState = 304
        val player = videoView
        // The position is stored only when asked and when the player was playing, so a second
        // pause keeps the first value.
        if (saveProgress && player.isPlaying) {
            currentPositionMs = player.currentPosition
        }
        player.pause()
        updatePlayPauseIcon()
        uiHandler.removeMessages(1)
    }

    /**
     * Switches to a playlist index; returns false for an out-of-range index or an item without a
     * path.
     */
    fun playAt(index: Int, releaseCurrent: Boolean): Boolean {
        if (index >= 0 && index < playlist!!.size) {
            val item = playlist!![index]
            if (item != null && item.path != null) {
                val handler = uiHandler
                // When releasing, a positive position is saved first, then the ready flag is
                // cleared, g() is called, a queued message 5 is cancelled and the cover is hidden.
                if (releaseCurrent) {
                    val path = currentPath
                    val player = videoView
                    if (path != null) {
                        val currentPosition = player.currentPosition
                        if (currentPosition > 0) {
                            saveProgress(currentPosition.toLong())
                        }
                    }
                    isPlayerReady = false
                    player.g()
                    handler.removeMessages(5)
                    hideCoverImage()
                }
                // The activity's play params follow the new index.
                currentIndex = index
                val host = activity
                val params = host.playParams
                if (params != null) {
                    params.currentIndex = index
                }
                // Any temporary 2x speed ends before the new video.
                exitTemporarySpeed()
                ErrorLogger.execute(ActionTask(host, 21))
                host.invalidateOptionsMenu()
                currentVideoId = item.id
                // A missing file goes to the error path instead of loading; currentPath is set
                // first so the error marks that path.
                if (!File(item.path!!).exists()) {
                    currentPath = item.path
                    onPlaybackError(currentPath)
                } else {
                    currentPositionMs = 0
                    loadVideo(item.path)
                    // Zoom goes back to 100% for the new video.
                    val zoom = zoomListener
                    zoom.scale = 1.0f
                    if (zoom.percent != 100) {
                        zoom.percent = 100
                        videoView.scaleX = 1.0f
                        videoView.scaleY = zoom.scale
                    }
                    currentPositionMs = 0
                    showResumeSnackbar(item)
                    // Message 5 starts playback with a reload.
                    handler.sendEmptyMessage(5)
                }
                return true
            }
        }
        return false
    }

    /**
     * Pinch zoom scales the video view itself and shows the percentage in a large label.
     */
    inner class ZoomGestureListener : ScaleGestureDetector.OnScaleGestureListener {
        var scale: Float = 1.0f
        var percent: Int = 100
        val detector: ScaleGestureDetector = ScaleGestureDetector(this@VideoPlayerController.videoView.context, this)

        init {
            // Quick scale is off, so double-tap-and-drag does not zoom.
            detector.isQuickScaleEnabled = false
        }

        /**
         * Scale is cumulative and clamped to 0.25..8: 1.0 × factor 1.3 gives 130%. The view and
         * label are updated only when the rounded percent changes.
         */
        override fun onScale(scaleGestureDetector: ScaleGestureDetector): Boolean {
            var newRatio = scaleGestureDetector.scaleFactor * scale
            if (newRatio > 8.0f) {
                newRatio = 8.0f
            } else if (newRatio < 0.25f) {
                newRatio = 0.25f
            }
            scale = newRatio
            val round = Math.round(100.0f * newRatio)
            if (percent != round) {
                percent = round
                val controller = this@VideoPlayerController
                // A NaN ratio leaves the view's scale unchanged.
                if (!java.lang.Float.isNaN(newRatio)) {
                    controller.videoView.scaleX = newRatio
                    controller.videoView.scaleY = newRatio
                }
                val text = "$round%"
                val label = controller.zoomText
                // Text size 70 in unit 2 before each update.
                label.setTextSize(2, 70.0f)
                label.text = text
                label.clearAnimation()
                label.visibility = View.VISIBLE
                val handler = controller.uiHandler
                val hideRunnable = controller.zoomHideRunnable
                handler.removeCallbacks(hideRunnable)
                handler.postDelayed(hideRunnable, 1000L)
            }
            return true
        }

        /**
         * Pinches are refused while locked.
         */
        override fun onScaleBegin(scaleGestureDetector: ScaleGestureDetector): Boolean {
            return !this@VideoPlayerController.isLocked
        }

        override fun onScaleEnd(scaleGestureDetector: ScaleGestureDetector) {}
    }

    /**
     * Routes root-view touches either to pinch zoom or to the single-finger gesture detector,
     * never both within one touch.
     */
    inner class PlayerTouchListener : View.OnTouchListener {
        var isScale: Boolean = false
        var isGesture: Boolean = false
        var isBlocked: Boolean = false
        val gestureDetector = GestureDetector(this@VideoPlayerController.context, PlayerGestureListener())

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val controller = this@VideoPlayerController
            var handled = false
            if (controller.isDestroyed) {
                return false
            }
            // Each new touch clears the mode flags, including the block set by loadVideo.
            if (event.action == MotionEvent.ACTION_DOWN) {
                isBlocked = false
                isScale = false
                isGesture = false
            }
            // Blocked touches are ignored until the next ACTION_DOWN.
            if (isBlocked) {
                event.action
                return false
            }
            // Once a scroll or long press has taken over, pinch detection stops for this touch.
            if (!isGesture) {
                controller.zoomListener.detector.onTouchEvent(event)
            }
            Logger2.logDebug("204版本, 手势: PlayerTouchListener.onTouch() -指数=" + event.pointerCount)
            Logger2.logDebug("204版本, 手势: isScale=" + isScale + ", isGesture=" + isGesture + ", scaleInProgress=" +
                controller.zoomListener.detector.isInProgress)
            // A second finger switches the touch to pinch mode and ends any single-finger gesture
            // state.
            if (event.pointerCount > 1 && !isScale && !isGesture) {
                isScale = true
                isGesture = false
                onGestureEnd(controller)
            }
            // An active pinch keeps ending gesture state; single-finger events reach the gesture
            // detector only outside pinch mode.
            if (!isGesture && controller.zoomListener.detector.isInProgress) {
                onGestureEnd(controller)
                isScale = true
            } else if (!isScale && event.pointerCount <= 1) {
                handled = gestureDetector.onTouchEvent(event)
            } else if (event.pointerCount > 1) {
                Logger2.logDebug("204版本, 手势: PlayerTouchListener.onTouch() - 检测到多指触摸，指数=" + event.pointerCount)
            }
            // Up and cancel both run onGestureEnd, which commits any pending seek and ends
            // temporary speed.
            val action = event.action and MotionEvent.ACTION_MASK
            if (action != MotionEvent.ACTION_UP) {
                if (action == MotionEvent.ACTION_CANCEL) {
                    onGestureEnd(controller)
                }
            } else {
                onGestureEnd(controller)
            }
            return handled
        }
    }

    /**
     * Per-touch state: isFirstScroll decides direction and side on the first scroll, and the other
     * flags hold that choice for the rest of the drag.
     */
    inner class PlayerGestureListener : GestureDetector.SimpleOnGestureListener() {
        var isFirstScroll: Boolean = false
        var isRightSide: Boolean = false
        var isHorizontal: Boolean = false
        var hasAdjusted: Boolean = false

        /**
         * Double tap toggles play and pause, except when locked.
         */
        override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
            val controller = this@VideoPlayerController
            if (controller.isLocked) {
                return super.onDoubleTap(motionEvent)
            }
            val bottom = controller.bottomControls
            // Taps below the top edge of the bottom bar are left to the default handling.
            if (bottom.top < motionEvent.y) {
                return super.onDoubleTap(motionEvent)
            }
            val paused = controller.tryPause()
            val host = controller.activity
            if (paused) {
                host.setKeepScreenOn(false)
                host.resetPendingSeek()
            } else {
                host.setKeepScreenOn(true)
                if (host.pendingSeekTime == -1L) {
                    host.pendingSeekTime = System.currentTimeMillis()
                }
                controller.playIfPaused()
            }
            return true
        }

        /**
         * Resets per-touch state so the next scroll picks its direction again.
         */
        override fun onDown(motionEvent: MotionEvent): Boolean {
            isFirstScroll = true
            hasAdjusted = false
            return super.onDown(motionEvent)
        }

        /**
         * Long press holds 2x speed until the touch ends. It is ignored when locked, paused,
         * destroyed or pinching.
         */
        override fun onLongPress(motionEvent: MotionEvent) {
            Logger2.logDebug("204版本, 手势: onLongPress() 触发 - 位置: x=" + motionEvent.x + ", y=" + motionEvent.y)
            val controller = this@VideoPlayerController
            if (controller.isLocked) {
                return
            }
            if (!controller.videoView.isPlaying) {
                return
            }
            if (controller.isDestroyed) {
                return
            }
            if (controller.touchListener.isScale) {
                return
            }
            if (controller.zoomListener.detector.isInProgress) {
                return
            }
            val host = controller.activity
            host.reportVideoDetailPlay("video_detail_play_2X")
            host.reportPrivatePlay("privideo_detail_play_2X")
            controller.touchListener.isGesture = true
            controller.hideOverlays()
            val visibilityHelper = controller.controlsVisibility
            if (visibilityHelper.controlsVisible) {
                visibilityHelper.hideControls(false)
            }
            controller.speedHintView?.visibility = View.VISIBLE
            controller.twoXAnimation?.playAnimation()
            val ctx = controller.context
            val vibrator = ctx.getSystemService("vibrator") as Vibrator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                VibratorCompat.vibrate(vibrator, VibrationPattern.createTimedVibration(100, 10L))
            } else {
                vibrator.vibrate(10L)
            }
            val manager = controller.requireSpeedManager()
            Logger2.logDebug("204版本, 手势: VideoSpeedManager.enterTemporary2xSpeed() - 进入方法，当前速度=" + manager.speed)
            // Already in temporary speed: the saved original speed is not overwritten.
            val before = manager.temporarySpeedBefore
            if (before != null) {
                Logger2.logDebug("204版本, 手势: VideoSpeedManager.enterTemporary2xSpeed() 退出 - 原因: 已经在临时2倍速状态（temporarySpeedBefore=" +
                    before + "）")
            } else {
                manager.temporarySpeedBefore = manager.speed
                Logger2.logDebug("204版本, 手势: VideoSpeedManager.enterTemporary2xSpeed() - 保存原速度: " +
                    manager.temporarySpeedBefore.toString())
                manager.videoView.setSpeed(2.0f)
            }
        }

        /**
         * Horizontal scrolls seek; vertical ones change volume on the right half of the screen and
         * brightness on the left.
         */
        override fun onScroll(actionDown: MotionEvent?, actionMove: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            val controller = this@VideoPlayerController
            var targetVolume = 0
            if (controller.isDestroyed) {
                return false
            }
            if (!controller.isLocked) {
                val down = actionDown!!
                val x = down.x
                val yDistance = down.y - actionMove.y
                val xDistance = x - actionMove.x
                val first = isFirstScroll
                val host = controller.activity
                if (first) {
                    // Direction and side are fixed on the first scroll event: horizontal when |dx|
                    // ≥ |dy|, right side when x is past half the screen width.
                    isHorizontal = Math.abs(distanceX) >= Math.abs(distanceY)
                    isRightSide = x > controller.context.resources.displayMetrics.widthPixels * 0.5f
                    Logger2.logDebug("204版本, 手势: PlayerGestureListener.onScroll() - 开始滑动，方向=" +
                        if (isHorizontal) "横向(进度)" else "纵向(" + (if (isRightSide) "音量" else "亮度") + ")")
                    if (isRightSide) {
                        // Picks up the live system volume in case it changed outside this
                        // controller since the last drag.
                        val streamVolume = controller.audioManager.getStreamVolume(3)
                        if (controller.currentVolume != streamVolume) {
                            controller.currentVolume = streamVolume
                        }
                    }
                    if (isHorizontal) {
                        host.reportVideoDetailPlay("video_play_progress_show_3")
                        host.reportPrivatePlay("privideo_play_progress_show_3")
                    } else if (isRightSide) {
                        host.reportVideoDetailPlay("video_detail_play_sound_2")
                        host.reportPrivatePlay("privideo_detail_play_sound_2")
                    } else {
                        host.reportVideoDetailPlay("video_detail_play_light")
                        host.reportPrivatePlay("privideo_detail_play_light")
                    }
                    isFirstScroll = false
                }
                // Distances are measured from the down point, so each step recomputes the whole
                // offset rather than adding to the previous one.
                if (isHorizontal) {
                    val appContext = AppContext.context
                    val portrait = controller.isPortrait
                    val displayMetrics = appContext.resources.displayMetrics
                    // 22 s per inch of drag: moving right by one inch (xDistance = −dpi) seeks
                    // +22,000 ms. xdpi is used in portrait, ydpi otherwise.
                    controller.seekByDelta((-xDistance / (if (portrait) displayMetrics.xdpi else displayMetrics.ydpi) * 22000.0f).toLong())
                } else {
                    // Upward drags are positive; the fraction is relative to the video view's
                    // height.
                    val fraction = yDistance / controller.videoView.height
                    if (isRightSide) {
                        if (controller.volumeDragStart == -1) {
                            controller.volumeDragStart = controller.currentVolume
                            if (controller.volumeDragStart < 0) {
                                controller.volumeDragStart = 0
                            }
                        }
                        val max = controller.maxVolume
                        // Example: max 15, start 5, dragging up half the height gives 7 + 5 = 12.
                        // Results are capped at twice max, and negatives become 0; the HUD never
                        // shows more than max.
                        val level = (fraction * max).toInt() + controller.volumeDragStart
                        val maxBoostVolume = max shl 1
                        if (level > maxBoostVolume) {
                            targetVolume = maxBoostVolume
                        } else if (level >= 0) {
                            targetVolume = level
                        }
                        controller.setVolumeLevel(targetVolume)
                        controller.showVolumeHud(if (targetVolume <= max) targetVolume else max)
                        controller.touchListener.isGesture = true
                        if (!hasAdjusted) {
                            hasAdjusted = true
                        }
                    } else {
                        controller.volumePanel.visibility = View.GONE
                        controller.brightnessPanel.visibility = View.VISIBLE
                        controller.brightnessPanelExtra.visibility = View.VISIBLE
                        controller.scheduleHideControls()
                        // The start brightness is captured once per drag; a negative window value
                        // is treated as 0.
                        if (controller.brightnessDragStart < 0.0f) {
                            controller.brightnessDragStart = host.window.attributes.screenBrightness
                            if (controller.brightnessDragStart < 0.0f) {
                                controller.brightnessDragStart = 0.0f
                            }
                        }
                        // Example: starting at 0.5 and dragging up a quarter of the height gives
                        // 0.75, and the label and bar show 75.
                        controller.setScreenBrightness(controller.brightnessDragStart + fraction)
                        host.window.attributes
                        val currentBrightness = host.window.attributes.screenBrightness
                        val percent = (currentBrightness * 100.0f).toInt()
                        val brightnessLabel = ": " + percent
                        controller.brightnessText.text = brightnessLabel
                        controller.brightnessProgress.secondaryProgress = percent
                        controller.touchListener.isGesture = true
                        if (!hasAdjusted) {
                            hasAdjusted = true
                        }
                    }
                }
            }
            return super.onScroll(actionDown, actionMove, distanceX, distanceY)
        }

        /**
         * A single tap toggles the controls; when locked, showControls receives true.
         */
        override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
            val controller = this@VideoPlayerController
            if (controller.isDestroyed) {
                return false
            }
            val visibilityHelper = controller.controlsVisibility
            if (visibilityHelper.controlsVisible) {
                visibilityHelper.hideControls(false)
            } else {
                visibilityHelper.showControls(controller.isLocked)
            }
            return true
        }
    }

    companion object {
        /**
         * Repeats a held seek. A count above 1 restarts the anchor and multiplies the step by
         * count. A count of 1 uses the stored repeat count when it is positive and then increments
         * it.
         */
        @JvmStatic
        fun seekRelative(controller: VideoPlayerController, deltaTime: Int, count: Int) {
            var effectiveCount = count
            // Trace with step 10,000: count 1 with no repeats seeks +10,000 and reposts with count
            // 2 after 500 ms; count 2 then seeks +20,000 and reposts count 3 after 100 ms.
            if (effectiveCount > 1) {
                controller.seekRepeatCount = 0
                controller.seekStartPosition = 0
            } else {
                val repeats = controller.seekRepeatCount
                if (repeats > 0) {
                    effectiveCount = repeats
                }
                controller.seekRepeatCount = repeats + 1
            }
            controller.seekByDelta((deltaTime * effectiveCount).toLong())
            val handler = controller.uiHandler
            // The first repeat waits 500 ms and later ones 100 ms; arg2 carries the next
            // multiplier.
            handler.sendMessageDelayed(handler.obtainMessage(11, deltaTime, effectiveCount + 1), if (effectiveCount == 1) 500L else 100L)
        }

        /**
         * Finishes any touch gesture: clears drag anchors, commits a pending seek, restores the
         * bar after a preview seek, hides the HUD panels 500 ms later and ends temporary speed.
         */
        @JvmStatic
        fun onGestureEnd(controller: VideoPlayerController) {
            val restoreControls = !controller.isDraggingSeekBar && controller.canPreviewFrames
            controller.volumeDragStart = -1
            controller.brightnessDragStart = -1.0f
            val pendingSeek = controller.pendingSeekMs
            val handler = controller.uiHandler
            // Message 3 applies pendingSeekMs; a queued one is replaced so the seek runs only
            // once.
            if (pendingSeek >= 0L) {
                handler.removeMessages(3)
                handler.sendEmptyMessage(3)
            }
            // With preview (and no seek-bar drag), seeking ends and a bar shown only for the seek
            // is put back to hidden.
            if (restoreControls) {
                controller.isSeeking = false
                val content = controller.bottomControlsContent
                if (content.visibility == View.GONE) {
                    content.visibility = View.VISIBLE
                    controller.bottomControls.visibility = View.GONE
                    handler.removeMessages(1)
                    controller.isOverlayShown = false
                }
                controller.hideProgressOverlay()
                controller.scheduleHideControls()
            }
            handler.removeMessages(4)
            handler.sendEmptyMessageDelayed(4, 500L)
            controller.exitTemporarySpeed()
        }

        /**
         * Unlock, ignoring clicks within 500 ms of the last accepted one. It restores the controls
         * and the orientation chosen by orientationMode.
         */
        @JvmStatic
        fun unlockScreen(controller: VideoPlayerController) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            if (elapsedRealtime - controller.lastLockClickTime >= 500L) {
                controller.lastLockClickTime = elapsedRealtime
                val host = controller.activity
                host.reportVideoDetailPlay("video_detail_play_unlock")
                host.reportPrivatePlay("privideo_detail_play_unlock")
                controller.isLocked = false
                controller.unlockIcon.visibility = View.GONE
                controller.unlockLayout.visibility = View.GONE
                ToastUtils.showStringResToast(2131887755)
                controller.controlsVisibility.showControls(false)
                host.requestedOrientation = OrientationConfig.orientations[controller.orientationMode]
            }
        }

        /**
         * Formats milliseconds as mm:ss, or hh:mm:ss from one hour on: 65,000 → 01:05 and
         * 3,725,000 → 01:02:05.
         */
        @JvmStatic
        fun formatTime(ms: Long): String {
            // Integer division drops the sub-second part, so 59,999 ms shows as 00:59.
            val seconds = (ms / 1000L).toInt()
            val s = seconds % 60
            val m = seconds / 60 % 60
            val h = seconds / 3600
            return if (h > 0) {
                String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s)
            } else {
                String.format(Locale.ENGLISH, "%02d:%02d", m, s)
            }
        }
    }
}
