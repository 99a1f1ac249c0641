package gallery.hidepictures.photovault.lockgallery.help.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.activity.addCallback
import app.dispatch6.ClickDispatcher3
import app.dispatch6.ViewActionClickListener
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

/**
 * Asks for all-files access (Android 11 and later) before the gallery opens: the button opens
 * the system settings page of the app, and once access is granted the main screen opens.
 * Started with the extras "sources", "where" and "stay" (stay keeps this screen after the grant).
 */
class ApplyFileManagerActivity : BaseActivity() {

    companion object {
        const val REQUEST_CODE = 1013
        private const val PREFS = "Prefs"
        private const val KEY_APPLIED = "apply_file_manager_done"

        /** Whether the user went through this screen and granted the access. */
        @JvmStatic
        fun isApplied(context: Context): Boolean =
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_APPLIED, false)
    }

    /** Starts this screen with its extras "sources", "where" and "stay". */
    object ApplyFileManagerLauncher {
        @JvmStatic
        fun start(context: Context, sources: Int, where: String, stay: Boolean) {
            val intent = Intent(context, ApplyFileManagerActivity::class.java)
                .putExtra("sources", sources)
                .putExtra("where", where)
                .putExtra("stay", stay)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    val binding: ActivityApplyFileManagerBinding by lazy { ActivityApplyFileManagerBinding.inflate(layoutInflater) }

    /** Set once the user reached the explanation step (the "why" dialog). */
    @JvmField
    var secondStage: Boolean = false

    private val stay: Boolean
        get() = intent?.getBooleanExtra("stay", false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        binding.button.setOnClickListener {
            if (hasAllFilesAccess()) {
                onAccessGranted()
            } else {
                try {
                    openAllFilesAccessSettings(this)
                } catch (e: ActivityNotFoundException) {
                    LogUtils.showToast(this, e.message)
                }
            }
        }
        binding.textView.setOnClickListener(ClickDispatcher3(this, 14))
        onBackPressedDispatcher.addCallback(this) { ViewActionClickListener(this@ApplyFileManagerActivity, 16).onClick(binding.rootLayout) }
    }

    /** Back from the settings page with the access granted: go on. */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
            onAccessGranted()
        }
    }

    private var done = false

    private fun onAccessGranted() {
        if (done) return
        done = true
        markApplied()
        if (!stay) {
            startMainActivity()
        }
        finish()
    }

    /** Remembers that the access was granted through this screen. */
    fun markApplied() {
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_APPLIED, true).apply()
    }

    fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }

    /**
     * Opens the settings page where the user grants this app all-files access; throws
     * ActivityNotFoundException on devices without it.
     */
    fun openAllFilesAccessSettings(activity: Activity) {
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + activity.packageName))
        } else {
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.packageName))
        }
        activity.startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onAllFilesAccessResult(granted: Boolean) {
        if (granted) onAccessGranted()
    }
}
