/*
 * Builds and posts the app's notifications in variants picked by a NotificationPlan, for three
 * kinds: privacy, memory and screenshot. testNewNotify gathers what a kind needs, such as free
 * storage bytes for MEMORY, and hands off to deliver. deliver checks whether notifications are
 * allowed and logs tracking events. It then picks content by plan and type, builds a PendingIntent
 * and, on O and later, a channel, and posts the notification. buildContent supplies the content
 * for plans without their own branch, and buildRemoteViews turns content into collapsed and
 * expanded RemoteViews. Two counters on the object, requestCode and notificationId, are shared by
 * all deliveries.
 */
package gallery.hidepictures.photovault.lockgallery.zl.notification

import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationType
import gallery.hidepictures.photovault.lockgallery.zl.utils.NotificationPlan
import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.activity.i0_2
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import c0.t_2

import tracking.EventTracker
import channels.ChannelSetup
import compat.CropInterface
import config.RemoteConfig
import app.events.ErrorLogger
import parsing.NumberParser
import appcontext.AppContextHolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.ss.extensions.setupContext
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity
import gallery.hidepictures.photovault.lockgallery.core.utils.MiuiUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.RomUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import java.util.Locale

@SuppressLint("StaticFieldLeak")
object NotificationHelper {

    /**
     * Resolved once when the object is first touched; every string lookup, builder and permission
     * check below goes through this context.
     */
    private val context = App.getAppContext()
    /**
     * Runs setupContext before any other member of the object can be used, since object
     * initialization completes before first access.
     */
    init {
        context.setupContext()
    }
    /**
     * Read anew from RemoteConfig on every access, never cached. Any failure in the lookup or in
     * NumberParser.parseInt falls back to 100, so a config value of "abc" yields 100.
     */
    val screenshotCleanThreshold: Int
        get() = runCatching {
            NumberParser.parseInt(RemoteConfig.getString("v195_notification_screenshot_clean_threshold", "100"))
        }.getOrDefault(100)
    /**
     * Same rules as screenshotCleanThreshold with 200 as the fallback; it is not read anywhere
     * within this object.
     */
    val storageCleanThreshold: Int
        get() = runCatching {
            NumberParser.parseInt(RemoteConfig.getString("v195_notification_storage_clean_threshold", "200"))
        }.getOrDefault(200)
    /**
     * Incremented once per deliver call that gets past the permission check, so every
     * PendingIntent gets its own request code. With FLAG_CANCEL_CURRENT, a reused code could
     * cancel a matching intent still held by an earlier notification. Starts again at 200 after a
     * process restart.
     */
    private var requestCode = 200  // Request code of the next PendingIntent.
    /**
     * Post-incremented at each notify call, so each delivery posts a new notification instead of
     * replacing the last. It is incremented even if notify then throws.
     */
    private var notificationId = 100  // Id of the next notification.
    /**
     * Computed once, on first access, by the initializer given to lazy; later reads return the
     * same plan.
     */
    val notificationPlan: NotificationPlan by lazy(NotificationHelperNotificationPlanClosure2)
    /**
     * Kept apart from notificationPlan: in deliver this plan only names tracking events and an
     * Intent extra, while the other plan picks the content.
     */
    val notificationPlanForStatistics: NotificationPlan by lazy(NotificationHelperNotificationPlanForStatisticsClosure2)

    /**
     * Maps "0" to "3" onto PLAN_A to PLAN_D; any other text, for example "4" or " 1", falls back
     * to PLAN_A.
     */
    fun parsePlan(value: String): NotificationPlan = when (value) {
        "0" -> NotificationPlan.PLAN_A
        "1" -> NotificationPlan.PLAN_B
        "2" -> NotificationPlan.PLAN_C
        "3" -> NotificationPlan.PLAN_D
        else -> NotificationPlan.PLAN_A
    }

