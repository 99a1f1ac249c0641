/*
 * Provides Context and Activity helpers for showing toasts, tinting custom widgets to the
 * configured colors, turning paths and content URIs into each other, checking permissions by small
 * integer ids, and rotating images through EXIF tags. Every toast request goes through
 * showToastFull, then showToastOnMainThread, then showToastInternal. The ad-aware variants may
 * instead queue a runnable on SplashFullAdHelper.pendingTasks. Persistent toasts share state in
 * ToastHolder (currentToast, toastShown, toastHandler) and time themselves with posts on
 * ThreadUtils.handler. Path lookups query MediaStore through getDataColumn and getMediaUriForPath,
 * and getFileUri falls back to FileProvider when no media row matches.
 */
@file:JvmName("ContextKt")

package app.util5

import app.widgets.SpinnerAdapter
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.files.fileExists
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.MyToastBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyAppCompatCheckbox
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import androidx.core.graphics.drawable.DrawableCompat
import app.helpers.ActivityStack
import app.helpers.ApiHelpers
import app.helpers.DebugLog
import utils.DensityUtils
import app.helpers.VersionUtils
import helpers.getIntOrDefault
import helpers.getStringOrDefault
import app.holder.AppHolder
import locale.LocaleUtils
import app.settings.ErrorReporter
import app.settings.PinnedFolders
import app.events.AppPreferences
import app.intent.PathUtils
import app.helper.DurationFormatter
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import widgets.MyFloatingActionButton
import widgets.MySeekBar
import widgets.MySpinner
import widgets.MySpinnerItemListener
import widgets.MySwitchCompat
import java.io.File
import java.io.IOException

/**
 * Puts msg into the forward_listener string resource with String.format and shows it for
 * Toast.LENGTH_LONG in error styling, with the icon visible and success false. If custom is false,
 * showToastInternal uses a plain system toast and the icon and styling are lost.
 */
fun Context.showErrorToast(msg: String, custom: Boolean) {
    val message = String.format(getString(R.string.forward_listener), msg)
    showToastFull(
        message, Toast.LENGTH_LONG, custom,
        showIcon = true,
        success = false,
        gravity = Gravity.BOTTOM,
        persistent = false,
        yOffset = getMaxItemCount()
    )
}

/**
 * Shows e.toString() as a custom error toast through showErrorToast, so the exception's class name
 * and message both appear.
 */
fun Context.showExceptionToast(e: Exception, length: Int = 0) {
    showErrorToast(e.toString(), true)
}

/**
 * Resolves the string resource first, then shows it at the bottom, raised by getMaxItemCount.
 * custom defaults to false here, so callers get a system toast unless they ask for the custom
 * layout.
 */
fun Context.showToastRes(
    msg_resId: Int,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = false,
    showIcon: Boolean = false,
    success: Boolean = false
) {
    val message = getString(msg_resId)
    showToastFull(
        message, length, custom, showIcon, success,
        Gravity.BOTTOM,
        persistent = false,
        yOffset = getMaxItemCount()
    )
}

/**
 * Shows a short custom toast without an icon. Passing success = false selects the non-success
 * background in showToastInternal.
 */
fun Context.showBottomToast(msg: String) {
    showToastFull(
        msg, Toast.LENGTH_SHORT, true,
        showIcon = false,
        success = false,
        gravity = Gravity.BOTTOM,
        persistent = false,
        yOffset = getMaxItemCount()
    )
}
/**
 * Calls showToastInternal directly on the main thread; from any other thread it posts the call to
 * the main looper, so the toast appears after this method returns. Exceptions thrown inside the
 * posted block run later and are not caught by this try; only failures raised while checking the
 * thread or posting are logged.
 */
