/*
 * Runs a foreground service that plays a video in a floating overlay window above other apps.
 * Launcher.start puts the scalar playback state into intent extras and the play list, media list
 * and config into companion fields, then starts the service. onCreate posts the ongoing
 * notification and takes a partial wake lock. onStartCommand reads those extras and fields,
 * replaces any shown window with a new FloatingVideoController, wires the video view and adds the
 * overlay sized from the screen. onConfigurationChanged resizes the window around its old center,
 * and onDestroy tears down the window, observers, view-model state and wake lock.
 */
package gallery.hidepictures.photovault.lockgallery.ss.video.pip

import app.dispatch.InitTaskProvider


import app.callbacks4.ActionHandler

import app.evronex.VideoFileGuard


import app.evronex.FloatingVideoController
import floating.CompletionListener
import app.evronex.VideoParams as EmailVerifyConfig
import app.evronex.VideoPreparedCallback as PreparedListener

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.core.app.NotificationCompat

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

import java.util.ArrayList

import logging.Logger2

import np.NPFog

import media.MediaItem as VideoItem
class FloatingVideoService : Service() {

    // 🔧 视频数据（静态变量用于跨 Service 传递）
    companion object {
        /**
         * Set true at the end of onCreate and false at the end of onDestroy, so it tracks whether
         * an instance is alive in this process.
         */
        var isRunning = false

        /**
         * Passed to onStartCommand through this field rather than the intent; Launcher.start
         * overwrites it on every launch, with null when the caller gives none.
         */
        @JvmField var playList: ArrayList<VideoItem>? = null

        @JvmField var mediaList: ArrayList<Medium>? = null;

        /**
         * Starts as a default instance, and Launcher.start replaces it with the caller's value or
         * a fresh default, so onStartCommand normally sees a non-null config.
         */
        @JvmField var config: EmailVerifyConfig? = EmailVerifyConfig()


    }

    /**
     * Null until the O-and-above branch of onCreate creates the channel; the builder then reads it
     * with !!, which holds because it is assigned just before.
     */
    private var channelId: String? = null
    private var wakeLock: PowerManager.WakeLock? = null  // 🔋 WakeLock - 防止系统休眠
    private var screenReceiver: android.content.BroadcastReceiver? = null  // 📺 广播接收器 - 监听屏幕状态
    /**
     * Controller for the one overlay currently shown; replaced on each start command and nulled in
     * onDestroy.
     */
    private var floatingWindow: FloatingVideoController? = null