    /**
     * Same mapping as parsePlan except that unknown input yields PLAN_E, so "7" gives PLAN_E here
     * but PLAN_A there. deliver has no PLAN_E branch and renders it through buildContent, like
     * PLAN_A.
     */
    fun parsePlanOrE(value: String): NotificationPlan = when (value) {
        "0" -> NotificationPlan.PLAN_A
        "1" -> NotificationPlan.PLAN_B
        "2" -> NotificationPlan.PLAN_C
        "3" -> NotificationPlan.PLAN_D
        else -> NotificationPlan.PLAN_E
    }

    /**
     * Dispatches on the notification type. clazz is the activity the posted notification opens,
     * not the target stored in the content.
     */
    fun testNewNotify(
        plan: NotificationPlan,
        planForStatistics: NotificationPlan,
        type: NotificationType,
        clazz: Class<*>
    ){
        when (type) {
            // Needs no extra data, so it is delivered at once on the calling thread.
            NotificationType.PRIVACY -> deliver(plan, planForStatistics, type, clazz = clazz)
            NotificationType.MEMORY ->  {
                // Free bytes on the data partition are the available block count times the block
                // size: 1,000,000 blocks of 4096 bytes give 4,096,000,000. This StatFs query runs
                // on the caller's thread.
                Environment.getDataDirectory().let {
                    val stat = StatFs(it.absolutePath)
                    val blockCount = stat.availableBlocksLong
                    val blockSize = stat.blockSizeLong
                    deliver(plan, planForStatistics, type, availableBytes = blockCount * blockSize, clazz = clazz)
                }
            }
            NotificationType.SCREENSHOT -> {
                // Starts the screenshot work on the IO dispatcher in a fresh MainScope, so this
                // call returns before that work ends, and nothing here waits for it or cancels it.
                MainScope().launch(
                    Dispatchers.IO,
                    block = NotificationHelperTestNewNotifyClosure(plan, planForStatistics, type, clazz)
                )
            }
        }
    }