fun Context.showToastOnMainThread(
    msg: String,
    length: Int,
    custom: Boolean,
    showIcon: Boolean,
    success: Boolean,
    gravity: Int,
    persistent: Boolean,
    yOffset: Int
) {
    try {
        if (ThreadUtils.isMainThread()) {
            showToastInternal(this, msg, length, custom, showIcon, success, gravity, persistent, yOffset)
        } else {
            Handler(Looper.getMainLooper()).post {
                showToastInternal(this, msg, length, custom, showIcon, success, gravity, persistent, yOffset)
            }
        }
    } catch (e: Exception) {
        DebugLog.logWarning("toast error: $e")
    }
}

/**
 * Same as showToastRes, except that the custom layout is forced on.
 */
fun Context.showToastWithDefaults(
    msg_resId: Int,
    length: Int = Toast.LENGTH_SHORT,
    success: Boolean = false,
    showIcon: Boolean = false
) {
    showToastRes(
        msg_resId, length, custom = true,
        showIcon = showIcon,
        success = success
    )
}
/**
 * Serves as the common entry point for string toasts. The default yOffset is evaluated on the
 * receiver at call time, so a receiver that is a SizeProvider shifts its own toasts.
 */
fun Context.showToastFull(
    msg: String,
    length: Int = Toast.LENGTH_SHORT,
    custom: Boolean = true,
    showIcon: Boolean = false,
    success: Boolean = false,
    gravity: Int = Gravity.BOTTOM,
    persistent: Boolean = false,
    yOffset: Int = getMaxItemCount()
) {
    showToastOnMainThread(msg, length, custom, showIcon, success, gravity, persistent, yOffset)
}

/**
 * While SplashFullAdHelper reports an ad ready for the top activity, the toast is wrapped in
 * ShowToastRunnable instead of being shown now. Because of the safe call, the request is dropped
 * when pendingTasks is null.
 */
fun Context.showToastOrAd(
    msg_resId: Int,
    length: Int = Toast.LENGTH_SHORT,
    showIcon: Boolean = false,
    success: Boolean = false
) {
    val top = ActivityStack.getTopActivity()
    val ad = SplashFullAdHelper
    if (ad.isAdReady(top)) {
        // shown once the splash ad is gone
        val task =
            ShowToastRunnable(this, msg_resId, length, true, showIcon, success)
        ad.pendingTasks?.add(task)
    } else {
        showToastRes(
            msg_resId, length, custom = true,
            showIcon = showIcon,
            success = success
        )
    }
}

/**
 * Works like showToastOrAd, but for a plain message: it is deferred through ShowMessageRunnable,
 * or otherwise shown long with success styling, and persistent is passed through to the
 * ToastHolder path.
 */
fun Context.showMessageOrAd(msg: String, persistent: Boolean = false) {
    val top = ActivityStack.getTopActivity()
    val ad = SplashFullAdHelper
    if (ad.isAdReady(top)) {
        val task = ShowMessageRunnable(this, msg, persistent)
        ad.pendingTasks?.add(task)
    } else {
        showToastFull(
            msg, Toast.LENGTH_LONG, true,
            showIcon = false,
            success = true,
            gravity = Gravity.BOTTOM,
            persistent = persistent,
            yOffset = getMaxItemCount()
        )
    }
}

/**
 * Compares the usable display size from getScreenSize with the real size from getRealSize. When
 * the usable height is not shorter, it returns 0.
 */
fun Context.getBottomInset(): Int {
    val realDisplayHeight = getScreenSize().y

    val physicalDisplayHeight = Point()
    (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
        physicalDisplayHeight
    )
    // A shorter usable height means system bars take space, so a Point holding the bar's size is
    // built and its y is returned.
    return if (realDisplayHeight < physicalDisplayHeight.y) {
        val realDisplayWidth = getScreenSize().x
        val physicalDisplayWidth = Point()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
            physicalDisplayWidth
        )
        // If the width is also shorter, the bar counts as lying at the side, and the point becomes
        // (navigation bar height, usable height). Otherwise it becomes (usable width, navigation
        // bar height). For example, with equal widths and a navigation_bar_height of 126 px, the
        // result is 126.
        val navBarSize =
            if (realDisplayWidth < physicalDisplayWidth.x) {
                Point(getNavigationBarHeight(), getScreenSize().y)
            } else {
                val realDisplayHeight2 = getScreenSize().y
                val physicalDisplayHeight2 = Point()
                (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(
                    physicalDisplayHeight2
                )
                if (realDisplayHeight2 < physicalDisplayHeight2.y) {
                    Point(getScreenSize().x, getNavigationBarHeight())
                } else {
                    Point()
                }
            }
        navBarSize.y
    } else
        0
}

