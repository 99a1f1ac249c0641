/*
 * Runs the video screen of the player activity. It binds the layout's views, routes button clicks,
 * seek-bar drags and touch gestures to the video view, and answers media-button callbacks. Timed
 * work goes through one main-looper Handler: message 1 refreshes the seek bar and time texts once
 * a second, 3 commits a gesture seek, 4 hides the gesture overlays, 5 restarts playback, 9 loads a
 * seek-preview thumbnail through Glide, and 11 repeats a step seek. Shared flags such as
 * playState, isUserSeeking, previewSeekEnabled, isScreenLocked and playBlocked decide which path
 * each event takes. A track is opened by prepareVideo and then play(); release comes last, after
 * which the queue is empty and most listeners return early.
 */
package player

import app.dispatch.ActionTask
import app.dispatch.InitTaskProvider
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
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
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.actions.ActionClickListener
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import com.ga.editor.basecommon.language.LanguageUtils
import com.bramerel.edit.collage.collage.NoOpClickListener
import config.ConfigStore
import control.MediaButtonManager
import control.OrientationModes
import app.player.ThumbnailRequestListener
import app.actions.SeekBarTouchListener
import app.device.DeviceOrientationHelper
import crash.CrashReporter
import app.player2.VideoPlayer
import tasks.DispatchTask
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.makeVisible
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PlayerControlsHelper
import app.intent.StorageUtils
import gallery.hidepictures.photovault.lockgallery.ss.video.VideoPlayLogger
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoService
import gallery.hidepictures.photovault.lockgallery.activities.MiscActionDispatcher
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.DetailViewModel
import app.callbacks2.VideoFrameRenderedListener
import kotlin.jvm.internal.Ref
import app.player.VideoFrameTask
import app.callbacks.ReviewCompletionHandler
import app.deferred.ImageLoadHelper.ImageLoader
import app.dispatch.BiActionRouter
import app.dispatch.CaseInvoker
import app.media.tasks.CallbackDispatcher
import app.player.ActionFunction0
import app.player.DispatchFunction1
import app.player.DispatchFunction2
import app.deferred.ListUtils
import media.MediaItem
import app.items.modeFromIndex
import app.items.toPlayData
import app.items.PlayListView
import app.callbacks3.DeferredActionRunnable
import config.RemoteConfig
import res.ResUtils
import app.tasks.ActionRunnable
import app.dialogs.SlideInRunnable
import app.dialogs.SlideDownAction
import app.dialogs.MarginInsetsListener
import app.videospeed.PlaybackController
import app.callbacks2.MediaPathComparator
import app.settings.MmkvPreferences
import app.events.ErrorLogger
import app.dispatch5.TaskRunner as FailureRetryTask
import app.dispatch5.ListenerAdapter
import app.actions.DialogClickListener
import app.helpers.DebouncedClickListener
import utils.DensityUtils as DisplayUtils
import app.utils.hasPermission
import app.util5.TextViewUtils
import app.support.ActionDispatcher
import threading.LambdaTask
import app.player.SeekTouchListener
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import java.util.Random

/**
 * Receives the media-button callbacks (next, previous, play, pause, stop) and maps them onto the
 * same playlist and pause paths the on-screen buttons use. Every view is looked up in init, so the
 * activity's layout must already be set when this is constructed.
 */
