package gallery.hidepictures.photovault.lockgallery.notification

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import channelhelper.ChannelHelper
import app.story2.VibratorCompat
import platform.compat.ChannelReceiverCompat
import logging.Logger2
import prefs.PreferenceStore
import config.RemoteConfig
import app.cache.util.ColorResolver

import android.annotation.SuppressLint
import android.app.Notification
import android.graphics.Bitmap
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.widget.RemoteViews

import com.selvovan.room.bean.StoryBean
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.ImageStoryBean
import com.selvovan.room.bean.story.MemoryType
import com.ga.editor.basecommon.language.LanguageUtils

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Locale
import java.util.Properties

/**
 * Process-wide counters for notification ids and PendingIntent request codes. They start at 1000
 * and 2000 on each process start, so ids restart after the process dies. Each call takes the next
 * value and records it in the matching "last" field.
 */
object StoryNotifier {
    @JvmField
    var _nextNotificationId = 1000
    @JvmField
    var _lastNotificationId = 1000
    @JvmField
    var _nextRequestCode = 2000
    @JvmField
    var _lastRequestCode = 2000

    /**
     * Builds and posts one story notification. A null story opens the story home screen; otherwise
     * a one-item StoryBean opens the player. Builder fields and calls are set in a fixed order
     * before a() builds the Notification.
     */
    @JvmStatic
    fun showStoryNotification(imageStory: ImageStory?, title: String) {
        val id = imageStory?.id
        val storyId = imageStory?.storyId
        val subTitle = imageStory?.subTitle
        val idStr = id.toString()
        val storyIdStr = storyId.toString()
        Logger2.log("198版本 接收到FCM消息 开始准备显示通知: id $idStr, storyId $storyIdStr, title: $title, subTitle: $subTitle")
        val intent: Intent
        if (imageStory == null) {
            // 将被转到首页
            Logger2.log("onMessageReceived story is null, will go to story home")
            intent = Intent(
                App.getAppContext(),
                StoryHomeActivity::class.java
            )
            intent.putExtra("storyBeanFrom", "fcm")
        } else {
            // 将被转到播放页
            Logger2.log("onMessageReceived story is ok, will go to story player")
            val imageStoryBean = ImageStoryBean().apply {
                showType = 2
                this.imageStory = imageStory
            }
            val imageStoryBeanList = ArrayList<ImageStoryBean>()
            imageStoryBeanList.add(imageStoryBean)
            val storyBean = StoryBean().apply {
                this.memoryType = MemoryType.MEMORY_LAST_TODAY
                this.title = imageStory.title
                this.itemType = 11
                this.storyCover = imageStory.cover
                this.storyList = imageStoryBeanList
            }
            intent = Intent(
                App.getAppContext(),
                StoryPlayerActivity::class.java
            )
            intent.putExtra("storyBeanFrom", "fcm")
            val bundle = Bundle()
            bundle.putSerializable("storyBeanKey", storyBean)
            bundle.putSerializable("imageStoryKey", imageStoryBean)
            intent.putExtras(bundle)
        }
        // Every call gets a fresh request code, so an earlier story's PendingIntent is not reused.
        // FLAG_CANCEL_CURRENT also drops any intent still held under the same code, for example
        // after the counter restarts at 2000.
        val requestCode = _nextRequestCode++
        _lastRequestCode = requestCode
        Logger2.log("198版本 接收到FCM消息 开始准备显示通知 pendingIntent requestCode: $requestCode")

        val pendingIntent = PendingIntent.getActivity(
            App.getAppContext(),
            _lastRequestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        val builderContext = App.getAppContext()
        // Three RemoteViews carry the same title, "🎞️ " plus the vault string filled with
        // subTitle, falling back to title when subTitle is null. The heads-up view reuses the
        // collapsed layout.
        val collapsedView = RemoteViews(builderContext.packageName, R.layout.layout_notification_version3_collapsed)
        collapsedView.setTextViewText(
            R.id.bg_notification_title,
            String.format(
                "\uD83C\uDF9E\uFE0F %s",
                String.format(
                    ColorResolver.getString(R.string.notify_your_new_vault_on),
                    subTitle ?: title
                )
            )
        )
        collapsedView.setTextViewText(
            R.id.bg_notification_tv_feedback,
            ColorResolver.getString(R.string.review_it)
        )
        collapsedView.setImageViewResource(R.id.bg_notification_icon, R.drawable.ic_host_photo_72)

        val expandedContext = App.getAppContext()
        val expandedView = RemoteViews(expandedContext.packageName, R.layout.layout_notification_version3_expanded)
        expandedView.setTextViewText(
            2131362591,
            String.format(
                "\uD83C\uDF9E\uFE0F %s",
                String.format(
                    ColorResolver.getString(R.string.notify_your_new_vault_on),
                    subTitle ?: title
                )
            )
        )
        expandedView.setTextViewText(
            R.id.bg_notification_info_1,
            ColorResolver.getString(R.string.notify_view_relive_and_edit)
        )
        expandedView.setTextViewText(
            R.id.bg_notification_info_2,
            ColorResolver.getString(R.string.collection_videos_photos_keep_time_alive)
        )
        expandedView.setImageViewResource(2131362588, R.drawable.ic_host_photo_72)

        val headsUpContext = App.getAppContext()
        val headsUpView = RemoteViews(headsUpContext.packageName, R.layout.layout_notification_version3_collapsed)
        headsUpView.setTextViewText(
            R.id.bg_notification_title,
            String.format(
                "\uD83C\uDF9E\uFE0F %s",
                String.format(
                    ColorResolver.getString(R.string.notify_your_new_vault_on),
                    subTitle ?: title
                )
            )
        )
        headsUpView.setTextViewText(
            R.id.bg_notification_tv_feedback,
            ColorResolver.getString(R.string.review_it)
        )
        headsUpView.setImageViewResource(R.id.bg_notification_icon, R.drawable.ic_host_photo_72)

        // 静默通知，还是非静默通知
        val silenced: Boolean = if (PreferenceStore.getBoolean("story_notify_silence", false)) {
            true
        } else {
            val remoteValue = RemoteConfig.getString("v198_story_notification_silence", "no")
            TextUtils.equals("yes", if (!TextUtils.isEmpty(remoteValue)) remoteValue else "no")
        }

        Logger2.log("198版本 接收到FCM消息 开始准备显示通知 通知类型: ${if (silenced) "静默通知" else "非静默通知"}")

        val groupKey = "USER_RECALL_NOTIFICATION_GROUP"
        val context = App.getAppContext()
        val notificationManager = NotificationManagerCompat.from(context)
        val versionCode = Build.VERSION.SDK_INT
        Logger2.log("onMessageReceived is up 8.0 : ${versionCode >= Build.VERSION_CODES.O}")

        // Channels exist only from API 26 (O). Channel importance LOW or HIGH follows the silenced
        // flag. Once created, a channel keeps its importance, so a later change of the flag may
        // not apply to an existing "G1Story" channel.
        val notificationBuilder = if (versionCode >= Build.VERSION_CODES.O) {
            ChannelReceiverCompat.noOp()
            val channelId = "G1Story"
            val channel = ChannelHelper.createChannel(
                if (silenced) NotificationManager.IMPORTANCE_LOW else NotificationManager.IMPORTANCE_HIGH,
                StoryNotificationManager.channelName
            )
            channel.enableLights(true)
            // Badge disabling on the channel is applied only from API 29 (Q).
            if (versionCode >= Build.VERSION_CODES.Q) {
                ChannelReceiverCompat.disableBadge(channel)
            }
            VibratorCompat.enableVibration(channel)
            notificationManager.createNotificationChannel(channel)
            NotificationCompat.Builder(App.getAppContext(), channelId)
        } else {
            NotificationCompat.Builder(App.getAppContext())
        }
        applyLayoutDirection(collapsedView)
        applyLayoutDirection(expandedView)
        applyLayoutDirection(headsUpView)
        val contentTitle = ColorResolver.getString(R.string.support_fx_name)
        // 小图标
        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setLargeIcon(null as Bitmap?)
        notificationBuilder.setDefaults(3)
        notificationBuilder.setNumber(1)
        notificationBuilder.setOngoing(false)
        // 设置状态栏的标题
        notificationBuilder.setTicker(contentTitle)
        notificationBuilder.setContentTitle(contentTitle)
        // 设置种类
        notificationBuilder.setCategory(Notification.CATEGORY_MESSAGE)
        // Priority is -1 for silent and 1 otherwise, matching the channel importance on devices
        // below O, where priority decides heads-up display.
        notificationBuilder.setPriority(if (silenced) -1 else 1)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        // 点击意图
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setFullScreenIntent(null, true)
        // 设置自定义layout
        notificationBuilder.setCustomContentView(collapsedView)
        notificationBuilder.setCustomBigContentView(expandedView)
        // The heads-up custom view is used only on these brands when the MIUI version name matches
        // v13 or higher, for example "v14" but not "v12". Everywhere else the collapsed view is
        // reused. Any exception leaves canFloating false.
        var canFloating = false
        try {
            var deviceName = Build.MANUFACTURER
            // When MANUFACTURER reports "unknown", BRAND is checked instead.
            if ("unknown" == deviceName) {
                deviceName = Build.BRAND
            }
            if (deviceName.equals("xiaomi", ignoreCase = true) ||
                deviceName.equals("poco", ignoreCase = true) ||
                deviceName.equals("blackshark", ignoreCase = true)) {
                val miuiVer = getMiuiVersion()
                if (!TextUtils.isEmpty(miuiVer)) {
                    val regex = "^v1[3-9][0-9]*"
                    canFloating = miuiVer.matches(Regex(regex))
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (canFloating) {
            notificationBuilder.setCustomHeadsUpContentView(headsUpView)
        } else {
            notificationBuilder.setCustomHeadsUpContentView(collapsedView)
        }
        // 增加折叠的机制
        notificationBuilder.setGroup(groupKey)

        val notificationObj = notificationBuilder.build()
        val notificationId = _nextNotificationId++
        _lastNotificationId = notificationId
        notificationManager.notify(notificationId, notificationObj)
        // 存储notification的id
        val value = _lastNotificationId
        var ids = PreferenceStore.store.getString("story_notification_ids")
        if (TextUtils.isEmpty(ids)) {
            ids = value.toString()
            PreferenceStore.putString(ids, "story_notification_ids")
        } else {
            ids += "," + value
            PreferenceStore.putString(ids, "story_notification_ids")
        }

        // Handle badge for different manufacturers
        val manufacturer = Build.MANUFACTURER.lowercase()
        if ("vivo" == manufacturer) {
            val vivoContext = App.getAppContext()
            try {
                val packageManager: PackageManager = vivoContext.packageManager
                val packageName: String = vivoContext.packageName
                var className = packageManager.getLaunchIntentForPackage(packageName)?.component?.className
                if (!TextUtils.isEmpty(className)) {
                    val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                    intent.putExtra("packageName", packageName)
                    intent.putExtra("className", className)
                    intent.putExtra("notificationNum", 1) // 角标数字
                    vivoContext.sendBroadcast(intent)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if ("samsung" == manufacturer) {
            val samsungContext = App.getAppContext()
            try {
                val packageManager: PackageManager = samsungContext.packageManager
                val packageName: String = samsungContext.packageName
                var className = packageManager.getLaunchIntentForPackage(packageName)?.component?.className
                if (!TextUtils.isEmpty(className)) {
                    val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                    intent.putExtra("badge_count_package_name", packageName)
                    intent.putExtra("badge_count_class_name", className)
                    intent.putExtra("badge_count", 1) // 角标数字
                    samsungContext.sendBroadcast(intent)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the system property through reflection and returns it in lower case. The Properties
     * object is always empty, so the reflective call is the real source. A missing property makes
     * the !! throw, which the outer catch turns into "".
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun getMiuiVersion(): String {
        var version: String
        try {
            val spClz: Class<*> = Class.forName("android.os.SystemProperties")
            val method: Method = spClz.getDeclaredMethod("get", String::class.java)
            val p = Properties()
            var line: String? = p.getProperty("ro.miui.ui.version.name")
            if (line == null) {
                try {
                    line = method.invoke(null, "ro.miui.ui.version.name") as String
                } catch (e: Exception) {
                    // 读取失败时保持为 null
                }
            }
            if (line != null) {
                line = line.lowercase(Locale.getDefault())
            }
            version = line!!
        } catch (e: Exception) {
            e.printStackTrace()
            version = ""
        }
        return version
    }

    /**
     * Sets the layout direction on the root view from the app's chosen locale rather than the
     * system one, so RTL languages mirror the custom layout.
     */
    @JvmStatic
    fun applyLayoutDirection(view: RemoteViews) {
        val context = App.getAppContext()
        val locale = LanguageUtils.getLocale(context)
        // 适配RTL语言
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale)
        view.setInt(
            R.id.bg_notification_layout,
            "setLayoutDirection",
            layoutDirection
        )
    }
}