/**
 * Passing 0 for either color means "use the configured one". textColor falls back to config, and
 * primaryColor falls back to white on the all-black theme or to config's primary color otherwise.
 */
fun Activity.tintChildViews(
    rootView: ViewGroup,
    textColor: Int = 0,
    primaryColor: Int = 0
) {
    val textColor = if (textColor != 0) textColor else config.getTextColor()
    val backgroundColor = AppPreferences.getInstance(this).backgroundColor
    val primaryColor = if (primaryColor != 0) primaryColor else if (isBlackBackground()) Color.WHITE else config.getPrimaryColor()

    // The direct children are copied into a list before any view is changed, so the loop walks a
    // fixed snapshot of the children.
    val children = mutableListOf<View>()
    for (i in 0 until rootView.childCount) {
        children.add(rootView.getChildAt(i))
    }

    // The widget checks come before the ViewGroup branch, so a matched widget is never recursed
    // into, even when it is itself a ViewGroup. Recursive calls pass the resolved colors, so
    // nested levels skip the fallback lookups.
    children.forEach { child ->
        if (child is MyTextView) {
            val TextView = child as MyTextView
            TextView.setTextColor(textColor)
            TextView.setLinkTextColor(primaryColor)
        } else if (child is MySpinner) {
            val spinner = child as MySpinner
            spinner.adapter?.let { ad ->
                val items = Array(ad.count) { i -> spinner.adapter.getItem(i) }
                // The selection is read before the adapter is swapped and restored just after it,
                // because installing a new adapter resets the selected position.
                val spinnerSelection = spinner.selectedItemPosition
                val arrowPadding = spinner.resources.getDimension(R.dimen.dropdown_item_padding).toInt()

                spinner.adapter = SpinnerAdapter(spinner.context, items, textColor, backgroundColor, arrowPadding)
                spinner.setSelection(spinnerSelection)

                val currentListener = spinner.onItemSelectedListener
                // The existing listener is handed to MySpinnerItemListener, so selection callbacks
                // registered earlier are still passed in.
                spinner.onItemSelectedListener = MySpinnerItemListener(textColor, currentListener)
                // mutate() gives this spinner its own drawable state, so the color filter does not
                // reach other views that share the same background drawable.
                spinner.background.mutate().setColorFilter(textColor, PorterDuff.Mode.SRC_IN)
            }
        } else if (child is MySwitchCompat) {
            val switchCompat = child as MySwitchCompat
            switchCompat.setTextColor(textColor)

            // ColorStateList uses the first entry whose states match, so index 0 here is unchecked
            // and index 1 is checked. The color arrays below follow the same order.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            val thumbColors = intArrayOf(
                switchCompat.resources.getColor(R.color.theme_light_text_color),
                primaryColor
            )

            // The checked track uses the primary color at 30% of its alpha. For example, an opaque
            // primary with alpha 255 gives Math.round(76.5) = 77.
            val alpha = 0.3f
            val transparentPrimaryColor = Color.argb(
                Math.round(Color.alpha(primaryColor) * alpha),
                Color.red(primaryColor),
                Color.green(primaryColor),
                Color.blue(primaryColor)
            )

            val trackColors = intArrayOf(
                switchCompat.resources.getColor(R.color.switch_track_color),
                transparentPrimaryColor
            )

            DrawableCompat.setTintList(switchCompat.thumbDrawable, ColorStateList(states, thumbColors))
            DrawableCompat.setTintList(switchCompat.trackDrawable, ColorStateList(states, trackColors))

        } else if (child is MyCompatRadioButton) {
            val radioButton = child as MyCompatRadioButton
            radioButton.setTextColor(textColor)

            val states = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )

            val colors = intArrayOf(
                radioButton.context.resources.getColor(R.color.dark_grey),
                primaryColor
            )
            radioButton.supportButtonTintList = ColorStateList(states, colors)
        } else if (child is MyAppCompatCheckbox) {
            val checkbox = child as MyAppCompatCheckbox
            checkbox.setTextColor(textColor)

            val checkboxStates = arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            )
            val checkboxColors = intArrayOf(
                checkbox.context.resources.getColor(R.color.dark_grey),
                primaryColor
            )

            checkbox.supportButtonTintList = ColorStateList(checkboxStates, checkboxColors)
        } else if (child is MyFloatingActionButton) {
            val fab = child as MyFloatingActionButton
            // The FAB gets primaryColor as its background tint and
            // DurationFormatter.contrastColor(primaryColor) as its icon filter.
            val contrastedColor = DurationFormatter.contrastColor(primaryColor)

            fab.backgroundTintList = ColorStateList.valueOf(primaryColor)
            fab.setColorFilter(contrastedColor, PorterDuff.Mode.SRC_IN)
        } else if (child is MySeekBar) {
            val seekBar = child as MySeekBar
            // Both drawables are mutated before filtering, so the tint stays on this seek bar.
            seekBar.progressDrawable.mutate().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
            seekBar.thumb.mutate().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN)
        } else if (child is MyEditText) {
            val editText = child as MyEditText
            editText.setTextColor(textColor)
        } else if (child is ViewGroup) {
            tintChildViews(child as ViewGroup, textColor, primaryColor)
        }
    }
}

