/*
 * Runs full-screen video playback for gallery, private, recycle-bin and third-party launches.
 * onCreate reads the launch intent, the lists in the process-wide DataHolder cache and any saved
 * bundle, then builds a VideoParams and an XPlayer and starts playback; on first run the guide
 * overlay starts it from its callback instead. restorePlayer in onResume and the teardown in
 * onPause form a pair: the first binds the shared MediaSessionHelper and noisy-audio receiver to
 * this controller and reapplies the saved position, pause state and lock orientation, and the
 * second unbinds them and records position and play state back onto the controller.
 * onSaveInstanceState writes those controller fields into the bundle keys that onCreate reads
 * back. Uris shared from other apps are resolved to a file path through several fallbacks to name
 * the item, and a granted overlay permission hands playback to FloatingVideoService before the
 * activity finishes.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.Settings
import android.support.v4.media.session.MediaSessionCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager

import androidx.activity.SystemBarStyle
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.PlayerControlsHelper
import com.ga.editor.basecommon.language.LanguageUtils

import adapter.ScreenAdapter
import analytics.Analytics
import analytics.EventLogger
import appcontext.AppContextHolder
import base.FloatingWindowHelper
import base.PlayerHost
import bus.EventHub as MessageBus
import cache.EventCache
import app.dispatch6.DeviceLayoutChecker
import utils.DensityUtils
import events.RefreshEvent
import ext.getFilenameFromPath
import toolkit.getParentPath
import ext.getUsableScreenSize
import utils.hasPermission
import extensions.config
import extensions.isContentUri
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.beVisible
import gallery.hidepictures.photovault.lockgallery.databinding.DialogBackgroundPlaybackPermissionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.SimplePlayerViewPlayerBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.OrientationTracker
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoService
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as DataHolder
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.DetailViewModel
import guide.GuideHelper
import logging.Logger
import mediaplayer.AndroidMediaPlayer
import app.evronex.VideoParams
import player.XPlayer
import media.MediaItem
import analytics.AnalyticsConstants as ActionRecorder
import app.events.BackgroundExecutor
import app.intent.ActivityHelper
import tracking.ActivityTracker
import app.util5.getDataColumn
import videoplayer.MediaSessionCallback
import control.MediaButtonManager as MediaSessionHelper
import app.util3.DensityUtil
import app.device.DeviceOrientationHelper
import app.intent.ToastUtils as UriPathUtils

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import np.NPFog

/**
 * Implements PlayerHost; XPlayer reaches back into this activity through controller.activity for
 * reporting, the binding and finishing, so the controller and the activity share the state kept in
 * these fields.
 */
class PlayerActivity : SimpleActivity(), PlayerHost {
    private val logTag = "PlayerActivityLog"

    /**
     * Set in onResume only after the pin check passes, and cleared at the start of onPause's
     * teardown; the guide callback and onBackPressed call restorePlayer only while it is true,
     * otherwise onResume does it later.
     */
    private var isResumed = false
    /**
     * Null until onCreate finds a non-empty playlist and builds the XPlayer; most callbacks skip
     * their work while it is null, and restorePlayer finishes the activity instead.
     */
    private var playbackController: XPlayer? = null

    /**
     * Set at the start of onCreate's one-time setup; onPause, onResume and onDestroy return before
     * touching the player while it is false.
     */
    private var isInitialized = false

    /**
     * Read from the show_private extra; it picks the private theme, switches analytics between
     * reportPrivatePlay and reportVideoDetailPlay, hides both favorites menu items and is passed
     * on to FloatingVideoService.
     */
    var showPrivate = false
    private var fromRecycleFolder = false
    /**
     * Holds favorites, recycle_bin, private_ plus the folder id, or the parent folder of the first
     * item; isReportablePath refuses to report while it equals recycle_bin.
     */
    private var listType = ""
    /**
     * MediaItem list that drives playback; for third-party launches it is replaced by a one-item
     * list built from the incoming Uri.
     */
    private var playList: ArrayList<MediaItem>? = null
    /**
     * Medium list used for the menu, properties and reporting; getCurrentMedium indexes it with
     * the controller's playlistIndex, so it has to line up position for position with playList.
     */
    var playDataList : ArrayList<Medium>? = null
    /**
     * -1 means no position was given; onCreate clamps any value outside playList to 0 before
     * indexing.
     */
    private var playlistIndex = -1
    /**
     * Kept from onCreate so the setup block can read the keys onSaveInstanceState wrote before
     * recreation.
     */
    private var savedState: Bundle? = null
    /**
     * Built in onCreate whenever the playlist is non-empty; its seekPosition and playbackSpeed
     * feed the starting position and speed, and it is passed to the floating service.
     */
    var playParams: VideoParams? = null
    /**
     * A clean-mode launch suppresses all reporting through isReportablePath and leaves the action
     * bar color untouched.
     */
    private var cleanEnterDetail = false
    private var selectEnterDetail = false
    /**
     * Set when the activity was opened by ACTION_SEND, VIEW or EDIT with a Uri;
     * onRestoreInstanceState keeps the Uri playlist instead of the cached lists in that case.
     */
    private var isFromThird = false

    /**
     * Enabled in onResume when the device can detect orientation, disabled in onDestroy under the
     * same check.
     */
    private val orientationDetector by lazy { OrientationTracker(this) }
    /**
     * Its sp preferences store the videoGuide, videoOrientation, isMuteStatus and brightness
     * values read and written in this class.
     */
    private val detailViewModel by lazy { ViewModelProvider(this)[DetailViewModel::class.java] }
    /**
     * Inflated on the first getBinding call; setContentView in onCreate uses the same instance, so
     * every later lookup sees the attached views.
     */
    private val viewBinding by lazy { SimplePlayerViewPlayerBinding.inflate(layoutInflater) }


    companion object {
        const val         DEFAULT_FLAG = 0
    }


    /** 设置导航栏颜色 */
    override fun applyNavigationBarColor(statusBarColor: Int) {
        // 同步状态栏和导航栏的颜色
        val navBackgroundColor = window.statusBarColor // 这里设置为状态栏的颜色
        // The passed color is not used; the navigation bar copies whatever the status bar
        // currently shows, so both bars match.
        window.navigationBarColor = navBackgroundColor // 设置导航栏背景颜色
    }