@SuppressLint("ClickableViewAccessibility")
class XPlayer(
    @JvmField val activity: PlayerActivity,
    val controlsCallback: PlayerControlsHelper,
    val viewModel: DetailViewModel,
) : MediaButtonManager.Callback {
    /**
     * The same object as activity, used where a Context is needed for resources, strings, system
     * services and display metrics.
     */
    @JvmField val context: PlayerActivity = activity

    /**
     * Set once in init: 1 when the device manufacturer matches the configured brand list,
     * otherwise 2. play() passes it to the video view each time a source is opened.
     */
    val renderType: Int
    val audioManager: AudioManager
    /**
     * Maximum index of the audio stream this class reads and writes. It is also the volume bar's
     * maximum. The vertical volume gesture may compute up to twice this value, but setVolume caps
     * the stream at it.
     */
    val maxVolume: Int
    val rootLayout: ViewGroup
    val gestureLayer: View
    val videoView: XVideoView
    val topBar: View
    val sideBar: View
    val bottomControlBar: View
    val bottomButtons: View
    val playButton: AppCompatImageView
    val nextButton: View
    val prevButton: View
    val rewindButton: View
    val forwardButton: View
    val centerPlayButton: ImageView
    val orientationButton: ImageView
    val muteButton: ImageView
    val speedText: AppCompatTextView
    val speedUpLayout: View
    val speedUpAnimation: LottieAnimationView
    val lockButton: AppCompatImageView
    val lockLayout: RelativeLayout
    val hintText: TextView
    val bottomShadow: View
    val progressBar: SeekBar
    val subtitleText: TextView
    val zoomHintTextView: TextView
    val timeInfoText: TextView
    val durationText: TextView
    val bottomBar: View
    val seekPreviewText: TextView
    val thumbView: ImageView
    val replayLayout: View
    val centerControls: View
    val brightnessLayout: View
    val controlsOverlay: View
    val topControls: View
    val volumeLayout: View
    val brightnessText: TextView
    val gestureText: TextView
    /** The player's own title line (the top-bar view next to the status text), which PlayerActivity hides. */
    val fileNameView: TextView
        get() = gestureText
    val volumeText: TextView
    val volumeProgress: ProgressBar
    val brightnessProgress: ProgressBar
    val volumeIcon: ImageView
    val brightnessIcon: ImageView
    /**
     * Read from the view model's preferences in init. Value 1 makes next and previous follow
     * shuffledIndex. Values 2 and 3 make playNext and playPrevious wrap around the list ends. With
     * 0, onPlayFailed posts its end-of-list task when the last item fails.
     */
    var repeatMode: Int
    val errorLayout: FrameLayout
    val coverView: AppCompatImageView
    val scaleListener: ZoomScaleListener
    val touchListener: PlayerTouchListener

    /**
     * Set by blockPlayback and cleared by resume. While it is on, play() returns at once and
     * hideCover only records the request in pendingHideCover.
     */
    var playBlocked = false
    /**
     * A cover hide that was asked for while playback was blocked. The next play() that gets past
     * the block clears it and hides the cover 150 ms after starting.
     */
    var pendingHideCover = false
    /**
     * While on, resetHideTimer only cancels the auto-hide, so the controls stay up. The playlist
     * button also reports it as a "_y" or "_n" suffix.
     */
    var controlsPinned = false
    @get:JvmName("speedManagerOrNull")
    var speedManager: PlaybackController? = null
    /**
     * True while a preview-seek gesture has shown the bottom progress bar without its buttons
     * because the full controls were hidden. It keeps message 1 rescheduling until onGestureEnd
     * puts the buttons back and clears it.
     */
    var miniProgressShown = false
    /**
     * Recomputed by prepareVideo for every source. It is on for API 28 and up with a non-empty
     * path that does not end in "rmvb". When on, seeking shows the time bubble and thumbnails, and
     * the once-a-second refresh keeps running during a drag.
     */
    var previewSeekEnabled = false
    /**
     * The 500 ms bucket of the last thumbnail request that message 9 actually started. Requests
     * for the same bucket are skipped.
     */
    var lastThumbPosition = 0
    /**
     * Weak reference to the last loaded thumbnail, read by message 9 for the next placeholder.
     * When it is null the placeholder is a plain ColorDrawable; when its bitmap is gone or
     * recycled there is no placeholder.
     */
    @JvmField var thumbCache: WeakReference<Bitmap>? = null
    /**
     * The RGB_565 copy message 9 made for the previous placeholder. If that copy is still alive,
     * the thumbnail view's drawable is cleared before a new copy is shown.
     */
    var previousThumbCache: WeakReference<Bitmap>? = null
    /**
     * Together with pendingThumbPosition, the newest thumbnail request that arrived while
     * thumbInProgress was set. It is parked here rather than started.
     */
    @JvmField var pendingThumbPath: String? = null
    /**
     * Set when message 9 starts a Glide load. While it is set, further requests only overwrite the
     * pending path and position.
     */
    @JvmField var thumbInProgress = false
    var thumbQueued = false
    /**
     * Position in milliseconds that the next source open starts from. Pausing, seek-bar drags and
     * gesture seeks update it; playAt and the restart paths reset it to 0. Before a duration is
     * known, message 1 shows it as the current time.
     */
    var seekPosition = 0
    var thumbRequestCount = 0
    var prepared = false
    /**
     * Base position for step seeks: applySeekDelta fills it from the current position when it is 0
     * or less. Message 4, and any step with a multiplier above 1, reset it to 0.
     */
    @JvmField var seekAccumulator = 0
    var currentVolume = 0
    /**
     * How many single-step repeats applySeekStep has counted since the last reset. From the second
     * repeat on it becomes the multiplier.
     */
    @JvmField var repeatCount = 0
    var lastEventTime = 0L
    @JvmField var currentPath: String? = null
    var controlsShown = false
    var isMuted = false
    var isScreenLocked = false
    /**
     * Set by prepareVideo and cleared by play() once the source is opened. A later play() with it
     * cleared only resumes the open source, unless playState is 299.
     */
    var needsPrepare = false
    var isUserSeeking = false
    @JvmField var isStepSeeking = false
    var hideCenterPlay = false
    var playlist: ArrayList<MediaItem>? = null
    var playlistIndex = 0
    var mediaId = 0L
    var lastVolume = 0
    @JvmField var isReleased = false
    /**
     * Starts at 300. Values are used as they stand: play() reopens the source on 299,
     * pausePlayback sets 304, 301 follows a successful start from the play button, and 305 makes
     * the play button restart from 0. showControls shows the centre button only for 301 to 305.
     */
    var playState = 300
    /**
     * Target of a gesture seek not yet applied, or -1 for none. applySeekDelta sets it, clamped to
     * 0..duration. Message 3 seeks to it and resets it to -1; onGestureEnd sends message 3 at
     * once.
     */
    var pendingSeekMs = -1L
    /**
     * Stream volume when the current vertical volume gesture began, or -1 outside one. Each scroll
     * step adds to this base instead of the last value, so the change follows the total drag
     * distance.
     */
    var startVolume = -1
    /**
     * Window brightness (0..1) when the current brightness gesture began, or below 0 outside one.
     * onGestureEnd resets it to -1.
     */
    var startBrightness = -1f
    var pendingOrientation: Boolean? = null
    var isPortrait = true
    /**
     * Paths that failed to play in this session. onPlayFailed stops scheduling retries once every
     * playlist item's path is in here.
     */
    val failedPaths = HashSet<String>()
    /**
     * Highest playback position message 1 has seen, in milliseconds. It only ever grows.
     */
    var maxPlayedPosition = 0L
    var playCompleteFlag = false
    var orientationChangedByUser = false
    var playlistView: PlayListView? = null
    /** The panel over the video that back leaves to its own callback while it is visible: the playlist. */
    val overlayView: PlayListView?
        get() = playlistView
    /** Set when the video was opened from another app. */
    var isFromThird = false
    var backgroundDialog: BackgroundPlaybackPermissionDialog? = null

    /**
     * All messages are ignored once the player is released or the activity is finishing.
     * Everything runs on the main thread, so the view updates need no locking.
     */
    @JvmField val progressHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            if (isReleased) return
            if (activity.isFinishing) return
            when (message.what) {
                // Per-second refresh. The bar runs 0..1000, so progress is position*1000/duration:
                // 45,000 ms of 180,000 ms gives 250. The bar is left alone while the user drags
                // it.
                1 -> {
                    var position = 0L
                    val player = videoView
                    if (player != null) {
                        position = player.currentPosition.toLong()
                        val duration = player.duration.toLong()
                        if (!isUserSeeking) {
                            val bar = progressBar
                            if (bar != null && duration > 0L) {
                                bar.progress = (position * 1000L / duration).toInt()
                            }
                        }
                        // A duration of 1 ms or less counts as unknown. The text then shows the
                        // resume position, or 00:00, rather than a meaningless total.
                        if (duration > 1L) {
                            setTextIfChanged(timeInfoText, formatTime(position))
                            setTextIfChanged(durationText, formatTime(duration))
                        } else {
                            val resumePosition = seekPosition
                            if (resumePosition > 0) {
                                setTextIfChanged(timeInfoText, formatTime(resumePosition.toLong()))
                            } else {
                                setTextIfChanged(timeInfoText, "00:00")
                            }
                            setTextIfChanged(durationText, "00:00")
                        }
                        if (position > maxPlayedPosition) {
                            maxPlayedPosition = position
                        }
                    }
                    // Reschedules only while controls or the mini bar are visible, and during a
                    // drag only when preview seek is on. The delay lands the next tick on a whole
                    // second: at 12,340 ms it waits 660 ms.
                    if ((controlsShown || miniProgressShown) && (previewSeekEnabled || !isUserSeeking)) {
                        sendMessageDelayed(obtainMessage(1), 1000L - position % 1000L)
                    }
                }

                // Commits a gesture seek. The target also becomes seekPosition, so a later reopen
                // starts there. The time text is updated at once rather than waiting for the next
                // tick.
                3 -> {
                    val target = pendingSeekMs
                    if (target >= 0L) {
                        seekPosition = target.toInt()
                        videoView.seekTo(seekPosition)
                        if (videoView.duration > 1) {
                            val timeText = formatTime(seekPosition.toLong())
                            timeInfoText.text = timeText
                            LogUtils.log("\u624b\u52bf\u6ed1\u52a8\u7ed3\u675f\uff0c\u7acb\u5373\u66f4\u65b0\u65f6\u95f4\u663e\u793a\u4e3a: " + timeText)
                        }
                        pendingSeekMs = -1L
                    }
                }

                // Sent 500 ms after each gesture ends. It hides the volume and brightness overlays
                // and clears the step-seek counters, so the next step seek starts from multiplier
                // 1.
                4 -> {
                    repeatCount = 0
                    seekAccumulator = 0
                    topControls.visibility = View.GONE
                    volumeLayout.visibility = View.GONE
                    centerControls.visibility = View.GONE
                    brightnessLayout.visibility = View.GONE
                }

                // Sets playState 299 so that play() reopens the source even if needsPrepare was
                // already cleared. playAt sends this right after preparing a new item.
                5 -> {
                    playState = 299
                    play()
                    updatePlayIcon()
                }

                // Thumbnail request: obj is the path and arg1 the bucket in ms. While a load runs,
                // only the newest request is kept. A request is dropped if its bucket was already
                // loaded or its path is no longer the current one, which discards requests left
                // over from a previous track.
                9 -> {
                    val path = message.obj as String
                    val position = message.arg1
                    if (thumbInProgress) {
                        pendingThumbPath = path
                        pendingThumbPosition = position
                    } else if (position != lastThumbPosition && currentPath == path) {
                        lastThumbPosition = position
                        thumbInProgress = true
                        val cached = thumbCache
                        val thumb = thumbView
                        var placeholder: Drawable?
                        if (cached != null) {
                            val bitmap = cached.get()
                            var copy: Bitmap? = null
                            placeholder = null
                            if (bitmap != null && !bitmap.isRecycled) {
                                val previous = previousThumbCache
                                if (previous != null) {
                                    val previousBitmap = previous.get()
                                    if (previousBitmap != null && !previousBitmap.isRecycled) {
                                        thumb.setImageDrawable(null)
                                    }
                                }
                                try {
                                    copy = bitmap.copy(Bitmap.Config.RGB_565, false)
                                } catch (e: OutOfMemoryError) {
                                }
                                val drawable = BitmapDrawable(App.appContext.resources, copy)
                                previousThumbCache = WeakReference(copy)
                                placeholder = drawable
                            }
                        } else {
                            placeholder = ColorDrawable(-16777216)
                        }
                        // The thumbnail is sized to 40% of the render view; a 1080×608 render view
                        // gives 432×243. A render view that is not laid out throws on purpose, so
                        // the catch falls back to 30% of the screen size.
                        var width = 0
                        var height = 0
                        try {
                            val renderView = videoView.getmRenderView().view
                            if (renderView.width <= 0 || renderView.height <= 0) {
                                throw IllegalStateException("render view not laid out")
                            }
                            width = (renderView.width * 0.4f).toInt()
                            height = (renderView.height * 0.4f).toInt()
                            val layoutParams = thumb.layoutParams
                            layoutParams.width = width
                            layoutParams.height = height
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                            val ctx = context
                            width = (DisplayUtils.getScreenWidth(ctx) * 0.3f).toInt()
                            height = (DisplayUtils.getScreenHeight(ctx) * 0.3f).toInt()
                            val layoutParams = thumb.layoutParams
                            layoutParams.width = width
                            layoutParams.height = height
                        }
                        val isFile = path.startsWith("/")
                        val host = activity
                        val requestManager = com.bumptech.glide.Glide.with(host)
                        // Glide's VideoDecoder reads TARGET_FRAME in microseconds, so the
                        // millisecond bucket is multiplied by 1000: 12,500 ms becomes 12,500,000.
                        val options = RequestOptions().set(VideoDecoder.TARGET_FRAME, position.toLong() * 1000L)
                        requestManager.applyDefaultRequestOptions(options)
                        // Paths beginning with "/" are treated as files and turned into file:
                        // URIs; anything else, such as a content URI string, is parsed as it
                        // stands.
                        val uri = if (isFile) {
                            Uri.Builder().scheme("file").path(path).build()
                        } else {
                            Uri.parse(path)
                        }
                        // Disk and memory caching are both off, so each bucket's frame is decoded
                        // again. The listener receives the bucket and whether the source is a
                        // file.
                        val request = requestManager.`as`(Drawable::class.java)
                        // load(Uri) applies the resource theme and signature to android.resource uris itself.
                        request.load(uri)
                            .centerCrop()
                            .placeholder(placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .override(width, height)
                            .listener(ThumbnailRequestListener(this@XPlayer, position, isFile))
                            .into(thumb)
                    }
                }

                // One repeat of a held step seek: arg1 is the base delta and arg2 the next
                // multiplier.
                11 -> applySeekStep(this@XPlayer, message.arg1, message.arg2)
            }
        }
    }

    /**
     * Posted 3 s after the last interaction by resetHideTimer. It hides the controls only while
     * the video plays and no drag is in progress, so a paused video keeps its controls.
     */
    val hidePanelRunnable: Runnable = Runnable {
        if (!isReleased && !isUserSeeking && videoView.isPlaying) {
            controlsCallback.hideControls(false)
        }
    }

    /**
     * Posted 1.5 s after each step of a gesture seek without preview, so the time bubble
     * disappears once the gesture stops moving.
     */
    val hideInfoRunnable: Runnable = Runnable {
        if (bottomBar.visibility == View.VISIBLE) {
            hideTimeInfo()
        }
    }

    /**
     * One listener serves every control. The ids are those the views were looked up by in init:
     * mute, play and centre play, next, previous, replay, the three lock/unlock views, the
     * playlist icon, lock, the screen button, speed and background.
     */
    val onControlClick: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (isReleased) return
            val host = activity
            val player = videoView
            when (view.id) {
                // Toggles the mute state. mute only reports the event; setVolumeMuted sets the
                // player's own volume to 0 or 1 and shows the toast.
                2131363742 -> {
                    isMuted = isMuted xor true
                    mute(isMuted)
                    setVolumeMuted(isMuted, true)
                    resetHideTimer()
                }

                // Play and pause toggle here unless the video sits at its end. If playState is
                // 305, or a paused video with a known duration is within 200 ms of it, the branch
                // below restarts from 0; for example, with a 60,000 ms video paused at 59,900 ms.
                2131361957, 2131363858 -> {
                    var duration = 0L
                    if (playState != 305 && (player == null || player.isPlaying ||
                                player.duration.toLong().also { duration = it } <= 0L ||
                                player.currentPosition < duration - 200L)
                    ) {
                        if (player.isPlaying) {
                            host.setKeepScreenOn(false)
                            host.resetPendingSeek()
                            pausePlayback(true)
                            host.reportVideoDetailPlay("video_play_pause")
                            host.reportPrivatePlay("privideo_detail_play_pause")
                        } else {
                            host.setKeepScreenOn(true)
                            host.onPlaybackStarted()
                            play()
                            host.reportVideoDetailPlay("video_play_play")
                            host.reportPrivatePlay("privideo_detail_play_play")
                            // playState becomes 301 only when start actually took effect. A source
                            // that is still blocked or failing leaves the state as it was.
                            if (player.isPlaying) {
                                playState = 301
                                hideControlsNow()
                            }
                        }
                        resetHideTimer()
                        return
                    }
                    seekPosition = 0
                    playState = 299
                    hideControlsNow()
                    host.setKeepScreenOn(true)
                    host.onPlaybackStarted()
                    play()
                    updatePlayIcon()
                    host.reportVideoDetailPlay("video_play_play")
                    host.reportPrivatePlay("privideo_detail_play_play")
                    resetHideTimer()
                }

                // At the last index the button shows a toast, whatever repeatMode is. playNext's
                // wrap-around is reached from the media-button onNext and other callers, not from
                // this button.
                2131364889 -> {
                    playCompleteFlag = false
                    if (playlistIndex + 1 >= playlist!!.size) {
                        ToastUtils.showToastWithDuration(host, host.resources.getString(2131887854), 0, true)
                    } else {
                        playNext(true)
                    }
                    resetHideTimer()
                    host.reportVideoDetailPlay("video_detail_play_next")
                    host.reportPrivatePlay("privideo_detail_play_next")
                }

                // Likewise, at index 0 a toast is shown rather than wrapping to the end of the
                // list.
                2131364893 -> {
                    playCompleteFlag = false
                    if (playlistIndex - 1 < 0) {
                        ToastUtils.showToastWithDuration(host, host.resources.getString(2131887855), 0, true)
                    } else {
                        playPrevious()
                    }
                    resetHideTimer()
                    host.reportVideoDetailPlay("video_detail_play_pre")
                    host.reportPrivatePlay("privideo_detail_play_pre")
                }

                2131361960 -> {
                    // Replay starts from the beginning, as the centre play's restart does.
                    seekPosition = 0
                    playState = 299
                    hideControlsNow()
                    play()
                    updatePlayIcon()
                }

                // Any of the three lock views unlocks, through unlockScreen's 500 ms debounce.
                2131361954, 2131361955, 2131361956 -> unlockScreen(this@XPlayer)

                // All controls are hidden before the panel opens, so the panel is not covered. The
                // suffix records whether controls were pinned at the time.
                2131363991 -> {
                    cancelHideControls()
                    showPlaylist()
                    val suffix = if (controlsPinned) "_y" else "_n"
                    host.reportVideoDetailPlay("video_detail_play_list" + suffix)
                    host.reportPrivatePlay("privideo_detail_play_list" + suffix)
                    host.reportVideoDetailPlay("video_detail_play_list_show" + suffix)
                    host.reportPrivatePlay("privideo_detail_play_list_show" + suffix)
                }

                // Locks touch. The unlock view shown depends on the current orientation.
                // requestedOrientation is set to 14 until unlockScreen restores the mode's
                // orientation, and the helper's controls are hidden.
                2131363327 -> {
                    if (!isScreenLocked) {
                        isScreenLocked = true
                        showControls(false)
                        if (DeviceOrientationHelper.isPortrait(host)) {
                            lockButton.visibility = View.VISIBLE
                        } else {
                            lockLayout.visibility = View.VISIBLE
                        }
                        host.requestedOrientation = 14
                        resetHideTimer()
                        ToastUtils.showToastText(App.getInstance(), ResUtils.getString(2131887856), true, false, true)
                        controlsCallback.hideControls(true)
                    }
                    host.reportVideoDetailPlay("video_detail_play_lock")
                    host.reportPrivatePlay("privideo_detail_play_lock")
                }

                2131363350 -> {
                    // The screen button previews the frame at the current position (VideoFrameTask
                    // posts it to the preview through DispatchRunnable kind 3).
                    ThreadUtils.getPool(-1, 5).execute(VideoFrameTask(this@XPlayer, currentPath, player.currentPosition.toLong()))
                    host.reportVideoDetailPlay("video_detail_play_screen")
                    host.reportPrivatePlay("privideo_detail_play_screen")
                }

                // The first tap creates the speed manager, which wires its callbacks. The
                // auto-hide is cancelled so the controls stay while the speed menu is open.
                2131363351 -> {
                    getSpeedManager().showSpeedDialog()
                    cancelHideControls()
                    host.reportVideoDetailPlay("video_detail_play_speed")
                    host.reportPrivatePlay("privideo_detail_play_speed")
                }

                // Without overlay permission, a dialog asks for it and the callback continues the
                // flow. With permission, the position, video size, speed, mute state and playlist
                // are handed to the floating-window service. currentPath and currentItem must be
                // non-null here, or the !! throws.
                2131363287 -> {
                    host.reportVideoDetailPlay("video_detail_play_background")
                    host.reportPrivatePlay("privideo_detail_play_background")
                    if (!Settings.canDrawOverlays(context)) {
                        val autoRotate = isAutoRotateEnabled
                        val dismissAction = InitTaskProvider(2)
                        val permissionCallback = { ActionTask(this@XPlayer, 7).invoke(); Unit }
                        BackgroundPlaybackPermissionDialog(activity, false, autoRotate, dismissAction, permissionCallback)
                            .also { backgroundDialog = it }
                            .show()
                        host.reportPlayAction("background_display_show")
                    } else {
                        hideCover()
                        val currentPosition = player.currentPosition
                        player.g()
                        val mediaPlayer = player.mediaPlayer
                        val videoWidth: Int
                        val videoHeight: Int
                        // Without a media player the size is sent as 0×0.
                        if (mediaPlayer != null) {
                            val engine = mediaPlayer as VideoPlayer
                            videoWidth = engine.videoWidth
                            videoHeight = engine.videoHeight
                        } else {
                            videoWidth = 0
                            videoHeight = 0
                        }
                        val item = currentItem()
                        val path = currentPath
                        val appContext = context
                        // A content URI is granted to this app's own package before the service
                        // starts. A refusal is only logged and the launch goes ahead.
                        if (path != null && ListUtils.isContentUri(path)) {
                            try {
                                val uri = Uri.parse(currentPath)
                                appContext.grantUriPermission(appContext.packageName, uri, 1)
                                LogUtils.info("204\u7248\u672c, \u60ac\u6d6e\u7a97\u6743\u9650 => \u2705 \u6210\u529f\u6388\u4e88 content URI \u6743\u9650\u7ed9\u81ea\u5df1\u7684\u5305\u540d: " + currentPath)
                            } catch (e: SecurityException) {
                                LogUtils.info("204\u7248\u672c, \u60ac\u6d6e\u7a97\u6743\u9650 => \u26a0\ufe0f \u65e0\u6cd5\u6388\u4e88 URI \u6743\u9650\uff08\u53ef\u80fd\u539f\u59cb\u6743\u9650\u5df2\u5931\u6548\uff09: " + e.message)
                            } catch (e: Exception) {
                                LogUtils.info("204\u7248\u672c, \u60ac\u6d6e\u7a97\u6743\u9650 => \u274c \u6388\u4e88 URI \u6743\u9650\u65f6\u53d1\u751f\u5f02\u5e38: " + e.message)
                                e.printStackTrace()
                            }
                        }
                        FloatingVideoService.Launcher.start(
                            appContext,
                            host.showPrivate,
                            currentPath!!,
                            item!!,
                            getSpeedManager().speed,
                            isMuted,
                            currentPosition,
                            videoWidth,
                            videoHeight,
                            playlist,
                            playlistIndex,
                            repeatMode,
                            host.playParams,
                            host.playDataList
                        )
                        // The follow-up task runs 300 ms later, after the service has been asked
                        // to start.
                        Handler(Looper.getMainLooper()).postDelayed(DispatchTask(this@XPlayer, 1), 300L)
                    }
                }
            }
        }
    }

    /**
     * Time of the last unlock accepted by unlockScreen. Taps within 500 ms of it are ignored.
     */
    var lastLockClickTime: Long = 0L
    // Posted after a rotation: the speed menu's form depends on the orientation (a popup in
    // landscape, a dialog in portrait), so an open one is closed rather than left in the old form.
    val speedViewRefresher = Runnable {
        val manager = speedManager
        if (manager != null && manager.isAnyShowing()) {
            manager.dismissAll()
        }
    }

    /**
     * Maps drag progress (0..1000) to a time: with duration 200,000 ms, progress 375 gives 75,000
     * ms. Without preview only the time text changes; with preview, showTimeInfo also shows the
     * bubble and requests a thumbnail.
     */
    val onSeekChange = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (isReleased) return
            // Progress changes that arrive outside a drag, such as those message 1 makes, are
            // ignored.
            if (!isUserSeeking) return
            if (fromUser) {
                val target = Math.round(videoView.duration.toLong() * progress / 1000.0f)
                if (!previewSeekEnabled) {
                    timeInfoText.text = formatTime(target.toLong())
                }
                if (previewSeekEnabled) {
                    showTimeInfo(target)
                }
            }
        }

        // Without preview, the per-second refresh is stopped for the drag; with preview it keeps
        // running, and message 1 leaves the bar itself alone while isUserSeeking is set.
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (isReleased) return
            isUserSeeking = true
            if (!previewSeekEnabled) {
                progressHandler.removeMessages(1)
            }
        }

        // The seek happens only on release. The target becomes seekPosition, and the refresh that
        // was stopped restarts after 1 s. An early return skips a release not preceded by a start.
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (isReleased) return
            if (!isUserSeeking) return
            val player = videoView
            val duration = player.duration.toLong()
            seekPosition = (seekBar.progress * duration * 1.0 / 1000.0).toInt()
            player.seekTo(seekPosition)
            isUserSeeking = false
            if (duration > 1L) {
                val timeText = formatTime(seekPosition.toLong())
                timeInfoText.text = timeText
                LogUtils.log("\u7acb\u5373\u66f4\u65b0\u65f6\u95f4\u663e\u793a\u4e3a\u76ee\u6807\u4f4d\u7f6e: " + timeText)
            }
            if (!previewSeekEnabled) {
                progressHandler.removeMessages(1)
                progressHandler.sendEmptyMessageDelayed(1, 1000L)
            }
            hideTimeInfo()
        }
    }

    /**
     * The bucket of the thumbnail request parked during a load, or -1. showTimeInfo skips a bucket
     * equal to it, so the same frame is not queued twice.
     */
    @JvmField var pendingThumbPosition = -1
    var resumePromptDisabled = false
    var firstPlay = true
    /**
     * Index 0, 1 or 2 into OrientationModes.orientations. The orientation button cycles it; init
     * derives it from the saved "videoOrientation" value.
     */
    var orientationMode = 0
    var playbackSpeed = 1.0f
    /**
     * Passed to the background-playback permission dialog when it is built.
     */
    var isAutoRotateEnabled = false
    /** Play state the host recorded on pause or restore; null while none was recorded. */
    var isPlayingWhenOnPause: Boolean? = null
    /** A pause the host asked for before the video view had a media player; applied once prepared. */
    var pausePending = false
    /** True while the first prepare after a restore from saved state is still to come. */
    var isRestoringFromSavedState = false
    /** Set when the first prepare after a restore paused at once, the video having been paused on leave. */
    var isRestoring = false
    /** Whether a clip paused at prepare (pausePending) shows the controls. */
    var showControlsOnPause = false
    /** On until a prepared video reaches 2000 px in either dimension; the prepared listeners clear it. */
    var limitHighResolution = true
    /** The configuration orientation the screen had when touch was locked. */
    var lockOrientation = 0
    /** True until the current volume-key press has been reported. */
    var reportVolumeKey = false
    var lastBackPressTime = 0L

    /**
     * Fades the zoom percentage out over 500 ms. It is posted 1 s after the last zoom change and
     * re-posted on each new change.
     */
    private val hideZoomHintRunnable = Runnable {
        val anim: Animation = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 500L
        zoomHintTextView.animation = anim
        zoomHintTextView.visibility = View.GONE
    }

    /**
     * The render type comes from the comma-separated brand list in config. An empty list means 2
     * and "all" means 1; otherwise a case-insensitive match of any trimmed entry against
     * Build.MANUFACTURER means 1. For example, the list "a, B" against manufacturer "b" gives 1.
     */
    init {
        val brands = ConfigStore.getString("video_surfaceview_brands", "samsung").trim().toString()
        val useSurfaceView: Boolean
        if (brands.isEmpty()) {
            useSurfaceView = false
        } else if (brands.equals("all", ignoreCase = true)) {
            useSurfaceView = true
        } else {
            val manufacturer = Build.MANUFACTURER ?: ""
            useSurfaceView = brands.split(',').any { it.trim().equals(manufacturer, ignoreCase = true) }
        }
        renderType = if (useSurfaceView) 1 else 2
        audioManager = context.getSystemService("audio") as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(3)
        // Every view is fetched with !!, so a layout lacking any of these ids makes the
        // constructor throw.
        rootLayout = activity.findViewById(2131361948)!!
        gestureLayer = rootLayout.findViewById(2131362413)!!
        videoView = activity.findViewById(2131364901)!!
        topBar = activity.findViewById(2131361964)!!
        sideBar = activity.findViewById(2131364524)!!
        bottomControlBar = activity.findViewById(2131363492)!!
        bottomButtons = bottomControlBar.findViewById(2131362100)!!
        playButton = activity.findViewById(2131361957)!!
        nextButton = activity.findViewById(2131364889)!!
        prevButton = activity.findViewById(2131364893)!!
        rewindButton = activity.findViewById(2131364887)!!
        forwardButton = activity.findViewById(2131364886)!!
        centerPlayButton = activity.findViewById(2131363858)!!
        orientationButton = activity.findViewById(2131364068)!!
        muteButton = activity.findViewById(2131363742)!!
        val lockView = activity.findViewById<ImageView>(2131363327)!!
        val aspectView = activity.findViewById<ImageView>(2131363350)!!
        speedText = activity.findViewById(2131363351)!!
        val backgroundView = activity.findViewById<AppCompatImageView>(2131363287)!!
        speedUpLayout = activity.findViewById(2131364239)!!
        speedUpAnimation = activity.findViewById(2131363574)!!
        if (LanguageUtils.isRtl(activity)) {
            speedUpAnimation.scaleX = -1.0f
        }
        lockButton = activity.findViewById(2131361954)!!
        lockLayout = activity.findViewById(2131364046)!!
        val unlockCenterView = activity.findViewById<AppCompatImageView>(2131361955)!!
        val unlockRightView = activity.findViewById<AppCompatImageView>(2131361956)!!
        hintText = activity.findViewById(2131361962)!!
        bottomShadow = activity.findViewById(2131361953)!!
        progressBar = activity.findViewById(2131361961)!!
        subtitleText = activity.findViewById(2131364343)!!
        zoomHintTextView = activity.findViewById(2131362257)!!
        timeInfoText = activity.findViewById(2131361951)!!
        durationText = activity.findViewById(2131361952)!!
        bottomBar = activity.findViewById(2131364492)!!
        seekPreviewText = activity.findViewById(2131364482)!!
        thumbView = activity.findViewById(2131364491)!!
        replayLayout = activity.findViewById(2131361959)!!
        centerControls = activity.findViewById(2131361950)!!
        brightnessLayout = activity.findViewById(2131362126)!!
        controlsOverlay = activity.findViewById(2131361958)!!
        val replayView = activity.findViewById<View>(2131361960)!!
        topControls = activity.findViewById(2131361965)!!
        volumeLayout = activity.findViewById(2131364220)!!
        brightnessText = activity.findViewById(2131361949)!!
        gestureText = activity.findViewById(2131361963)!!
        volumeText = activity.findViewById(2131361967)!!
        volumeProgress = activity.findViewById(2131364219)!!
        brightnessProgress = activity.findViewById(2131362125)!!
        volumeIcon = activity.findViewById(2131361966)!!
        brightnessIcon = activity.findViewById(2131363297)!!
        // The volume bar spans the stream's full range, which showVolume relies on when it splits
        // values above the maximum.
        volumeProgress.max = maxVolume
        val attributes = activity.window.attributes
        // A negative screenBrightness tells the platform the window does not override the system
        // brightness. The brightness gesture then sees a value below 0 and reads the system
        // setting as its start.
        attributes.screenBrightness = -1.0f
        activity.window.attributes = attributes
        activity.findViewById<ImageView>(2131363991)!!.setOnClickListener(onControlClick)
        repeatMode = viewModel.sp.getInt("currentRepeatMode", 0)
        errorLayout = activity.findViewById(2131362747)!!
        coverView = activity.findViewById(2131363860)!!
        // Every progress calculation in this class is in thousandths of the duration.
        progressBar.max = 1000
        progressBar.setOnTouchListener(SeekBarTouchListener(this, 1))
        progressBar.setOnSeekBarChangeListener(onSeekChange)
        playButton.setOnClickListener(onControlClick)
        nextButton.setOnClickListener(onControlClick)
        prevButton.setOnClickListener(onControlClick)
        centerPlayButton.setOnClickListener(onControlClick)
        muteButton.setOnClickListener(onControlClick)
        lockView.setOnClickListener(onControlClick)
        aspectView.setOnClickListener(onControlClick)
        speedText.setOnClickListener(onControlClick)
        backgroundView.setOnClickListener(onControlClick)
        if (speedText != null) {
            speedText.text = VideoSpeedDialog.SpeedFormatter.format(1.0f)
            playbackSpeed = 1.0f
            speedText.setBackgroundResource(2131230969)
        }
        lockButton.setOnClickListener(onControlClick)
        unlockCenterView.setOnClickListener(onControlClick)
        unlockRightView.setOnClickListener(onControlClick)
        replayView.setOnClickListener(onControlClick)
        videoView.setOnVideoFrameRenderedListener(VideoFrameRenderedListener(this, 5))
        videoView.setOnPreparedListener(ListenerAdapter(this, 5))
        videoView.setOnErrorListener { what -> ReviewCompletionHandler(this, activity).onProgress(what) }
        // The scale listener builds its detector from videoView.context, so videoView must be
        // assigned first. The touch listener reads the scale detector on every event.
        scaleListener = ZoomScaleListener()
        rootLayout.isClickable = true
        touchListener = PlayerTouchListener()
        rootLayout.setOnTouchListener(touchListener)
        // isPortrait must be known before layoutSideButtons, which hides or shows rewind and
        // forward by it.
        isPortrait = DeviceOrientationHelper.isPortrait(activity)
        layoutSideButtons()
        rewindButton.isClickable = true
        rewindButton.isLongClickable = true
        forwardButton.isClickable = true
        forwardButton.isLongClickable = true
        val sideTouchListener = SeekTouchListener(this)
        rewindButton.setOnTouchListener(sideTouchListener)
        forwardButton.setOnTouchListener(sideTouchListener)
        // The screen starts with every control hidden; the first tap or pause shows them.
        hideAllControls()
        controlsCallback.controlsListener = ActionDispatcher(this, 5)
        // The decompiled listener captured nothing: timed text is not shown.
        videoView.setOnTimedTextListener { _, _ -> }
        // The debounce drops repeated taps. Each accepted tap advances the mode, saves and
        // requests its orientation, moves the overlays' top margin, closes any open speed menu
        // after the rotation, and runs a follow-up task 500 ms later.
        orientationButton.setOnClickListener(object : DebouncedClickListener() {
            init {
                lastClickTime = 0L
            }

            override fun onDebouncedClick(view: View) {
                orientationChangedByUser = true
                // Modes cycle 0 → 1 → 2 → 0. Mode 0 counts as portrait for the top margins. (The
                // mode's toast is left out: its three string ids are recorded nowhere.)
                val mode = (orientationMode + 1) % 3
                orientationMode = mode
                val orientations = OrientationModes.orientations
                val orientation = orientations[mode]
                (viewModel.sp.edit() as MmkvPreferences.MmkvEditor).putInt("videoOrientation", orientation)
                val host = activity
                host.requestedOrientation = orientations[mode]
                updateTopMargins(mode == 0)
                if (speedManager != null) {
                    val root = rootLayout
                    if (root != null) {
                        root.removeCallbacks(speedViewRefresher)
                        root.post(speedViewRefresher)
                    }
                }
                updateOrientationIcon(true)
                resetHideTimer()
                view.postDelayed(DeferredActionRunnable(this@XPlayer, 7), 500L)
            }
        })
        // The saved value is an entry of the orientation table; 1 maps to mode 0, 0 to mode 1, 10
        // to mode 2, and any other value to mode 0. 10 is also the default when nothing was saved.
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

    companion object {
        @JvmStatic
        fun setTextIfChanged(textView: TextView?, text: String) {
            if (textView != null && !TextUtils.equals(textView.text, text)) {
                textView.text = text
            }
        }

        // Repeats a step seek; each repeat grows the step until the seek restarts with a larger multiplier.
        @JvmStatic
        fun applySeekStep(player: XPlayer, delta: Int, step: Int) {
            // With a delta of 1000: the first call (step 1, count 0) seeks +1 s and queues step 2
            // in 500 ms. Step 2 resets the counters and seeks +2 s, then step 3 comes 100 ms
            // later, and so on. The chain continues until message 11 is taken off the handler.
            var multiplier = step
            if (multiplier > 1) {
                player.repeatCount = 0
                player.seekAccumulator = 0
            } else {
                val count = player.repeatCount
                if (count > 0) {
                    multiplier = count
                }
                player.repeatCount = count + 1
            }
            player.applySeekDelta((delta * multiplier).toLong())
            val handler = player.progressHandler
            handler.sendMessageDelayed(
                handler.obtainMessage(11, delta, multiplier + 1),
                if (multiplier == 1) 500L else 100L
            )
        }

        @JvmStatic
        fun onGestureEnd(player: XPlayer) {
            val finishPreview = !player.isStepSeeking && player.previewSeekEnabled
            player.startVolume = -1
            player.startBrightness = -1.0f
            val handler = player.progressHandler
            if (player.pendingSeekMs >= 0L) {
                handler.removeMessages(3)
                handler.sendEmptyMessage(3)
            }
            if (finishPreview) {
                player.isUserSeeking = false
                val buttons = player.bottomButtons
                if (buttons.visibility == View.GONE) {
                    buttons.visibility = View.VISIBLE
                    player.bottomControlBar.visibility = View.GONE
                    handler.removeMessages(1)
                    player.miniProgressShown = false
                }
                player.hideTimeInfo()
                player.resetHideTimer()
            }
            handler.removeMessages(4)
            handler.sendEmptyMessageDelayed(4, 500L)
            player.exitTemporarySpeed()
        }

        @JvmStatic
        fun unlockScreen(player: XPlayer) {
            val now = SystemClock.elapsedRealtime()
            if (now - player.lastLockClickTime >= 500L) {
                player.lastLockClickTime = now
                val host = player.activity
                host.reportVideoDetailPlay("video_detail_play_unlock")
                host.reportPrivatePlay("privideo_detail_play_unlock")
                player.isScreenLocked = false
                player.lockButton.visibility = View.GONE
                player.lockLayout.visibility = View.GONE
                ToastUtils.showToastResWithOffset(host, 2131887857, null)
                player.controlsCallback.showControls(false)
                host.requestedOrientation = OrientationModes.orientations[player.orientationMode]
            }
        }

        @JvmStatic
        fun formatTime(timeMs: Long): String {
            val totalSeconds = (timeMs / 1000L).toInt()
            val seconds = totalSeconds % 60
            val minutes = totalSeconds / 60 % 60
            val hours = totalSeconds / 3600
            return if (hours > 0) {
                String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
            }
        }
    }

    /**
     * Showing refreshes the mute icon from the system stream volume or isMuted, hides the gesture
     * overlays, and starts the per-second refresh. The setVolumeMuted call also resets the
     * player's own volume to match.
     */
    fun showControls(shown: Boolean) {
        controlsShown = shown
        val handler = progressHandler
        val bottom = bottomControlBar
        val side = sideBar
        val top = topBar
        val center = centerPlayButton
        if (shown) {
            top.visibility = View.VISIBLE
            side.visibility = View.VISIBLE
            bottom.visibility = View.VISIBLE
            setVolumeMuted(
                (activity.getSystemService("audio") as AudioManager).getStreamVolume(3) == 0 || isMuted,
                false
            )
            brightnessLayout.visibility = View.GONE
            topControls.visibility = View.GONE
            centerControls.visibility = View.GONE
            volumeLayout.visibility = View.GONE
            controlsOverlay.visibility = View.VISIBLE
            val state = playState
            // When shown, the centre play button appears only for playState 301 to 305, and never
            // when hideCenterPlay is set.
            if (state != 303 && state != 302 && state != 301 && state != 304 && state != 305) {
                center.visibility = View.GONE
            } else if (hideCenterPlay) {
                center.visibility = View.GONE
            } else {
                center.visibility = View.VISIBLE
            }
            updatePlayIcon()
            handler.sendEmptyMessage(1)
        } else {
            top.visibility = View.GONE
            side.visibility = View.GONE
            bottom.visibility = View.GONE
            val state = playState
            // When hidden, the centre button stays only for a paused state (304 or 305) whose
            // video is not playing, so a paused frame keeps its play affordance.
            if (state != 304 && state != 305 || videoView.isPlaying) {
                center.visibility = View.GONE
            } else if (hideCenterPlay) {
                center.visibility = View.GONE
            } else {
                center.visibility = View.VISIBLE
            }
            handler.removeMessages(1)
        }
    }

    /**
     * With keepPosition, the current position becomes seekPosition, but only if the video was
     * playing; a paused player keeps its earlier value. The per-second refresh stops until
     * something restarts it.
     */
    fun pausePlayback(keepPosition: Boolean) {
        playState = 304
        val player = videoView
        if (keepPosition && player.isPlaying) {
            seekPosition = player.currentPosition
        }
        player.pause()
        updatePlayIcon()
        progressHandler.removeMessages(1)
    }

    /**
     * The panel is created on first use and reused after that; the first show passes true and
     * later ones false. playlist and currentPath must both be set. The three callbacks are
     * assigned again on every show.
     */
    fun showPlaylist() {
        val host = activity
        val root = host.findViewById<ViewGroup>(2131362729)!!
        val background = host.findViewById<View>(2131363267)!!
        val panel = playlistView
        if (panel == null) {
            val items = playlist!!
            val path = currentPath!!
            val mode = modeFromIndex(repeatMode)
            val privateMode = host.showPrivate
            val entries = items.toPlayData()
            val view = PlayListView(host)
            view.show(host, root, background, entries, path, mode, true, privateMode)
            playlistView = view
        } else {
            val entries = playlist!!.toPlayData()
            val path = currentPath!!
            val mode = modeFromIndex(repeatMode)
            val privateMode = host.showPrivate
            panel.show(activity, root, background, entries, path, mode, false, privateMode)
        }
        val current = playlistView!!
        current.changeListener = CallbackDispatcher(this, 1)
        current.currentValue = CaseInvoker(this, 2)
        current.listener = BiActionRouter(this, 1)
    }

    /**
     * Returns false for an index outside the list or an item without a path, leaving the current
     * video untouched. With stopCurrent, the current position is saved first and any queued
     * restart (message 5) is dropped, so only the new item's restart runs.
     */
    fun playAt(index: Int, stopCurrent: Boolean): Boolean {
        val items = playlist!!
        if (index >= 0 && index < items.size) {
            val item = items[index]
            if (item != null && item.path != null) {
                val handler = progressHandler
                if (stopCurrent) {
                    val path = currentPath
                    val player = videoView
                    if (path != null && player != null) {
                        val currentPosition = player.currentPosition
                        if (currentPosition > 0) {
                            saveProgress(currentPosition.toLong())
                        }
                    }
                    if (player != null) {
                        prepared = false
                        player.g()
                    }
                    if (handler != null) {
                        handler.removeMessages(5)
                    }
                    hideCover()
                }
                playlistIndex = index
                val host = activity
                val state = host.playParams
                if (state != null) {
                    state.currentVideoPosition = index
                }
                exitTemporarySpeed()
                ErrorLogger.execute(ActionTask(host, 21))
                host.invalidateOptionsMenu()
                mediaId = item.id
                // A missing file is not opened. Its path becomes current, a log session is started
                // with error code -3002, and the failure path runs, which may move on to the next
                // item.
                if (!File(item.path).exists()) {
                    val path = item.path
                    currentPath = path
                    VideoPlayLogger.startSession(item.id, path)
                    VideoPlayLogger.setErrorCode(-3002)
                    onPlayFailed(item.path)
                } else {
                    seekPosition = 0
                    prepareVideo(item.path)
                    // The zoom factor is reset to 1 for every new item. The view's own scale is
                    // only rewritten when the percentage had changed.
                    val scale = scaleListener
                    scale.scale = 1.0f
                    if (scale.scalePercent != 100) {
                        scale.scalePercent = 100
                        videoView.scaleX = 1.0f
                        videoView.scaleY = scale.scale
                    }
                    seekPosition = 0
                    showResumePrompt(item)
                    handler.sendEmptyMessage(5)
                }
                return true
            }
        }
        return false
    }

    fun isPlaylistVisible(): Boolean {
        val panel = playlistView
        return panel != null && panel.visibility == View.VISIBLE
    }

    /**
     * Shown only for a saved position above 0 and more than 100 ms before the end, when prompts
     * are not disabled. For example, 30,000 of 120,000 ms shows it, while 119,950 does not. A
     * config value of 0 or 1 returns without showing anything.
     */
    fun showResumePrompt(item: MediaItem) {
        val resumePosition = item.resumePosition
        if (resumePosition > 0L && resumePosition < item.duration - 100L && !resumePromptDisabled) {
            val mode = storage.FileWriter.getInt(2, "config_resume_played_video")
            if (mode == 1) {
                return
            }
            if (mode == 0) {
                return
            }
            val path = item.path
            val landscape = !isPortrait
            val ctx: Context = context
            val bottomOffset = ToastUtils.getToastOffset(ctx, landscape)
            val host = activity
            host.reportVideoDetailPlay("resume_toast_show")
            host.reportPrivatePlay("privideo_resume_toast_show")
            val container = host.getBinding().snackContainer
            val content = ctx.getString(2131886427)
            val actionText = ctx.getString(2131887157)
            val resumeAction = ActionFunction0(this, 0, item, path)
            container.makeVisible()
            container.removeAllViews()
            container.tag = "snack_dialog_view"
            container.layoutParams = FrameLayout.LayoutParams(-1, -1)
            // The snack fills the host's container, which is made visible and cleared first. It
            // sits at the bottom with the toast offset as its margin, and its side margins depend
            // on the orientation. Insets are applied to it as margins.
            val snackView = LayoutInflater.from(host).inflate(2131559208, container, false)
            val landscapeLayout = host.resources.configuration.orientation == 2
            val margin = host.resources.getDimensionPixelOffset(if (landscapeLayout) 2131165475 else 2131165359)
            val params = FrameLayout.LayoutParams(-1, -2)
            params.gravity = 80
            params.bottomMargin = bottomOffset
            params.leftMargin = margin
            params.rightMargin = margin
            ViewCompat.setOnApplyWindowInsetsListener(snackView, MarginInsetsListener(margin))
            val iconView = snackView.findViewById<ImageView>(2131363328)!!
            val messageView = snackView.findViewById<TextView>(2131364705)!!
            val actionView = snackView.findViewById<TextView>(2131364834)!!
            iconView.visibility = View.GONE
            messageView.text = content
            actionView.text = actionText
            TextViewUtils.setUnderline(actionView)
            container.addView(snackView, params)
            ViewCompat.requestApplyInsets(snackView)
            // One dismiss action serves three triggers: the resume action, a tap on the container
            // outside the snack, and a 4000 ms timer. Taps on the snack itself are swallowed by a
            // no-op listener so they do not reach the container.
            val dismissed = Ref.BooleanRef()
            val dismisser = SlideDownAction(dismissed, container, snackView, bottomOffset)
            actionView.setOnClickListener(DialogClickListener(4, resumeAction, dismisser))
            container.setOnClickListener(ActionClickListener(dismisser, 13))
            snackView.setOnClickListener(NoOpClickListener())
            snackView.post(SlideInRunnable(bottomOffset, snackView))
            ThreadUtils.mainHandler.postDelayed(DeferredActionRunnable(dismisser, 25), 4000L)
        }
    }

    /**
     * Returns whether it paused, which the callers use to decide whether to release the
     * keep-screen-on flag and show the controls.
     */
    fun pauseIfPlaying(): Boolean {
        if (videoView.isPlaying) {
            pausePlayback(true)
            val host = activity
            host.reportVideoDetailPlay("video_play_pause")
            host.reportPrivatePlay("privideo_detail_play_pause")
            return true
        }
        return false
    }

    fun playIfPaused() {
        if (!videoView.isPlaying) {
            play()
            val host = activity
            host.reportVideoDetailPlay("video_play_play")
            host.reportPrivatePlay("privideo_detail_play_play")
        }
    }

    /**
     * Stores the position on the playlist item at playlistIndex; nothing happens without a current
     * path. A position at or past the duration is stored as 0, and values from 1 to 999 ms are
     * also stored as 0: 600 gives 0, while 5,000 stays 5,000.
     */
    fun saveProgress(position: Long) {
        if (currentPath != null) {
            var target = position
            val duration = videoView.duration.toLong()
            var saved = 0L
            if (target >= duration) {
                target = 0L
            }
            if (target <= 0L || target >= 1000L) {
                saved = target
            }
            // The app keeps no playback-progress repository (the decompiled code saved through one
            // only when it existed), so the in-memory item carries the value the resume prompt sees.
            val items = playlist
            if (items != null) {
                val index = playlistIndex
                if (index >= 0 && index < items.size) {
                    val item = playlist!![playlistIndex]
                    item.resumePosition = saved
                    item.duration = duration
                }
            }
        }
    }

    /**
     * Changes only the player's own volume (0 or 1) and the mute icon, not the system stream. The
     * toast is optional, since showControls calls this silently to resync.
     */
    fun setVolumeMuted(muted: Boolean, showToast: Boolean) {
        isMuted = muted
        val host = activity
        val button = muteButton
        val player = videoView
        if (muted) {
            player.setVolume(0.0f)
            button.setImageResource(2131232189)
            if (showToast) {
                ToastUtils.showToastResWithOffset(host, 2131887866, null)
            }
        } else {
            player.setVolume(1.0f)
            button.setImageResource(2131232187)
            if (showToast) {
                ToastUtils.showToastResWithOffset(host, 2131887867, null)
            }
        }
    }

    /**
     * Prepares a source without starting it; play() opens it. Touches are ignored until the next
     * finger-down, so a gesture started on the previous item does not carry over.
     * previewSeekEnabled is recomputed for the new path.
     */
    fun prepareVideo(path: String?) {
        if (!TextUtils.equals(currentPath, path)) {
            subtitleText.text = null
        }
        currentPath = path
        VideoPlayLogger.startSession(mediaId, path)
        isUserSeeking = false
        hideTimeInfo()
        touchListener.ignoreUntilDown = true
        val enabled = Build.VERSION.SDK_INT >= 28 && !TextUtils.isEmpty(currentPath) &&
                !currentPath!!.lowercase(Locale.ENGLISH).endsWith("rmvb")
        previewSeekEnabled = enabled
        if (enabled) {
            thumbView.setImageDrawable(null)
        }
        val player = videoView
        // A playing source has its position kept in seekPosition before c() is called on the view.
        if (player.isPlaying) {
            seekPosition = player.currentPosition
            player.c()
        }
        needsPrepare = true
        val cover = coverView
        // The cover image is shown only when starting from the beginning; a resume from
        // seekPosition skips it. If loading throws, the cover is hidden again.
        if (cover != null && !TextUtils.isEmpty(currentPath) && seekPosition <= 0) {
            try {
                cover.visibility = View.VISIBLE
                ImageLoader.load(context, 0L, currentPath!!, coverView, false) { DispatchFunction1(this, 0).invoke(it) }
            } catch (e: Exception) {
                hideCover()
            }
        }
        if (!TextUtils.isEmpty(path)) {
            if (path!!.length != 0) {
                val dispatcher = MiscActionDispatcher(path, 1)
                val task = LambdaTask(dispatcher)
                gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils.execute(
                    gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils.getPool(-1, 5),
                    task,
                    0L,
                    null
                )
            }
        }
    }

    /**
     * Sets the icon for the orientation mode; any unknown mode shows the same icon as mode 0.
     * Events are reported only for user changes; init passes false.
     */
    fun updateOrientationIcon(logEvent: Boolean) {
        val mode = orientationMode
        val button = orientationButton
        val host = activity
        if (mode == 0) {
            button.setImageResource(2131232215)
            if (logEvent) {
                host.reportVideoDetailPlay("video_play_portrait")
                host.reportPrivatePlay("privideo_play_portrait")
            }
        } else if (mode == 1) {
            button.setImageResource(2131232185)
            if (logEvent) {
                host.reportVideoDetailPlay("video_play_landscape")
                host.reportPrivatePlay("privideo_play_landscape")
            }
        } else if (mode == 2) {
            button.setImageResource(2131232178)
            if (logEvent) {
                host.reportVideoDetailPlay("video_play_autorotate")
                host.reportPrivatePlay("privideo_play_autorotate")
            }
        } else {
            button.setImageResource(2131232215)
            if (logEvent) {
                host.reportVideoDetailPlay("video_play_portrait")
                host.reportPrivatePlay("privideo_play_portrait")
            }
        }
    }

    /**
     * The volume/brightness overlay and the centre overlay always share one top margin, taken from
     * one of two dimensions depending on portrait.
     */
    fun updateTopMargins(portrait: Boolean) {
        val center = centerControls
        val top = topControls
        val ctx = context
        if (portrait) {
            val margin = ctx.resources.getDimension(2131165544).toInt()
            (top.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
            (center.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
        } else {
            val margin = ctx.resources.getDimension(2131165466).toInt()
            (top.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
            (center.layoutParams as ViewGroup.MarginLayoutParams).topMargin = margin
        }
    }

    /**
     * Builds "position/duration" with the position enlarged 1.5× and in the highlight colour.
     * formatTime never contains "/", so the split always gives two parts. The bubble fades in only
     * when it was not already visible.
     */
    fun showTimeInfo(position: Int) {
        val text = formatTime(position.toLong()) + "/" + formatTime(videoView.duration.toLong())
        val host = activity
        val parts = text.split("/")
        val builder = SpannableStringBuilder()
        val highlightColor = host.resources.getColor(2131099832)
        val highlightSpan = ForegroundColorSpan(highlightColor)
        val highlightStart = builder.length
        val sizeSpan = RelativeSizeSpan(1.5f)
        val sizeStart = builder.length
        builder.append(parts[0])
        builder.setSpan(sizeSpan, sizeStart, builder.length, 17)
        builder.setSpan(highlightSpan, highlightStart, builder.length, 17)
        val normalColor = host.resources.getColor(2131100925)
        val normalSpan = ForegroundColorSpan(normalColor)
        val normalStart = builder.length
        builder.append("/" + parts[1])
        builder.setSpan(normalSpan, normalStart, builder.length, 17)
        seekPreviewText.text = SpannedString(builder)
        val preview = bottomBar
        if (preview.visibility != View.VISIBLE) {
            preview.clearAnimation()
            preview.animation = AnimationUtils.loadAnimation(App.appContext, android.R.anim.fade_in)
            preview.visibility = View.VISIBLE
            host.findViewById<View>(2131364917)!!.visibility = View.VISIBLE
        }
        // Thumbnails are requested in 500 ms buckets.
        val bucket = position / 500 * 500
        // For example, 12,740 ms falls in bucket 12,500. A new request replaces any queued one, so
        // at most one message 9 waits.
        if (bucket != lastThumbPosition && bucket != pendingThumbPosition) {
            val handler = progressHandler
            handler.removeMessages(9)
            handler.obtainMessage(9, bucket, 0, currentPath).sendToTarget()
        }
    }

    /**
     * The bar uses its secondary progress for the value, and primary progress for any part above
     * the maximum: with a maximum of 15 and volume 20, secondary is 15 and primary 5. The value is
     * kept in lastVolume, which setVolume compares against.
     */
    fun showVolume(volume: Int) {
        resetHideTimer()
        val text = String.format(context.getString(2131887875), "" + volume)
        volumeText.text = text
        val icon = if (volume == 0) 2131232188 else 2131232216
        volumeIcon.setImageResource(icon)
        centerControls.visibility = View.GONE
        brightnessLayout.visibility = View.GONE
        topControls.visibility = View.VISIBLE
        volumeLayout.visibility = View.VISIBLE
        val max = maxVolume
        val bar = volumeProgress
        if (volume > max) {
            bar.secondaryProgress = max
            bar.progress = volume - max
        } else {
            bar.secondaryProgress = volume
            bar.progress = 0
        }
        val button = muteButton
        if (volume == 0) {
            button.setImageResource(2131232189)
        } else {
            button.setImageResource(2131232187)
        }
        lastVolume = volume
    }

    /**
     * Does nothing while blocked. The source is opened when needsPrepare is set or playState is
     * 299. On an SD card, the document URI is used when one can be obtained, and the plain path
     * otherwise.
     */
    fun play() {
        if (playBlocked) {
            return
        }
        val prepare = needsPrepare
        val player = videoView
        if (prepare || playState == 299) {
            player.d(renderType, currentItem())
            var path = currentPath
            if (path != null && StorageUtils.isOnSdCard(context, path)) {
                val uri: Uri? = if (StorageUtils.getDocumentFile(context, path) != null) {
                    StorageUtils.getDocumentFile(context, path)!!.uri
                } else {
                    null
                }
                if (uri != null) {
                    path = uri.toString()
                    LogUtils.log("SD\u5361\u6587\u4ef6\uff0c\u4f7f\u7528URI\u64ad\u653e: " + path)
                } else {
                    LogUtils.log("SD\u5361\u6587\u4ef6\uff0c\u4f46\u65e0\u6cd5\u83b7\u53d6DocumentFile URI\uff0c\u4f7f\u7528\u539f\u8def\u5f84: " + path)
                }
            }
            val position = seekPosition
            // A positive start position is handed over before opening, so playback begins there.
            // Otherwise the source opens and then seeks to seekPosition, which is 0 or less in
            // that branch.
            if (position > 0) {
                player.setStartPositionForNextOpen(position)
                player.f(path)
            } else {
                player.f(path)
                player.seekTo(seekPosition)
            }
            needsPrepare = false
        }
        hideControlsNow()
        val host = activity
        host.setKeepScreenOn(true)
        host.onPlaybackStarted()
        player.start()
        // A cover hide deferred while playback was blocked runs 150 ms after start.
        val hideCoverPending = pendingHideCover
        val handler = progressHandler
        if (hideCoverPending) {
            pendingHideCover = false
            handler.postDelayed({ hideCover() }, 150L)
        }
        updatePlayIcon()
        handler.sendEmptyMessage(1)
    }

    /**
     * Returns playAt's result. Past the end, modes 2 and 3 go to index 0; other modes keep the
     * out-of-range index, so playAt returns false. For example, with size 5 at index 4, mode 0
     * returns false and mode 2 plays index 0. In mode 1 shuffledIndex wraps on its own.
     */
    fun playNext(stopCurrent: Boolean): Boolean {
        val items = playlist
        var target = 0
        if (items != null) {
            val next = if (repeatMode == 1) {
                shuffledIndex(playlistIndex, 1)
            } else {
                playlistIndex + 1
            }
            if (next >= playlist!!.size) {
                val mode = repeatMode
                if (mode != 3 && mode != 2) {
                    target = next
                }
            } else {
                target = next
            }
            return playAt(target, stopCurrent)
        }
        return false
    }

    /**
     * Before the start, modes 2 and 3 go to the last item; other modes pass the negative index and
     * playAt returns false.
     */
    fun playPrevious(): Boolean {
        if (playlist != null) {
            var previous = if (repeatMode == 1) {
                shuffledIndex(playlistIndex, -1)
            } else {
                playlistIndex - 1
            }
            if (previous < 0) {
                val mode = repeatMode
                if (mode == 3 || mode == 2) {
                    previous = playlist!!.size - 1
                }
            }
            if (playAt(previous, true)) {
                return true
            }
        }
        return false
    }

    /**
     * Next and previous always get the side margin. In portrait, rewind and forward are hidden and
     * next and previous keep their visibility. In landscape all four show, except next and
     * previous in multi-window mode on API 24 and up.
     */
    fun layoutSideButtons() {
        val margin = context.resources.getDimensionPixelOffset(2131166258)
        val next = nextButton
        val nextParams = next.layoutParams as ViewGroup.MarginLayoutParams
        nextParams.leftMargin = margin
        next.layoutParams = nextParams
        val prev = prevButton
        val prevParams = prev.layoutParams as ViewGroup.MarginLayoutParams
        prevParams.rightMargin = margin
        prev.layoutParams = prevParams
        val portrait = isPortrait
        val forward = forwardButton
        val rewind = rewindButton
        if (portrait) {
            rewind.visibility = View.GONE
            forward.visibility = View.GONE
        } else {
            val rewindParams = rewind.layoutParams as ViewGroup.MarginLayoutParams
            rewindParams.leftMargin = margin
            rewind.layoutParams = rewindParams
            val forwardParams = forward.layoutParams as ViewGroup.MarginLayoutParams
            forwardParams.rightMargin = margin
            forward.layoutParams = forwardParams
            rewind.visibility = View.VISIBLE
            forward.visibility = View.VISIBLE
            next.visibility = View.VISIBLE
            prev.visibility = View.VISIBLE
            if (Build.VERSION.SDK_INT >= 24 && activity.isInMultiWindowMode) {
                next.visibility = View.GONE
                prev.visibility = View.GONE
            }
        }
    }

    /** Refreshes the play icons and, through message 1, the seek bar and time texts, as after a prepare. */
    fun updateViews() {
        updatePlayIcon()
        progressHandler.removeMessages(1)
        progressHandler.sendEmptyMessage(1)
    }

    /**
     * Reads isPlaying at call time, so it has to run after start or pause has taken effect to show
     * the right icons.
     */
    fun updatePlayIcon() {
        val playing = videoView.isPlaying
        val center = centerPlayButton
        val button = playButton
        if (playing) {
            button.setImageResource(2131232211)
            center.setImageResource(2131232649)
        } else {
            button.setImageResource(2131232199)
            center.setImageResource(2131232650)
        }
    }

    override fun onNext() {
        if (!playNext(true)) {
            ToastUtils.showToastResWithOffset(activity, 2131887854, null)
        }
    }

    /**
     * Stop below does the same: pause if playing, release the keep-screen-on flag, clear the
     * host's pending seek, and show the controls unless touch is locked.
     */
    override fun onPause() {
        if (pauseIfPlaying()) {
            val host = activity
            host.setKeepScreenOn(false)
            host.resetPendingSeek()
            if (!isScreenLocked) {
                showControls(true)
            }
        }
    }

    /**
     * Toggles between the pause path above and resuming; resuming also restarts the auto-hide
     * timer.
     */
    override fun onPlayPause() {
        if (pauseIfPlaying()) {
            val host = activity
            host.setKeepScreenOn(false)
            host.resetPendingSeek()
            if (!isScreenLocked) {
                showControls(true)
            }
        } else {
            playIfPaused()
            resetHideTimer()
        }
    }

    override fun onPlay() {
        playIfPaused()
        resetHideTimer()
    }

    override fun onStop() {
        if (pauseIfPlaying()) {
            val host = activity
            host.setKeepScreenOn(false)
            host.resetPendingSeek()
            if (!isScreenLocked) {
                showControls(true)
            }
        }
    }

    override fun onPrevious() {
        if (!playPrevious()) {
            ToastUtils.showToastResWithOffset(activity, 2131887855, null)
        }
    }

    fun cancelHideTimer() {
        progressHandler.removeCallbacks(hidePanelRunnable)
    }

    /**
     * A change to or from 0 is reported through mute, which only reports the event, and a muted
     * player is unmuted on any positive value. The value is capped at maxVolume: with a maximum of
     * 15, a gesture value of 25 sets 15.
     */
    fun setVolume(volume: Int) {
        var target = volume
        if (target == 0 && lastVolume != 0) {
            mute(true)
        } else if (target != 0 && lastVolume == 0) {
            mute(false)
        } else if (isMuted && target > 0) {
            mute(false)
        }
        if (isMuted && target > 0) {
            setVolumeMuted(false, false)
        }
        val max = maxVolume
        if (target > max) {
            target = max
        }
        // When no MediaButtonManager is active, the volume is set with flags 0. Otherwise, or if
        // that throws, flags 1 are tried and then 512. currentVolume changes only after a call
        // succeeds.
        if (currentVolume != target) {
            val manager = MediaButtonManager.instance
            val audio = audioManager
            if (manager == null || !manager.isActive) {
                try {
                    audio.setStreamVolume(3, target, 0)
                    currentVolume = target
                    return
                } catch (e: Exception) {
                }
            }
            try {
                audio.setStreamVolume(3, target, 1)
                currentVolume = target
            } catch (e: Exception) {
                try {
                    audio.setStreamVolume(3, target, 512)
                    currentVolume = target
                } catch (e2: Exception) {
                }
            }
        }
    }

    /**
     * Restarts the 3 s auto-hide. While controls are pinned it only cancels it. Nothing is posted
     * after release.
     */
    fun resetHideTimer() {
        if (isReleased) {
            return
        }
        if (controlsPinned) {
            cancelHideTimer()
            return
        }
        cancelHideTimer()
        progressHandler.postDelayed(hidePanelRunnable, 3000L)
    }

    /**
     * Turns a seek delta into a pending target, clamped to 0..duration. For example, at 30,000 ms
     * with delta +22,000 and duration 40,000, the target becomes 40,000 and the delta 10,000. Step
     * seeks measure from seekAccumulator; other seeks from the current position.
     */
    fun applySeekDelta(delta: Long) {
        var seekDelta = delta
        val stepping = isStepSeeking
        val player = videoView
        var base: Int
        if (stepping) {
            base = seekAccumulator
            if (base <= 0) {
                base = player.currentPosition
                seekAccumulator = base
            }
        } else {
            base = player.currentPosition
        }
        val duration = player.duration.toLong()
        var preview = !isStepSeeking && previewSeekEnabled
        val start = base.toLong()
        val target = seekDelta + start
        pendingSeekMs = target
        if (target > duration) {
            pendingSeekMs = duration
            seekDelta = duration - start
        } else if (target <= 0L) {
            pendingSeekMs = 0L
            seekDelta = (-base).toLong()
        }
        if (preview) {
            preview = duration > 0L
        }
        // A delta under 500 ms cancels the pending target. The bubble below appears only once the
        // delta reaches a whole second, so a delta from 500 to 999 ms keeps a target without any
        // display.
        if (Math.abs(seekDelta) < 500L) {
            pendingSeekMs = -1L
        }
        if (seekDelta.toInt() / 1000 != 0) {
            val handler = progressHandler
            // The first preview step enters drag mode and, when the controls are hidden, shows the
            // progress bar alone. The bar then follows the target, as target*max/duration.
            if (preview) {
                if (!isUserSeeking) {
                    isUserSeeking = true
                    cancelHideTimer()
                    if (!controlsShown) {
                        val bar = bottomControlBar
                        if (bar.visibility == View.GONE) {
                            bottomButtons.visibility = View.GONE
                            bar.visibility = View.VISIBLE
                            handler.sendEmptyMessage(1)
                            miniProgressShown = true
                        }
                    }
                }
                val seekTarget = pendingSeekMs
                val bar = progressBar
                bar.progress = (seekTarget * bar.max / duration).toInt()
                showTimeInfo(pendingSeekMs.toInt())
            } else {
                showTimeInfo(pendingSeekMs.toInt())
                handler.removeCallbacks(hideInfoRunnable)
                handler.postDelayed(hideInfoRunnable, 1500L)
            }
            // Marks the touch sequence as a gesture, so the scale detector stops receiving its
            // events.
            touchListener.isGesture = true
        }
    }

    /**
     * Undoes the long-press 2× speed: the speed saved in temporarySpeedBefore is put back and
     * cleared, and the speed-up animation stops and hides. With no manager, or no saved speed,
     * nothing changes.
     */
    fun exitTemporarySpeed() {
        val manager = speedManager
        if (manager != null) {
            val temporary = manager.temporarySpeedBefore != null
            LogUtils.info("204\u7248\u672c, \u624b\u52bf: VideoSpeedManager.isInTemporary2xSpeed() - \u8fd4\u56de: " + temporary)
            if (temporary) {
                val current = speedManager!!
                LogUtils.info("204\u7248\u672c, \u624b\u52bf: VideoSpeedManager.exitTemporary2xSpeed() - \u8fdb\u5165\u65b9\u6cd5\uff0ctemporarySpeedBefore=" + current.temporarySpeedBefore)
                val before: Number? = current.temporarySpeedBefore
                if (before != null) {
                    val speed = before.toFloat()
                    current.videoView.setSpeed(speed)
                    LogUtils.info("204\u7248\u672c, \u624b\u52bf: VideoSpeedManager.exitTemporary2xSpeed() - \u5df2\u6062\u590d\u5230\u539f\u901f\u5ea6: " + speed)
                    current.temporarySpeedBefore = null
                }
                val animation = speedUpAnimation
                if (animation != null) {
                    animation.cancelAnimation()
                }
                val layout = speedUpLayout
                if (layout != null) {
                    layout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Null when there is no playlist or the index is at or past its end.
     */
    fun currentItem(): MediaItem? {
        val items = playlist
        if (items != null) {
            val size = items.size
            val index = playlistIndex
            if (size > index) {
                return playlist!![index]
            }
        }
        return null
    }

    // Assigns a random play order on first use, then steps through that order.
    fun shuffledIndex(current: Int, step: Int): Int {
        val items = playlist
        var result = 0
        if (items != null && !items.isEmpty()) {
            val list = playlist!!
            // The first item's shuffleOrder of -1 marks an unshuffled list. A Fisher–Yates pass
            // then gives the items a random permutation of 0..size-1.
            if (!list.isEmpty() && list[0].shuffleOrder == -1) {
                var size = list.size
                val order = Array(size) { it }
                val random = Random()
                size--
                while (size >= 0) {
                    val swapIndex = random.nextInt(size + 1)
                    val value = order[size]
                    order[size] = order[swapIndex]
                    order[swapIndex] = value
                    size--
                }
                val iterator = list.iterator()
                var i = 0
                while (iterator.hasNext()) {
                    iterator.next().shuffleOrder = order[i]
                    i++
                }
            }
            // Finds the item whose shuffleOrder equals current, steps to its neighbour and returns
            // that neighbour's order. With orders [2,0,1] and current 0, the match is at position
            // 1, so step +1 reaches position 2 and returns 1. If nothing matches, the position
            // ends at the list size, so +1 wraps to 0 and -1 lands on the last item.
            val iterator = list.iterator()
            var position = 0
            while (iterator.hasNext() && iterator.next().shuffleOrder != current) {
                position++
            }
            var next = position + step
            if (next >= list.size) {
                next = 0
            } else if (next < 0) {
                next = list.size - 1
            }
            val order = list[next].shuffleOrder
            if (order >= 0) {
                result = order
            }
        }
        return result
    }

    /**
     * Creates the controller on first call and wires its speed callbacks back to this player;
     * later calls return the same instance.
     */
    fun getSpeedManager(): PlaybackController {
        if (speedManager == null) {
            val manager = PlaybackController(activity, videoView)
            speedManager = manager
            manager.onSpeedChanged = { speed, changed -> DispatchFunction2(this, 0).invoke(speed, changed) }
            manager.onSpeedSelected = { speed -> MediaPathComparator(this, 3).invoke(speed) }
        }
        return speedManager!!
    }

    fun onPlayFailed(path: String?) {
        // Builds one diagnostic line from the logger's session state and facts about the file,
        // while holding the logger's monitor. The line is reported only when logOnce accepts it.
        synchronized(VideoPlayLogger) {
            val loggedPath = VideoPlayLogger.sessionId
            var file: File? = null
            if (loggedPath != null) {
                file = runCatching { File(loggedPath) }.getOrNull()
            }
            val exists = runCatching { file != null && file.exists() }.getOrDefault(false)
            var played = -1L
            val size = runCatching { if (exists) file!!.length() else -1L }.getOrDefault(-1L)
            if (VideoPlayLogger.startMs > 0L) {
                played = SystemClock.elapsedRealtime() - VideoPlayLogger.startMs
            }
            val head = VideoPlayLogger.detectFormat(file)
            val mime = VideoPlayer.lastFormatDescription ?: "-"
            val decoder = VideoPlayer.lastDecoderName ?: "-"
            val verdict = VideoPlayLogger.classifyFailure(VideoPlayLogger.errorCode, played, head, exists)
            val tag = VideoPlayLogger.sessionTag()
            val code = VideoPlayLogger.errorCode
            val line = "fail " + tag + " code=" + code + " name=" + VideoPlayLogger.errorName(code) +
                    " verdict=" + verdict + " head=" + head + " mime=" + mime + " dec=" + decoder +
                    " played=" + played + "ms w=" + VideoPlayLogger.videoWidth + " h=" + VideoPlayLogger.videoHeight +
                    " rot=" + VideoPlayLogger.rotation + " dur=" + VideoPlayLogger.durationMs +
                    " firstFrame=" + VideoPlayLogger.firstFrameRendered + " audio=" + VideoPlayLogger.audioStarted +
                    " bg=" + (App.startedActivityCount == 0) + " exists=" + exists +
                    " size=" + VideoPlayLogger.formatSize(size) + " ext=" + VideoPlayLogger.extension()
            if (VideoPlayLogger.logOnce(line)) {
                VideoPlayLogger.reportPlayback(line, exists, size, verdict, head)
            }
        }
        // The error layout replaces the video, the cover is hidden and all controls go away; the
        // panel is told which path failed. The toast depends on the permission check.
        playCompleteFlag = true
        errorLayout.visibility = View.VISIBLE
        hideCover()
        val panel = playlistView
        if (panel != null) {
            path?.let { panel.setLocation(it) }
        }
        hideControlsNow()
        val callback = controlsCallback
        if (callback != null) {
            callback.showControls(false)
        }
        val ctx: Context = context
        if (hasPermission(2, ctx)) {
            ToastUtils.showToastText(ctx, ctx.getString(2131887778), true, true, true)
        }
        if (path != null) {
            failedPaths.add(path)
        }
        // Retries after 2 s only while at least one playlist item has a path not in failedPaths;
        // items without a path count as failed. When every item has failed, nothing more is
        // scheduled, except the end task after 2 s when repeatMode is 0 and this was the last
        // index.
        val items = playlist
        if (items != null && !items.isEmpty()) {
            val list = playlist
            val handler = progressHandler
            if (list != null && !list.isEmpty()) {
                val iterator = playlist!!.iterator()
                var itemPath: String?
                do {
                    if (!iterator.hasNext()) {
                        Log.e("XPlayer", "All videos in playlist have failed, stop playback")
                        if (repeatMode == 0 && playlistIndex == playlist!!.size - 1) {
                            handler.postDelayed(ActionRunnable(this, 3), 2000L)
                        }
                        return
                    }
                    itemPath = iterator.next().path
                } while (itemPath == null || failedPaths.contains(itemPath))
            }
            handler.postDelayed(FailureRetryTask(this, 5), 2000L)
        }
    }

    fun hideAllControls() {
        topBar.visibility = View.GONE
        sideBar.visibility = View.GONE
        bottomControlBar.visibility = View.GONE
        hideControlsNow()
    }

    /**
     * Hides this class's bars and the centre button, then asks the helper to hide its controls if
     * they are visible.
     */
    fun cancelHideControls() {
        hideAllControls()
        val callback = controlsCallback
        if (callback.controlsVisible) {
            callback.hideControls(false)
        }
    }

    /**
     * While playback is blocked, the hide is only recorded, and play() carries it out later.
     */
    fun hideCover() {
        if (playBlocked) {
            pendingHideCover = true
            return
        }
        val cover = coverView
        if (cover != null && cover.visibility == View.VISIBLE) {
            cover.visibility = View.GONE
        }
    }

    fun hideTimeInfo() {
        val preview = bottomBar
        if (preview.visibility == View.VISIBLE) {
            preview.clearAnimation()
            preview.animation = AnimationUtils.loadAnimation(App.appContext, android.R.anim.fade_out)
            preview.visibility = View.GONE
            activity.findViewById<View>(2131364917)!!.visibility = View.GONE
        }
    }

    /**
     * Hides the centre play button and replay layout, clears the hint text and drops any queued
     * message 8.
     */
    fun hideControlsNow() {
        centerPlayButton.visibility = View.GONE
        replayLayout.visibility = View.GONE
        hintText.text = null
        progressHandler.removeMessages(8)
    }

    /**
     * Pins the controls and blocks play(). A playing video is paused without saving its position,
     * and the controls are shown with no auto-hide.
     */
    fun blockPlayback() {
        controlsPinned = true
        playBlocked = true
        if (videoView.isPlaying) {
            pausePlayback(false)
        }
        controlsCallback.showControls(false)
        showControls(true)
        cancelHideTimer()
    }

    /**
     * Undoes blockPlayback: play() runs again and the controls may auto-hide. When a source is
     * already open and paused (back from onPause), playback starts again; before the first item
     * is opened it only unblocks, and play(item) opens the item.
     */
    fun resume() {
        playBlocked = false
        controlsPinned = false
        if (currentPath != null && !videoView.isPlaying) {
            play()
        }
    }

    /**
     * Opens item and plays it from seekPosition, which PlayerActivity restores before the first
     * play; unlike playAt, the current position is neither saved nor reset.
     */
    fun play(item: MediaItem) {
        mediaId = item.id
        prepareVideo(item.path)
        play()
    }

    /**
     * The last step of PlayerActivity.onDestroy, after it has flagged the player released,
     * cleared the handler, released the video view and dropped the speed panel: the playlist
     * panel, the preview thumbnails and the helper are dropped so nothing holds the activity.
     */
    fun release() {
        isReleased = true
        progressHandler.removeCallbacksAndMessages(null)
        playlistView = null
        thumbCache = null
        previousThumbCache = null
    }

    /**
     * Only reports mute or unmute events to the host; the volume is changed by setVolumeMuted.
     */
    fun mute(muted: Boolean) {
        val host = activity
        if (muted) {
            host.reportVideoDetailPlay("video_detail_play_mute")
            host.reportPrivatePlay("privideo_detail_play_mute")
        } else {
            host.reportVideoDetailPlay("video_detail_play_unmute")
            host.reportPrivatePlay("privideo_detail_play_unmute")
        }
    }

    /**
     * Pinch zoom on the video view, kept between 0.25 and 8. Each event multiplies the current
     * factor: 1.0 with a pinch factor of 1.1 gives 1.1, which is 110%. The view and the percentage
     * hint change only when the rounded percentage does.
     */
    inner class ZoomScaleListener : ScaleGestureDetector.OnScaleGestureListener {
        var scale = 1.0f
        var scalePercent = 100
        val detector = ScaleGestureDetector(videoView.context, this)

        init {
            // Quick scale (double-tap then drag) is off, so only two-finger pinches zoom.
            detector.isQuickScaleEnabled = false
        }

        override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
            var factor = scaleDetector.scaleFactor * scale
            if (!(factor > 8.0f)) {
                if (factor < 0.25f) {
                    factor = 0.25f
                }
            } else {
                factor = 8.0f
            }
            scale = factor
            val percent = Math.round(100.0f * factor)
            if (scalePercent != percent) {
                scalePercent = percent
                if (!factor.isNaN()) {
                    videoView.scaleX = factor
                    videoView.scaleY = factor
                }
                val text = percent.toString() + "%"
                val hint = zoomHintTextView
                hint.setTextSize(2, 70.0f)
                hint.text = text
                hint.clearAnimation()
                hint.visibility = View.VISIBLE
                val handler = progressHandler
                handler.removeCallbacks(hideZoomHintRunnable)
                handler.postDelayed(hideZoomHintRunnable, 1000L)
            }
            return true
        }

        override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
            // Returning false while touch is locked makes the detector ignore the pinch.
            return !isScreenLocked
        }

        override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {
        }
    }

    /**
     * Routes each touch sequence to exactly one of pinch zoom or the one-finger gestures. The
     * flags reset on each down event (action 0), and up (1) or cancel (3) ends the gesture. While
     * ignoreUntilDown is set, events are refused until the next down.
     */
    inner class PlayerTouchListener : View.OnTouchListener {
        var isScale = false
        var isGesture = false
        var ignoreUntilDown = false
        val gestureDetector = GestureDetector(context, PlayerGestureListener())

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val player = this@XPlayer
            var handled = false
            if (isReleased) {
                return false
            }
            if (event.action == 0) {
                ignoreUntilDown = false
                isScale = false
                isGesture = false
            }
            if (ignoreUntilDown) {
                return false
            }
            if (!isGesture) {
                scaleListener.detector.onTouchEvent(event)
            }
            LogUtils.info("204\u7248\u672c, \u624b\u52bf: PlayerTouchListener.onTouch() -\u6307\u6570=" + event.pointerCount)
            LogUtils.info("204\u7248\u672c, \u624b\u52bf: isScale=" + isScale + ", isGesture=" + isGesture +
                    ", scaleInProgress=" + scaleListener.detector.isInProgress)
            // A second finger before any one-finger gesture switches the sequence to scaling and
            // ends any gesture state, so volume, brightness and seek stop.
            if (event.pointerCount > 1 && !isScale && !isGesture) {
                isScale = true
                isGesture = false
                onGestureEnd(player)
            }
            // While a pinch is in progress the one-finger detector gets no events; a sequence that
            // has turned into scaling stays out of it.
            if (!isGesture && scaleListener.detector.isInProgress) {
                onGestureEnd(player)
                isScale = true
            } else if (!isScale && event.pointerCount <= 1) {
                handled = gestureDetector.onTouchEvent(event)
            } else if (event.pointerCount > 1) {
                LogUtils.info("204\u7248\u672c, \u624b\u52bf: PlayerTouchListener.onTouch() - \u68c0\u6d4b\u5230\u591a\u6307\u89e6\u6478\uff0c\u6307\u6570=" + event.pointerCount)
            }
            val action = event.action and 0xff
            if (action != 1) {
                if (action == 3) {
                    onGestureEnd(player)
                }
            } else {
                onGestureEnd(player)
            }
            return handled
        }
    }

    /**
     * Per-sequence state set on the first scroll: the direction, which half of the screen it
     * started in, and whether a vertical drag began too close to the bottom edge.
     */
    inner class PlayerGestureListener : GestureDetector.SimpleOnGestureListener() {
        var firstScroll = false
        var rightSide = false
        var horizontal = false
        var adjusted = false
        var nearBottomEdge = false

        override fun onDoubleTap(event: MotionEvent): Boolean {
            if (isScreenLocked) {
                return super.onDoubleTap(event)
            }
            val bar = bottomControlBar
            // Double taps below the top of the bottom control bar are left to the default
            // handling, so taps near those controls do not toggle playback.
            if (bar != null && bar.top < event.y) {
                return super.onDoubleTap(event)
            }
            val paused = pauseIfPlaying()
            val host = activity
            if (paused) {
                host.setKeepScreenOn(false)
                host.resetPendingSeek()
            } else {
                host.setKeepScreenOn(true)
                host.onPlaybackStarted()
                playIfPaused()
            }
            return true
        }

        override fun onDown(event: MotionEvent): Boolean {
            firstScroll = true
            adjusted = false
            nearBottomEdge = false
            return super.onDown(event)
        }

        /**
         * Holding a finger on a playing video switches to 2× speed until the finger lifts, when
         * onGestureEnd restores the speed. It is skipped when locked, not playing, released or
         * pinching. A speed already saved in temporarySpeedBefore is kept, so repeated long
         * presses do not overwrite the original speed.
         */
        override fun onLongPress(event: MotionEvent) {
            LogUtils.info("204\u7248\u672c, \u624b\u52bf: onLongPress() \u89e6\u53d1 - \u4f4d\u7f6e: x=" + event.x + ", y=" + event.y)
            if (isScreenLocked) {
                return
            }
            if (!videoView.isPlaying) {
                return
            }
            if (isReleased) {
                return
            }
            if (touchListener.isScale) {
                return
            }
            if (scaleListener.detector.isInProgress) {
                return
            }
            val host = activity
            host.reportVideoDetailPlay("video_detail_play_2X")
            host.reportPrivatePlay("privideo_detail_play_2X")
            touchListener.isGesture = true
            cancelHideControls()
            val layout = speedUpLayout
            if (layout != null) {
                layout.visibility = View.VISIBLE
            }
            val animation = speedUpAnimation
            if (animation != null) {
                animation.playAnimation()
            }
            val ctx: Context = context
            val vibrator = ctx.getSystemService("vibrator") as Vibrator
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(10L, 100))
            } else {
                vibrator.vibrate(10L)
            }
            val manager = getSpeedManager()
            LogUtils.info("204\u7248\u672c, \u624b\u52bf: VideoSpeedManager.enterTemporary2xSpeed() - \u8fdb\u5165\u65b9\u6cd5\uff0c\u5f53\u524d\u901f\u5ea6=" + manager.speed)
            val before = manager.temporarySpeedBefore
            if (before != null) {
                LogUtils.info("204\u7248\u672c, \u624b\u52bf: VideoSpeedManager.enterTemporary2xSpeed() \u9000\u51fa - \u539f\u56e0: \u5df2\u7ecf\u5728\u4e34\u65f62\u500d\u901f\u72b6\u6001\uff08temporarySpeedBefore=" + before + "\uff09")
            } else {
                manager.temporarySpeedBefore = manager.speed
                LogUtils.info("204\u7248\u672c, \u624b\u52bf: VideoSpeedManager.enterTemporary2xSpeed() - \u4fdd\u5b58\u539f\u901f\u5ea6: " + manager.temporarySpeedBefore.toString())
                manager.videoView.setSpeed(2.0f)
            }
        }

        /**
         * The direction is decided once, from the first scroll event's deltas: ties count as
         * horizontal. Later events only apply the chosen adjustment. Positions are measured from
         * the sequence's first event, so each value follows the total drag.
         */
        override fun onScroll(start: MotionEvent?, current: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            var value = 0
            if (isReleased) {
                return false
            }
            if (!isScreenLocked) {
                val x = start!!.x
                val y = start.y
                val dy = y - current.y
                val dx = x - current.x
                val first = firstScroll
                val view: View = videoView
                val host = activity
                val defaultBrightness = 0.5f
                if (first) {
                    horizontal = Math.abs(distanceX) >= Math.abs(distanceY)
                    val ctx = context
                    rightSide = x > ctx.resources.displayMetrics.widthPixels * 0.5f
                    val nearEdge: Boolean
                    if (!horizontal) {
                        val height = if (view != null) view.height else 0
                        if (height > 0) {
                            val decorView = host.window.decorView
                            val insets = ViewCompat.getRootWindowInsets(decorView)
                            val navigationBottom: Int
                            val gestureBottom: Int
                            if (insets != null) {
                                navigationBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                                gestureBottom = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures()).bottom
                            } else {
                                gestureBottom = 0
                                navigationBottom = 0
                            }
                            // A vertical drag that starts within the larger of the navigation-bar
                            // inset, the gesture inset and 48 dp of the view's bottom is ignored.
                            // At density 2.75 the floor is 132 px, so on a 1920 px view a start at
                            // y 1850 (70 px from the bottom) is ignored.
                            val minEdge = (ctx.resources.displayMetrics.density * 48.0f).toInt()
                            nearEdge = height - y < Math.max(Math.max(navigationBottom, gestureBottom), minEdge)
                        } else {
                            nearEdge = false
                        }
                    } else {
                        nearEdge = false
                    }
                    nearBottomEdge = nearEdge
                    LogUtils.info(
                        StringBuilder("204\u7248\u672c, \u624b\u52bf: PlayerGestureListener.onScroll() - \u5f00\u59cb\u6ed1\u52a8\uff0c\u65b9\u5411=")
                            .append(
                                if (horizontal) "\u6a2a\u5411(\u8fdb\u5ea6)"
                                else StringBuilder("\u7eb5\u5411(").append(if (rightSide) "\u97f3\u91cf" else "\u4eae\u5ea6").append(")").toString()
                            )
                            .toString()
                    )
                    // The stream volume is re-read when a right-side drag starts, so a change made
                    // with the hardware keys becomes the base.
                    if (rightSide) {
                        val streamVolume = audioManager.getStreamVolume(3)
                        if (currentVolume != streamVolume) {
                            currentVolume = streamVolume
                        }
                    }
                    if (horizontal) {
                        host.reportVideoDetailPlay("video_play_progress_show_3")
                        host.reportPrivatePlay("privideo_play_progress_show_3")
                    } else if (rightSide) {
                        host.reportVideoDetailPlay("video_detail_play_sound_2")
                        host.reportPrivatePlay("privideo_detail_play_sound_2")
                    } else {
                        host.reportVideoDetailPlay("video_detail_play_light")
                        host.reportPrivatePlay("privideo_detail_play_light")
                    }
                    firstScroll = false
                }
                if (horizontal) {
                    val appContext = App.appContext
                    val portrait = isPortrait
                    val displayMetrics = appContext.resources.displayMetrics
                    // One inch of drag seeks 22 s, using xdpi in portrait and ydpi otherwise. dx
                    // is the start minus the current x, so dragging right gives a positive delta:
                    // half an inch right is +11,000 ms.
                    applySeekDelta((-dx / (if (portrait) displayMetrics.xdpi else displayMetrics.ydpi) * 22000.0f).toLong())
                } else if (!nearBottomEdge) {
                    // The vertical distance is a fraction of the view height, positive when moving
                    // up.
                    val ratio = dy / view.height
                    if (rightSide) {
                        if (startVolume == -1) {
                            startVolume = currentVolume
                            if (startVolume < 0) {
                                startVolume = 0
                            }
                        }
                        val max = maxVolume
                        // The new volume is the start value plus the fraction times the maximum,
                        // capped at twice the maximum; a negative result stays 0. With a maximum
                        // of 15, a start of 5 and a drag half the height up, it gives 12. The
                        // overlay shows at most the maximum.
                        val computed = (ratio * max).toInt() + startVolume
                        val limit = max shl 1
                        if (computed > limit) {
                            value = limit
                        } else if (computed >= 0) {
                            value = computed
                        }
                        setVolume(value)
                        showVolume(if (value <= max) value else max)
                        touchListener.isGesture = true
                        if (!adjusted) {
                            adjusted = true
                        }
                    } else {
                        topControls.visibility = View.GONE
                        centerControls.visibility = View.VISIBLE
                        brightnessLayout.visibility = View.VISIBLE
                        resetHideTimer()
                        // With no window override, the start comes from the system brightness
                        // setting divided by the platform's configured maximum (255 when none is
                        // found). It falls back to 0.5 when either value is missing: a setting of
                        // 128 out of 255 gives about 0.50.
                        if (startBrightness < 0.0f) {
                            startBrightness = host.window.attributes.screenBrightness
                            if (startBrightness < 0.0f) {
                                var maxBrightness = 255
                                try {
                                    val identifier = host.resources
                                        .getIdentifier("config_screenBrightnessSettingMaximum", "integer", "android")
                                    if (identifier > 0) {
                                        maxBrightness = host.resources.getInteger(identifier)
                                    }
                                } catch (e: Exception) {
                                }
                                try {
                                    value = Settings.System.getInt(host.contentResolver, "screen_brightness")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                startBrightness = if (maxBrightness > 0 && value > 0) {
                                    Math.min(value.toFloat() / maxBrightness, 1.0f)
                                } else {
                                    defaultBrightness
                                }
                            }
                        }
                        // The brightness is clamped between 0.01 and 1, and the icon changes at
                        // the lower limit. A start of 0.50 dragged up a quarter of the height
                        // gives 0.75, shown as 75.
                        val brightness = startBrightness + ratio
                        val attributes = host.window.attributes
                        attributes.screenBrightness = brightness
                        if (brightness > 1.0f) {
                            attributes.screenBrightness = 1.0f
                        } else if (brightness < 0.01f) {
                            attributes.screenBrightness = 0.01f
                        }
                        val icon = brightnessIcon
                        if (attributes.screenBrightness == 0.01f) {
                            icon.setImageResource(2131231921)
                        } else {
                            icon.setImageResource(2131232180)
                        }
                        host.window.attributes = attributes
                        host.window.attributes
                        val currentBrightness = host.window.attributes.screenBrightness
                        val percent = (currentBrightness * 100.0f).toInt()
                        val text = StringBuilder(": ").append(percent).append("").toString()
                        brightnessText.text = text
                        brightnessProgress.secondaryProgress = percent
                        touchListener.isGesture = true
                        if (!adjusted) {
                            adjusted = true
                        }
                    }
                }
            }
            return super.onScroll(start, current, distanceX, distanceY)
        }

        /**
         * A tap toggles the helper's controls. When showing them it passes whether touch is
         * locked.
         */
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            if (isReleased) {
                return false
            }
            val callback = controlsCallback
            if (callback.controlsVisible) {
                callback.hideControls(false)
            } else {
                callback.showControls(isScreenLocked)
            }
            return true
        }
    }
}