/**
 * Does the real toast work and must run on the main thread. showToastOnMainThread guarantees that
 * for callers in this file.
 */
fun showToastInternal(
    context: Context, msg: String, length: Int, custom: Boolean,
    showIcon: Boolean, success: Boolean, gravity: Int, persistent: Boolean, yOffset: Int
) {
    // A finishing or destroyed Activity passed as context makes the call return without showing
    // anything. Contexts that are not activities always pass this check.
    val isActInit = if (context is Activity) !context.isFinishing && !context.isDestroyed else true
    if (!isActInit) return

    // Prefers the top activity while it is alive and falls back to the application context. Any
    // Throwable from ActivityStack is treated the same as having no usable activity.
    val safeContext = context.applicationContext
    // prefer the top activity while it is alive, else the application
    val actContext: Context = try {
        val top = ActivityStack.getTopActivity()
        if (top != null && !top.isFinishing && !top.isDestroyed) top else null
    } catch (_: Throwable) {
        null
    } ?: safeContext

    // The layout direction comes from the first configured locale on API 24 and later, or from the
    // single legacy locale before that. Right-to-left locales therefore mirror the custom toast
    // layout.
    val layoutDir = TextUtils.getLayoutDirectionFromLocale(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LocaleUtils.getFirstLocale(context.resources.configuration.locales)
        else
            context.resources.configuration.locale
    )

    // System toasts always use the application context and ignore gravity, yOffset, the icon and
    // persistent.
    if (!custom) {
        Toast.makeText(safeContext, msg, length).show()
        return
    }

    val appContext = actContext.applicationContext
    // The layout is inflated with actContext's inflater, so an alive top activity supplies the
    // theme. The Toast object itself is built with the application context.
    val customLayout =
        actContext.run {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val toastBinding = MyToastBinding.inflate(inflater)
            val rootView = toastBinding.root.apply {
                layoutDirection = layoutDir
                // success selects one of two background drawables and, below, the tick icon or the
                // close icon. The icon is shown only when showIcon is set.
                setBackgroundResource(if (success) 2131230945 else 2131230872)
            }
            val iconView = toastBinding.iconView
            toastBinding.messageView.also { messageView ->
                messageView.text = msg
                iconView.apply {
                    visibility = if (showIcon) View.VISIBLE else View.GONE
                    setImageResource(
                        if (success) R.drawable.ic_tick_vector
                        else R.drawable.ic_close_vector
                    )
                }
                // Caps the message width at the screen width minus min_margin, so long text wraps
                // instead of running past the screen edge.
                messageView.maxWidth =
                    DensityUtils.getScreenWidth(this) -
                            resources.getDimensionPixelOffset(
                                R.dimen.min_margin
                            )
            }
            rootView
        }

    if (persistent) {
        // Converts the length to milliseconds: LENGTH_SHORT (0) becomes 2000 and LENGTH_LONG (1)
        // becomes 3500. Any other value is taken as milliseconds already, so 5000 stays 5000.
        val lengthInMillis = if (length != 0) {
            if (length == 1) 3500 else length
        } else 2000

        // before API 28 a toast that is already showing is left alone
        if (Build.VERSION.SDK_INT < 28 && ToastHolder.toastShown) {
            AppHolder.app
        } else {
            // Before API 28, a single Toast in ToastHolder is created on first use and then
            // reused. Both branches remove any pending toastHandler post before posting it again,
            // so only the latest delay applies.
            if (Build.VERSION.SDK_INT < 28) {
                if (ToastHolder.currentToast == null) {
                    ToastHolder.currentToast = Toast(appContext).apply {
                        duration = Toast.LENGTH_LONG
                    }
                }
                val handler = ThreadUtils.handler
                val toastCallback = ToastHolder.toastHandler
                handler.removeCallbacks(toastCallback)
                handler.postDelayed(toastCallback, lengthInMillis.toLong())
            } else {
                // From API 28, the previous toast is cancelled and replaced on every call, so a
                // new message replaces the old one straight away.
                ToastHolder.currentToast?.let {
                    it.cancel()
                    ToastHolder.currentToast = null
                }
                ToastHolder.currentToast = Toast(appContext).apply {
                    duration = Toast.LENGTH_LONG
                }
                val handler = ThreadUtils.handler
                val toastCallback = ToastHolder.toastHandler
                handler.removeCallbacks(toastCallback)
                handler.postDelayed(toastCallback, lengthInMillis.toLong())
            }
            val toast = ToastHolder.currentToast
            if (toast != null) {
                toast.view = customLayout
                // CENTER_HORIZONTAL is OR-ed into the requested vertical gravity. x stays 0, and
                // yOffset raises the toast from that edge.
                toast.setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset)
                toast.show()
            }
            // Set only after a persistent toast has been shown. The check above reads this flag
            // before API 28.
            ToastHolder.toastShown = true
            AppHolder.app
        }
    } else {
        // A non-persistent toast gets a new Toast on every call, and length is used directly as
        // its duration, so it must be LENGTH_SHORT or LENGTH_LONG.
        Toast(appContext).apply {
            view = customLayout
            duration = length
            setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            show()
        }
    }
}

