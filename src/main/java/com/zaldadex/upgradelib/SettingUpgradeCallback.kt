/*
 * Handles an upgrade check result on the settings screen and does nothing when hasS3Upgrade is
 * false. Otherwise it clears the session's pending flag and picks one outcome: a completed-update
 * toast, the session's prompt, starting the update, logging the notice state, or a default notice
 * with an up-to-date toast.
 */
package com.zaldadex.upgradelib

import androidx.lifecycle.LifecycleCoroutineScope
import callback.UpdateCheckCallback
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import upgrade.UpgradeSession
import logging.LogUtils

class SettingUpgradeCallback(
    val scope: LifecycleCoroutineScope,
    val activity: ZLSettingActivity,
    val checker: UpgradeSession
) : UpdateCheckCallback {

    override fun onCheckResult(hasS3Upgrade: Boolean) {
        if (hasS3Upgrade) {
            // The flag is cleared before any branch, so every handled result ends the pending
            // state.
            checker.pending = false
            if (checker.isUpdateAvailable()) {
                ToastUtils.showToastText(App.getAppContext(), checker.context!!.getString(R.string.app_update_completed), false, false, false)
            } else {
                if (checker.upgradeCheck().shouldPrompt()) {
                    checker.upgradeCheck().showPrompt()
                } else if (checker.upgradeCheck().isBlocked()) {
                    // A blocked check starts the update only when retryCount is zero; otherwise it
                    // logs the previous noticeShown value and sets it to true.
                    if (checker.retryCount != 0) {
                        LogUtils.logBoolean("SettingUpdateChecker 不能展示版本更新弹窗，条件不满足： ", checker.noticeShown
                        )
                        checker.noticeShown = true
                    } else {
                        checker.startUpdate(activity, scope)
                    }
                } else {
                    checker.notifier().showDefault(checker.context)
                    ToastUtils.showToastText(App.getAppContext(), checker.context!!.getString(R.string.app_is_up_to_date), true, true, false)
                }
            }
        }
    }

}