    override fun applyStatusBarColor(color: Int) {
        // The passed color is ignored and one fixed color resource is used, the same one applied
        // in onCreate and applyActionBarColor, for both the status bar and the action bar.
        window.statusBarColor = (resources.getColor(NPFog.d(2125453497)))
        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(NPFog.d(2125453497))))
    }

    /**
     * Moves the two side containers and the toolbar, cover and detail padding away from the
     * navigation bar and the cutout for the given rotation, taken from DensityUtil.screenMode;
     * runs at the end of onCreate and on every configuration change.
     */
    fun updateLayoutMargins(rotation: Int) {
        // The navigation bar height becomes side padding, and the status bar height below is used
        // as the extra margin on the cutout side.
        val margin = DensityUtils.getNavBarHeight(this)
        val displayCutout = DensityUtils.getStatusBarHeight(this)

        val layoutLeft = getBinding().root.findViewById<ViewGroup>(NPFog.d(2124664840))!!.layoutParams as MarginLayoutParams
        val layoutRight = getBinding().root.findViewById<ViewGroup>(NPFog.d(2124667156))!!.layoutParams as MarginLayoutParams

        val deviceMinDp = 10f
        // Converts 10dp to pixels with rounding; at density 2.75 it gives 10 * 2.75 + 0.5 = 28.0,
        // so 28 px.
        val deviceMin = (deviceMinDp * resources.displayMetrics.density + 0.5f).toInt()


        // Landscape counts only when the usable width is below the real display width, meaning the
        // navigation bar occupies a side; for example usable 2200 px against real 2340 px takes
        // this branch, equal widths fall to the last branch.
        if (rotation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getUsableScreenSize().x < Point().also { point ->
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(point)
            }.x) {
            // 横屏且可用宽度小于屏幕实际宽度
            layoutLeft.marginStart = deviceMin + displayCutout
            layoutRight.marginEnd = deviceMin

            // The navigation bar sits on the right in this rotation, so the padding goes on the
            // right while the cutout allowance goes on the left container.
            getBinding().toolbar.updatePadding(left = 0, right = margin)
            getBinding().root.findViewById<View>(R.id.detail_iv_cover)!!.updatePadding(left = 0, right = margin)
            getBinding().root.findViewById<View>(R.id.detail_cl_layout)!!.updatePadding(left = 0, right = margin)

        } else if (rotation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // 横屏反向
            layoutRight.marginEnd = deviceMin + displayCutout
            layoutLeft.marginStart = deviceMin
            // Mirror of the landscape case: the cutout margin moves to the right container and the
            // navigation-bar padding to the left.
            getBinding().toolbar.updatePadding(left = margin, right = 0)
            getBinding().root.findViewById<View>(R.id.detail_iv_cover)!!.updatePadding(left = margin, right = 0)
            getBinding().root.findViewById<View>(R.id.detail_cl_layout)!!.updatePadding(left = margin, right = 0)

        } else {
            // 其它情况
            layoutLeft.marginStart = deviceMin
            // Portrait, or landscape with no side navigation bar: only the 10dp margins stay and
            // all side padding is cleared, which also undoes a previous landscape layout.
            layoutRight.marginEnd = deviceMin
            getBinding().toolbar.updatePadding(
                left = 0,
                right = 0
            )
            getBinding().root.findViewById<View>(R.id.detail_iv_cover)!!.updatePadding(
                left = 0,
                right = 0
            )
            getBinding().root.findViewById<View>(R.id.detail_cl_layout)!!.updatePadding(
                left = 0,
                right = 0
            )
        }
    }


    /**
     * Sends a video_play event for both private and normal playback, unlike reportVideoDetailPlay,
     * which returns early for private; both need isReportablePath to pass on the current medium's
     * path.
     */
    fun reportPlayAction(action: String) {
        // A missing medium gives a null path, so isReportablePath is false and nothing is sent,
        // which is the case for third-party launches.
        val mediumPath = getCurrentMedium()?.path
        if (isReportablePath(mediumPath)) {
            Analytics.sendEvent(
                AppContextHolder.get(),
                "video_play",
                "action",
                action
            )
            EventLogger.log("SendGA: video_play -> $action")
        }
    }


    fun reportVideoDetailPlay(action: String) {
        // Private playback is reported only through reportPrivatePlay, so the detail and private
        // events never both fire for one action.
        if (showPrivate) return

        val mediumPath = getCurrentMedium()?.path
        if (isReportablePath(mediumPath)) {
            Analytics.sendEvent(
                AppContextHolder.get(),
                "video_play",
                "action",
                action
            )
            EventLogger.log("SendGA: video_play -> $action")
        }
    }


    /**
     * Maps the controller's playlistIndex onto playDataList; with no controller it uses index 0,
     * and every out-of-range index logs an error and returns null.
     */
    fun getCurrentMedium(): Medium? {
        val currentPlayListPosition = playbackController?.playlistIndex ?: 0
        // With playDataList null the upper bound is 0, so every index fails; for example index 3
        // with a 3-entry list also returns null.
        return if (currentPlayListPosition < 0 || currentPlayListPosition >= playDataList?.size ?: 0) {
            LogUtils.logError("$logTag getCurrentMedium currentPlayListPosition < 0 || currentPlayListPosition>= dataList?.size ?: 0")
            null

        } else {
            playDataList?.get(currentPlayListPosition)

        }
    }

    fun getViewModel(): DetailViewModel = detailViewModel

    fun getBinding(): SimplePlayerViewPlayerBinding = viewBinding

    /**
     * Runs from onResume and after the guide closes: it binds the shared media-session helper to
     * this controller, then reapplies the lock, volume, position, play state and mute that onPause
     * or onCreate stored on the controller; without a controller it finishes.
     */
    fun restorePlayer() {
        window.statusBarColor = Int.MIN_VALUE
        window.navigationBarColor = Int.MIN_VALUE

        val controller = playbackController
        if (controller != null) {
            // MediaSessionHelper.instance is process-wide; an existing one is rebound to this
            // controller so its session and receiver carry over, and onPause clears it only while
            // it still points to this controller.
            val existing = MediaSessionHelper.instance
            if (existing == null) {
                MediaSessionHelper.instance = MediaSessionHelper(controller)
            } else {
                existing.player = controller
            }
            val helper = MediaSessionHelper.instance!!
            // isRegistered keeps receiver registration and session activation to one time per
            // resume; onPause unregisters the receiver and resets the flag.
            if (!helper.isRegistered) {
                val appContext = applicationContext
                helper.isRegistered = true
                if (helper.mediaSession == null) {
                    // The session is built on the application context and reused when the helper
                    // already holds one; onPause releases it.
                    val session = MediaSessionCompat(appContext, logTag)
                    helper.mediaSession = session
                    // Handler() binds to the calling thread's looper, the main thread here, so
                    // session callbacks are delivered on it.
                    session.setCallback(MediaSessionCallback(helper), Handler())
                    session.setFlags(3)
                }
                // Activation can throw SecurityException; it is printed and the receiver is still
                // registered below.
                try {
                    helper.mediaSession!!.isActive = true
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
                // The helper's receiver hears audio becoming noisy and headset plug events at the
                // highest priority; the registration is undone in onPause.
                val filter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
                filter.addAction(Intent.ACTION_HEADSET_PLUG)
                filter.priority = Int.MAX_VALUE
                appContext.registerReceiver(helper.receiver, filter)
            }

            // 恢复播放状态
            val stateKeeper = controller.controlsCallback
            // A locked screen hides the controls and first requests the orientation recorded at
            // lock time, then SCREEN_ORIENTATION_LOCKED, which freezes that rotation.
            if (controller.isScreenLocked) {
                stateKeeper.hideControls(false)
                val host = controller.activity
                if (controller.lockOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                host.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            }
            // The system music volume may have changed while paused, so it is read again;
            // onKeyDown steps up or down from this value.
            controller.currentVolume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            val videoView = controller.videoView
            videoView.E = true
            // Nothing about position or play state is reapplied while isPlayingWhenOnPause is
            // null; onCreate sets it to true or the restored value.
            if (controller.isPlayingWhenOnPause != null) {
                videoView.seekTo(controller.seekPosition)
                if (controller.isPlayingWhenOnPause == false) {
                    // When videoView.mediaPlayer is null, the pause cannot be applied yet, so it is deferred
                    // through pausePending.
                    if (videoView.mediaPlayer == null) {
                        controller.pausePending = true
                    } else {
                        controller.pausePlayback(false)
                    }
                } else {
                    controller.resume()
                }
                // Paused playback leaves the controls visible, resumed playback hides them.
                if (controller.isPlayingWhenOnPause == false) {
                    stateKeeper.showControls(false)
                } else {
                    stateKeeper.hideControls(false)
                }
                // Mute maps to volume 0.0, otherwise full volume 1.0 on the view.
                videoView.setVolume(if (controller.isMuted) 0.0f else 1.0f)
            }

            // A background-playback permission dialog left open is dismissed once overlay drawing
            // is allowed, for example after returning from the settings screen.
            val dialog = controller.backgroundDialog
            if (dialog != null && dialog.isShowing && Settings.canDrawOverlays(controller.context)) {
                dialog.dismiss()
            }

        } else {
            // A resume without a controller, such as after onCreate found no playlist, closes the
            // screen.
            finish()
        }
    }

    /**
     * Example: a non-empty path in a favorites list with no clean or recycle-folder flag returns
     * true; the same path with listType recycle_bin or an empty path returns false.
     */
    fun isReportablePath(path: String?): Boolean {
        return !path.isNullOrEmpty() && !cleanEnterDetail && !TextUtils.equals(listType, "recycle_bin") && !fromRecycleFolder
    }


    /**
     * Counterpart of reportVideoDetailPlay for private playback, sending privideo_detail_play
     * instead of video_play.
     */
    fun reportPrivatePlay(action: String) {
        if (!showPrivate) return

        val mediumPath = getCurrentMedium()?.path
        if (isReportablePath(mediumPath)) {
            Analytics.sendEvent(
                AppContextHolder.get(),
                "privideo_detail_play",
                "action",
                action
            )
            EventLogger.log("SendGA: privideo_detail_play -> $action")
        }
    }

    fun setKeepScreenOn(keep: Boolean) {
        // A finishing activity or missing window is left alone, so flags are never changed during
        // teardown.
        if (isFinishing || window == null) return

        if (keep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * -1 means no play-start time is recorded; onPlaybackStarted sets it and onPause clears it
     * through resetPendingSeek.
     */
    var pendingSeekTime = -1L

    /** 重置seek时间 */
    fun resetPendingSeek() {
        // Called at the end of onPause's teardown.
        if (pendingSeekTime != -1L) pendingSeekTime = -1L
    }

    /**
     * Marks the start of playback: the play-start time is taken only when none is pending (-1),
     * so toggling play does not restart the timing. resetPendingSeek clears it on pause.
     */
    fun onPlaybackStarted() {
        if (pendingSeekTime == -1L) pendingSeekTime = System.currentTimeMillis()
    }


    /**
     * Transparent bars in the dark style, so the video can draw behind them.
     */
    override fun systemBarStyle(): SystemBarStyle {
        return SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }

    /**
     * Every key release arms reportVolumeKey; onKeyDown reports one volume event and disarms it,
     * so holding a volume key reports once per press, not once per repeat.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (playbackController != null && event.action == KeyEvent.ACTION_UP) {
            playbackController!!.reportVolumeKey = true
        }
        return super.dispatchKeyEvent(event)
    }


    /**
     * Only a run that built a controller posts a RefreshEvent on the bus when it finishes.
     */
    override fun finish() {
        super.finish()
        if (playbackController != null) {
            MessageBus.getDefault().post(RefreshEvent())

        }
    }


    /**
     * Request code 1 is handled as the overlay-permission result: only when
     * Settings.canDrawOverlays now returns true does playback move to FloatingVideoService, and
     * this activity finishes 300 ms later.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        val controller = playbackController
        if (controller != null && requestCode == 1) {
            val context = controller.context
            if (Settings.canDrawOverlays(context)) {
                val videoView = controller.videoView
                // The position is captured first so the floating window continues from the same
                // point.
                val currentPosition = videoView.currentPosition
                videoView.g()
                val host = controller.activity
                host.reportPlayAction("background_display_ok")
                val videoSize = videoView.videoSize
                val width: Int
                val height: Int
                // Video size falls back from the view's reported size to the AndroidMediaPlayer
                // dimensions, and to 0 x 0 when no media player exists yet.
                if (videoSize != null) {
                    width = videoSize.width
                    height = videoSize.height
                } else {
                    val mediaPlayer = videoView.mediaPlayer
                    if (mediaPlayer != null) {
                        val androidPlayer = mediaPlayer as AndroidMediaPlayer
                        width = androidPlayer.videoWidth
                        height = androidPlayer.videoHeight
                    } else {
                        width = 0
                        height = 0
                    }
                }
                val item = controller.currentItem()
                val playUrl = controller.currentPath
                // For content Uris the app grants read access to its own package; a
                // SecurityException or any other failure is only logged and the hand-off
                // continues.
                if (playUrl != null && playUrl.isContentUri()) {
                    try {
                        val uri = Uri.parse(controller.currentPath)
                        context.grantUriPermission(context.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        Logger.debug("204版本, 悬浮窗权限 => ✅ 成功授予 content URI 权限给自己的包名: ${controller.currentPath}")
                    } catch (e: SecurityException) {
                        Logger.debug("204版本, 悬浮窗权限 => ⚠️ 无法授予 URI 权限（可能原始权限已失效）: ${e.message}")
                    } catch (e: Exception) {
                        Logger.debug("204版本, 悬浮窗权限 => ❌ 授予 URI 权限时发生异常: ${e.message}")
                        e.printStackTrace()
                    }
                }
                // Passes the path, item, speed, mute flag, position, size, the whole playlist with
                // index and repeat mode, and this activity's params and data list to the service.
                FloatingVideoService.Launcher.start(
                    context, host.showPrivate, controller.currentPath!!, item!!, controller.getSpeedManager()!!.speed,
                    controller.isMuted, currentPosition, width, height, controller.playlist,
                    controller.playlistIndex, controller.repeatMode, host.playParams, host.playDataList
                )
                // Finishing waits 300 ms on the main looper after the service is started.
                Handler(Looper.getMainLooper()).postDelayed({ controller.activity.finish() }, 300L)
            }
        }
    }


    /**
     * super is called only while the overlay view is visible; every other branch handles back
     * itself, hence the suppression.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Closing the guide with back marks it seen and starts playback like the guide callback,
        // without the GuideHelper check.
        if (getBinding().videoGuide.visibility == View.VISIBLE) {
            getBinding().videoGuide.visibility = View.GONE
            val preferences = getViewModel().sp
            val editor = preferences.edit()
            editor.putBoolean("videoGuide", true)
            editor.apply()
            if (playbackController != null) {
                playbackController!!.resume()
                playbackController!!.play(playbackController!!.playlist!![playbackController!!.playlistIndex])
            }
            if (isResumed)
                restorePlayer()
        } else if (playbackController?.overlayView?.visibility == View.VISIBLE) {
            super.onBackPressed()
        } else if (playbackController?.getSpeedManager()?.isAnyShowing() == true) {
            playbackController!!.getSpeedManager()!!.dismissAll()
        } else if (playbackController?.isScreenLocked == true) {
            val now = System.currentTimeMillis()
            if (now - playbackController!!.lastBackPressTime > 2000L) {
                ToastUtils.showToastWithFlag(playbackController!!.context, R.string.press_unlock, false)
                playbackController!!.lastBackPressTime = now
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Reapplies language, then lays out the player for the new orientation and finally refreshes
     * the menu and side margins.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)


        /** 初始化语言 */
        LanguageUtils.changeLanguage(
            this,
            config.getLanguage()
        )

        var configHeight = false
        val controller = playbackController

        if (controller != null) {
            // configHeight is true for portrait and drives the controller's isPortrait, top
            // margins and dialog margin below.
            configHeight = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT

            if (configHeight != controller.isPortrait) controller.isPortrait = configHeight


            // Side buttons and top margins are laid out again for the new orientation.
            controller.layoutSideButtons()
            controller.updateTopMargins(configHeight)

            // Any pending speed-view refresh is removed before posting a new one, so only one runs
            // after the new layout.
            if (controller.speedManager != null) {
                controller.rootLayout?.run {
                    removeCallbacks(controller.speedViewRefresher)
                    post(controller.speedViewRefresher)
                }
            }

            // A snack container tagged snack_dialog_view is emptied on rotation; other content in
            // it is kept.
            val llComment = controller.activity.getBinding().snackContainer
            if (llComment.childCount != 0) {
                if (llComment.tag?.toString()?.equals("snack_dialog_view") == true) {
                    llComment.removeAllViews()
                }
            }

            val dialog = controller.backgroundDialog
            // An open background-playback dialog moves its message to the x450 top margin in
            // portrait or x320 in landscape.
            if (dialog != null && dialog.isShowing) {

                (dialog.binding as DialogBackgroundPlaybackPermissionBinding).run {
                    messageText.updateLayoutParams<MarginLayoutParams> {
                        topMargin = if (configHeight) {
                            messageText.context.resources.getDimensionPixelSize(R.dimen.x450)
                        } else {
                            messageText.context.resources.getDimensionPixelSize(R.dimen.x320)
                        }
                    }
                }


            }
        }
        invalidateOptionsMenu()

        // Called after the controller work so margins match the rotation reported by
        // DensityUtil.screenMode.
        updateLayoutMargins(DensityUtil.screenMode(this))

    }

    /**
     * Order matters: the theme is set before setContentView, extras and cached lists are read
     * before the one-time player setup, and action bar, bar colors and inset listeners are set
     * after it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ActivityTracker.track(this)
        ScreenAdapter.adapt(this)

        // A running floating-window service is stopped before this player starts.
        if (FloatingVideoService.isRunning) {
            stopService(Intent(this, FloatingVideoService::class.java))
        }

        savedState = savedInstanceState


        showPrivate = intent.getBooleanExtra("show_private", false)
        // setTheme runs before setContentView so the inflated views use the private or gallery
        // theme.
        setTheme(if (showPrivate) R.style.Theme_Private_PlayerActivity else R.style.Theme_Gallery_PlayActivity)

        setContentView(getBinding().root)

        setSupportActionBar(getBinding().toolbar)
        // Orientation comes from the videoOrientation preference, defaulting to FULL_SENSOR.
        requestedOrientation = getViewModel().sp.getInt("videoOrientation", ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)


        fromRecycleFolder = intent.getBooleanExtra("from_recycle_folder", false)
        cleanEnterDetail = intent.getBooleanExtra("clean_enter_detail", false)
        selectEnterDetail = intent.getBooleanExtra("select_enter_detail", false)
        // The lists come from the process-wide DataHolder cache, not the intent; the unchecked
        // casts give null when an entry is missing or not an ArrayList.
        playDataList = DataHolder.getInstance().cache["playDataList"] as? ArrayList<Medium>
        playList = DataHolder.getInstance().cache["playList"] as? ArrayList<MediaItem>

        if (!isInitialized) {
            isInitialized = true
            setKeepScreenOn(true)

            // Stays null for third-party launches, so VideoParams gets an empty videoPath there.
            var playPath: String? = null
            if (intent != null) {
                var uri: Uri? = null
                val action = intent.action
                // ACTION_SEND carries the video in EXTRA_STREAM, VIEW and EDIT carry it as intent
                // data; any Uri found marks a third-party launch.
                if (Intent.ACTION_SEND == action) {
                    val extras: Bundle? = intent.extras
                    if (extras != null && extras.containsKey(Intent.EXTRA_STREAM)) {
                        @Suppress("DEPRECATION")
                        uri = extras.getParcelable(Intent.EXTRA_STREAM)
                    }
                } else if (Intent.ACTION_VIEW == action || Intent.ACTION_EDIT == action) {
                    uri = intent.data
                }

                if (uri != null) {
                    isFromThird = true
                    // Dropping the gallery data list makes getCurrentMedium return null, which
                    // hides properties and stops reporting for third-party playback.
                    playDataList = null

                    // A persistable grant only works when the sender offered one; a
                    // SecurityException is logged and playback goes on.
                    if ("content" == uri.scheme || "file" == uri.scheme) {
                        try {
                            // 持久化 Uri 读取权限
                            contentResolver.takePersistableUriPermission(
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                            Logger.info("✅ 成功持久化 content URI 权限: $uri")
                        } catch (e: SecurityException) {
                            // 忽略无法持久化的错误（有些第三方未授予持久权限）
                            Logger.info("⚠️ 无法持久化 URI 权限（第三方未授予）: ${e.message}")
                        } catch (e: Exception) {
                            // 捕获其他未知异常
                            Logger.info("❌ 持久化 URI 权限时发生异常: ${e.message}")
                            e.printStackTrace()
                        }
                    }

                    // Builds a one-item playlist: the name comes from the resolved file path, the
                    // path stays the Uri string, size is 0 and id is -1.
                    playList = ArrayList()
                    val item = MediaItem()
                    item.name = getPath(uri).getFilenameFromPath()
                    Logger.info("onCreateInternal: fromThird = true, uri = $uri")
                    Logger.info("onCreateInternal: bean.name=${item.name}")
                    item.path = uri.toString()
                    item.size = 0L
                    item.extra = ""
                    item.id = -1L
                    playList?.add(item)
                } else {
                    // Gallery launches reread the cached playlist and take the path and index from
                    // the extras Launcher.start writes.
                    playList = DataHolder.getInstance().cache["playList"] as? ArrayList<MediaItem>
                    playPath = intent.getStringExtra("nfm4Tugj")
                    playlistIndex = intent.getIntExtra("usk31vfX", -1)
                }
            }

            // An empty or missing playlist finishes the activity with a toast instead of building
            // a player.
            if (!playList.isNullOrEmpty()) {
                val filePosition = intent.getIntExtra("file_pos", 0)
                // Read again here so third-party launches, which skipped the earlier read, also
                // get it; the default is -1.
                playlistIndex = intent.getIntExtra("usk31vfX", -1)
                var playbackSpeed = 1f
                val pipPlaySpeed = intent.getFloatExtra("pip_play_speed", 1.0f)
                val pipPlayPosition = intent.getIntExtra("pip_play_position", 0)

                // A negative index becomes 0 for both position fields of the params.
                if (!playList.isNullOrEmpty()) {
                    playParams = VideoParams(
                        isFromPrivate = showPrivate,
                        isFromPrivateRecycle = fromRecycleFolder,
                        isFromClean = cleanEnterDetail,
                        isFromSelectMode = selectEnterDetail,
                        playList = playList!!,
                        videoPath = playPath ?: "",
                        filePosition = filePosition,
                        currentVideoPosition = if (playlistIndex >= 0) playlistIndex else 0,
                        videoPosition = if (playlistIndex >= 0) playlistIndex else 0,
                        seekPosition = pipPlayPosition,
                        playbackSpeed = pipPlaySpeed
                    )
                }

                val favorites = intent.getBooleanExtra("show_favorites", false)
                val recycleBin = intent.getBooleanExtra("show_recycle_bin", false)
                // Favorites wins over recycle bin, which wins over private; only a normal gallery
                // list is named by its parent folder.
                listType = when {
                    favorites -> "favorites"
                    recycleBin -> "recycle_bin"
                    showPrivate -> "private_" + intent.getLongExtra("private_folder_id", -1L)
                    else -> playList!!.first().path.getParentPath()
                }

                // Example: index 5 with 3 items, or -1, becomes 0.
                if (playlistIndex < 0 || playlistIndex >= playList!!.size)
                    playlistIndex = 0

                // The controls helper starts marked visible and gets hideControls(false) before
                // the player exists; XPlayer receives it below.
                val glide = PlayerControlsHelper()
                glide.controlsVisible = true
                glide.playerActivity = this
                glide.hideControls(false)


                // Defaults for a fresh start: unlocked, playing, position 0.
                var fromSavedInstance = false
                var isLocked = false
                var isPlaying = true
                var progress = 0

                val state = savedState
                // Restored state is used only when the bundle holds the position key that
                // onSaveInstanceState writes.
                if (state != null && state.containsKey("jfkvof1")) {
                    progress = state.getInt("jfkvof1", 0)
                    val savedListPosition = state.getInt("jfkonkf2", -1)

                    // A saved list position outside the playlist is ignored and the intent index
                    // stays.
                    if (savedListPosition >= 0
                        && savedListPosition < playList!!.size
                    ) {
                        playlistIndex = savedListPosition
                        Logger.debug("$logTag 恢复播放列表位置: $savedListPosition")
                    }

                    isLocked = state.getBoolean("jfkonkf4", false)
                    Logger.debug("$logTag 恢复锁定状态: $isLocked")

                    playbackSpeed = state.getFloat("jfkonkf5", 1.0f)
                    Logger.debug("$logTag 恢复播放速度: ${playbackSpeed}x")

                    // A bundle without the play-state key counts as playing.
                    isPlaying = if (state.containsKey("jfkonkf6")) {
                        val restoredPlaying = state.getBoolean("jfkonkf6", true)
                        Logger.debug("$logTag 恢复播放/暂停状态: isPlaying=$restoredPlaying")
                        restoredPlaying
                    } else
                        true

                    Logger.debug(
                        "$logTag 从savedInstanceState恢复状态完成 - 播放位置: $progress, 列表位置: $playlistIndex, " +
                                "锁定: $isLocked, 速度: ${playbackSpeed}x, 播放中: $isPlaying"
                    )
                    fromSavedInstance = true
                }

                // Checked again before indexing, after the restored position may have changed it.
                if (playlistIndex < 0 || playlistIndex >= playList!!.size)
                    playlistIndex = 0

                val fileDirItem = playList!![playlistIndex]
                val url = fileDirItem.path
                // On a fresh start the item's stored position is taken first, then replaced below
                // by playParams.seekPosition, which the pip_play_position extra sets with default
                // 0.
                if (!fromSavedInstance)
                    progress = fileDirItem.position.toInt()

                playParams?.let { params ->
                    if (params.seekPosition > 0) {
                        Logger.debug("$logTag: videoParams，播放进度: ${params.seekPosition} ms")
                    }

                    // The params speed is used only on a fresh start; a restored speed is kept.
                    // Example: pip_play_speed 1.5 on a fresh start plays at 1.5x.
                    if (params.playbackSpeed > 0f) {
                        if (!fromSavedInstance) playbackSpeed = params.playbackSpeed
                        Logger.debug("$logTag: videoParams，播放速度: $playbackSpeed x")
                    }
                }

                Logger.debug(
                    "$logTag initPlayer调用 - fromSavedInstance: $fromSavedInstance, " +
                            "isLocked: $isLocked, isPlaying: $isPlaying, playbackSpeed: ${playbackSpeed}x"
                )

                // playParams is non-null whenever the playlist is non-empty, so on a fresh start
                // the final position always comes from it.
                if (!fromSavedInstance) {
                    playParams?.let { progress = it.seekPosition }
                }

                Logger.debug(
                    "$logTag initPlayer调用 - fromSavedInstance: $fromSavedInstance, " +
                            "finalSeekPosition: $progress, isLocked: $isLocked, isPlaying: $isPlaying, playbackSpeed: ${playbackSpeed}x"
                )

                val list = playList!!
                // A silent system music stream forces mute; otherwise the isMuteStatus preference,
                // default true, decides.
                val isSilent = (getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                    .getStreamVolume(AudioManager.STREAM_MUSIC) == 0
                // firstPlay, position, list, index, path, mute and speed are set on the controller
                // before playback is started below.
                val controller = XPlayer(this, glide, getViewModel())
                controller.firstPlay = true
                controller.fileNameView.visibility = View.GONE
                controller.seekPosition = progress
                if (list.isNotEmpty()) {
                    controller.playlist = list
                    controller.playlistIndex = playlistIndex
                }
                controller.mediaId = fileDirItem.id
                controller.currentPath = fileDirItem.path
                controller.setVolumeMuted(isSilent || getViewModel().sp.getBoolean("isMuteStatus", true), false)
                controller.playbackSpeed = playbackSpeed
                Logger.debug("XPlayer restoreState - 恢复状态开始: isLocked=$isLocked, isPlaying=$isPlaying")
                controller.isScreenLocked = isLocked
                controller.isPlayingWhenOnPause = isPlaying
                controller.isRestoringFromSavedState = fromSavedInstance
                // A restored lock shows the lock button in portrait or the lock layout in
                // landscape and records the current orientation for restorePlayer to pin.
                if (isLocked) {
                    val host = controller.activity
                    val portrait = DeviceOrientationHelper.isPortrait(host)
                    Logger.debug("XPlayer restoreState - 恢复锁定UI, isPortrait=$portrait")
                    if (portrait) {
                        controller.lockButton.visibility = View.VISIBLE
                    } else {
                        controller.lockLayout.visibility = View.VISIBLE
                    }
                    controller.lockOrientation = host.resources.configuration.orientation
                    Logger.debug("XPlayer restoreState - 记录锁定时的横竖屏状态: lockOrientation=${controller.lockOrientation}")
                }
                Logger.debug(
                    "XPlayer restoreState - 恢复状态完成: isForbidTouch=${controller.isScreenLocked}" +
                            ", isPlayingWhenOnPause=${controller.isPlayingWhenOnPause}" +
                            ", isRestoringFromSavedState=${controller.isRestoringFromSavedState}"
                )
                // Assigned only after the controller is configured, so callbacks that check
                // playbackController find a ready player.
                playbackController = controller
                controller.isFromThird = isFromThird

                // On first run the guide is shown and marked seen at once, so it appears only one
                // time; playback then starts from its callback instead of right away.
                if (!getViewModel().sp.getBoolean("videoGuide", false)) {
                    getBinding().videoGuide.beVisible()

                    val preferences = getViewModel().sp
                    val editor = preferences.edit()
                    editor.putBoolean("videoGuide", true)
                    editor.apply()

                    reportVideoDetailPlay("video_detail_play_guide_show")
                    reportPrivatePlay("privideo_detail_play_guide_show")
                    // The guide image for the current item loads 300 ms later.
                    getBinding().root.postDelayed({ getBinding().videoGuide.loadImage(url) }, 300L)
                    getBinding().videoGuide.callback = {
                        if (playbackController != null) {
                            playbackController!!.resume()
                            playbackController!!.play(playbackController!!.playlist!![playbackController!!.playlistIndex])
                        }
                        if (isResumed) {
                            restorePlayer()
                        }

                        GuideHelper.check(this, 1)

                    }
                } else {
                    // Without the guide playback starts at once; restorePlayer runs here only if
                    // onResume already ran, otherwise onResume calls it.
                    if (playbackController != null) {
                        playbackController!!.resume()
                        playbackController!!.play(playbackController!!.playlist!![playbackController!!.playlistIndex])
                    }

                    if (isResumed) {
                        restorePlayer()
                    }

                    GuideHelper.check(this, 1)

                }
            } else {
                // Finishes before showing the toast, using the application context because this
                // activity is closing.
                finish()
                val context = App.getAppContext()
                ToastUtils.showToast(context, context.getString(NPFog.d(2126241078)), true, false, false)
            }
        }


        // The action bar is configured with a back chevron and title, then hidden; it stays the
        // support action bar used by the menu.
        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.ic_chevron_left_vector)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            hide()
        }

        window.navigationBarColor = (resources.getColor(NPFog.d(2125453497)))
        window.statusBarColor = (resources.getColor(NPFog.d(2125453497)))

        ActivityHelper.setupSystemBars(this)

        // The menu is rebuilt from a background task that posts back with runOnUiThread.
        BackgroundExecutor.execute { runOnUiThread { invalidateOptionsMenu() } }

        // A RefreshEvent is left pending in the shared EventCache.
        EventCache.shared.pendingEvent = RefreshEvent()

        // Inset listeners are attached to the toolbar and to the bottom container found by id.
        getBinding().toolbar.setOnApplyWindowInsetsListener(ToolbarInsetsListener())
        getBinding().root.findViewById<ViewGroup>(NPFog.d(2124668241))!!.setOnApplyWindowInsetsListener(BottomBarInsetsListener())

        updateLayoutMargins(DensityUtil.screenMode(this))
    }

    /** 解析第三方 Uri 对应的文件路径 */
    private fun getPath(uri: Uri): String {
        // Tries UriPathUtils first, then queryPathInfo, whose -3 status means an existing file was
        // found, and finally FileProvider reflection, which gives an empty string when it fails.
        try {
            val path = UriPathUtils.getRealPathFromUri(this, uri)
            if (path != null) return path
        } catch (e: Exception) {
        }

        val pathInfo = queryPathInfo(uri)
        // The -3 status is only returned with a non-null path, so the !! holds.
        return if ("-3" == pathInfo[0]) {
            pathInfo[1]!!
        } else {
            findFileProviderPath(uri)
        }
    }

    /** 返回 [状态码, 路径] */
    private fun queryPathInfo(uri: Uri): Array<String?> {
        // Returns a status and a path: -1 for a rejected authority or an error, -2 when no
        // existing file was found (the path may still be set), -3 when the path exists on disk.
        var path: String? = null
        try {
            val authority = uri.authority
            if (authority != null) {
                // Uris from these listed authorities are rejected with -1, so getPath moves on to
                // the FileProvider lookup.
                if ("com.google.android.apps.docs.storage" == uri.authority
                    || "com.google.android.apps.docs.files" == uri.authority
                    || "com.google.android.apps.photos.content" == uri.authority
                    || "com.google.android.apps.docs.storage.legacy" == uri.authority
                ) {
                    return arrayOf("-1", null)
                }
            }

            if (uri.toString().startsWith("file:///")) {
                path = Uri.decode(uri.encodedPath)
            } else if (DocumentsContract.isDocumentUri(this, uri)) {
                // Media document ids look like type:id; for video:42 the second part 42 becomes
                // the _id selection argument for the video table.
                if ("com.android.providers.media.documents" == uri.authority) {
                    val selectionArgs = arrayOf(
                        DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }[1]
                    )
                    path = getDataColumn(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        "_id=?",
                        selectionArgs
                    )
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // Download document ids are parsed as a number and appended to the public
                    // downloads Uri; a non-numeric id throws and the outer catch returns -1.
                    val documentId = DocumentsContract.getDocumentId(uri)
                    path = getDataColumn(ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), documentId.toLong()),
                        null,
                        null
                    )
                } else if ("com.android.externalstorage.documents" == uri.authority) {
                    // primary:Movies/a.mp4 becomes external storage root plus /Movies/a.mp4; other
                    // volumes are searched under /storage for a child that holds the relative
                    // path.
                    val split = DocumentsContract.getDocumentId(uri).split(":").dropLastWhile { it.isEmpty() }
                    val type = split[0]
                    val relativePath = split[1]
                    if ("primary".equals(type, ignoreCase = true)) {
                        path = Environment.getExternalStorageDirectory().toString() + "/" + relativePath
                    } else {
                        // If /storage cannot be listed the result is -2 with no path.
                        val files = File("/storage").listFiles() ?: return arrayOf("-2", null)
                        for (file in files) {
                            if (File(file.absolutePath, relativePath).exists()) {
                                path = file.absolutePath + "/" + relativePath
                                break
                            }
                        }
                    }
                } else {
                    // Any other document provider gets its document id used as the path.
                    path = try {
                        DocumentsContract.getDocumentId(uri)
                    } catch (e: Exception) {
                        return arrayOf("-1", null)
                    }
                }
            } else if ("com.google.android.apps.photos.contentprovider" != uri.authority) {
                // Plain content Uris outside the listed photo provider are looked up by their data
                // column.
                path = getDataColumn(uri, null, null)
            } else {
                val mediaUri: Uri
                try {
                    val decoded = Uri.decode(uri.toString())
                    val indexOf = decoded.indexOf("content://media/")
                    if (indexOf < 0) return arrayOf("-2", null)
                    val matcher = Pattern.compile("media/\\d+").matcher(decoded)
                    val end = if (matcher.find()) matcher.end() else 0
                    if (end == 0) return arrayOf("-2", null)
                    mediaUri = Uri.parse(decoded.substring(indexOf, end))
                } catch (e: Exception) {
                    return arrayOf("-2", null)
                }
                path = getDataColumn(mediaUri, null, null)
            }
        } catch (e: Exception) {
            return arrayOf("-1", null)
        }

        // The file's existence decides between -3 and -2.
        return try {
            if (path != null && File(path).exists()) {
                path.lowercase(Locale.ENGLISH)
                arrayOf("-3", path)
            } else {
                arrayOf("-2", path)
            }
        } catch (e: Exception) {
            arrayOf("-1", path)
        }
    }

    /** 通过 FileProvider 的 PathStrategy 反射获取文件路径 */
    private fun findFileProviderPath(uri: Uri): String {
        // Looks for an installed package whose provider declares the Uri's authority, then calls
        // FileProvider's getPathStrategy and PathStrategy.getFileForUri by reflection to map the
        // Uri to a file; returns an empty string when nothing matches or every attempt throws.
        try {
            val installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PROVIDERS) ?: return ""
            for (packageInfo in installedPackages) {
                val providers = packageInfo.providers ?: continue
                // Packages without a matching authority are skipped; a Uri without an authority
                // throws on the !! and the outer catch returns the empty string.
                if (!providers.any { uri.authority!! == it.authority }) continue
                try {
                    val getPathStrategy = FileProvider::class.java.getDeclaredMethod(
                        "getPathStrategy",
                        Context::class.java,
                        String::class.java
                    )
                    getPathStrategy.isAccessible = true
                    // getPathStrategy is static, so it is invoked with a null receiver, this
                    // context and the authority.
                    val strategy = getPathStrategy.invoke(null, this, uri.authority)
                    if (strategy != null) {
                        // PathStrategy is a nested interface, reached through the $ class name.
                        val getFileForUri = Class.forName(FileProvider::class.java.name + "\$PathStrategy")
                            .getDeclaredMethod("getFileForUri", Uri::class.java)
                        getFileForUri.isAccessible = true
                        val file = getFileForUri.invoke(strategy, uri)
                        if (file is File) {
                            return file.absolutePath
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * The properties item is hidden when no current medium exists; otherwise the favorites items
     * and properties follow the medium's state and the bottom-action setting.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_gallery, menu)
        val mcurrentMedium = getCurrentMedium()
        if (mcurrentMedium == null) {
            menu.findItem(R.id.menu_properties).isVisible = false
            return true
        }
        // Favorites items appear only outside private mode and the recycle bin: remove when the
        // medium is a favorite, add when it is not.
        val favorite = !(showPrivate || mcurrentMedium.getIsInRecycleBin()) && mcurrentMedium.isFavorite
        val nf = !showPrivate && !mcurrentMedium.isFavorite && !mcurrentMedium.getIsInRecycleBin()
        // With bottom actions turned off the mask is 0, so properties always shows in the menu.
        val bottomActions = if ((config.prefs.getBoolean("bottom_actions", true)))
            config.prefs.getInt("visible_bottom_actions", 15)
        else
            0
        menu.findItem(R.id.menu_add_to_favorites).isVisible = nf
        menu.findItem(R.id.menu_remove_from_favorites).isVisible = favorite
        // Properties is hidden when bit 0x20 is set; the default 15 is binary 1111 with that bit
        // clear, so properties shows.
        menu.findItem(R.id.menu_properties).isVisible = (bottomActions and 0x20) == 0
        return true
    }

    /**
     * Saves the mute state before super.onDestroy, defaulting to muted when no controller exists.
     */
    override fun onDestroy() {
        val viewModel = getViewModel()
        val mute = playbackController?.isMuted ?: true
        val preferences = viewModel.sp
        val editor = preferences.edit()
        editor.putBoolean("isMuteStatus", mute)
        editor.apply()
        super.onDestroy()

        if (orientationDetector.canDetectOrientation()) {
            orientationDetector.disable()
        }

        // Nothing past here runs unless the one-time setup in onCreate started.
        if (!isInitialized) return

        val controller = playbackController
        if (controller != null) {
            // The controller is marked released, and its handler messages, frame listener and
            // speed refresher are cleared before release() is called.
            controller.isReleased = true
            controller.progressHandler.removeCallbacksAndMessages(null)
            val videoView = controller.videoView
            videoView.setOnVideoFrameRenderedListener(null)
            videoView.g()
            controller.rootLayout?.removeCallbacks(controller.speedViewRefresher)
            // The speed panel is dismissed and all its references are dropped, then the controller
            // forgets it.
            val panel = controller.speedManager
            if (panel != null) {
                panel.released = true
                panel.dismissAll()
                panel.onSpeedChanged = null
                panel.popupView = null
                panel.speedDialog = null
                controller.speedManager = null
            }
            controller.release()
        }

    }

    /**
     * Volume keys step a volume that can reach twice the stream maximum; other keys and a missing
     * controller fall through to default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val controller = playbackController
        return if (controller != null && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                    || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        ) {
            // Resyncs with the system volume if it changed elsewhere, so the step starts from the
            // real value.
            val streamVolume = controller.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            if (controller.currentVolume != streamVolume) {
                controller.currentVolume = streamVolume
            }
            var volume = controller.currentVolume + (if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) -1 else 1)
            val maxVolume = controller.maxVolume
            // 音量最多可增强到两倍
            val boostLimit = maxVolume shl 1
            // Example: max 15 and current 30, up gives 31 and is clamped to 30; down from 0 gives
            // -1 and is clamped to 0.
            if (volume > boostLimit) {
                volume = boostLimit
            } else if (volume < 0) {
                volume = 0
            }
            controller.setVolume(volume)
            // The indicator shows at most the real maximum, so 22 out of 15 is shown as 15.
            controller.showVolume(if (volume <= maxVolume) volume else maxVolume)
            if (controller.reportVolumeKey) {
                val host = controller.activity
                host.reportVideoDetailPlay("video_detail_play_sound_3")
                host.reportPrivatePlay("privideo_detail_play_sound_3")
                controller.reportVolumeKey = false
            }
            // Message 4 is rescheduled 1 s out on each press, so it fires only after the presses
            // stop.
            val handler = controller.progressHandler
            handler.removeMessages(4)
            handler.sendEmptyMessageDelayed(4, 1000L)
            // Returning true keeps the key from reaching the default volume handling.
            true

        } else super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (getCurrentMedium() == null) {
            return true
        }


        when (item.itemId) {
            R.id.menu_add_to_favorites -> {
                ActionRecorder.record()
                LogUtils.info("$logTag add_to_favorites")
                val mCurrentMedium = getCurrentMedium()
                if (mCurrentMedium != null) {
                    // The flag is flipped in place before the background UpdateFavoriteTask runs,
                    // so the task gets the new value; both favorites items share this toggle.
                    mCurrentMedium.isFavorite = !mCurrentMedium.isFavorite
                    BackgroundExecutor.execute(UpdateFavoriteTask(this, mCurrentMedium))
                }

                // Cancels the pending auto-hide, so the controls stay up after the menu action.
                playbackController?.cancelHideControls()
            }
            R.id.menu_remove_from_favorites -> {
                ActionRecorder.record()
                LogUtils.info("$logTag remove_from_favorites")
                val mCurrentMedium = getCurrentMedium()
                if (mCurrentMedium != null) {
                    mCurrentMedium.isFavorite = !mCurrentMedium.isFavorite
                    BackgroundExecutor.execute(UpdateFavoriteTask(this, mCurrentMedium))
                }
                playbackController?.cancelHideControls()
            }
            R.id.menu_properties -> {
                playbackController?.apply {
                    // Properties are shown only while orientationChangedByUser is false, for the
                    // current medium's path, or an empty path when it has none.
                    if (!orientationChangedByUser) {
                        LogUtils.info("$logTag showProperties")
                        getCurrentMedium()?.let {
                            PropertiesDialog(this@PlayerActivity, it.path ?: "", false, 0,
                            true, 0, showPrivate )
                        }
                        cancelHideControls()
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    /**
     * Saves playback and unbinds the media session, once per resume, unless the activity is in
     * picture-in-picture.
     */
    override fun onPause() {
        super.onPause()
        // In picture-in-picture on Android N and later playback keeps running, so nothing is
        // paused or unbound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && DeviceLayoutChecker.isInPictureInPicture(this)) return

        // isResumed limits the teardown to one run per resume, even if onPause is called again.
        if (isResumed) {
            isResumed = false
            if (!isInitialized) return

            // A finishing player drops its requested orientation.
            if (isFinishing)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED


            val controller = playbackController

            // The receiver is unregistered only while the helper is bound to this controller and
            // registered, matching the registration in restorePlayer.
            val helper = MediaSessionHelper.instance
            if (helper != null && helper.player === controller && helper.isRegistered) {
                applicationContext.unregisterReceiver(helper.receiver)
                try {
                    val session = helper.mediaSession
                    if (session != null && session.isActive) {
                        helper.mediaSession?.isActive = false
                    }
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
                helper.isRegistered = false
            }

            // 释放媒体控制
            val currentHelper = MediaSessionHelper.instance
            // The session is released and the singleton cleared only when it still belongs to this
            // controller, so a helper rebound to another player is left alone.
            if (currentHelper != null && currentHelper.player === playbackController) {
                currentHelper.mediaSession?.release()
                currentHelper.mediaSession = null
                MediaSessionHelper.instance = null
            }

            playbackController?.run {
                // Screen brightness is saved to preferences only when the activity is finishing.
                if (activity.isFinishing) {
                    // 保存亮度
                    val light = activity.window.attributes.screenBrightness
                    val preferences = viewModel.sp
                    val editor = preferences.edit()
                    editor.putFloat("brightness", light)
                    editor.apply()
                }

                videoView.E = false
                if (videoView.b == 301) {
                    progressHandler.removeMessages(1)
                    videoView.c()
                } else {
                    progressHandler.removeMessages(1)
                    // Play state and position are captured before pausing, so restorePlayer can
                    // seek back and choose between resume and pause.
                    isPlayingWhenOnPause = videoView.isPlaying
                    seekPosition = videoView.currentPosition
                    // Progress is saved unless playback already completed.
                    if (!playCompleteFlag) {
                        saveProgress(seekPosition.toLong())
                    }
                    pausePlayback(false)

                    // 记录锁定时的屏幕方向
                    if (isScreenLocked)
                        lockOrientation = activity.resources.configuration.orientation
                }
            }

            // Clears the play-start time.
            resetPendingSeek()
        }
    }


    /**
     * Takes the cached lists only for gallery launches and only when both are non-empty, then
     * rebuilds the menu directly and again from the background task.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val playDataList = DataHolder.getInstance().cache["playDataList"] as? ArrayList<Medium>
        val playList = DataHolder.getInstance().cache["playList"] as? ArrayList<MediaItem>
        if (!isFromThird && !playDataList.isNullOrEmpty() && !playList.isNullOrEmpty()) {
            this.playDataList = playDataList

            this.playList = playList

            BackgroundExecutor.execute { runOnUiThread { invalidateOptionsMenu() } }

            invalidateOptionsMenu()
        }
    }

    override fun onResume() {
        super.onResume()

        // Without storage permission (2) the player closes, as PhotoVideoActivity does.
        if (!hasPermission(2, this)) {
            finish()
            return
        }

        // When a PIN is required the check runs instead, and orientation tracking, isResumed and
        // restorePlayer are skipped for this resume.
        if (App.requirePinCode)
            App.AppUtils.checkPinOnResume(this)
        else {
            if (orientationDetector.canDetectOrientation()) {
                orientationDetector.enable()
            }

            // Set before restorePlayer, which the guide callback also gates on this flag.
            isResumed = true
            invalidateOptionsMenu()
            if (!isInitialized) {
                return
            }

            // Reapplies the state that onPause or onCreate stored on the controller.
            restorePlayer()
        }
    }

    /**
     * Writes the values that onCreate's restore block reads back; the list position is -1 for an
     * empty playlist, which onCreate then ignores.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        playbackController?.run {
            val player = videoView

            // The position is refreshed only while playing; when paused, the value onPause stored
            // is kept.
            if (player != null && player.isPlaying) // 保存当前播放位置
                seekPosition = player.currentPosition

            // Prefers the play state recorded at pause and falls back to the live state.
            val playing = isPlayingWhenOnPause ?: (player != null && player.isPlaying)

            // 保存播放位置和播放状态信息
            outState.run {
                putInt("jfkvof1", seekPosition)          // 播放位置
                putInt("jfkonkf2", if (!playlist.isNullOrEmpty()) playlistIndex else -1)  // 播放列表位置
                putBoolean("jfkonkf4", isScreenLocked)    // 保存锁定状态
                putFloat("jfkonkf5", playbackSpeed)       // 保存播放速度
                putBoolean("jfkonkf6", playing)       // 保存播放/暂停状态
            }


            Logger.debug(
                "$logTag " +
                        "onSaveInstanceState - 保存状态" + ": currentPosition=$seekPosition" + " (${
                            XPlayer.formatTime(
                                seekPosition.toLong()
                            )
                        })" + "\n, playListPosition=$playlistIndex" + "\n, isLocked=$isScreenLocked" + "\n, playbackSpeed=$playbackSpeed" + "\n, " +
                        "isPlaying=$playing" + "\n, " +
                        "isPlayingWhenOnPause=$isPlayingWhenOnPause"
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (playbackController != null) {
            Logger.debug("204版本, 手势: onWindowFocusChanged, hasFocus=$hasFocus")
            // Losing window focus ends any gesture in progress on the controller.
            if (!hasFocus) XPlayer.onGestureEnd(playbackController!!)
        }
    }


    /**
     * Clean and select launches keep their action bar color; others get the fixed color used
     * elsewhere.
     */
    override fun applyActionBarColor(backgroundColor: Int) {
        if (cleanEnterDetail || selectEnterDetail) {
            return
        }
        window.statusBarColor = (resources.getColor(NPFog.d(2125453497)))
        supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(NPFog.d(2125453497))))
    }

    /**
     * Opens the player from a VideoParams unless the params are null or FloatingWindowHelper
     * brings an existing floating player to the front instead.
     */
    class Launcher {
        companion object {
            fun start(activity: FragmentActivity, params: VideoParams?) {
                if (params == null) return

                if (FloatingWindowHelper.bringToFront(activity, params.pipUri, params.fromPip)) return

                // These extras are the ones onCreate reads, under the same keys.
                activity.startActivity(Intent(activity, PlayerActivity::class.java).apply {
                    putExtra("show_private", params.isFromPrivate)
                    putExtra("from_recycle_folder", params.isFromPrivateRecycle)
                    putExtra("clean_enter_detail", params.isFromClean)
                    putExtra("select_enter_detail", params.isFromSelectMode)
                    putExtra("nfm4Tugj", params.videoPath)
                    putExtra("file_pos", params.filePosition)
                    putExtra("usk31vfX", params.currentVideoPosition)
                    putExtra("pip_play_speed", params.playbackSpeed)
                    putExtra("pip_play_position", params.seekPosition)
                    
                    // content URI 需要添加读取权限标志
                    val playPath = params.pipUri
                    // A content Uri is put in ClipData with FLAG_GRANT_READ_URI_PERMISSION, so the
                    // started activity gets read access to it; a failure is logged and the
                    // activity still starts.
                    if (playPath.isContentUri()) {
                        try {
                            clipData = ClipData.newRawUri("", Uri.parse(playPath.toString()))
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            Logger.info("从 PIP 返回，检测到 content URI: $playPath")
                        } catch (e: Exception) {
                            Logger.info("添加 URI 权限失败: ${e.message}")
                            e.printStackTrace()
                        }
                    }
                })
                                    // Starts with no transition animation.
                                    activity.overridePendingTransition(0, 0)
            }
        }
    }


}