/**
 * Paths that FolderFilter recognises as document-tree paths resolve through their document file,
 * which gives null when no file is found. Content URIs are returned unchanged, and everything else
 * goes through getFileUri.
 */
fun Activity.getSafeUri(
    path: String,
    applicationId: String
): Uri? {
    return when {
        FolderFilter.isDocumentTreePath(this, path) -> FolderFilter.findDocumentFile(this, path)?.uri
        else -> {
            var uri = Uri.parse(path)
            if (uri.scheme != "content") {
                val uriString = uri.toString()
                val filePath = if (uriString.startsWith("/")) uri.toString() else uri.path

                uri = getFileUri(applicationId, File(filePath))
            }
            uri
        }
    }
}
/**
 * Reads actionBarSize from the theme and gives 0 when the attribute is missing. The fraction is
 * dropped by toInt(), and the TypedArray is recycled only after the value has been read.
 */
fun SimpleActivity.getActionBarSize(): Int {
    val styledAttributes = theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
    val height = styledAttributes.getDimension(0, 0f)
    styledAttributes.recycle()
    return height.toInt()
}

/**
 * PinnedFolders is looked up through the application context rather than the receiver, so
 * activities and services reach it the same way.
 */
val Context.config: PinnedFolders
    get() = PinnedFolders.getInstance(applicationContext)


