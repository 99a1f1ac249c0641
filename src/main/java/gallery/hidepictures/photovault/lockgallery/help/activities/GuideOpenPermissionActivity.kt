/*
 * Runs an onboarding screen that waits for the permission checked by hasPermission(2, …). onCreate
 * first checks the app signature, then PermissionHandler polls every 200 ms while onResume checks
 * again; whichever sees the permission first clears the queued polls and calls
 * navigateAfterPermission. That method reports analytics, posts PermissionGrantedEvent, and either
 * just finishes, when launched from PhotoVideoActivity or with stay set, or opens MainActivity
 * first. The extras "where" and "stay" come from GuideOpenPermissionLauncher.start.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Window
import bus.EventHub as EventDispatcher
import analytics.EventReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityGuideOpenPermissionBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import java.lang.ref.WeakReference
import java.util.Arrays
import app.actions.ClickDispatcher
import logging.Logger
import messages.GuideBackEvent
import notices.PermissionGrantedEvent
import signature.SignatureVerifier
import app.ui.EdgeToEdgeHelper
import tracking.EventTracker
import statusbar.StatusBarUtils
import utils.hasPermission

class GuideOpenPermissionActivity : SimpleActivity() {

    companion object {
        /** The class's marker constant, read by the Java click listeners (GuideDebugClickListener, ShortcutSettingsClickListener). */
        const val resultCode = 0

        /** Opens this screen; the callers that name the activity itself reach [GuideOpenPermissionLauncher.start] here. */
        @JvmStatic
        fun start(context: Context, where: String, stay: Boolean) =
            GuideOpenPermissionLauncher.start(context, where, stay)
    }

    /**
     * Assigned in onCreate; the null-safe calls in onDestroy and onResume skip it if that has not
     * happened.
     */
    var permissionHandler: PermissionHandler? = null

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy {
        ActivityGuideOpenPermissionBinding.inflate(layoutInflater)
    }

    /**
     * 启动逻辑
     */
    class GuideOpenPermissionLauncher {

        companion object {

            /**
             * 启动本页面
             *
             * @param context 上下文
             * @param where 触发入口
             * @param stay 为 true 时授权后不跳转主页
             */
            @JvmStatic
            fun start(context: Context, where: String, stay: Boolean) {
                // Both extras are read back in navigateAfterPermission, where a missing "where"
                // becomes "" and a missing "stay" becomes false.
                val intent = Intent(context, GuideOpenPermissionActivity::class.java).apply {
                    putExtra("where", where) // 传递目的地字符串
                    putExtra("stay", stay)  // 传递保持状态
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Does not call super, so the back button does not finish the screen here; it clears
     * App.isGuideShowing and leaves the rest to whoever handles GuideBackEvent.
     */
    override fun onBackPressed() {
        App.isGuideShowing = false
        EventDispatcher.getDefault().post(GuideBackEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // 校验应用签名
        try {
            // Takes characters 1429 up to 1460 of the signature string, 31 characters, the same
            // length as the constant below. A shorter string makes substring throw, and the catch
            // treats that as a failed check.
            val signature = SignatureVerifier.getSignature(this).substring(1429, 1460)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "1fff349cf6e904a15aadbc6f05abdd6".toByteArray(Charsets.UTF_8)
            // On even-millisecond timestamps only a prefix is compared: with 31 bytes, checkEnd is
            // drawn from 0 to 14 and the inclusive loop checks indices 0..checkEnd, so 1 to 15
            // bytes. Otherwise the whole arrays must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                // 随机只比较前一部分字节
                val checkEnd = SignatureVerifier.random.nextInt(0, actual.size / 2)
                var matched = true
                for (index in 0..checkEnd) {
                    if (actual[index] != expected[index]) {
                        matched = false
                        break
                    }
                }
                if (!matched) {
                    SignatureVerifier.fail()
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        EdgeToEdgeHelper.enable(this)
        StatusBarUtils.applyDefault(this)
        setContentView(binding.root)
        permissionHandler = PermissionHandler(this)

        // 埋点
        Analytics.getInstance()
        EventReporter.report(Analytics.getInstance(), "pms_storage", "action", "pms_welcome_show")
        Logger.log("SendGA: pms_storage -> pms_welcome_show")

        binding.permissionButton.setOnClickListener(GuideClickListener(this))
        binding.btnClose.setOnClickListener(ClickDispatcher(this, 15))

        // Queues the first poll 200 ms after creation; message 1 is the only message
        // PermissionHandler acts on.
        permissionHandler!!.sendMessageDelayed(permissionHandler!!.obtainMessage(1), 200)
    }

    /**
     * Clearing queued polls first keeps a pending message from navigating after the screen is
     * gone; leaving without the permission is reported as pms_welcome_back.
     */
    override fun onDestroy() {
        // The poll stops with the screen.
        permissionHandler?.removeCallbacksAndMessages(null)
        if (!hasPermission(2, this)) {
            // 埋点
            EventTracker.sendAndLog(
                "pms_storage", "action", "pms_welcome_back",
                "SendGA: pms_storage -> pms_welcome_back"
            )
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Covers a return from system settings with the permission granted, without waiting for
        // the next poll.
        if (hasPermission(2, this)) {
            // Clears the queued poll, so it does not navigate a second time.
            permissionHandler?.removeCallbacksAndMessages(null)
            navigateAfterPermission()
        }
    }

    /**
     * 获取权限后处理跳转逻辑
     */
    fun navigateAfterPermission() {
        // Read from this screen's launch intent before the local variable below shadows that name
        // with a new intent.
        var where = intent.getStringExtra("where") ?: ""
        var stay = intent.getBooleanExtra("stay", false)


        if (where.equals("test")) {

        }

        // 埋点
        Analytics.getInstance()
        EventReporter.report(Analytics.getInstance(), "pms_storage", "action", "pms_welcome_ok")
        Logger.log("SendGA: pms_storage -> pms_welcome_ok")

        // Brings this screen to the front (no new instance) before it finishes.
        var intent = Intent(this, GuideOpenPermissionActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
        // Posted before either finish, so listeners hear of the grant while this screen is still
        // alive.
        EventDispatcher.getDefault().post(PermissionGrantedEvent())

        // Example: where "PhotoVideoActivity" or stay true only finishes this screen; where
        // "settings" with stay false opens MainActivity and then finishes.
        if (where.equals("PhotoVideoActivity") || stay) {
            finish()
        } else {
            intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Runs on the looper of the thread that built it, here the main thread; message 1 either
     * navigates or re-queues itself every 200 ms until the permission appears or onDestroy clears
     * the queue.
     */
    inner class PermissionHandler : Handler {
        val activityRef: WeakReference<Context>?

        constructor(activity: GuideOpenPermissionActivity) : super() {
            activityRef = WeakReference(activity as Context)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Does nothing once the weak reference has been cleared.
            if (activityRef?.get() != null) {
                when (msg.what) {
                    1 -> if (hasPermission(2, this@GuideOpenPermissionActivity)) {
                        // Clears any other pending polls before navigating, so navigation happens
                        // once.
                        this.removeCallbacksAndMessages(null)
                        navigateAfterPermission()
                    } else {
                        this.sendMessageDelayed(this.obtainMessage(1), 200)
                    }

                    else -> {}
                }
            }
        }
    }

}
