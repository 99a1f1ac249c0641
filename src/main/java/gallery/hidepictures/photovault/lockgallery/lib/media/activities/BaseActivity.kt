package gallery.hidepictures.photovault.lockgallery.lib.media.activities

import app.files.model.DebugItem
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Base of the app's screens. It lays the screen out edge to edge with the style the subclass
 * gives, remembers that back was pressed, and asks for the all-files access and document tree
 * grants that the file screens need, handing each answer to the waiting callback.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** True once the user pressed back on this screen. */
    @JvmField
    var backPressed: Boolean = false

    /**
     * The path a document tree grant is asked for, stored just before the tree picker opens
     * (requests 1000 and 1001), as ZLBaseActivity keeps it in otgTreeUri.
     */
    var pendingPath: String? = null

    /** Waits for the answer of the all-files access settings screen. */
    private var allFilesAccessCallback: ((Boolean) -> Any?)? = null

    companion object {
        const val REQUEST_ALL_FILES_ACCESS = 1013
        const val REQUEST_DOCUMENT_TREE = 1011
        private const val TAG = "BaseActivity"

        /**
         * Waits for the answer of the document tree picker opened by [onPermissionGranted].
         */
        @JvmStatic
        var pendingUriCallback: ((Boolean, Uri?) -> Unit)? = null

        @JvmStatic
        var pickCallback: ((Boolean, Uri) -> Unit)?
            get() = pendingUriCallback
            set(value) {
                pendingUriCallback = value?.let { callback -> { ok: Boolean, uri: Uri? -> callback(ok, uri ?: Uri.EMPTY) } }
            }

        /** Lays the screen out edge to edge behind transparent system bars. */
        @JvmStatic
        fun setupWindow(activity: Activity) {
            val window = activity.window ?: return
            WindowCompat.setDecorFitsSystemWindows(window, false)
            @Suppress("DEPRECATION")
            window.statusBarColor = Color.TRANSPARENT
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.TRANSPARENT
        }

        /** Keeps the content clear of the system bars by padding it with their insets. */
        @JvmStatic
        fun setupWindowInsets(activity: Activity) {
            val content = activity.findViewById<View>(android.R.id.content) ?: return
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                insets
            }
            ViewCompat.requestApplyInsets(content)
        }
    }

    /** The style of the status and navigation bars; null keeps the system default. */
    open fun getSystemBarStyle(): SystemBarStyle? = null

    open fun systemBarStyle(): SystemBarStyle? = getSystemBarStyle()

    /** Whether the screen is drawn edge to edge behind the system bars. */
    open fun shouldApplyLayout(): Boolean = true

    /** False when this start only brought an existing task to the front. */
    open fun isValidLaunch(): Boolean = true

    /** Called with the result of a PIN or fingerprint check made on this screen. */
    open fun onVerifyResult(isSuccess: Boolean) {}

    /** Called with the answer of the all-files access settings screen. */
    open fun onAllFilesAccessResult(granted: Boolean) {}

    /** Called just before the screen is closed through its close button or back. */
    open fun beforeClose() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        if (shouldApplyLayout()) {
            val style = systemBarStyle()
            if (style != null) {
                enableEdgeToEdge(style, style)
            } else {
                enableEdgeToEdge()
            }
        }
        super.onCreate(savedInstanceState)
        // As the first commit's base did: screens with @Subscribe handlers join the EventBus for their life.
        if (javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        backPressed = true
        super.onBackPressed()
    }

    /** Whether the app may read and write all files (always true before Android 11). */
    fun hasAllFilesAccess(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()

    /**
     * Runs callback(true) at once when the app has all-files access; otherwise opens the settings
     * screen that grants it and runs callback with the answer when the user comes back.
     */
    fun runOnReady(activity: Activity, callback: (Boolean) -> Any?) {
        if (hasAllFilesAccess()) {
            callback(true)
            return
        }
        try {
            val uri = Uri.parse("package:${activity.applicationContext.packageName}")
            val intent = Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", uri)
            activity.startActivityForResult(intent, REQUEST_ALL_FILES_ACCESS)
            allFilesAccessCallback = callback
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no all-files access settings screen", e)
            callback(false)
        }
    }

    fun checkAndRun(activity: Activity, callback: (Boolean) -> Any?) = runOnReady(activity, callback)

    fun checkAccess(activity: Activity, callback: (Boolean) -> Any?) = runOnReady(activity, callback)

    /**
     * Opens the document tree picker; its answer goes to [pendingUriCallback], which the caller
     * sets.
     */
    fun onPermissionGranted(activity: Activity) {
        try {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            activity.startActivityForResult(intent, REQUEST_DOCUMENT_TREE)
        } catch (e: ActivityNotFoundException) {
            Log.w(TAG, "no document tree picker", e)
        }
    }

    /** Opens the document tree picker; the answer goes to [pendingUriCallback]. */
    fun attach(activity: Activity) = onPermissionGranted(activity)

    /**
     * Asks the document tree picker for the folder of items[index]; the answer goes to a
     * [SelectionHandler], which marks that folder and asks again for the next one still lacking
     * access, reporting to onResult at the end.
     */
    fun requestUriPermission(
        host: BaseActivity,
        items: ArrayList<DebugItem>,
        index: Int,
        onResult: (Boolean, Uri?) -> Unit
    ) {
        Log.i(TAG, "asking access to ${items[index].folderPath}")
        pendingUriCallback = SelectionHandler(items, onResult, this, host)
        onPermissionGranted(host)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_ALL_FILES_ACCESS -> {
                val granted = hasAllFilesAccess()
                val callback = allFilesAccessCallback
                allFilesAccessCallback = null
                callback?.invoke(granted)
                // As ZLBaseActivity: the pending URI callback set after openAllFilesAccessSettings
                // hears the answer too, and is cleared before it runs.
                val uriCallback = pendingUriCallback
                pendingUriCallback = null
                uriCallback?.invoke(granted, null)
                onAllFilesAccessResult(granted)
            }
            REQUEST_DOCUMENT_TREE -> {
                val uri = data?.data
                val callback = pendingUriCallback
                pendingUriCallback = null
                if (resultCode == Activity.RESULT_OK && uri != null) {
                    try {
                        contentResolver.takePersistableUriPermission(
                            uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        )
                    } catch (e: Exception) {
                        Log.w(TAG, "cannot keep the grant of $uri", e)
                    }
                    callback?.invoke(true, uri)
                } else {
                    callback?.invoke(false, uri)
                }
            }
        }
    }
}