/**
 * Reads the "_data" column of the first matching row. It returns null when there is no cursor, no
 * row, or an exception, and when the stored text is the literal "null".
 */
fun Context.getDataColumn(
    uri: Uri, selection: String? = null,
    selectionArgs: Array<String>? = null
): String? {
    var cursor: Cursor? = null
    return try {
        cursor =
            contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)
        cursor?.let {
            if (it.moveToFirst()) {
                it.getStringOrDefault("_data")
                    .takeIf { _data -> _data != "null" }
            } else null
        }
    } catch (ex: Exception) {
        null
    } finally {
        // Runs even when the query throws, so a cursor that was opened is still closed.
        cursor?.close()
    }
}


/**
 * Media paths are looked up in the MediaStore table that fits their type: images, videos, or the
 * general files table. Other paths are looked up in the files table. Only when no row matches is a
 * FileProvider URI built with the "<applicationId>.provider" authority, which FileProvider rejects
 * if the file lies outside its configured paths.
 */
fun Context.getFileUri(applicationId: String, file: File): Uri {
    val isMediaPath = PathUtils.isMediaPath(file.absolutePath)

    val uri =
        if (isMediaPath)
            file.absolutePath.let {
                getMediaUriForPath(
                    when {
                        PathUtils.isImage(it) -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        PathUtils.isVideo(it) -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        else -> MediaStore.Files.getContentUri("external")
                    }, it
                )
            }
        else
            file.absolutePath.let {
                getMediaUriForPath(
                    MediaStore.Files.getContentUri("external"),
                    it
                )
            }
    return uri ?: FileProvider.getUriForFile(
        this,
        "$applicationId.provider", file
    )
}

fun Context.getInternalStoragePath(): String {
    return AppPreferences.getInstance(this).getInternalStoragePath()
}

/**
 * Matches the "_data" column exactly against path and appends the row's integer _id to the table
 * URI. For example, id 42 in the images table gives .../images/media/42. A missing row or any
 * exception gives null.
 */
fun Context.getMediaUriForPath(uri: Uri, path: String): Uri? {
    val projection = arrayOf("_id")
    val args = arrayOf(path)
    var cursor: Cursor? = null
    return try {
        cursor = contentResolver.query(uri, projection, "_data= ?", args, null)
        if (cursor != null && cursor.moveToFirst()) {
            Uri.withAppendedPath(
                uri, cursor.getIntOrDefault("_id")
                    .toString()
            )
        } else null
    } catch (ex: Exception) {
        null
    } finally {
        cursor?.close()
    }
}



/**
 * Reads the platform's navigation_bar_height dimension in pixels. It returns 0 when the identifier
 * does not exist.
 */
fun Context.getNavigationBarHeight(): Int {
    val resId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}

fun Context.getExtSdPath(): String {
    return config.getOtgRealPath()
}

/**
 * Maps the integer ids used by hasPermission to Manifest permission names. Ids outside 1–12 give
 * an empty string.
 */
fun Context.getPermissionString(permId: Int): String {
    return when (permId) {
        1 -> Manifest.permission.READ_EXTERNAL_STORAGE
        2 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        3 -> Manifest.permission.CAMERA
        4 -> Manifest.permission.RECORD_AUDIO
        5 -> Manifest.permission.READ_CONTACTS
        6 -> Manifest.permission.WRITE_CONTACTS
        7 -> Manifest.permission.READ_CALENDAR
        8 -> Manifest.permission.WRITE_CALENDAR
        9 -> Manifest.permission.CALL_PHONE
        10 -> Manifest.permission.READ_CALL_LOG
        11 -> Manifest.permission.WRITE_CALL_LOG
        12 -> Manifest.permission.GET_ACCOUNTS
        else -> ""
    }
}

