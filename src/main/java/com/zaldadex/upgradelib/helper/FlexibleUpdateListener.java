/*
 * Watches install progress and unregisters itself from the helper's manager once the status is 4,
 * 5 or 6. After that it receives no further updates.
 */
package com.zaldadex.upgradelib.helper;

import install.InstallProgress;
import install.InstallProgressListener;

import updates.MoveFilter;

public final class FlexibleUpdateListener implements InstallProgressListener {
    public final UpgradeHelper helper;

    public FlexibleUpdateListener(UpgradeHelper upgradeHelper) {
        this.helper = upgradeHelper;
    }

    @Override
    public final void onStateUpdate(InstallProgress installProgress) {
        if (installProgress.getInstallStatus() == 5 || installProgress.getInstallStatus() == 6 || installProgress.getInstallStatus() == 4) {
            UpgradeHelper upgradeHelper = this.helper;
            // Errors during removal are printed and swallowed, so this state callback never
            // propagates them.
            try {
                MoveFilter moveFilter = upgradeHelper.manager;
                // A null manager leaves nothing to unregister from, so nothing happens.
                if (moveFilter != null) {
                    moveFilter.removeListener(this);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }
}
