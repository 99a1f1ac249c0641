/*
 * Builds and posts the app's A/B-tested notifications for the vault and for cleaning storage or
 * screenshots. showNotification is the entry point: it gathers per-type data and calls deliver.
 * For MEMORY that data is the free bytes on the data partition, and for SCREENSHOT it starts an IO
 * coroutine. deliver checks whether notifications may be shown and logs analytics events named
 * after the statistics plan. It then picks a NotificationContent by plan and type, with contentFor
 * shared by PLAN_A and PLAN_E, and passes it to buildViews, which returns two filled RemoteViews
 * or null for a plain titled notification. Two counters in the singleton give every posted
 * notification its own PendingIntent request code and notification id.
 */
package gallery.hidepictures.photovault.lockgallery.zl.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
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
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.core.utils.MiuiUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.HuaweiUtils
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity

import reporting.reportError
import analytics.EventLogger
import analytics.AnalyticsTracker
import format.SizeFormatter
import remoteconfig.getRemoteString

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async

import java.util.Locale

/**
 * The singleton keeps the context from App.getAppContext() in a static field for as long as the
 * process lives, which is what the suppressed lint check warns about. Its counters are shared by
 * every caller and restart at their initial values when the process restarts.
 */
@SuppressLint("StaticFieldLeak")
object NotificationHelper {

    /**
     * Read once, when the object is first touched, so App must already be able to supply its
     * context by then. Every method here uses it for strings, the package name of the layouts, the
     * permission check and the notification manager.
     */
    internal val context: Context = App.getAppContext()

    /**
     * Used and then incremented in deliver, so successive PendingIntents get 200, 201, 202 and so
     * on. PendingIntent matching ignores extras but includes the request code, so
     * FLAG_CANCEL_CURRENT only replaces an intent with the same code. Taps on older notifications
     * keep their own intents.
     */
    private var requestCode = 200
    /**
     * Post-incremented for every posted notification, so each call adds a new notification (ids
     * 100, 101, ...) instead of replacing the last one. Like requestCode, it lives only in process
     * memory.
     */
    private var notificationId = 100

    /**
     * Built on first read by the initializer passed to lazy and cached afterwards. The default
     * lazy mode synchronizes, so concurrent first reads see one value.
     */
    internal val notificationPlan by lazy(NotificationHelperNotificationPlanClosure2)

    /**
     * Cached the same way as notificationPlan. deliver uses this second plan only for analytics
     * event names and the PARAM_NOTIFICATION_ABT_FOR_S extra, so the layout shown and the group
     * reported can differ.
     */
    internal val notificationPlanForStatistics by lazy(NotificationHelperNotificationPlanForStatisticsClosure2)

    /**
     * Parses the remote string with toInt. Catching Throwable covers both a parse failure (a value
     * such as "abc" throws NumberFormatException and yields 100) and any error from the lookup
     * itself. A value of "150" yields 150.
     */
    fun getScreenshotCleanThreshold(): Int {
        return try {
            val configValue =
                getRemoteString("v195_notification_screenshot_clean_threshold", "100")
            configValue.toInt()
        } catch (e: Throwable) {
            100
        }
    }

    /**
     * Same parsing and fallback as getScreenshotCleanThreshold, with 200 as the default: "abc"
     * yields 200 and "350" yields 350.
     */
    fun getStorageCleanThreshold(): Int {
        return try {
            val configValue =
                getRemoteString("v195_notification_storage_clean_threshold", "200")
            configValue.toInt()
        } catch (e: Throwable) {
            200
        }
    }