/**
 * Resolves a URI to a file path by its scheme or document authority. Each provider branch falls
 * back to querying "_data" on the original URI when its specific lookup fails.
 */
fun Context.getRealPathFromUri(uri: Uri): String? = when {
    uri.scheme == "file" -> uri.path
    uri.authority == "com.android.providers.downloads.documents" -> {
        val id = DocumentsContract.getDocumentId(uri)
        val path = if (id.matches(Regex("[0-9]+"))) {
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"),
                    id.toLong()
            )
            getDataColumn(contentUri)
        } else null
        path ?: getDataColumn(uri)
    }
    uri.authority == "com.android.externalstorage.documents" -> {
        val id = DocumentsContract.getDocumentId(uri)
        val split = id.split(":")
        // An id such as "primary:DCIM/a.jpg" is rebuilt as the external storage directory followed
        // by "/DCIM/a.jpg". Other volumes fall back to the "_data" query.
        if (split[0].equals("primary", true))
            ("${Environment.getExternalStorageDirectory().absolutePath}/${split[1]}")
        else getDataColumn(uri)
    }
    uri.authority == "com.android.providers.media.documents" -> {
        val id = DocumentsContract.getDocumentId(uri)
        val split = id.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
        // "image:57" queries the images table for _id 57. Any prefix other than video or audio
        // also uses the images table.
        val (contentUri, selection) = when (split[0]) {
            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI to "_id=?"
            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI to "_id=?"
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI to "_id=?"
        }

        getDataColumn(contentUri, selection, arrayOf(split[1])) ?: getDataColumn(uri)
    }
    else -> {
        getDataColumn(uri)
    }
}

val Context.sdCardPath: String get() = config.getSdCardPath()

/**
 * Returns the private preferences file named "Prefs".
 */
fun Context.getSharedPrefs(): SharedPreferences {
    return getSharedPreferences("Prefs", Context.MODE_PRIVATE)
}

/**
 * Reads the platform's status_bar_height dimension in pixels. It returns 0 when the identifier
 * does not exist.
 */
fun getStatusBarHeight(context: Context): Int {
    val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
}

/**
 * References are resolved before data is read, so a color attribute gives its ARGB value. An
 * attribute that does not resolve leaves TypedValue's data at 0.
 */
fun Context.getThemeAttrValue(attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.data
}

/**
 * Returns the extension from path first, then the extension from the URI path, and only then the
 * resolver's type. A caller may therefore get either an extension or a MIME string, and an empty
 * string when all three are empty.
 */
fun Context.getMimeType(uri: Uri, path: String): String {
    var mimetype = PathUtils.getExtension(path)
    if (mimetype.isEmpty()) {
        mimetype = uri.path?.let { PathUtils.getExtension(it) } ?: ""
        if (mimetype.isEmpty()) {
            try {
                mimetype = contentResolver.getType(uri) ?: ""
            } catch (_: IllegalStateException) {
            }
        }
    }
    return mimetype
}

/**
 * Display.getSize gives the app-usable area, which can be smaller than the real display when
 * system bars take space. getBottomInset relies on that difference.
 */
fun Context.getScreenSize(): Point {
    val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    return Point().also { display.getSize(it) }
}


/**
 * From Android R, only all-files access counts. Earlier versions need both write (2) and read (1)
 * granted at runtime.
 */
fun BaseStorageAccessActivity.hasStoragePermission(): Boolean {
    return if (VersionUtils.isAndroidR()) Environment.isExternalStorageManager() else hasPermission(
        2
    ) && hasPermission(1)
}


