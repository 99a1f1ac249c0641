/*
 * Starts an app-upgrade install when launched for it, then closes right away. When the intent's
 * "es_ia" extra equals "install", it initialises the AppUpgrade singleton, logs an update event
 * through AdHelper, and passes the install to a new InstallHelper with an InstallCallback that
 * holds that helper.
 */
package dev.ins.core.activity

import ads.loader.AdHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import callbacks.InstallCallback
import com.zaldadex.upgradelib.AppUpgrade
import com.zaldadex.upgradelib.helper.InstallHelper
import appcontext.AppContextHolder

class NotificationActivity : Activity() {
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Portrait is requested on every API level except 26 (Android O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        if ("install" == intent?.getStringExtra("es_ia")) {
            val checker = AppUpgrade.getInstance()
            checker.checkInit()
            val dialogHelper = checker.upgradeDialogHelper
            val state = dialogHelper.state
            AppContextHolder.get()
            val fa = AppContextHolder.get()
            AdHelper.logSimpleEvent(fa, "update", "action", "general_update_download_install")
            AppContextHolder.get()

            val installHelper = InstallHelper()
            installHelper.install(applicationContext, InstallCallback(installHelper, 8))
        }
        // This runs on every path, so the activity finishes whether or not an install was started.
        finish()
    }
}