    /**
     * Returns null, so the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null


    override fun onCreate() {
        super.onCreate()

        // A notification must exist before startForeground below. On O and above, a low-importance
        // channel without sound or vibration is created once per service instance; below O, a
        // compat notification opens PlayerActivity when tapped.
        val notification =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (channelId == null) {
                    val notificationManager =
                        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val channel =
                        NotificationChannel(
                            "floating_video_channel",
                            getString(R.string.app_name_google),
                            NotificationManager.IMPORTANCE_LOW
                        )
                    channel.description =
                        getString(R.string.app_name_google)
                    channel.apply {
                        enableLights(true)
                        setShowBadge(false)
                        setSound(null, null)
                        enableVibration(false)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            importance = NotificationManager.IMPORTANCE_LOW
                        }
                    }
                    notificationManager.createNotificationChannel(channel)
                    channelId = "floating_video_channel"

                }
                // Unlike the pre-O branch, no content intent is attached here.
                Notification.Builder(this, channelId!!)
                    .setSmallIcon(R.drawable.ic_video_play)
                    .setContentTitle(getString(R.string.play_screen_video_playing))
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .build()

            } else {

                val intent =
                    Intent(this, PlayerActivity::class.java).apply {
                        flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    }

                // Request code 0 with FLAG_UPDATE_CURRENT reuses and updates the same
                // PendingIntent on repeated calls instead of adding a new one.
                val pendingIntent =
                    PendingIntent.getActivity(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                    )

                NotificationCompat.Builder(this)
                    .apply {
                        setSmallIcon(R.drawable.ic_video_play)
                        setContentTitle(getString(R.string.app_name_google))
                        setContentText(getString(R.string.play_screen_video_playing))
                        setOngoing(true)
                        setAutoCancel(false)
                        setContentIntent(pendingIntent)

                    }
                    ?.build()!!
            }

        // On O and above, Launcher starts this service with startForegroundService, and the system
        // expects this startForeground call shortly afterwards.
        startForeground(1001, notification)
        try {
            val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            wakeLock =
                powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "FloatingVideo:WakeLock")
          // The lock times out after 60 * 60 * 1000 = 3,600,000 ms, one hour, even if onDestroy
          // never releases it. A failure is only logged, so playback goes on without the lock.
          wakeLock?.acquire(60 * 60 * 1000L)
        } catch (e: Exception) {
          Logger2.log("❌ WakeLock 获取失败: ${e.message}")
          e.printStackTrace()
        }

        val filter =
            IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
                addAction("android.media.VOLUME_CHANGED_ACTION")
            }

        isRunning = true
    }




    /**
     * With a null intent or no extra_play_list_bean, the whole block is skipped and no window is
     * shown. START_NOT_STICKY means the system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.let { it ->
            val fromPrivate = it.getBooleanExtra("extra_from_private", false)
            // A missing URL becomes an empty string, which is then passed to VideoFileGuard,
            // initData and the video view.
            val videoUrl = it.getStringExtra("extra_video_url") ?: ""
            val playListBean =
                it.getParcelableExtra<VideoItem>("extra_play_list_bean") ?: return@let
            val spead = it.getFloatExtra("extra_speed", 1f)
            val mute = it.getBooleanExtra("extra_mute", false)
            val currentPosition = it.getIntExtra("extra_current_position", 0)
            val videoWidth = it.getIntExtra("extra_video_width", 0)
            val videoHeight = it.getIntExtra("extra_video_height", 0)
            val playListPosition = it.getIntExtra("extra_play_list_position", 0)
            val repeatMode = it.getIntExtra("extra_repeat_mode", 0)

            Logger2.log("  - videoUrl: $videoUrl")
            Logger2.log("  - fromPrivate: $fromPrivate")
            Logger2.log("  - currentPosition: $currentPosition ms")

            // Inflated with a null parent, so the root view gets no layout params from a parent;
            // the window params built below give its size.
            val rootView =
                LayoutInflater.from(this)
                    .inflate(
                       NPFog.d(2124732699),
                        null,
                    )
            // A second start while a window is shown tears the old one down first: g() on its
            // video view, then removal of its view. A removal failure is only logged, so the new
            // window is still created.
            this.floatingWindow?.let { old ->
                old.binding.videoView.g()
                try {
                    old.windowManager.removeView(old.rootView)
                } catch (e: Exception) {
                    Logger2.log("❌ 移除悬浮窗失败: ${e.message}")
                    e.printStackTrace()
                }
            }
            // Stored before the file check below. If that check stops the service, onDestroy gets
            // this controller, whose view was never added, and the removeView failure there is
            // caught.
            val floatingWindow = FloatingVideoController(this, rootView)
            this.floatingWindow = floatingWindow
            val initTask = InitTaskProvider(3)
            // If reportMissingVideo returns true, the service stops itself and onStartCommand
            // returns at once, before initData and before any view is added.
            if (VideoFileGuard.reportMissingVideo(this, videoUrl, config?.videoName ?: "")) {
                stopSelf()
                return START_NOT_STICKY
            }

            // Receives the companion's playList, config and mediaList, which Launcher.start
            // assigned before starting the service.
            floatingWindow.initData(
                videoUrl,
                fromPrivate,
                playListBean,
                mute,
                spead,
                initTask,
                playList,
                playListPosition,
                repeatMode,
                config,
                mediaList
            )
            val binding = floatingWindow.binding

            floatingWindow.observeData(binding)

            floatingWindow.initListener(binding, rootView)

            // Only positive positions survive, so -5 becomes 0 and 12000 stays 12000. The value
            // goes to the prepared listener instead of being applied now.
            val seekPosition = currentPosition.takeIf { it > 0 } ?: 0
            Logger2.log("  - seekPosition: $seekPosition ms")

            // Prepared, error and completion listeners are set before f(videoUrl) and start(), so
            // the controller receives those events for this source.
            binding.videoView.run {
                d(playListBean)
                setOnPreparedListener(
                    PreparedListener(
                        floatingWindow,
                        binding,
                        seekPosition
                    )
                )


                setOnErrorListener(
                    ActionHandler(
                        floatingWindow,
                        binding
                    )
                )

                setOnCompletionListener(CompletionListener(floatingWindow))

                f(videoUrl)
                // 自动播放独立窗口视频
                start()
            }

            val screenWidth = resources.displayMetrics.widthPixels
            val screenHeight = resources.displayMetrics.heightPixels
            Logger2.log("📱 原始屏幕尺寸: 宽=${screenWidth}px, 高=${screenHeight}px")


            // Only the first value of the returned pair feeds the window size; the second is just
            // logged.
            val effectiveSize = FloatingVideoController.normalizeSize(screenWidth, screenHeight)
            val effectiveWidth = effectiveSize.first
            val effectiveHeight = effectiveSize.second
            Logger2.log("📐 有效尺寸: 宽=${effectiveWidth}px, 高=${effectiveHeight}px")


            val initialScale = 0.6f  // 小窗口初始大小

            // Worked example: an effective width of 1080 gives 1080 * 0.6 = 648 wide and 648 /
            // (16/9) = 364.5, truncated to 364 high.
            val windowWidth = (effectiveWidth * initialScale).toInt()
            val windowHeight = (windowWidth / (16f / 9f)).toInt()
            Logger2.log("📐 小窗尺寸: 宽=${windowWidth}px, 高=${windowHeight}px")

            // The raw screen width is used here, so the window's right edge meets the screen's
            // right edge. On a 1080x2340 screen with a 648x364 window, x = 432 and y = (2340 -
            // 364) / 2 = 988.
            val initialX = screenWidth - windowWidth  // 靠右边
            val initialY = (screenHeight - windowHeight) / 2  // 垂直居中
            Logger2.log("📍 初始位置: x=${initialX}px, y=${initialY}px")

            val layoutType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    WindowManager.LayoutParams.TYPE_PHONE
                }
             // The WRAP_CONTENT sizes given to the constructor are replaced by the explicit width
             // and height in apply. FLAG_NOT_FOCUSABLE keeps key input going to the window behind.
             val params =
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    layoutType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT,
                )
                    .apply {
                        // START or TOP gravity makes x and y offsets from the top-left corner,
                        // matching the position math above.
                        gravity = Gravity.START or Gravity.TOP
                        x = initialX
                        y = initialY
                        width = windowWidth
                        height = windowHeight
                    }

            // Kept on the controller so onConfigurationChanged can later change and reapply these
            // same params.
            floatingWindow.windowParams = params

            try {
                // Adding an overlay can throw, for example when overlay permission is not granted;
                // the service then stops itself.
                floatingWindow.windowManager.addView(rootView, params)
            } catch (e: Exception) {
              Logger2.log("❌ 添加悬浮窗失败: ${e.message}")
              e.printStackTrace()
              stopSelf()
            }
        }

        return START_NOT_STICKY
    }



    /**
     * Does nothing to the window when there is no controller or no stored params. Otherwise it
     * resizes the window from its current WindowSize and keeps its center, clamped to the new
     * screen bounds.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val oldDisplayMetrics = resources.displayMetrics
        val oldDensity = oldDisplayMetrics.density
        val oldDensityDpi = oldDisplayMetrics.densityDpi

        val newDisplayMetrics = resources.displayMetrics
        val newDensity = newDisplayMetrics.density
        val newDensityDpi = newDisplayMetrics.densityDpi

        val orientation =
            if (newConfig.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                "横屏"
            } else {
                "竖屏"
            }
        Logger2.log("  - 屏幕方向: $orientation")
        Logger2.log("  - 屏幕密度: $oldDensity → $newDensity")
        Logger2.log("  - 密度DPI: $oldDensityDpi → $newDensityDpi")

        floatingWindow?.let { floatingVedio ->
            val params = floatingVedio.windowParams ?: return@let
            val context = floatingVedio.service

            // 🎯 获取新屏幕尺寸（横屏后宽高会互换）
            val screenWidth = context.resources.displayMetrics.widthPixels
            val screenHeight = context.resources.displayMetrics.heightPixels
            Logger2.log("📱 新屏幕尺寸: 宽=${screenWidth}px, 高=${screenHeight}px")

            val orientationText =
                if (newConfig.orientation ==
                    android.content.res.Configuration.ORIENTATION_LANDSCAPE
                ) {
                    "横屏"
                } else {
                    "竖屏"
                }
            Logger2.log("🔄 屏幕方向: $orientationText")

            val effectiveSize = FloatingVideoController.normalizeSize(screenWidth, screenHeight)
            val effectiveWidth = effectiveSize.first
            val effectiveHeight = effectiveSize.second
            Logger2.log("📐 有效尺寸: 宽=${effectiveWidth}px, 高=${effectiveHeight}px")

            // Falls back to SMALL when the view model holds no value. applyLayoutSize and
            // updateIcon run with this size before the params are recomputed below.
            val currentWindowSize =
                floatingVedio.viewModel.windowSize.value ?: WindowSize.SMALL
            floatingVedio.applyLayoutSize(currentWindowSize)

            floatingVedio.updateIcon(currentWindowSize)

            val oldX = params.x
            val oldY = params.y
            val oldWidth = params.width
            val oldHeight = params.height
            // 保持窗口中心点位置不变
            val centerX = oldX + oldWidth / 2
            val centerY = oldY + oldHeight / 2

            Logger2.log("  - 尺寸: ${oldWidth}x${oldHeight}")
            Logger2.log("  - 位置: (${oldX}, ${oldY})")
            Logger2.log("  - 中心: (${centerX}, ${centerY})")
            Logger2.log("  - 窗口大小: ${currentWindowSize}")

            // 🎯 计算新窗口大小（根据有效尺寸×当前WindowSize比例）
            val widthScale =
                when (currentWindowSize) {
                    WindowSize.SMALL -> 0.6f
                    WindowSize.MEDIUM -> 0.8f
                    WindowSize.LARGE -> 1.0f
                }

            // Example: MEDIUM on an effective width of 1080 gives 864 wide and 864 / (16/9) = 486
            // high.
            val newWidth = (effectiveWidth * widthScale).toInt()
            val newHeight = (newWidth / (16f / 9f)).toInt()

            Logger2.log("📐 新窗口尺寸: 宽=${newWidth}px, 高=${newHeight}px (比例: ${widthScale})")

            params.width = newWidth
            params.height = newHeight

            // 🎯 根据中心点计算新位置
            var newX = centerX - newWidth / 2
            var newY = centerY - newHeight / 2

            // 🎯 边界检查：确保窗口不会超出屏幕（使用物理屏幕尺寸，不使用有效尺寸）
            // 因为x,y坐标是相对于物理屏幕的，所以边界是物理屏幕宽高
            if (newX < 0) {
                newX = 0
            } else if (newX + newWidth > screenWidth) {
                newX = screenWidth - newWidth
            }

            if (newY < 0) {
                newY = 0
            } else if (newY + newHeight > screenHeight) {
                newY = screenHeight - newHeight
            }

            // 应用新位置
            params.x = newX
            params.y = newY

            Logger2.log("✅ 新窗口位置: (${newX}, ${newY})")
            Logger2.log("  - 新中心: (${newX + newWidth / 2}, ${newY + newHeight / 2})")

            // 📏 按钮尺寸示例（20dp 对应的像素值）
            val buttonSize20dp =
                context.resources.getDimensionPixelSize(2131165369)
            Logger2.log(
                "\uD83D\uDCCF 示例按钮尺寸: 20dp = ${buttonSize20dp}px (density=${context.resources.displayMetrics.density})"
            )

            // 🔄 更新窗口
            val rootView = floatingVedio.rootView
            // Applies the changed params to the view that is already attached through this
            // controller's window manager.
            floatingVedio.windowManager.updateViewLayout(rootView, params)
        }
    }

    /**
     * Cleanup order: stop the video view through g(), remove the overlay, clear controller data,
     * detach observers, reset shared view-model state and cancel the interaction listener. Then
     * release the wake lock and receiver, and leave the foreground.
     */
    override fun onDestroy() {
        super.onDestroy()

        floatingWindow?.let { fw ->
            fw.binding.videoView.g()

            // 3. 移除悬浮窗
            try {
                fw.windowManager.removeView(fw.rootView)
            } catch (e: Exception) {
                Logger2.log("❌ 移除悬浮窗失败: ${e.message}")
                e.printStackTrace()
            }

            // 5. 清空业务数据
            fw.initDataMap()

            // 6. 移除 ViewModel 观察者
            val vm = fw.viewModel
            // The observers are removed before the values are reset below, so those resets do not
            // reach this window's observers.
            fw.mutedObserver?.let { vm.muted.removeObserver(it) }
            fw.playStateObserver?.let { vm.playState.removeObserver(it) }
            fw.windowSizeObserver?.let { vm.windowSize.removeObserver(it) }
            fw.mutedObserver = null
            fw.playStateObserver = null
            fw.windowSizeObserver = null

            // 7. 重置 ViewModel 状态
            vm.muted.value = false
            vm.setPlayState(PlayState.PAUSED)
            vm.windowSize.value = WindowSize.SMALL

            // 8. 取消并清理计时器
            fw.onInteractionListener?.apply {
                cancel()
                viewRef.get()?.animate()?.cancel()
                viewRef.clear()
            }
            fw.onInteractionListener = null
        }

        floatingWindow = null

        try {
            // Released only while held, since the one-hour timeout may already have freed it.
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
            }
            wakeLock = null
        } catch (e: Exception) {
           Logger2.log("❌ WakeLock 释放失败: ${e.message}")
           e.printStackTrace()
        }

