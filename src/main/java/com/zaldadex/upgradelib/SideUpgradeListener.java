/*
 * Upgrade callback for the settings screen that picks one of three outcomes when a check is
 * requested. It either tells the controller true at once, launches a coroutine in the given
 * lifecycle scope to run a fresh check, or tells the controller false.
 */
package com.zaldadex.upgradelib;

import androidx.lifecycle.LifecycleCoroutineScope;

import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity;

import app.update.UpgradeController;

public final class SideUpgradeListener implements upgradecallback.UpgradeCallback {
    public final UpgradeController controller;
    public final LifecycleCoroutineScope lifecycleScope;
    public final ZLSettingActivity activity;

    public SideUpgradeListener(UpgradeController controller, LifecycleCoroutineScope lifecycleScope, ZLSettingActivity activity) {
        this.controller = controller;
        this.lifecycleScope = lifecycleScope;
        this.activity = activity;
    }

    @Override
    public final void onUpgradeCheck(boolean isRetry) {
        UpgradeController controller = this.controller;
        LifecycleCoroutineScope lifecycleScope = this.lifecycleScope;
        ZLSettingActivity activity = this.activity;
        // When hasPendingUpgrade is true, the controller is told true without a new check, even if
        // canCheckUpgrade would also hold. The launch branch is reached only when the first test
        // fails.
        if (controller.getUpgradeState().hasPendingUpgrade()) {
            controller.onUpgradeChecked(true);
        } else if (controller.getUpgradeState().canCheckUpgrade()) {
            // The checker coroutine receives the controller and the settings activity and runs in
            // lifecycleScope, so it is tied to that screen's lifecycle.
            launcher.CoroutineLauncher.launch(lifecycleScope, null, null, new SideUpgradeChecker$checkUpgrade$1$1(controller, activity, null), 3);
        } else {
            controller.onUpgradeChecked(false);
        }
    }
}