fun Context.hasPermission(permId: Int): Boolean {
    // From Android R, all-files access counts as granting the storage permission ids (1 and 2),
    // whatever the runtime result.
    return if (VersionUtils.isAndroidR())
        ContextCompat.checkSelfPermission(
            this,
            getPermissionString(permId)
        ) == PackageManager.PERMISSION_GRANTED ||
                ((permId == 1 || permId == 2) && Environment.isExternalStorageManager())
    else
        ContextCompat.checkSelfPermission(
            this,
            getPermissionString(permId)
        ) == PackageManager.PERMISSION_GRANTED
}

/**
 * True only when text is white, primary is black and the background preference is black, all three
 * at once.
 */
fun Activity.isBlackBackground() = config.getTextColor() == Color.WHITE && config.getPrimaryColor() == Color.BLACK && AppPreferences.getInstance(this).backgroundColor == Color.BLACK





fun Context.isUsingNightMode(): Boolean {
    val uiMode = resources.configuration.uiMode
    // Masks uiMode down to its night bits, so other mode flags do not affect the result.
    return (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/**
 * A receiver that is a SizeProvider supplies its own count. Any other receiver gives 200, which
 * the toast helpers use as the vertical offset.
 */
fun Context.getMaxItemCount(): Int =
    when (this) {
        is SizeProvider -> getCount()
        else -> 200
    }

@Throws(IOException::class)
fun rotateExifImage(context: Context, ei: ExifInterface, degrees: Int) {
    // Only the three plain rotation tags map to degrees. Mirrored, transposed or missing values
    // count as 0, so the written tag is always a plain rotation or ORIENTATION_NORMAL.
    val orientation = ei.getAttributeInt(android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL)
    val currentOrientation = when (orientation) {
        android.media.ExifInterface.ORIENTATION_ROTATE_90 -> 90
        android.media.ExifInterface.ORIENTATION_ROTATE_180 -> 180
        android.media.ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
    // Sums are taken mod 360, e.g. 270 + 180 = 450 gives 90 and 0 - 90 gives 270. A remainder
    // that is not 90, 180 or 270 writes ORIENTATION_NORMAL.
    val newOrientation = when (((currentOrientation + degrees) % 360 + 360) % 360) {
        90 -> android.media.ExifInterface.ORIENTATION_ROTATE_90
        180 -> android.media.ExifInterface.ORIENTATION_ROTATE_180
        270 -> android.media.ExifInterface.ORIENTATION_ROTATE_270
        else -> android.media.ExifInterface.ORIENTATION_NORMAL
    }
    AppHolder.app
    ei.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, newOrientation.toString())

    try {
        // saveAttributes rewrites the image file. Any failure is rethrown, so callers see the
        // IOException or other error.
        ei.saveAttributes()
        AppHolder.app
    } catch (e: Throwable) {
        AppHolder.app
        throw e
    }
}

@Throws(IOException::class)
fun rotateImageFile(activity: Activity, path: String, degrees: Int): Boolean {
    // SD card paths are handled only on Nougat or later, through the document file opened
    // read-write. The method returns false when the document is not found or the version is older.
    if (FolderFilter.isSdCardPath(activity, path)) {
        if (ErrorReporter.isNougatOrLater()) {
            val file = FolderFilter.findDocumentFile(activity, path)
            if (file != null) {
                // openFileDescriptor returning null ends in a NullPointerException from !!.
                // Otherwise use closes the descriptor after rotating, including when rotation
                // throws.
                val pfd = activity.contentResolver.openFileDescriptor(file.uri, "rw")!!
                pfd.use {
                    val ei = ApiHelpers.openExifInterface(pfd.fileDescriptor)
                    rotateExifImage(activity, ei, degrees)
                }
                return true
            }
        }
        return false
    }
    // Rejects an empty path, a missing file or a directory with false before any EXIF access.
    if (TextUtils.isEmpty(path) || !fileExists(path) || File(path).isDirectory) {
        return false
    }
    // ExifInterface reads the file when it is constructed and throws IOException if it cannot.
    // That exception and the one from saving propagate to the caller.
    val exif = ExifInterface(path)
    rotateExifImage(activity, exif, degrees)
    return true
}
