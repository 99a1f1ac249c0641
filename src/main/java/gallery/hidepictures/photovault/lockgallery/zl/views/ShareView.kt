/*
 * Share panel of four icon and label pairs, each pair bound to one target package name or to
 * "other". A tap first logs an analytics event keyed by result. It then checks that filePath names
 * an existing file and that the target app is installed and not disabled. Next it builds an
 * ACTION_SEND intent for that file, wraps it in a chooser and starts it from the top activity in
 * ActivityStack. Each failure path either returns silently or shows the same error toast above the
 * navigation bar.
 */
package gallery.hidepictures.photovault.lockgallery.zl.views

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import app.cache.util.AppSettings
import app.events.Analytics
import app.intent.PathUtils
import app.intent.ToastUtils
import app.intent.setOnDebouncedClick
import app.util3.ActivityStack
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutShareBinding
import java.io.File
import np.NPFog

class ShareView : FrameLayout {
    /**
     * Must name an existing file before a tap. With the empty default, File("").exists() is false,
     * so share returns without a toast.
     */
    var filePath: String = ""

    /**
     * Chooses the analytics event family; unless it is replaced, events go out under the Editor
     * prefix.
     */
    var result: CollageResultPage = CollageResultPage.Editor("")

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val binding = LayoutShareBinding.inflate(LayoutInflater.from(context), this, true)
        binding.also {
            // 200 is passed as the debounce interval to every click handler. The icon and label of
            // a pair send the same target.
            val debouncer = 200L
            it.secondIcon.setOnDebouncedClick(debouncer) {
                share("com.whatsapp")
            }
            it.secondLabel.setOnDebouncedClick(debouncer) {
                share("com.whatsapp")
            }
            it.firstIcon.setOnDebouncedClick(debouncer) {
                share("com.instagram.android")
            }
            it.firstLabel.setOnDebouncedClick(debouncer) {
                share("com.instagram.android")
            }
            it.fourthIcon.setOnDebouncedClick(debouncer) {
                share("com.facebook.katana")
            }
            it.fourthLabel.setOnDebouncedClick(debouncer) {
                share("com.facebook.katana")
            }
            it.thirdIcon.setOnDebouncedClick(debouncer) {
                share("other")
            }
            it.thirdLabel.setOnDebouncedClick(debouncer) {
                share("other")
            }
        }
    }


    fun share(packageName: String) {
        // Logged before any check, so an event is sent even when the share then fails.
        sendAnalytics(packageName)
        val instance = App.instance
        val activity = ActivityStack.getTopActivity()
        val pathName = filePath
        // Request code 1 marks the package bound to the first icon and label. It also selects the
        // titled chooser below, and the starting activity receives it in its result callback.
        val requestCode = if (TextUtils.equals(packageName, "com.instagram.android")) 1 else 0
        val action = "android.intent.action.SEND"
        val intent = Intent(action)
        var file: File? = null
        try {
            file = File(pathName)
            // A missing file ends the share with no message.
            if (!file.exists()) {
                return
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
        val mime_str = PathUtils.getMimeType(pathName)
        if (activity != null) {
            val pm: PackageManager = activity.packageManager
            val state: Int
            // "other" skips the lookup and counts as state 0. For a package that isn't installed,
            // PackageManager throws IllegalArgumentException, which leads to the error toast.
            state = if (TextUtils.equals(packageName, "other")) 0 else try {
                pm.getApplicationEnabledSetting(packageName)
            } catch (illegalArgumentException: IllegalArgumentException) {
                illegalArgumentException.printStackTrace()
                // The toast offset is dp_84 in pixels minus the navigation bar height, unless in
                // fullscreen, capped at 200. With dp_84 at 252 px and a 126 px bar the offset is
                // 126; in fullscreen, 252 is capped to 200.
                val navBarHeight =
                    (instance.resources.getDimensionPixelSize(R.dimen.dp_84) - if (AppSettings.isFullscreenMode(
                            ActivityStack.getTopActivity()
                        )
                    ) 0 else ToastUtils.getNavigationBarHeight(instance)).coerceAtMost(200)
                ToastUtils.showToast(
                    activity,
                    activity.resources
                        .getString(NPFog.d(2126240338)), 0, true, true, true, 80,
                    true, navBarHeight
                )
                return
            } catch (e: Throwable) {
                e.printStackTrace()
                val navBarHeight =
                    (instance.resources.getDimensionPixelSize(R.dimen.dp_84) - if (AppSettings.isFullscreenMode(
                            ActivityStack.getTopActivity()
                        )
                    ) 0 else ToastUtils.getNavigationBarHeight(instance)).coerceAtMost(200)

                ToastUtils.showToast(
                    activity,
                    activity.resources
                        .getString(NPFog.d(2126240338)), 0, true, true, true, 80,
                    true, navBarHeight
                )
                return
            }
            // 0 and 1 are the default and enabled states; any other state shows the toast and
            // stops.
            if (state != 0 && state != 1) {
                val navBarHeight =
                    (instance.resources.getDimensionPixelSize(R.dimen.dp_84) - if (AppSettings.isFullscreenMode(
                            ActivityStack.getTopActivity()
                        )
                    ) 0 else ToastUtils.getNavigationBarHeight(instance)).coerceAtMost(200)
                ToastUtils.showToast(
                    activity,
                    activity.resources
                        .getString(NPFog.d(2126240338)), 0, true, true, true, 80,
                    true, navBarHeight
                )
                return
            }
            if (!TextUtils.isEmpty(pathName)) {
                // Pinning the package sends the intent straight to that app. "other" leaves the
                // intent open, so every ACTION_SEND handler is offered.
                if (!TextUtils.equals(packageName, "other")) intent.setPackage(packageName)
                if (Build.VERSION.SDK_INT > 23) {
                    try {
                        var scanImageUrl: Uri? = FileProvider.getUriForFile(
                            activity,
                            "${activity.packageName}.provider", file!!
                        )
                        // Falls back to ToastUtils.getFileUri with a fixed authority when the
                        // provider yields no URI.
                        if (scanImageUrl == null) {
                            scanImageUrl =
                                ToastUtils.getFileUri(
                                    activity,
                                    "gallery.hidepictures.photovault.lockgallery",
                                    file
                                )
                        }
                        // Grants the receiving app read access to the content URI carried by this
                        // intent.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.setDataAndType(scanImageUrl, mime_str)
                        intent.putExtra(Intent.EXTRA_STREAM, scanImageUrl)
                    } catch (e3: IllegalArgumentException) {
                        e3.printStackTrace()
                    }
                } else {
                    // Before API 24 the raw file URI is attached directly, and assigning flags
                    // replaces any earlier flags.
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                    intent.type = mime_str
                    intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                }
                // Request code 1 gets a chooser titled from a string resource; every other target
                // gets an empty title.
                val chooser = if (requestCode != 0) {
                    try {
                        Intent.createChooser(intent, activity.getString(NPFog.d(2126240813)))
                    } catch (e6: ActivityNotFoundException) {
                        e6.printStackTrace()
                        return
                    }
                } else {
                    try {
                        Intent.createChooser(intent, "")
                    } catch (e4: ActivityNotFoundException) {
                        e4.printStackTrace()
                        return
                    }
                }
                try {
                    // Started from the top activity rather than this view's context, so the result
                    // goes to whichever activity is on top.
                    activity.startActivityForResult(chooser, requestCode)
                } catch (e5: ActivityNotFoundException) {
                    e5.printStackTrace()
                }
            } else {
                val navBarHeight =
                    (instance.resources.getDimensionPixelSize(R.dimen.dp_84) - if (AppSettings.isFullscreenMode(
                            ActivityStack.getTopActivity()
                        )
                    ) 0 else ToastUtils.getNavigationBarHeight(instance)).coerceAtMost(200)
                ToastUtils.showToast(
                    activity,
                    activity.resources
                        .getString(NPFog.d(2126240338)), 0, true, true, true, 80,
                    true, navBarHeight
                )
            }
        } else {
            // With no activity on the stack, the toast is shown through the application instance.
            val navBarHeight = (instance.resources.getDimensionPixelSize(R.dimen.dp_84) - if (AppSettings.isFullscreenMode(
                    ActivityStack.getTopActivity()
                )
            ) 0 else ToastUtils.getNavigationBarHeight(
                instance
            )).coerceAtMost(200)
            ToastUtils.showToast(
                instance,
                instance.resources.getString(NPFog.d(2126240338)),
                0,
                true,
                true,
                true,
                80,
                true,
                navBarHeight
            )
        }
    }

    fun sendAnalytics(data: String) {
        // Known package names map to short tags, and anything else, including "other", maps to
        // "others". For example, a List result with "other" logs "result2_share_others" under the
        // collage_result category.
        val from = when (data) {
            "com.whatsapp" -> "wa"
            "com.instagram.android" -> "ins"
            "com.facebook.katana" -> "fb"
            else -> "others"
        }
        when (result) {
            is CollageResultPage.Editor -> {
                val event = "result1_share_${from}"
                Analytics.logEvent(
                    "collage_result",
                    "action",
                    event,
                    "SendGA: collage_result -> ",
                    event
                )
            }

            is CollageResultPage.List -> {
                val event = "result2_share_${from}"
                Analytics.logEvent(
                    "collage_result",
                    "action",
                    event,
                    "SendGA: collage_result -> ",
                    event
                )
            }

            is CollageResultPage.Other -> {
                // Other results log under the edit_result category instead of collage_result, with
                // an edit_result_share_ prefix.
                val event = "edit_result_share_$from"
                Analytics.logEvent(
                    "edit_result",
                    "action",
                    event,
                    "SendGA: edit_result -> ",
                    event
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }
}
