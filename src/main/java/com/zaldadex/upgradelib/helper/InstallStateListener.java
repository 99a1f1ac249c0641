/*
 * Logs each install state update and forwards two values of state.c() to the UpgradeHandler held
 * by the helper's task holder.
 */
package com.zaldadex.upgradelib.helper;

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity;

import holder.DatabaseTaskHolder;

public final class InstallStateListener implements b8.a_2 {
    public final UpgradeHelper helper;

    public InstallStateListener(UpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void a(b8.b_2 state) {
        UpgradeHelper upgradeHelper = this.helper;
        UpgradeHelper.log("install  state = " + state);
        // A value of 5 calls onInstallFailed, and 11 calls onUpdateDownloaded with the holder's
        // activity cast to BaseActivity; other values are only logged. Both paths do nothing when
        // taskHolder is null, and the casts throw ClassCastException if the handler or activity is
        // of another type.
        switch (state.c()) {
            default:
                break;
            case 5:
                DatabaseTaskHolder databaseTaskHolder = upgradeHelper.taskHolder;
                if (databaseTaskHolder != null) {
                    ((UpgradeHandler) databaseTaskHolder.handler).onInstallFailed();
                }
                break;
            case 11:
                DatabaseTaskHolder databaseTaskHolder2 = upgradeHelper.taskHolder;
                if (databaseTaskHolder2 != null) {
                    ((UpgradeHandler) databaseTaskHolder2.handler).onUpdateDownloaded((BaseActivity) databaseTaskHolder2.activity);
                }
        }

    }
}
