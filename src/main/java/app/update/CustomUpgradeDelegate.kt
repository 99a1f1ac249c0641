/*
 * Supplies app-specific hooks to an upgrade library: logging, toasts, building the upgrade dialog,
 * reporting the current language and computing two debug update flags. getUpgradeDialog may
 * replace the update type with a value stored under "debugUpdateType" before building the dialog
 * through UpgradeDialog.Factory. getDebugUpdateFlags reads stored test flags when
 * "localUpdateTest" is set, and otherwise reads two remote config keys.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Pair
import app.callbacks.CallbackDispatcher
import app.deferred.MediaDatabase
import logging.Logger2
import app.upgrade.UpgradeCallback
import app.upgrade.UpgradeInfo
import app.util4.AppHelper
import com.zaldadex.upgradelib.data.UpdateInfo
import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.zaldadex.upgradelib.helper.UpgradeHelper
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import config.RemoteConfig

class CustomUpgradeDelegate(type: Int) : AppHelper(type) {

    override fun logError(throwable: Throwable) {
        CallbackDispatcher.logMessage("logE:  -> ", throwable.message)
    }

    /**
     * The context parameter is not used, and the toast is sent through the application context.
     */
    override fun showMessage(context: App, msg: String) {
        ToastUtils.showToast(App.getAppContext(), msg, false, false, false)
    }

    override fun getUpgradeDialog(
        activity: Activity,
        upgradeHelper: UpgradeHelper,
        updateInfo: UpdateInfo,
        downloadId: Int,
        callback: UpgradeCallback,
        upgradeCheck: UpgradeCheck
    ): UpgradeInfo {
        // The title is null in both branches and the download id passes through unchanged, so only
        // the UpdateInfo can differ.
        val (title, did, info) = run {

            val upgradeType = MediaDatabase.getInstance(activity).getPreferences().getString("debugUpdateType", "") ?: ""
            // A non-empty stored "debugUpdateType" yields a copy of the update info with that
            // value as its second field, keeping name, planA and planB.
            if (upgradeType.isNotEmpty()) {
                val debugUpgradeType =  MediaDatabase.getInstance(activity).getPreferences().getString("debugUpdateType", "") ?: ""
                val faFun =UpdateInfo(
                    updateInfo.name,
                    debugUpgradeType,
                    updateInfo.planA,
                    updateInfo.planB
                )
                Logger2.log("CustomUpgradeDelegate getUpgradeDialog debug: " + debugUpgradeType)
                Triple(null, downloadId, faFun)
            } else {
                Logger2.log("CustomUpgradeDelegate getUpgradeDialog fb: " + updateInfo.plan)
                Triple(null, downloadId, updateInfo)
            }
        }
        val builder = UpgradeDialog.Factory.create(
            activity, upgradeHelper, info,
            did, callback, title, upgradeCheck
        )
        return builder
    }

    override fun getCurrentLanguage(context: Context): String {
        val currentLocalLanguage = LanguageUtils.getCurrentLocalLanguage(context)
        Logger2.log("CustomUpgradeDelegate: getCurrentLanguage -> " + currentLocalLanguage)
        return currentLocalLanguage
    }

    override fun getDebugUpdateFlags(): Pair<Boolean, Boolean> {
        val localTest =  MediaDatabase.getInstance(App.getAppContext()).getPreferences().getBoolean(
            "localUpdateTest",
            false
        )
        return if (localTest) {
            // Setting bit 0x10 and comparing with 0x11 is true when the flags have bit 0 set and
            // nothing besides bits 0 and 4. For example, 1 or 0x11 give true and 3 gives false.
            val upgrade1 = (0x10 or  MediaDatabase.getInstance(App.getAppContext()).getUpdateTestFlags()) == 0x11
            // Setting bit 1 and comparing with 0x11 is true for flags 0x10 or 0x11. So 0x11 sets
            // both flags, 1 sets only the first and 0x10 only the second.
            val upgrade2 = (1 or  MediaDatabase.getInstance(App.getAppContext()).getUpdateTestFlags()) == 0x11
            Pair(upgrade1, upgrade2)
        } else {
            App.getAppContext()
            val remoteValue = RemoteConfig.getString(
                "debug_app_update_main",
                "yes"
            )
            // An empty remote value counts as "yes", so the main flag is false only for a
            // non-empty value other than "yes"; the setting flag below follows the same rule.
            val debugUpdateMain = TextUtils.equals(
                "yes",
                if (TextUtils.isEmpty(remoteValue)) "yes" else remoteValue
            )
            App.getAppContext()
            val remoteValueSetting = RemoteConfig.getString(
                "debug_app_update_setting",
                "yes"
            )
            val debugUpdateSetting = TextUtils.equals(
                "yes",
                if (TextUtils.isEmpty(remoteValueSetting)) "yes" else remoteValueSetting
            )
            Pair(debugUpdateMain, debugUpdateSetting)
        }
    }
}
