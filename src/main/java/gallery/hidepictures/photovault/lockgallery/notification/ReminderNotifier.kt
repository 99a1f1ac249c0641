/*
 * Builds and posts reminder notifications with a custom RemoteViews layout whose tap opens a
 * chosen activity. showNotification does all the work. It clears two fixed notification ids,
 * creates the gallery channel on Android O and later if it is missing, then picks a layout and
 * fills it. Below O it also shrinks the text sizes, then wraps an Intent in a PendingIntent and
 * posts the result. showReminders posts three fixed reminders through it. The scheduling methods
 * share the failureCount field and reset it once it reaches three.
 */
package gallery.hidepictures.photovault.lockgallery.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.widget.RemoteViews
import app.story2.ReceiverCompat
import platform.compat.ChannelReceiverCompat
import app.story2.VibrationPattern
import extensions.appSettings
import app.util5.FileSizeFormat
import app.util5.isUsingNightMode
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import androidx.core.app.NotificationCompat
import ui.animated.ProviderSwitch
import screen.ScreenUtils
import app.settings.ErrorReporter
import kotlin.reflect.KClass

@Suppress("DEPRECATION")
@SuppressLint("StaticFieldLeak")
object ReminderNotifier {
    /**
     * Taken once, when the object is first initialised, and used by every method as the context
     * for resources and system services.
     */
    @JvmField
    val appContext: Context = App.AppUtils.getAppContext()
    @JvmField
    val mediumHelper: AppSettings = appContext.appSettings
    /**
     * Shared by the three schedule methods, each of which sets it back to zero once it is three or
     * more.
     */
    @JvmField
    var failureCount = 0
    @JvmStatic
    @SuppressLint("WrongConstant")
    fun showNotification(
        title: String,
        text: String,
        icon: Int,
        target: KClass<*>,
        id: Int,
        tag: Int,
        medium: Medium?,
    ) {
        val context = appContext
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Ids 100 and 10 are cancelled on every call, before the new notification is posted under
        // its own id.
        manager.cancel(100)
        manager.cancel(10)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            try {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // The channel is built and registered only when this lookup returns null, so
                // repeated calls do not recreate it.
                val exitingChannel = ReceiverCompat.getGalleryChannel(manager)
                if (exitingChannel == null){
                ChannelReceiverCompat.noOp()
                val titleText = context.getString(R.string.app_name)
                val channel: NotificationChannel = ChannelReceiverCompat.newNotificationChannel(titleText)
                VibrationPattern.disableVibration(channel)
                channel.enableLights(true)
                manager.createNotificationChannel(channel)
            }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            // The two large layouts, light or dark by night mode, are used only when
            // DebugLog.isMiui reports true; every other device gets the plain layout.
            val layoutRes = if (DebugLog.isMiui(context)) {
                if (isUsingNightMode(context)) {
                    R.layout.reminder_notification_large_dark
                } else {
                    R.layout.reminder_notification_large
                }
            } else {
                R.layout.reminder_notification
            }
            val remoteViewsLarge = RemoteViews(context.packageName, layoutRes)
            val bolc = SpannableString(title)
            // The span covers the whole title, so it shows in bold whatever the layout's own text
            // style is.
            bolc.setSpan(StyleSpan(Typeface.BOLD), 0, bolc.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            remoteViewsLarge.setTextViewText(R.id.reminder_title, bolc)
            remoteViewsLarge.setTextViewText(R.id.reminder_text, text)
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                val metrics: DisplayMetrics = context.getResources().getDisplayMetrics()
                // Each text area is given a width of 190/720 of the screen width, scaled by
                // density. For example, a width of 1080 gives 285, times a density of 3 gives 855.
                val maxWidthForContent = ScreenUtils.getScreenWidth(context) * 190 / 720
                val maxAreaWidth = maxWidthForContent * metrics.density
                val textPaint: TextPaint = TextPaint()
                val titleSize: Float = 16f
                textPaint.setTextSize(titleSize * metrics.scaledDensity)
                val boldTitle = SpannableString(title)
                boldTitle.setSpan(StyleSpan(Typeface.BOLD), 0, boldTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                val textTitleWidth = textPaint.measureText(boldTitle.toString())
                // The title may use up to two widths before it shrinks. A title measuring three
                // widths gets 16 × 2/3 ≈ 10.7, which the floor raises to 13.
                if (textTitleWidth > 2 * maxAreaWidth) {
                    var newSize = titleSize * maxAreaWidth * 2 / textTitleWidth
                    if (newSize < 13f) {
                        newSize = 13f
                    }
                    remoteViewsLarge.setTextViewTextSize(R.id.reminder_title, TypedValue.COMPLEX_UNIT_SP, newSize)
                }
                val textSize = 13f
                textPaint.setTextSize(textSize * metrics.scaledDensity)
                val textTextWidth = textPaint.measureText(text)
                // The body text gets only one width and has a floor of 9. A text measuring 1.25
                // widths gets 13 / 1.25 = 10.4, while one measuring two widths clamps to 9.
                if (textTextWidth > maxAreaWidth) {
                    var newSize = textSize * maxAreaWidth / textTextWidth
                    if (newSize < 9f) {
                        newSize = 9f
                    }
                    remoteViewsLarge.setTextViewTextSize(R.id.reminder_text, TypedValue.COMPLEX_UNIT_SP, newSize)
                }
            }
            // With an icon of 0 the layout keeps the image it declares for story_image.
            if (icon != 0) {
                remoteViewsLarge.setImageViewResource(R.id.story_image, icon)
            }
            val intent = Intent(context, target.java)
            intent.putExtra("return_to_main", true)
            intent.putExtra("notification_click_tag", tag)
            // Only ViewPagerActivity gets the medium's path, which is null when no medium is
            // passed, and show_all. setFlags replaces any flags set before it, and the addFlags
            // below then adds to them for every target.
            if (target == ViewPagerActivity::class) {
                intent.putExtra("path", (medium?.path))
                intent.putExtra("show_all", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            // The notification id is used as the request code, so each id gets its own
            // PendingIntent instead of sharing one with the other reminders.
            val pendingIntent = PendingIntent.getActivity(context, id, intent, if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) 0x0C000000 else 0x08000000)
            val builder = NotificationCompat.Builder(context, "gallery_notify_channel")
            builder.run {
                setSmallIcon(R.drawable.ic_stat_camera)
                setCustomBigContentView(remoteViewsLarge)
                setDefaults(-1)
                setAutoCancel(true)
                setPriority(1)
                setContentIntent(pendingIntent)
            }
            val notification: Notification = builder.build()
            val systemManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Posting again with an id already shown replaces that notification rather than adding
            // a second one.
            systemManager.notify(id, notification)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only resets failureCount when it has reached three.
     */
    @JvmStatic
    fun scheduleStorageReminder() {
        if (failureCount >= 3) {
            failureCount = 0
        } else {
        }
    }

    @JvmStatic
    fun scheduleCleanReminder() {
        if (failureCount >= 3) {
            failureCount = 0
        } else {
        }
    }

    @JvmStatic
    fun scheduleRetryReminder() {
        if (failureCount >= 3) {
            failureCount = 0
        } else {
            // Runs on the UI thread only while failureCount is below three.
            ErrorReporter.runOnUiThread { ProviderSwitch(20).invoke() }
        }
    }

    /**
     * Posts three notifications under ids 101, 102 and 103. Because showNotification cancels only
     * 100 and 10, all three stay visible together. Each tag is the title's string resource id,
     * which is passed along as the notification_click_tag extra.
     */
    fun showReminders() {
        val context = appContext
        val mainTitle = context.getString(R.string.free_up_space)
        val mainText = context.getString(R.string.crossbtn_hint)
        showNotification(mainTitle, mainText, R.drawable.ic_bell, MainActivity::class, 101, R.string.free_up_space, null)
        val storiesTitle = context.getString(R.string.clean_storage_reminder_title, FileSizeFormat.formatSize(52428800L))
        val storiesText = context.getString(R.string.storage_low_reminder_desc)
        showNotification(storiesTitle, storiesText, R.drawable.ic_bell_writed, CleanResultActivity::class, 102, R.string.clean_storage_reminder_title, null)
        val memoriesTitle = context.getString(R.string.battery_reminder_title, 100.toString())
        val memoriesText = context.getString(R.string.battery_reminder_desc)
        showNotification(memoriesTitle, memoriesText, R.drawable.ic_bell_writed, CleanResultActivity::class, 103, R.string.battery_reminder_title, null)
    }


}