    /**
     * Shrinks the badge caption from 13sp down to 9sp until it fits the badge width, then shows it in bold.
     */
    private inline fun RemoteViews.setSoleBadgeText(viewId: Int, text: CharSequence) {
        val displayMetrics = App.getAppContext().resources.displayMetrics
        val badgeWidthDp = 68f
        val paddingDp = 10f
        // The usable width is the 68dp badge minus 10dp padding on each side, which is 48dp
        // converted to pixels. At density 2.0 that is 96px, and at 3.0 it is 144px.
        val availablePx = (badgeWidthDp - 2 * paddingDp) * displayMetrics.density
        var textSize = 13f
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // Tries 13, 12, 11, 10 and 9sp in turn and stops at the first size whose measured width
        // fits. Each candidate is converted from sp to px through the display metrics, so the
        // measurement follows the user's font scale.
        while (textSize >= 9f) {
            textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, displayMetrics)
            if (textPaint.measureText(text.toString()) <= availablePx) break
            textSize -= 1f
        }
        // If even 9sp overflows, the loop subtracts once more and ends at 8. This clamp raises it
        // back to 9, so in that case the caption is set at 9sp even though it measured wider than
        // the available width.
        textSize = textSize.coerceAtLeast(9f)
        // The bold span covers the whole text. setTextViewText takes a CharSequence, so the span
        // is carried into the remote view.
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            spannableString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setTextViewText(viewId, spannableString)
        // The size is applied in sp, the same unit the loop converted from, so the shown size
        // equals the one that was measured.
        setTextViewTextSize(viewId, TypedValue.COMPLEX_UNIT_SP, textSize)
    }

    /** Applies the locale's layout direction to the root view. */
    private fun RemoteViews.flipTextAlignment() = setInt(R.id.root, "setLayoutDirection", TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()))

    /**
     * Fills both layouts from the content and returns them as (collapsed, expanded), or null when
     * useFallback is set. In the null case deliver builds a notification without custom views. The
     * collapsed view only gets the title. The left image, the right image and the badge caption go
     * on the expanded view only.
     */
    private fun buildViews(content: NotificationContent): Pair<RemoteViews, RemoteViews>? {
        val collapsed = RemoteViews(context.packageName, content.collapsedView)
        val expanded = RemoteViews(context.packageName, content.expandedView)

        val title = content.text
        collapsed.setTextViewText(R.id.collapsedTitle, title)
        expanded.setTextViewText(R.id.expandedTitle, title)
        expanded.setImageViewResource(R.id.expandedImgLeft, content.leftImg)
        // contentFor always sets rightImg to the arrow, and every PLAN_B, PLAN_C and PLAN_D
        // content leaves it null. As a result, only PLAN_A and PLAN_E show an arrow image.
        content.rightImg?.let {
            expanded.setImageViewResource(R.id.expandedImgRight, it)
        }
        // rightText is null in contentFor and set in every other plan, so the arrow and the badge
        // caption are used by separate groups of plans.
        content.rightText?.let { expanded.setSoleBadgeText(R.id.expandedImgRight, it) }
        // Both views get the locale's layout direction. This reads the same default locale that
        // deliver used to choose the arrow drawable.
        collapsed.flipTextAlignment()
        expanded.flipTextAlignment()
        // The views are filled before this check. PLAN_D is the only plan here that passes
        // useFallback = true, so for PLAN_D the result is always null.
        return if (content.useFallback) null else Pair(collapsed, expanded)
    }

    /**
     * Builds the content shared by PLAN_A and PLAN_E: a collapsed layout with white text (the MIUI
     * 12 variant on MIUI), an expanded layout with background (the Huawei variant on Huawei) and a
     * direction-matched arrow. screenshotCount and contentSize are read only by the type whose
     * text needs them.
     */
    private fun contentFor(
        type: NotificationType,
        layoutDirection: Int,
        screenshotCount: Int?,
        contentSize: Long?,
    ): NotificationContent {
        // RTL gets the _r2l drawable. Any other direction value, including LTR, gets the default
        // arrow.
        val rightArrow = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            R.drawable.ic_notification_right_arrow_r2l
        } else {
            R.drawable.ic_notification_right_arrow
        }
        // The when has no else branch, so adding a NotificationType value stops compilation here
        // until a branch for it is written.
        return when (type) {
            NotificationType.PRIVACY -> {
                val layoutBack = if (MiuiUtils.isMiui(context)) {
                    R.layout.layout_notification_collapsed_miui_12
                } else {
                    R.layout.layout_notification_collapsed
                }
                val expandedBackPrefer = if (HuaweiUtils.isHuawei()) {
                    R.layout.layout_notify_privacy_with_bg_expanded_a_huawei
                } else {
                    R.layout.layout_notify_privacy_with_bg_expanded_a
                }
                // The vault title takes no format arguments, so screenshotCount and contentSize
                // are ignored for PRIVACY.
                val text = context.getString(R.string.notif_vault_prot_title)
                NotificationContent(
                    collapsedView = layoutBack,
                    collapsedTextColor = R.color.white,
                    text = text,
                    expandedView = expandedBackPrefer,
                    leftImg = R.drawable.ic_notification_left_a,
                    rightImg = rightArrow,
                    rightText = null,
                    activityClass = PinCodeActivity::class
                )
            }
            NotificationType.MEMORY -> {
                val layoutFClean = if (MiuiUtils.isMiui(context)) {
                    R.layout.layout_notification_collapsed_miui_12
                } else {
                    R.layout.layout_notification_collapsed
                }
                val expandedFCleanPrefer = if (HuaweiUtils.isHuawei()) {
                    R.layout.layout_notify_mem_clean_with_bg_expanded_a_huawei
                } else {
                    R.layout.layout_notify_mem_clean_with_bg_expanded_a
                }
                // When contentSize is present, it is formatted by SizeFormatter. When it is null,
                // the let yields null and that null is passed as the format argument.
                val text = context.getString(R.string.notif_clean_clean_title, contentSize?.let(SizeFormatter::format))
                NotificationContent(
                    collapsedView = layoutFClean,
                    collapsedTextColor = R.color.white,
                    text = text,
                    expandedView = expandedFCleanPrefer,
                    leftImg = R.drawable.ic_notification_clean_left,
                    rightImg = rightArrow,
                    rightText = null,
                    activityClass = CleanResultActivity::class
                )
            }
            // Uses the same collapsed and expanded layouts and left icon as MEMORY. Only the text
            // differs.
            NotificationType.SCREENSHOT -> {
                val layoutFClean = if (MiuiUtils.isMiui(context)) {
                    R.layout.layout_notification_collapsed_miui_12
                } else {
                    R.layout.layout_notification_collapsed
                }
                val expandedFCleanPrefer = if (HuaweiUtils.isHuawei()) {
                    R.layout.layout_notify_mem_clean_with_bg_expanded_a_huawei
                } else {
                    R.layout.layout_notify_mem_clean_with_bg_expanded_a
                }
                // The count is converted to a string before formatting, and a rocket emoji is
                // appended after the formatted title. PLAN_D builds the same text.
                val text =
                    "${context.getString(R.string.notif_tool_clean_title, screenshotCount.toString())} 🚀"
                NotificationContent(
                    collapsedView = layoutFClean,
                    collapsedTextColor = R.color.white,
                    text = text,
                    expandedView = expandedFCleanPrefer,
                    leftImg = R.drawable.ic_notification_clean_left,
                    rightImg = rightArrow,
                    rightText = null,
                    activityClass = CleanResultActivity::class
                )
            }
        }
    }

    /**
     * Maps the remote plan codes "0" to "3" onto PLAN_A to PLAN_D. Any other input, for example
     * "4" or "x", falls back to PLAN_A.
     */
    fun String.toPlanA(): NotificationPlan {
        return when (this) {
            "0" -> NotificationPlan.PLAN_A
            "1" -> NotificationPlan.PLAN_B
            "2" -> NotificationPlan.PLAN_C
            "3" -> NotificationPlan.PLAN_D
            else -> NotificationPlan.PLAN_A
        }
    }

    /**
     * Same mapping as toPlanA except for the fallback: "3" gives PLAN_D, but "4" or any other
     * unmatched string gives PLAN_E. Of the two converters, only this one can produce PLAN_E.
     */
    fun String.toPlanE(): NotificationPlan {
        return when (this) {
            "0" -> NotificationPlan.PLAN_A
            "1" -> NotificationPlan.PLAN_B
            "2" -> NotificationPlan.PLAN_C
            "3" -> NotificationPlan.PLAN_D
            else -> NotificationPlan.PLAN_E
        }
    }

    /**
     * Posts one notification for the given plan and type. When notifications are blocked, it only
     * logs a not-delivered event. plan chooses the look, and planForStatistics only names
     * analytics events and fills an extra. The tap intent is built from the activityClass
     * argument.
     */
    internal fun deliver(
        plan: NotificationPlan,
        planForStatistics: NotificationPlan,
        type: NotificationType,
        screenshotCount: Int? = null,
        contentSize: Long? = null,
        activityClass: Class<*>
    ) {
        // On Android 13 and later, the runtime POST_NOTIFICATIONS permission decides. Older
        // versions have no such permission, so the app-level notifications-enabled switch is
        // checked instead.
        val canDeliver = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        }
        if (canDeliver) {
            // Vault notifications log under notice_vault_ab, and both cleaning types log under
            // notice_clean_ab. The _0 suffix marks a delivery with permission, paired with the _1
            // logged in the final else branch. Both events are logged before anything is built, so
            // they are counted even if building or posting throws later.
            if (type == NotificationType.PRIVACY) {
                val deliverEvent = "notice_vault_deliver_${planForStatistics.plan}_0"
                EventLogger.logSelf(AnalyticsTracker.get(), "notice_vault_ab", "action", deliverEvent)

                val showEvent = "notice_vault_show_${planForStatistics.plan}"
                EventLogger.logSelf(AnalyticsTracker.get(), "notice_vault_ab", "action", showEvent)
            } else {
                val deliverEvent = "notice_clean_deliver_${planForStatistics.plan}_0"
                EventLogger.logSelf(AnalyticsTracker.get(), "notice_clean_ab", "action", deliverEvent)

                val showEvent = "notice_clean_show_${planForStatistics.plan}"
                EventLogger.logSelf(AnalyticsTracker.get(), "notice_clean_ab", "action", showEvent)
            }

            // Computed once here and passed to contentFor, which uses it only to choose the arrow
            // drawable.
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            // There is no else branch, so the enum has exactly these five plans. PLAN_A and PLAN_E
            // produce the same content and differ only in the plan value sent in the extras.
            val notificationContent = when (plan) {
                NotificationPlan.PLAN_A -> {
                    contentFor(type, layoutDirection, screenshotCount, contentSize)
                }
                // PLAN_B uses expanded layouts without background and a caption badge instead of
                // the arrow. Its collapsed text color is white in dark mode and black_242424
                // otherwise.
                NotificationPlan.PLAN_B -> {
                    when (type) {
                        NotificationType.PRIVACY -> {
                            val baseB = if (MiuiUtils.isMiui(context)) {
                                R.layout.layout_notification_collapsed_miui_12
                            } else {
                                R.layout.layout_notification_collapsed
                            }
                            val preferred = if (HuaweiUtils.isHuawei()) {
                                R.layout.layout_notify_privacy_no_bg_expanded_huawei
                            } else {
                                R.layout.layout_notify_privacy_no_bg_expanded
                            }
                            val colorB = if (ActivityUtils.isDarkMode(context)) {
                                R.color.white
                            } else {
                                R.color.black_242424
                            }
                            // The lock emoji comes after the localized text, while MEMORY and
                            // SCREENSHOT in this plan put their emoji first.
                            val text = context.getString(R.string.notif_vault_no_head) + " 🔐"
                            val tip = context.getString(R.string.notif_vault_no_b_tip)
                            NotificationContent(
                                collapsedView = baseB,
                                collapsedTextColor = colorB,
                                text = text,
                                expandedView = preferred,
                                leftImg = R.drawable.ic_notification_left_b,
                                rightImg = null,
                                rightText = tip,
                                activityClass = PinCodeActivity::class
                            )
                        }
                        // Follows the same MIUI, Huawei and dark-mode rules as the PRIVACY branch,
                        // but uses the B cleaning layouts and the rocket icon.
                        NotificationType.MEMORY -> {
                            val baseB = if (MiuiUtils.isMiui(context)) {
                                R.layout.layout_notification_collapsed_miui_12
                            } else {
                                R.layout.layout_notification_collapsed
                            }
                            val preferred = if (HuaweiUtils.isHuawei()) {
                                R.layout.layout_notify_mem_clean_no_bg_expanded_b_huawei
                            } else {
                                R.layout.layout_notify_mem_clean_no_bg_expanded_b
                            }
                            val colorB = if (ActivityUtils.isDarkMode(context)) {
                                R.color.white
                            } else {
                                R.color.black_242424
                            }
                            val text = "🚨 " + context.getString(
                                R.string.notif_clean_no_clean_title,
                                contentSize?.let(SizeFormatter::format)
                            )
                            // The tip notif_tool_no_b_tip is also the caption for SCREENSHOT here,
                            // for both PLAN_C cleaning branches and for every PLAN_D branch,
                            // including PRIVACY.
                            val tip = context.getString(R.string.notif_tool_no_b_tip)
                            NotificationContent(
                                collapsedView = baseB,
                                collapsedTextColor = colorB,
                                text = text,
                                expandedView = preferred,
                                leftImg = R.drawable.ic_notification_rocket_left,
                                rightImg = null,
                                rightText = tip,
                                activityClass = CleanResultActivity::class
                            )
                        }
                        NotificationType.SCREENSHOT -> {
                            val baseB = if (MiuiUtils.isMiui(context)) {
                                R.layout.layout_notification_collapsed_miui_12
                            } else {
                                R.layout.layout_notification_collapsed
                            }
                            val preferred = if (HuaweiUtils.isHuawei()) {
                                R.layout.layout_notify_mem_clean_no_bg_expanded_b_huawei
                            } else {
                                R.layout.layout_notify_mem_clean_no_bg_expanded_b
                            }
                            val colorB = if (ActivityUtils.isDarkMode(context)) {
                                R.color.white
                            } else {
                                R.color.black_242424
                            }
                            val text = "📸 " + context.getString(
                                R.string.notif_tool_no_clean_title,
                                screenshotCount.toString()
                            )
                            val tip = context.getString(R.string.notif_tool_no_b_tip)
                            NotificationContent(
                                collapsedView = baseB,
                                collapsedTextColor = colorB,
                                text = text,
                                expandedView = preferred,
                                leftImg = R.drawable.ic_notification_rocket_left,
                                rightImg = null,
                                rightText = tip,
                                activityClass = CleanResultActivity::class
                            )
                        }
                    }
                }
                // In PLAN_C, the vault uses the no-background layout with a dark-mode-dependent
                // text color. The cleaning types use the C layouts with background, always-white
                // collapsed text and a warning icon.
                NotificationPlan.PLAN_C -> {
                    when (type) {
                        NotificationType.PRIVACY -> {
                            val collapsedViewC = if (MiuiUtils.isMiui(context)) {
                                R.layout.layout_notification_collapsed_miui_12
                            } else {
                                R.layout.layout_notification_collapsed
                            }
                            val expandedViewC = if (HuaweiUtils.isHuawei()) {
                                R.layout.layout_notify_privacy_no_bg_expanded_huawei
                            } else {
                                R.layout.layout_notify_privacy_no_bg_expanded
                            }
                            val textC =
                                context.getString(R.string.notif_vault_no_c_title)
                            // Reuses the PLAN_B vault tip as the badge caption.
                            val rightTextC = context.getString(R.string.notif_vault_no_b_tip)
                            NotificationContent(
                                collapsedView = collapsedViewC,
                                collapsedTextColor = if (ActivityUtils.isDarkMode(context)) {
                                    R.color.white
                                } else {
                                    R.color.black_242424
                                },
                                text = textC,
                                expandedView = expandedViewC,
                                leftImg = R.drawable.ic_notification_left_c,
                                rightImg = null,
                                rightText = rightTextC,
                                activityClass = PinCodeActivity::class
                            )
                        }
                        NotificationType.MEMORY -> {
                            val collapsedViewC = if (MiuiUtils.isMiui(context)) {
                                R.layout.layout_notification_collapsed_miui_12
                            } else {
                                R.layout.layout_notification_collapsed
                            }
                            val expandedViewC = if (HuaweiUtils.isHuawei()) {
                                R.layout.layout_notify_mem_clean_with_bg_expanded_c_huawei
                            } else {
                                R.layout.layout_notify_mem_clean_with_bg_expanded_c
                            }
                            // The hourglass emoji is prepended without a following space, unlike
                            // the other emoji prefixes in this method.
                            val textC = "⏳" + context.getString(
                                R.string.notif_clean_c_title,
                                contentSize?.let(SizeFormatter::format)
                            )
                            val rightTextC =
                                context.getString(R.string.notif_tool_no_b_tip)
                            NotificationContent(
                                collapsedView = collapsedViewC,
                                collapsedTextColor = R.color.white,
                                text = textC,
                                expandedView = expandedViewC,
                                leftImg = R.drawable.ic_notification_warning_left,
                                rightImg = null,
                                rightText = rightTextC,
                                activityClass = CleanResultActivity::class
                            )
                        }
                        NotificationType.SCREENSHOT -> {
                            val collapsedViewC = if (MiuiUtils.isMiui(context)) {
                                R.layout.layout_notification_collapsed_miui_12
                            } else {
                                R.layout.layout_notification_collapsed
                            }
                            val expandedViewC = if (HuaweiUtils.isHuawei()) {
                                R.layout.layout_notify_mem_clean_with_bg_expanded_c_huawei
                            } else {
                                R.layout.layout_notify_mem_clean_with_bg_expanded_c
                            }
                            // Same C layouts and warning icon as MEMORY. The count is converted to
                            // a string before formatting.
                            val textC = "🚨 " + context.getString(
                                R.string.notif_tool_c_title,
                                screenshotCount.toString()
                            )
                            val rightTextC =
                                context.getString(R.string.notif_tool_no_b_tip)
                            NotificationContent(
                                collapsedView = collapsedViewC,
                                collapsedTextColor = R.color.white,
                                text = textC,
                                expandedView = expandedViewC,
                                leftImg = R.drawable.ic_notification_warning_left,
                                rightImg = null,
                                rightText = rightTextC,
                                activityClass = CleanResultActivity::class
                            )
                        }
                    }
                }
                // PLAN_D skips the MIUI and Huawei variants and sets useFallback, so buildViews
                // returns null. Its layouts, images and tip never reach the posted notification.
                // Of this content, only text is used, and it becomes the content title.
                NotificationPlan.PLAN_D -> {
                    when (type) {
                        NotificationType.PRIVACY -> {
                            val collapsedViewD = R.layout.layout_notification_collapsed
                            val expandedViewD = R.layout.layout_notify_mem_clean_with_bg_expanded_c
                            val textD =
                                context.getString(R.string.notif_vault_prot_title)
                            val rightTextD =
                                context.getString(R.string.notif_tool_no_b_tip)
                            NotificationContent(
                                useFallback = true,
                                collapsedView = collapsedViewD,
                                expandedView = expandedViewD,
                                collapsedTextColor = if (ActivityUtils.isDarkMode(context)) {
                                    R.color.white
                                } else {
                                    R.color.black_242424
                                },
                                text = textD,
                                leftImg = R.drawable.ic_notification_rocket_left,
                                rightImg = null,
                                rightText = rightTextD,
                                activityClass = PinCodeActivity::class
                            )
                        }
                        NotificationType.MEMORY -> {
                            val collapsedViewD = R.layout.layout_notification_collapsed
                            val expandedViewD = R.layout.layout_notify_mem_clean_with_bg_expanded_c
                            val textD = context.getString(R.string.notif_clean_clean_title, contentSize?.let(SizeFormatter::format))
                            val rightTextD =
                                context.getString(R.string.notif_tool_no_b_tip)
                            NotificationContent(
                                useFallback = true,
                                collapsedView = collapsedViewD,
                                expandedView = expandedViewD,
                                collapsedTextColor = if (ActivityUtils.isDarkMode(context)) {
                                    R.color.white
                                } else {
                                    R.color.black_242424
                                },
                                text = textD,
                                leftImg = R.drawable.ic_notification_rocket_left,
                                rightImg = null,
                                rightText = rightTextD,
                                activityClass = CleanResultActivity::class
                            )
                        }
                        NotificationType.SCREENSHOT -> {
                            val collapsedViewD = R.layout.layout_notification_collapsed
                            val expandedViewD = R.layout.layout_notify_mem_clean_with_bg_expanded_c
                            // Builds the same title as contentFor's SCREENSHOT text: the formatted
                            // count with the rocket emoji appended.
                            val textD = context.getString(
                                R.string.notif_tool_clean_title,
                                screenshotCount.toString()
                            ) + " 🚀"
                            val rightTextD =
                                context.getString(R.string.notif_tool_no_b_tip)
                            NotificationContent(
                                useFallback = true,
                                collapsedView = collapsedViewD,
                                expandedView = expandedViewD,
                                collapsedTextColor = if (ActivityUtils.isDarkMode(context)) {
                                    R.color.white
                                } else {
                                    R.color.black_242424
                                },
                                text = textD,
                                leftImg = R.drawable.ic_notification_rocket_left,
                                rightImg = null,
                                rightText = rightTextD,
                                activityClass = CleanResultActivity::class
                            )
                        }
                    }
                }
                // Produces the same content as PLAN_A. This plan is reached only through a value
                // that toPlanE maps to PLAN_E.
                NotificationPlan.PLAN_E -> {
                    contentFor(type, layoutDirection, screenshotCount, contentSize)
                }
            }
            // Everything from creating the intent to calling notify runs inside one try. A failure
            // at any step is reported, and this notification is skipped.
            try {
                // The extras tell the opened activity that it was started from a notification,
                // which type it was, and both the display and the statistics plan values.
                val intent = Intent(context, activityClass).apply {
                    putExtra("PARAM_FROM_NOTIFICATION", true)
                    putExtra("PARAM_NOTIFICATION_TYPE", type.type)
                    putExtra("PARAM_NOTIFICATION_ABT", plan.plan)
                    putExtra("PARAM_NOTIFICATION_ABT_FOR_S", planForStatistics.plan)
                }
                // Read and incremented before the PendingIntent is created, so even if a later
                // step throws, the next call uses a fresh code.
                val realRequestCode = requestCode++
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    realRequestCode,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // One fixed channel id is used for every type and plan, so the user's settings for
                // that channel apply to all notifications posted here.
                val notificationChannelId = "gallery_notify_channel"
                val notificationManager = NotificationManagerCompat.from(context)
                val notificationBuilder =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Android O and later need a notification channel
                        val channel = NotificationChannel(
                            notificationChannelId,
                            context.getString(R.string.notif_channel_name),
                            NotificationManager.IMPORTANCE_MIN
                        )
                        // Creating a channel that already exists is allowed. Once it exists, code
                        // can no longer change settings such as its sound and lights, so these
                        // calls only matter on first creation.
                        channel.setSound(null, null)
                        channel.enableLights(false)
                        channel.setShowBadge(false)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            channel.setAllowBubbles(false)
                        }
                        channel.enableVibration(false)
                        // From Android O on, the channel's importance governs how a notification
                        // alerts. setPriority and setDefaults below take effect only on older
                        // versions.
                        notificationManager.createNotificationChannel(channel)
                        NotificationCompat.Builder(context, notificationChannelId)
                    } else {
                        // Before O there are no channels, so the builder is created without a
                        // channel id.
                        NotificationCompat.Builder(context)
                    }
                // The icon and defaults are set on the builder before build(), so they are carried
                // into the built notification.
                val pair = buildViews(notificationContent)
                // The channel name doubles as the ticker and the default content title.
                val notificationTitle = context.getString(R.string.notif_channel_name)
                // pair is null only for useFallback content. Both branches set the same icon,
                // defaults, flags, intent and group. Only this branch attaches the custom views.
                if (pair != null) {
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
                    notificationBuilder.setDefaults(
                        Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                    notificationBuilder.apply {
                        setOngoing(false)
                        setAutoCancel(true)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setCustomContentView(pair.first)
                        setCustomBigContentView(pair.second)
                        // The collapsed view is reused for the heads-up display.
                        setCustomHeadsUpContentView(pair.first)
                        setTicker(notificationTitle)
                        setContentTitle(notificationTitle)
                        setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        // DecoratedCustomViewStyle has the system draw its standard header and
                        // icon around the custom views.
                        setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        setContentIntent(pendingIntent)
                        setFullScreenIntent(null, true)
                        // Every notification from this helper shares one group key, so the system
                        // can bundle them.
                        setGroup("USER_NOTIFICATION_GROUP")
                    }
                } else {
                    notificationBuilder.setSmallIcon(R.drawable.ic_notification_small)
                    notificationBuilder.setDefaults(
                        Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE)
                    notificationBuilder.apply {
                        setOngoing(false)
                        setAutoCancel(true)
                        setPriority(NotificationCompat.PRIORITY_HIGH)
                        setTicker(notificationTitle)
                        setContentTitle(notificationTitle)
                        setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        setContentIntent(pendingIntent)
                        setFullScreenIntent(null, true)
                        // This call comes after setContentTitle(notificationTitle), so it wins,
                        // and the content text becomes the visible title.
                        setContentTitle(notificationContent.text)
                        setGroup("USER_NOTIFICATION_GROUP")
                    }
                }
                // notificationId is post-incremented when the notify arguments are evaluated. It
                // therefore advances only if build succeeds, even if notify itself then throws.
                val notificationCompat = notificationBuilder.build()
                notificationManager.notify(
                    notificationId++, notificationCompat
                )
                return
            } catch (se: SecurityException) {
                se.reportError()
                return
            } catch (e: Throwable) {
                e.reportError()
                return
            }
        } else {
            // notifications are not allowed
            if (type == NotificationType.PRIVACY) {
                // The _1 suffix marks a skipped delivery. No show event is logged in this branch.
                val deliverEvent = "notice_vault_deliver_${planForStatistics.plan}_1"
                EventLogger.logSelf(AnalyticsTracker.get(), "notice_vault_ab", "action", deliverEvent)
            } else {
                val deliverEvent = "notice_clean_deliver_${planForStatistics.plan}_1"
                EventLogger.logSelf(AnalyticsTracker.get(), "notice_clean_ab", "action", deliverEvent)
            }
        }
    }

    /**
     * Gathers what each type needs and hands it to deliver. The when covers every NotificationType
     * with no else branch.
     */
    fun showNotification(
        plan: NotificationPlan,
        planForStatistics: NotificationPlan,
        type: NotificationType,
        activityClass: Class<*>
    ) {
        when (type) {
            // The vault notification needs no count or size, so both stay at their null defaults.
            NotificationType.PRIVACY -> deliver(
                plan,
                planForStatistics,
                type,
                activityClass = activityClass
            )
            NotificationType.MEMORY -> {
                // Free space is measured on the data partition reported by Environment.
                val path = Environment.getDataDirectory()
                StatFs(path.absolutePath).run {
                    val available = availableBlocksLong
                    // Free bytes are the block size times the available blocks. For example, 4096
                    // × 1,000,000 gives 4,096,000,000 bytes. Both operands are Long, so sizes
                    // above the Int range do not overflow.
                    val size = blockSizeLong * available
                    deliver(
                        plan,
                        planForStatistics,
                        type,
                        contentSize = size,
                        activityClass = activityClass
                    )
                }
            }
            NotificationType.SCREENSHOT -> {
                // Runs on the IO dispatcher and is not awaited, so showNotification returns
                // immediately. What runs is decided by the closure built from the same plan,
                // statistics plan, type and activity class.
                MainScope().async(
                    context = Dispatchers.IO,
                    block = NotificationHelperTestNewNotifyClosure(plan, planForStatistics, type, activityClass)
                )
            }
        }
    }
}
