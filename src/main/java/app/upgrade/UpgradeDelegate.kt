/*
 * Adapts the upgrade library's dialog and UI hooks for this app. createUpgradeDialog builds the
 * dialog through UpgradeDialog.Factory and swaps in a stored debugUpdateType string when one is
 * set. getDebugUpdateFlags returns the flag pair whose second element
 * HomeUpdateChecker.checkAndShowDialog uses as a gate. The remaining methods route library logs to
 * LogUtils, show toasts with the application context, and report the current language.
 */
package app.upgrade

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import app.config.RemoteConfig as ConfigStore
import app.dialogs.DialogCallback
import app.dialogs.UpgradeListener
import app.dispatch7.AppDatabases
import com.zaldadex.upgradelib.data.UpdateInfo
import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.ss.extensions.adConfig
import upgradedialog.UpgradeDialogHelper
import upgrade.UpgradeUiHandler

class UpgradeDelegate : UpgradeDialogHelper.CustomDelegate(), UpgradeUiHandler {
    fun createUpgradeDialog(
        activity: Activity,
        upgradeHelper: UpgradeHelper?,
        updateInfo: UpdateInfo,
        i: Int,
        upgradeListener: UpgradeListener?,
        upgradeCheck: UpgradeCheck
    ): DialogCallback {
        // In both branches the first slot is null and the second is i, so only the UpdateInfo
        // differs.
        var triple: Triple<Int?, Int, UpdateInfo>
        // A non-empty debugUpdateType replaces the second UpdateInfo constructor argument, while
        // name, planA and planB come from the real info. An empty stored value keeps the real info
        // unchanged.
        if (AppDatabases.getPreferences(activity).getString2("debugUpdateType", "").length > 0) {
            val cachedString = AppDatabases.getPreferences(activity).getString2("debugUpdateType", "")
            val debugUpdateInfo = UpdateInfo(updateInfo.name, cachedString, updateInfo.planA, updateInfo.planB)
            LogUtils.log("CustomUpgradeDelegate getUpgradeDialog debug: ${cachedString}")
            triple = Triple(null, i, debugUpdateInfo)
        } else {
            LogUtils.log("CustomUpgradeDelegate getUpgradeDialog fb: ${updateInfo.plan}")
            triple = Triple(null, i, updateInfo)
        }

        return UpgradeDialog.Factory.create(
            activity,
            upgradeHelper,
            triple.third,
            triple.second,
            upgradeListener,
            triple.first,
            upgradeCheck
        )
    }

    /**
     * When the local switch localUpdateTest is off, both flags come from remote config:
     * debug_app_update_main and debug_app_update_setting. An empty value counts as "yes", the
     * default passed is "yes", and only an exact "yes" gives true.
     */
    fun getDebugUpdateFlags(): Pair<Boolean, Boolean> {
        val appContext = App.getAppContext()
        var localUpdateSwitch = AppDatabases.getPreferences(appContext).getBoolean2("localUpdateTest", false)
        if (!localUpdateSwitch) {
            val debugAppUpdateMain = ConfigStore.getString("debug_app_update_main", "yes")
            val text = if (TextUtils.isEmpty(debugAppUpdateMain)) "yes" else debugAppUpdateMain
            localUpdateSwitch = TextUtils.equals("yes", text)
            val debugAppUpdateSetting = ConfigStore.getString("debug_app_update_setting", "yes")
            val settingSwitch = if (TextUtils.isEmpty(debugAppUpdateSetting)) "yes" else debugAppUpdateSetting
            return Pair(localUpdateSwitch, TextUtils.equals("yes", settingSwitch))
        }
        // The first flag is true only when the bits other than 16 are exactly 1; the second is
        // true only when the bits other than 1 are exactly 16. Example: flags 17 give (true,
        // true), flags 1 give (true, false), and flags 16 give (false, true).
        val flags = appContext.adConfig().getDebugFlags()
        val isDebugEnabled = (flags or 16) == 17
        val flagsAgain = appContext.adConfig().getDebugFlags()
        val isDebugEnabledAgain = (flagsAgain or 1) == 17
        return Pair(isDebugEnabled, isDebugEnabledAgain)
    }

    override fun logError(exception: Throwable) {
        // Only the message is logged, not the stack trace, so a null message is logged as "null".
        LogUtils.log("logE:  -> ${exception.message}")
    }

    fun showToast(context: App, message: String) {
        // The context argument is not used; the toast always uses the application context.
        ToastUtils.showToastText(App.getAppContext(), message, false, false, false)
    }

    /** Shows [msg] as a toast with the application context, as [showToast] does. */
    override fun showMessage(context: Context, msg: String) {
        ToastUtils.showToastText(App.getAppContext(), msg, false, false, false)
    }

    fun getCurrentLanguage(context: Context): String {
        // The language code is logged and then returned unchanged.
        val currentLanguage = LanguageUtils.getCurrentLocalLanguage(context)
        LogUtils.log("CustomUpgradeDelegate: getCurrentLanguage -> ${currentLanguage}")
        return currentLanguage
    }
}