    /**
     * Fills collapsed and expanded RemoteViews from the content's layouts, title and images.
     * Returns null for test content so deliver falls back to a plain notification, though both
     * views are still built first.
     */
    private fun buildRemoteViews(content: FadeUpdateListener<*>): Pair<RemoteViews, RemoteViews>? {
        // Read here rather than passed in, so both views follow the current default locale's
        // direction.
        val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
        val collapsedViews = RemoteViews(context.packageName, content.notificationCollapsedRes)
        val expandedViews = RemoteViews(context.packageName, content.notificationExpandedRes)
        val title = content.exTitle
        // Both views show the same title; only the expanded one gets images and button text.
        collapsedViews.setTextViewText(R.id.collapsedTitle, title)
        expandedViews.setTextViewText(R.id.expandedTitle, title)
        expandedViews.setImageViewResource(R.id.expandedImgLeft, content.exLeftImg)
        // The right image and the button text both target R.id.expandedImgRight. Every content
        // built in this object sets exactly one of the two to non-null.
        content.exRightImg?.let {
            expandedViews.setImageViewResource(R.id.expandedImgRight, it)
        }
        content.exRightBtnTxt?.let { buttonText ->
            val displayMetrics = App.getAppContext().resources.displayMetrics
            // Usable button width is 68dp minus 10dp on each side, which is 48dp, converted to
            // pixels; at density 2.0 that is 96px.
            val maxWidth = (68f - 2 * 10f) * displayMetrics.density
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // Largest text size from 13sp down to 9sp at which the text fits into maxWidth
            var textSize = 13f
            // Steps down 1sp at a time. If the text is too wide at 13, 12 and 11sp but fits at
            // 10sp, 10 is used. If it is still too wide at 9sp, the size drops to 8, trips the
            // lower bound and is reset to 9, so the text keeps 9sp even when it does not fit.
            while (true) {
                if (textSize < 9f) {
                    textSize = 9f
                    break
                }
                // Converted to pixels at the candidate sp size so the measured width compares
                // directly with maxWidth.
                paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics)
                if (paint.measureText(buttonText) <= maxWidth) {
                    break
                }
                textSize -= 1f
            }
            val text = SpannableString(buttonText)
            text.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            expandedViews.setTextViewText(R.id.expandedImgRight, text)
            // Applies the size the loop chose; without it the layout's own text size would be used
            // and the fit check above would have no effect.
            expandedViews.setTextViewTextSize(R.id.expandedImgRight, TypedValue.COMPLEX_UNIT_SP, textSize)
        }
        // RemoteViews calls setLayoutDirection on the root by method name, so right-to-left
        // locales mirror both layouts.
        collapsedViews.setInt(R.id.root, "setLayoutDirection", layoutDirection)
        expandedViews.setInt(R.id.root, "setLayoutDirection", layoutDirection)
        // Only PLAN_D content is created with isTest true in this object, so only that plan yields
        // null.
        return if (content.isTest) null else Pair(collapsedViews, expandedViews)
    }

    /**
     * Content for every plan other than B, C and D. Each type here uses the shared collapsed
     * layouts, a white expanded title and a right arrow image with no button text.
     */
    private fun buildContent(
        type: NotificationType,
        layoutDirection: Int,
        screenshotNum: Int?,
        availableBytes: Long?
    ): FadeUpdateListener<*> {
        // Right-to-left locales get the mirrored arrow; any other direction gets the normal one.
        val rightArrow = if (layoutDirection != View.LAYOUT_DIRECTION_RTL) R.drawable.ic_notification_right_arrow else R.drawable.ic_notification_right_arrow_r2l
        return when (type) {
            // Collapsed and expanded layouts each switch on a device check from MiuiUtils or
            // RomUtils. The target class is stored in the content, while the Intent in deliver
            // opens the clazz passed by the caller.
            NotificationType.PRIVACY -> FadeUpdateListener(
                notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_privacy_with_bg_expanded_a_huawei else R.layout.layout_notify_privacy_with_bg_expanded_a,
                notificationExpandedTitleColor = R.color.white,
                exTitle = context.getString(2131887582),
                exLeftImg = R.drawable.ic_notification_left_a,
                exRightImg = rightArrow,
                exRightBtnTxt = null,
                target = PinCodeActivity::class,
            )
            // screenshotNum becomes text through toString, so a null count shows as the text null;
            // a fixed suffix follows the formatted string.
            NotificationType.SCREENSHOT -> FadeUpdateListener(
                notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_mem_clean_with_bg_expanded_a_huawei else R.layout.layout_notify_mem_clean_with_bg_expanded_a,
                notificationExpandedTitleColor = R.color.white,
                exTitle = context.getString(2131886270, screenshotNum.toString()) + "\ud83d\ude80",
                exLeftImg = R.drawable.ic_notification_clean_left,
                exRightImg = rightArrow,
                exRightBtnTxt = null,
                target = CleanResultActivity::class,
            )
            // availableBytes, when present, goes through i0_2.p before formatting; when it is
            // null, null is passed as the format argument.
            NotificationType.MEMORY -> FadeUpdateListener(
                notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_mem_clean_with_bg_expanded_a_huawei else R.layout.layout_notify_mem_clean_with_bg_expanded_a,
                notificationExpandedTitleColor = R.color.white,
                exTitle = context.getString(2131886603, availableBytes?.let { i0_2.p(it) }),
                exLeftImg = R.drawable.ic_notification_clean_left,
                exRightImg = rightArrow,
                exRightBtnTxt = null,
                target = CleanResultActivity::class,
            )
        }
    }

    /**
     * Posts one notification if the app may show them; otherwise it only logs a denied delivery
     * event.
     */
    internal fun deliver(
        plan: NotificationPlan,
        planForStatistics: NotificationPlan,
        type: NotificationType,
        screenshotNum: Int? = null,
        availableBytes: Long? = null,
        clazz: Class<*>
    ) {
        // From API 33 the runtime POST_NOTIFICATIONS permission decides; on older releases only
        // the app-level notification switch is checked.
        val permissionGranted = if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        if (permissionGranted) {
            if (type == NotificationType.PRIVACY) {
                // The _0 suffix marks a delivery with permission and _1 in the else branch a
                // denied one. The show event is logged before anything is built, so it counts even
                // if posting later fails.
                EventTracker.logEvent(AppContextHolder.get(), "notice_vault_ab", "action", "notice_vault_deliver_${planForStatistics.plan}_0")
                EventTracker.logEvent(AppContextHolder.get(), "notice_vault_ab", "action", "notice_vault_show_${planForStatistics.plan}")
            } else {
                // MEMORY and SCREENSHOT share the clean event names; only PRIVACY uses the vault
                // names.
                EventTracker.logEvent(AppContextHolder.get(), "notice_clean_ab", "action", "notice_clean_deliver_${planForStatistics.plan}_0")
                EventTracker.logEvent(AppContextHolder.get(), "notice_clean_ab", "action", "notice_clean_show_${planForStatistics.plan}")
            }
            
            // Used only for the arrow choice in buildContent; the B, C and D branches set no right
            // image.
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())

            // PLAN_B, PLAN_C and PLAN_D each carry their own content per type; every other plan,
            // including PLAN_A and PLAN_E, falls to buildContent.
            val notificationContent = when(plan) {
                NotificationPlan.PLAN_B -> {
                    when (type) {
                        // All plan B content uses a title color that follows dark mode: white when
                        // dark, a dark gray otherwise.
                        NotificationType.PRIVACY -> FadeUpdateListener(
                            notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                            notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_privacy_no_bg_expanded_huawei else R.layout.layout_notify_privacy_no_bg_expanded,
                            notificationExpandedTitleColor = if (ActivityUtils.isDarkMode(context)) R.color.white else R.color.black_242424,
                            exTitle = context.getString(2131886893) + "\ud83d\udd10",
                            exLeftImg = R.drawable.ic_notification_left_b,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886639),
                            target = PinCodeActivity::class,
                        )
                        NotificationType.MEMORY -> FadeUpdateListener(
                            notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                            notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_mem_clean_no_bg_expanded_b_huawei else R.layout.layout_notify_mem_clean_no_bg_expanded_b,
                            notificationExpandedTitleColor = if (ActivityUtils.isDarkMode(context)) R.color.white else R.color.black_242424,
                            exTitle = "\ud83d\udea8 " + context.getString(
                                2131886604,
                                availableBytes?.let { i0_2.p(it) },
                            ),
                            exLeftImg = R.drawable.ic_notification_rocket_left,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886264),
                            target = CleanResultActivity::class,
                        )
                        NotificationType.SCREENSHOT -> FadeUpdateListener(
                            notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                            notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_mem_clean_no_bg_expanded_b_huawei else R.layout.layout_notify_mem_clean_no_bg_expanded_b,
                            notificationExpandedTitleColor = if (ActivityUtils.isDarkMode(context)) R.color.white else R.color.black_242424,
                            exTitle = "\ud83d\udcf8 " + context.getString(
                                2131886271,
                                screenshotNum.toString(),
                            ),
                            exLeftImg = R.drawable.ic_notification_rocket_left,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886264),
                            target = CleanResultActivity::class,
                        )
                    }
                }
                // Plan C differs from plan B in strings and left images. Its MEMORY and SCREENSHOT
                // content also uses background layouts with a fixed white title.
                NotificationPlan.PLAN_C -> {
                    when (type) {
                        NotificationType.PRIVACY -> FadeUpdateListener(
                            notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                            notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_privacy_no_bg_expanded_huawei else R.layout.layout_notify_privacy_no_bg_expanded,
                            notificationExpandedTitleColor = if (ActivityUtils.isDarkMode(context)) R.color.white else R.color.black_242424,
                            exTitle = context.getString(2131886894),
                            exLeftImg = R.drawable.ic_notification_left_c,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886639),
                            target = PinCodeActivity::class,
                        )
                        NotificationType.MEMORY -> FadeUpdateListener(
                            notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                            notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_mem_clean_with_bg_expanded_c_huawei else R.layout.layout_notify_mem_clean_with_bg_expanded_c,
                            notificationExpandedTitleColor = R.color.white,
                            exTitle = "\u23f3" + context.getString(
                                2131886605,
                                availableBytes?.let { i0_2.p(it) },
                            ),
                            exLeftImg = R.drawable.ic_notification_warning_left,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886264),
                            target = CleanResultActivity::class,
                        )
                        NotificationType.SCREENSHOT -> FadeUpdateListener(
                            notificationCollapsedRes = if (MiuiUtils.isMiui(context)) R.layout.layout_notification_collapsed_miui_12 else R.layout.layout_notification_collapsed,
                            notificationExpandedRes = if (RomUtils.isHuawei()) R.layout.layout_notify_mem_clean_with_bg_expanded_c_huawei else R.layout.layout_notify_mem_clean_with_bg_expanded_c,
                            notificationExpandedTitleColor = R.color.white,
                            exTitle = "\ud83d\udea8 " + context.getString(
                                2131886272,
                                screenshotNum.toString(),
                            ),
                            exLeftImg = R.drawable.ic_notification_warning_left,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886264),
                            target = CleanResultActivity::class,
                        )
                    }
                }
                // Every PLAN_D content is marked isTest, so buildRemoteViews returns null and the
                // notification shows exTitle as its plain title. Its fixed layouts, chosen with no
                // device check, are inflated but never attached.
                NotificationPlan.PLAN_D -> {
                    when (type) {
                        NotificationType.PRIVACY -> FadeUpdateListener(
                            isTest = true,
                            notificationCollapsedRes = R.layout.layout_notification_collapsed,
                            notificationExpandedRes = R.layout.layout_notify_mem_clean_with_bg_expanded_c,
                            notificationExpandedTitleColor = if (ActivityUtils.isDarkMode(context)) R.color.white else R.color.black_242424,
                            exTitle = context.getString(2131887582),
                            exLeftImg = R.drawable.ic_notification_rocket_left,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886264),
                            target = PinCodeActivity::class,
                        )
                        NotificationType.MEMORY -> FadeUpdateListener(
                            isTest = true,
                            notificationCollapsedRes = R.layout.layout_notification_collapsed,
                            notificationExpandedRes = R.layout.layout_notify_mem_clean_with_bg_expanded_c,
                            notificationExpandedTitleColor = if (ActivityUtils.isDarkMode(context)) R.color.white else R.color.black_242424,
                            exTitle = context.getString(2131886603, availableBytes?.let { i0_2.p(it) }),
                            exLeftImg = R.drawable.ic_notification_rocket_left,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886264),
                            target = CleanResultActivity::class,
                        )
                        NotificationType.SCREENSHOT -> FadeUpdateListener(
                            isTest = true,
                            notificationCollapsedRes = R.layout.layout_notification_collapsed,
                            notificationExpandedRes = R.layout.layout_notify_mem_clean_with_bg_expanded_c,
                            notificationExpandedTitleColor = if (ActivityUtils.isDarkMode(context)) R.color.white else R.color.black_242424,
                            exTitle = context.getString(
                                2131886270,
                                screenshotNum.toString(),
                            ) + "\ud83d\ude80",
                            exLeftImg = R.drawable.ic_notification_rocket_left,
                            exRightImg = null,
                            exRightBtnTxt = context.getString(2131886264),
                            target = CleanResultActivity::class,
                        )
                    }
                }
                else -> {
                    // PLAN_A, PLAN_E and any other plan reach here.
                    buildContent(type, layoutDirection, screenshotNum, availableBytes)
                }
            }

            try {
                // The extras mark the launch as coming from a notification and carry the type and
                // both plan labels.
                val intent = Intent(context, clazz).apply {
                    putExtra("PARAM_FROM_NOTIFICATION", true)
                    putExtra("PARAM_NOTIFICATION_TYPE", type.type)
                    putExtra("PARAM_NOTIFICATION_ABT", plan.plan)
                    putExtra("PARAM_NOTIFICATION_ABT_FOR_S", planForStatistics.plan)
                }
                // Each call uses up a request code even if a later step fails. Android 12 and
                // later require a mutability flag, here FLAG_IMMUTABLE, for apps that target it.
                val pendingIntent = PendingIntent.getActivity(context, requestCode++, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                val notificationManager = NotificationManagerCompat.from(context)
                // Notification channels exist only from Android O; older releases get a builder
                // with a null channel id.
                val notificationBuilder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Channel setup and registration run on every delivery, not only once.
                    ChannelSetup.prepare()
                    // Create the notification channel
                    val channel = androidx.media3.exoplayer.d_2.b(context.getString(2131886160))
                    ChannelSetup.configure(channel)
                    // The extra configuration step applies only on API 29 and later.
                    if (Build.VERSION.SDK_INT >= 29) {
                        CropInterface.configureForQ(channel)
                    }
                    androidx.media3.exoplayer.c_2.f(channel)
                    // Register the notification channel with the system
                    notificationManager.createNotificationChannel(channel)
                    // On O and later a notification is shown only if this channel id names a
                    // channel registered with the system.
                    NotificationCompat.Builder(context, "gallery_notify_channel")
                } else {
                    NotificationCompat.Builder(context, null as String?)
                }
                val notificationStyle = t_2()
                val notification = notificationBuilder.apply {
                    // Built inside apply so the null check picks between a custom-view and a plain
                    // notification that share the same base settings.
                    val views = buildRemoteViews(notificationContent)
                    // The same string names the channel above and serves as ticker and default
                    // title.
                    val tips = context.getString(2131886160)
                    if (views != null) {
                        setSmallIcon(R.drawable.ic_notification_small)
                        setAutoCancel(true)
                        setLargeIcon(null as Bitmap?)
                        // Sound and vibration defaults with PRIORITY_HIGH govern heads-up display
                        // before O; on O and later the channel's importance decides instead.
                        setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                        setNumber(1)
                        setOngoing(false)
                        setTicker(tips)
                        setContentTitle(tips)
                        setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setStyle(notificationStyle)
                        setContentIntent(pendingIntent)
                        setFullScreenIntent(null, true)
                        // The collapsed views serve both the normal and the heads-up layout; the
                        // expanded views appear only when the user expands the notification.
                        setCustomContentView(views.first)
                        setCustomBigContentView(views.second)
                        setCustomHeadsUpContentView(views.first)
                        setGroup("USER_NOTIFICATION_GROUP")
                    } else {
                        setSmallIcon(R.drawable.ic_notification_small)
                        setAutoCancel(true)
                        setLargeIcon(null as Bitmap?)
                        setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                        setNumber(1)
                        setOngoing(false)
                        setTicker(tips)
                        setContentTitle(tips)
                        setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setStyle(notificationStyle)
                        setContentIntent(pendingIntent)
                        setFullScreenIntent(null, true)
                        // Overrides the tips title set a few calls earlier, so the plain
                        // notification shows the content title instead.
                        setContentTitle(notificationContent.exTitle)
                        setGroup("USER_NOTIFICATION_GROUP")
                    }
                }.build()
                notificationManager.notify(notificationId++, notification)
            } catch (e: SecurityException) {
                ErrorLogger.log(e)
            } catch (e: Throwable) {
                ErrorLogger.log(e)   // Unexpected error.
            }
        } else {
            // With notifications not allowed, only the _1 delivery event is logged; no show event
            // is sent and neither counter changes.
            if (type == NotificationType.PRIVACY) {
                EventTracker.logEvent(AppContextHolder.get(), "notice_vault_ab", "action", "notice_vault_deliver_${planForStatistics.plan}_1")
            } else {
                EventTracker.logEvent(AppContextHolder.get(), "notice_clean_ab", "action", "notice_clean_deliver_${planForStatistics.plan}_1")
            }
        }
    }

}
