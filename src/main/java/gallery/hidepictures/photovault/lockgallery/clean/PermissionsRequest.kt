package gallery.hidepictures.photovault.lockgallery.clean

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import gallery.hidepictures.photovault.lockgallery.activities.StartGuideRunnable
import gallery.hidepictures.photovault.lockgallery.media.utils.AppUtil
import gallery.hidepictures.photovault.lockgallery.media.utils.HuaweiUtils

/**
 * Opens the maker's page where home screen shortcuts are allowed (the same pages the shortcut
 * dialog's settings button tries), falling back to the app's settings, then shows the guide.
 */
object PermissionsRequest {

    fun openShortcutPermission(activity: Activity) {
        val rom = HuaweiUtils.getRom().name
        // Each page: package, activity class and the extra key that names this app.
        val pages = when {
            HuaweiUtils.ROM_XIAOMI[0] == rom -> listOf(
                Triple("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity", "extra_pkgname"),
                Triple("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity", "extra_pkgname"))
            HuaweiUtils.isHuawei() -> listOf(
                Triple("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.SingleAppActivity", "packageName"),
                Triple("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity", "packageName"))
            HuaweiUtils.ROM_OPPO[0] == rom -> listOf(
                Triple("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity", "packageName"),
                Triple("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity", "packageName"),
                Triple("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity", "packageName"))
            HuaweiUtils.ROM_VIVO[0] == rom -> listOf(
                Triple("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity", "packagename"),
                Triple("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity", "packagename"),
                Triple("com.iqoo.secure", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity", "packagename"))
            else -> emptyList()
        }
        val opened = pages.any { (packageName, className, extraKey) ->
            try {
                val intent = if (extraKey == "extra_pkgname") Intent("miui.intent.action.APP_PERM_EDITOR") else Intent()
                intent.component = ComponentName(packageName, className)
                intent.putExtra(extraKey, activity.packageName)
                activity.startActivity(intent)
                true
            } catch (e: Exception) {
                false
            }
        }
        if (!opened) AppUtil.openAppSettings(activity)
        // Posted 200 ms later so the guide opens over the settings page, whichever one opened.
        Handler(Looper.getMainLooper()).postDelayed(StartGuideRunnable(activity), 200L)
    }
}
