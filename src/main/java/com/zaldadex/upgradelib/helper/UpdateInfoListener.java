/*
 * Receives update info for the splash screen. When the info is a ConfigGate that passes
 * UpdateInfoChecks.isValid, a coroutine is started in the stored lifecycle scope with the activity
 * and the info's payload.
 */
package com.zaldadex.upgradelib.helper;

import androidx.lifecycle.LifecycleCoroutineScope;

import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity;


import app.support2.ConfigGate;

import verify.UpdateInfoChecks;

public final class UpdateInfoListener implements UpgradeHelper.UpdateInfoCallback {

    public final SplashActivity activity;

    public final LifecycleCoroutineScope scope;

    public UpdateInfoListener(LifecycleCoroutineScope lifecycleCoroutineScope, SplashActivity splashActivity) {
        this.scope = lifecycleCoroutineScope;
        this.activity = splashActivity;
    }

    @Override
    public final void onUpdateInfo(Object info) {
        // Null info, or info of any other type, becomes null here and is ignored without error.
        ConfigGate configGate = info instanceof ConfigGate ? (ConfigGate) info : null;
        if (configGate != null && UpdateInfoChecks.isValid(configGate)) {
            launcher.CoroutineLauncher.launch(this.scope, null, null,
                    new UpgradeHelper$preLoadUpdateInfo$1$1(this.activity, configGate.payload, null), 3);
        }
    }
}
