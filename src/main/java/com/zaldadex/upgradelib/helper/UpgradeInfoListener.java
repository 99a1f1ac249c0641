/*
 * Handles loaded update info on the splash screen. When the info is non-null and
 * CharUtils.isUpdateAvailable accepts it, launches a coroutine in the splash activity's lifecycle
 * scope that preloads the info's data.
 */
package com.zaldadex.upgradelib.helper;

import androidx.lifecycle.LifecycleCoroutineScope;

import app.util5.TaskResult;
import util.CharUtils;

import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;

public final class UpgradeInfoListener implements UpgradeHelper.UpgradeListener {
    public final LifecycleCoroutineScope lifecycleScope;
    public final SplashActivity splashActivity;


    public UpgradeInfoListener(LifecycleCoroutineScope lifecycleScope, SplashActivity splashActivity) {

        this.lifecycleScope = lifecycleScope;
        this.splashActivity = splashActivity;
    }

    @Override
    public final void onUpdateInfoLoaded(TaskResult updateInfo) {
        LifecycleCoroutineScope lifecycleScope = this.lifecycleScope;
        SplashActivity splashActivity = this.splashActivity;
        // The null test comes first, so isUpdateAvailable never receives null and no coroutine
        // starts when there is nothing to apply.
        if (updateInfo == null || !CharUtils.isUpdateAvailable(updateInfo)) {
            return;
        }
        // Only updateInfo.data is passed on, together with the splash activity.
        launcher.CoroutineLauncher.launch(lifecycleScope, null, null, new UpgradeHelper$preLoadUpdateInfo$1$1(splashActivity, updateInfo.data, null), 3);
    }
}
