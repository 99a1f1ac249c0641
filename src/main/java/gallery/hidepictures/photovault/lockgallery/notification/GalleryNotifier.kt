package gallery.hidepictures.photovault.lockgallery.notification

import platform.compat.ChannelReceiverCompat
import app.events.ErrorLogger
import app.dispatch.StartupThunk
import app.dispatch.IndexedSupplier
import app.dispatch.LazyValueFactory
import app.story2.ReceiverCompat
import app.story2.VibrationPattern
import app.deferred.MediaDatabase
import app.util4.AppHelper
import app.intent.ToastUtils
import screen.ScreenUtils
import androidx.core.app.NotificationCompat
import channelhelper.ChannelHelper
import np.NPFog

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.StyleSpan
import android.util.TypedValue
import android.widget.RemoteViews

import kotlin.reflect.KClass

/**
 * Holds the application context, which lives for the whole process.
 */
@SuppressLint("StaticFieldLeak")
object GalleryNotifier {
    @JvmField
    val context: Context = App.getAppContext()
    @JvmField
    val mediaHelper: AppConfig = MediaDatabase.getInstance(context)
    @JvmField
    var retryCount = 0

    /**
     * Posts one custom-view notification under the given id. Ids 100 and 10 are cancelled first so
     * these notifications do not stack with them. Errors are printed and swallowed.
     */
    @SuppressLint("WrongConstant")
    @JvmStatic
    fun showNotification(
        title: String,
        text: String,
        rightIconRes: Int,
        clazz: KClass<*>,
        id: Int,
        clickTag: Int,
        medium: Medium?
    ) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        notificationManager.cancel(100)

        notificationManager.cancel(10)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only if it is missing, so vibration and light settings apply
            // on first creation alone.
            try {
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val notificationChannel = ReceiverCompat.getGalleryChannel(notificationManager)
                if (notificationChannel == null) {
                    ChannelReceiverCompat.noOp()
                    val name = context.getString(NPFog.d(2126239822))
                    val channel = ChannelReceiverCompat.newNotificationChannel(name)
                    VibrationPattern.disableVibration(channel)
                    channel.enableLights(true)
                    notificationManager.createNotificationChannel(channel)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // 判断是否是小米设备
        try {
            val expandedId = when {
                AppUtils.isMiuiDevice(context) -> {
                    //判断是否是RTL语言
                    if (ToastUtils.isRtl(context)) {
                        R.layout.layout_notification_clipboard_expand_rtl
                    } else {
                        R.layout.layout_notification_clipboard_expand
                    }
                }
                else -> 2131558807
            }

            val view = RemoteViews(context.packageName, expandedId)

            //Set title bold
            val titleContent = SpannableString(title)
            val titleStyle = StyleSpan(Typeface.BOLD)
            titleContent.setSpan(titleStyle, 0, titleContent.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.setTextViewText(R.id.title, titleContent)

            view.setTextViewText(R.id.content, text)
            // Before O, the title and body are shrunk to fit, with a width of about 190/720 of the
            // screen in dp. The title may span two lines, down to 13sp; the body fits one line,
            // down to 9sp. For example, a title measuring 3× the width gets 16·2/3 ≈ 10.7sp, which
            // clamps to 13sp.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val dm = context.resources.displayMetrics
                val width = dm.density * (ScreenUtils.getScreenWidth(context) * 190 / 720)

                val tp: Paint = TextPaint()
                tp.textSize = dm.scaledDensity * 16
                val contentStyle = SpannableString(title)
                val boldStyle = StyleSpan(Typeface.BOLD)
                contentStyle.setSpan(boldStyle, 0, contentStyle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val titleWidth: Float = tp.measureText(contentStyle.toString())
                if (titleWidth > width * 2) {
                    val titleSize = 16 * width * 2 / titleWidth
                    view.setTextViewTextSize(R.id.title, TypedValue.COMPLEX_UNIT_SP, if (titleSize < 13f) 13f else titleSize)
                }
                tp.textSize = dm.scaledDensity * 13
                val textWidth: Float = tp.measureText(text)
                if (textWidth > width) {
                    val textSize = 13 * width / textWidth
                    view.setTextViewTextSize(R.id.content, TypedValue.COMPLEX_UNIT_SP, if (textSize < 9f) 9f else textSize)
                }
            }

            if (rightIconRes != 0) {
                view.setImageViewResource(R.id.ic_icon, rightIconRes)
            }

            val intent = Intent(context, clazz.java)

            intent.putExtra("return_to_main", true)
            intent.putExtra("notification_click_tag", clickTag)
            // The flags set here are overwritten below, so only NEW_TASK|CLEAR_TOP|SINGLE_TOP take
            // effect.
            if (clazz == ViewPagerActivity::class) {
                intent.putExtra("path", medium?.path)
                intent.putExtra("show_all", true)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP

            // Using id as the request code with UPDATE_CURRENT means a repeat with the same id
            // replaces the extras of the earlier intent.
            val pendingIntent = PendingIntent.getActivity(
                context,
                id,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            PendingIntent.FLAG_IMMUTABLE
                        else
                            0
            )

            val notificationBuilder = NotificationCompat.Builder(context, "gallery_notify_channel")
            notificationBuilder.setSmallIcon(R.drawable.ic_notification)
            notificationBuilder.setCustomBigContentView(view)

            // Defaults -1 (all), flag 16 (auto-cancel on tap) and priority 1 are passed as raw values.
            notificationBuilder.setDefaults(-1)
            // 点击自动取消
            notificationBuilder.setAutoCancel(true)

            notificationBuilder.setPriority(1)
            notificationBuilder.setContentIntent(pendingIntent)

            val notification: Notification = notificationBuilder.build()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(id, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun scheduleFirstNotice() {
        // After three tries the counter resets to 0 and nothing is scheduled. Nothing in this
        // object increments the counter.
        if (retryCount >= 3) {
            retryCount = 0
            return
        }
        ErrorLogger.execute(StartupThunk(18))
    }

    @JvmStatic
    fun scheduleSecondNotice() {
        if (retryCount >= 3) {
            retryCount = 0
            return
        }
        ErrorLogger.execute(IndexedSupplier(16))
    }

    @JvmStatic
    fun scheduleThirdNotice() {
        if (retryCount >= 3) {
            retryCount = 0
            return
        }
        ErrorLogger.execute(LazyValueFactory(17))
    }

    /**
     * Posts three notifications under fixed ids 101–103, each replacing its own previous one. The
     * second formats 50 MiB (52,428,800 bytes) into its title.
     */
    fun showStorageNotifications() {
        showNotification(
            title = context.getString(R.string.notification_left_snapshot_title),
            text = context.getString(NPFog.d(2126240525)),
            rightIconRes = R.drawable.ic_safety,
            clazz = MainActivity::class,
            id = 101,
            clickTag = R.string.notification_left_snapshot_title,
            medium = null
        )
        // 清理
        showNotification(
            title = context.getString(NPFog.d(2126240867), AppHelper.formatBytesSpaced(50 * 1024 * 1024L)),
            text = context.getString(NPFog.d(2126240291)),
            rightIconRes = R.drawable.ic_privacy,
            clazz = CleanResultActivity::class,
            id = 102,
            clickTag = R.string.ask_it_anything,
            medium = null
        )
        showNotification(
            title = context.getString(NPFog.d(2126239956), 100.toString()),
            text = context.getString(NPFog.d(2126241083)),
            rightIconRes = R.drawable.ic_privacy,
            clazz = CleanResultActivity::class,
            id = 103,
            clickTag = R.string.use_it_for_free,
            medium = null
        )
    }
}