        try {
            screenReceiver?.let { unregisterReceiver(it) }
            screenReceiver = null
        } catch (e: Exception) {
          Logger2.log("❌ 广播接收器注销失败: ${e.message}")
          e.printStackTrace()
        }

        // Passing true also removes the ongoing notification.
        stopForeground(true)
        isRunning = false
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        // Removing the app's task stops the service, which then runs the onDestroy cleanup.
        stopSelf()
    }

    /** 启动小窗播放的工具方法 */
    object Launcher {

        /**
         * 在当前 Activity 中启动独立悬浮小窗
         *
         * @param activity 当前播放器 Activity
         * @param videoUrl 播放地址
         * @param speed 当前倍速（默认 1f）
         * @param mute 当前是否静音（默认 false）
         */
        fun start(
            activity: PlayerActivity,
            fromPrivate: Boolean,
            videoUrl: String,
            playListBean: VideoItem,
            speed: Float = 1f,
            mute: Boolean = false,
            currentPosition: Int = 0,
            videoWidth: Int = 0,
            videoHeight: Int = 0,
            playList: java.util.ArrayList<VideoItem>? = null,
            playListPosition: Int = 0,
            repeatMode: Int = 0,
            config: EmailVerifyConfig? = null,
            mediaList: java.util.ArrayList<Medium>? = null,
        ) {
            // Scalar state travels as extras, and the lists and config travel through companion
            // fields. onStartCommand runs later on the main thread, after these fields are set.
            val intent = Intent(activity, FloatingVideoService::class.java)

            intent.putExtra("extra_from_private", fromPrivate)
            intent.putExtra("extra_video_url", videoUrl)
            intent.putExtra("extra_play_list_bean", playListBean)
            intent.putExtra("extra_speed", speed)
            intent.putExtra("extra_mute", mute)
            intent.putExtra("extra_current_position", currentPosition)
            intent.putExtra("extra_video_width", videoWidth)
            intent.putExtra("extra_video_height", videoHeight)
            intent.putExtra("extra_play_list_position", playListPosition)
            intent.putExtra("extra_repeat_mode", repeatMode)

            // A null config becomes a fresh default, so the service gets a non-null value.
            FloatingVideoService.config = config ?: EmailVerifyConfig()
            FloatingVideoService.playList = playList
            FloatingVideoService.mediaList = mediaList

            // On O and above, startForegroundService pairs with the startForeground call in
            // onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.startForegroundService(intent)

            } else {
                activity.startService(intent)
            }
        }
    }
}
