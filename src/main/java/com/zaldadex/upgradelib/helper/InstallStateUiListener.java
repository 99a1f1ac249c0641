/*
 * Logs every install state and passes two statuses on through the helper's installCallback pair.
 * Status 5 goes to the UpgradeCheck in the first slot as an install error. Status 11 goes to it as
 * ready, together with the activity held in the second slot.
 */
package com.zaldadex.upgradelib.helper;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity;

import install.InstallProgress;
import install.InstallProgressListener;

import pairs.ValuePair;

public final class InstallStateUiListener implements InstallProgressListener {
    public final UpgradeHelper helper;

    public InstallStateUiListener(UpgradeHelper upgradeHelper) {
        this.helper = upgradeHelper;
    }

    @Override
    public final void onStateUpdate(InstallProgress installProgress) {
        UpgradeHelper upgradeHelper = this.helper;
        UpgradeHelper.log("install  state = " + installProgress);
        int status = installProgress.getInstallStatus();
        // Status 2, and any status other than 5 and 11, is only logged.
        if (status != 2) {
            if (status != 11) {
                if (status == 5) {
                    ValuePair failedPair = upgradeHelper.installCallback;
                    // With no pair set, the error is dropped silently.
                    if (failedPair != null) {
                        ((UpgradeCheck) failedPair.first).onInstallError();
                    }
                }
            } else {
                ValuePair readyPair = upgradeHelper.installCallback;
                // Both casts throw ClassCastException if the pair holds objects of other types.
                if (readyPair != null) {
                    ((UpgradeCheck) readyPair.first).onInstallReady((BaseStorageAccessActivity) readyPair.second);
                }
            }
        }
    }
}
