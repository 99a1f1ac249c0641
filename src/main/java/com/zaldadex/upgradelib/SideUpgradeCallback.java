/*
 * Handles the outcome of an update check by reading the checker's current status. A ready update
 * is reported at once as checked with true. A pending one launches a coroutine in the given
 * lifecycle scope, built from the checker and the settings activity. Any other status reports
 * false.
 */
package com.zaldadex.upgradelib;

import androidx.lifecycle.LifecycleCoroutineScope;

import callback.UpdateCheckCallback;

import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity;

import launcher.CoroutineLauncher;

import com.zaldadex.upgradelib.SideUpgradeChecker;

public final class SideUpgradeCallback implements UpdateCheckCallback {
    public final SideUpgradeChecker checker;
    public final LifecycleCoroutineScope scope;
    public final ZLSettingActivity activity;

    public SideUpgradeCallback(LifecycleCoroutineScope lifecycleCoroutineScope, ZLSettingActivity zLSettingActivity, SideUpgradeChecker sideUpgradeChecker) {
        this.checker = sideUpgradeChecker;
        this.scope = lifecycleCoroutineScope;
        this.activity = zLSettingActivity;
    }

    @Override
    public final void onCheckResult(boolean result) {
        SideUpgradeChecker sideUpgradeChecker = this.checker;
        LifecycleCoroutineScope lifecycleCoroutineScope = this.scope;
        ZLSettingActivity zLSettingActivity = this.activity;
        // Ready is tested before pending, so a status that reports both takes the immediate true
        // path.
        if (sideUpgradeChecker.getStatus().isUpdateReady()) {
            sideUpgradeChecker.onUpdateChecked(true);
        } else if (sideUpgradeChecker.getStatus().isUpdatePending()) {
            CoroutineLauncher.launch(lifecycleCoroutineScope, null, null, new SideUpgradeChecker$checkUpgrade$1$1(sideUpgradeChecker, zLSettingActivity, null), 3);
        } else {
            // Reached for every status that is neither ready nor pending.
            sideUpgradeChecker.onUpdateChecked(false);
        }
    }
}
