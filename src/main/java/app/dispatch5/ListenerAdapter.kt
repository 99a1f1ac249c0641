package app.dispatch5

import android.app.Dialog
import android.os.SystemClock
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import app.callbacks.TaskRunner
import com.google.firebase.components.ComponentContainer
import app.components.ComponentFactory
import app.dialog.ViewClickListener
import player.XPlayer
import mediaplayer.MediaPlayerInterface as MediaPlayerApi
import mediaplayer.AndroidMediaPlayer
import app.upgrade.HomeUpdateChecker
import app.util5.InsetsUtils
import com.my.target.W_2
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ConfirmPermissionHandler
import gallery.hidepictures.photovault.lockgallery.ss.video.VideoPlayLogger
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [target].
 * XPlayer constructs it as its prepared listener (kind 5) only, so its library-only sides are left
 * out, and so are onAdResult and dragSelectedStart (their AdResultListener, LoadedAdResult,
 * app.ads.AdLoadCallback.onResult and app.dragselect.OnDragSelectListener exist nowhere): the media3 effect /
 * transformer / player-listener sides (a, accept, invoke), the myTarget b(), the Firebase
 * Crashlytics deferred handler, the datatransport store maintenance (execute), the Firebase
 * analytics connector register, the Play services task listeners (onComplete, and onSuccess over
 * Firebase messaging topic sync and InMobi B1_2), and the media3 analytics constructor.
 */
class ListenerAdapter constructor(
    val target: Any,
    val kind: Int
) : W_2.b_2, MediaPlayerApi.OnPreparedListener, ViewClickListener, ComponentFactory,
    OnApplyWindowInsetsListener {

    override fun onPrepared(player: MediaPlayerApi) {
        val xPlayer = target as XPlayer
        // Nothing runs once the player has been released.
        if (!xPlayer.isReleased) {
            val path = xPlayer.currentPath
            if (path != null) {
                xPlayer.failedPaths.remove(path)
            }
            // A clip that starts playing while pauseWhenPrepared is set is paused at once. The
            // controls are shown only if showControlsOnPause is set.
            if (xPlayer.pausePending && xPlayer.videoView.isPlaying) {
                xPlayer.pausePlayback(false)
                if (xPlayer.showControlsOnPause) {
                    xPlayer.showControls(true)
                    xPlayer.updateViews()
                }
            }
            val exoPlayer = player as AndroidMediaPlayer
            val width = exoPlayer.videoWidth
            val height = exoPlayer.videoHeight
            val engine = exoPlayer.internalMediaPlayer
            // Duration is 0 when the engine is null.
            val duration = if (engine == null) 0L else engine.duration.toLong()
            synchronized(VideoPlayLogger) {
                // Width and height are kept from earlier only when the new value is 0 or less.
                if (width > 0) {
                    VideoPlayLogger.videoWidth = width
                }
                if (height > 0) {
                    VideoPlayLogger.videoHeight = height
                }
                VideoPlayLogger.durationMs = duration
                // startMs and playCount change only on the first prepare after startMs is
                // reset to 0 or below. Later prepares update size and duration only.
                if (VideoPlayLogger.startMs <= 0L) {
                    VideoPlayLogger.startMs = SystemClock.elapsedRealtime()
                    VideoPlayLogger.playCount += 1L
                }
            }
            xPlayer.videoView.setVolume(if (xPlayer.isMuted) 0.0f else 1.0f)
            xPlayer.updateViews()
            // Either dimension at 2000 or more clears the limit, for example 3840×2160 or
            // 1080×2400.
            if (xPlayer.limitHighResolution && (exoPlayer.videoWidth >= 2000 || exoPlayer.videoHeight >= 2000)) {
                xPlayer.limitHighResolution = false
            }
            val locationView = xPlayer.playlistView
            if (locationView != null) {
                locationView.setLocation(xPlayer.currentPath!!)
            }
            LogUtils.log(
                "XPlayer onPrepared - \u89c6\u9891\u51c6\u5907\u5c31\u7eea\uff0c\u5f53\u524dchangedVideoPlaySpeed=" +
                    xPlayer.playbackSpeed + "x"
            )
            // A speed other than 1.0 is applied again after each prepare. The callback's second
            // argument is true when the speed differs from 1 by more than 0.01.
            if (xPlayer.playbackSpeed != 1.0f) {
                val speedController = xPlayer.getSpeedManager()
                val speed = xPlayer.playbackSpeed
                speedController.speed = speed
                speedController.videoView.setSpeed(speed)
                val onSpeedChanged = speedController.onSpeedChanged
                if (onSpeedChanged != null) {
                    val changed = Math.abs(speed - 1.0f) > 0.01f
                    onSpeedChanged.invoke(speed, changed)
                }
                LogUtils.log(
                    "XPlayer onPrepared - \u5e94\u7528\u64ad\u653e\u901f\u5ea6 " +
                        xPlayer.playbackSpeed + "x"
                )
            }
            if (xPlayer.isRestoringFromSavedState) {
                val wasPlaying = xPlayer.isPlayingWhenOnPause
                // The delayed restore runs only when wasPlaying is false. If it is null the
                // restore is skipped, and pendingSeekRestore is still cleared.
                if (wasPlaying != null && !wasPlaying) {
                    xPlayer.isRestoring = true
                    xPlayer.videoView.postDelayed(TaskRunner(xPlayer, 5), 88L)
                }
            }
            xPlayer.isRestoringFromSavedState = false
        }
    }

    override fun onViewClick(view: View, dialog: Dialog) {
        val id = view.id
        val handler = target as ConfirmPermissionHandler
        // Clicks on any other view leave the dialog open.
        if (id == 2131362206) {
            handler.invoke(false)
            dialog.dismiss()
        } else if (id == 2131362219) {
            handler.invoke(true)
            dialog.dismiss()
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            12 -> {
                // Kind 12 changes only the bottom padding and keeps the existing top, start and
                // end padding.
                val bottom = InsetsUtils.getNavigationBarHeight(insets, target as CleanResultActivity)
                view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, bottom)
                return insets
            }
            else -> {
                val top = insets.systemWindowInsetTop
                val bottom = InsetsUtils.getNavigationBarHeight(insets, target as CollageResultActivity)
                view.setPadding(view.paddingLeft, top, view.paddingRight, bottom)
                return insets
            }
        }
    }

    override fun create(container: ComponentContainer): Any {
        // Every call returns the same target instance.
        return target
    }

    /**
     * Nothing happens when there is no update. Its listener interface exists nowhere, so it stays a
     * plain member.
     */
    fun b(hasUpdate: Boolean) {
        if (hasUpdate) {
            (target as HomeUpdateChecker).checkAndShowDialog()
        }
    }
}
