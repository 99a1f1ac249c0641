/*
 * UpgradeHandler subclass bound to a given UpgradeHelper. It reports whether the loaded upgrade
 * data carries one of three status values and does nothing when an activity is created.
 */
package com.zaldadex.upgradelib;

import androidx.activity.ComponentActivity;

import app.util5.TaskResult;

import com.zaldadex.upgradelib.helper.UpgradeHandler;
import com.zaldadex.upgradelib.helper.UpgradeHelper;

public class SideUpgradeActivity extends UpgradeHandler {

    /**
     * Supplied at construction and returned by getHelper.
     */
    public final UpgradeHelper helper;



    public SideUpgradeActivity(UpgradeHelper helper) {
        this.helper = helper;
    }

    @Override
    public final UpgradeHelper getHelper() {
        return this.helper;
    }


    public void setUpgradeState(boolean upgradeState) {
    }

    public final boolean isUpgradeAvailable() {
        TaskResult taskResult = this.getUpgradeData().updateInfo;
        // Compares the status of updateInfo with 2, then 3, then 1, returning true on the first
        // match. A null updateInfo or any other status yields false. Each check rereads
        // getUpgradeData().updateInfo.
        boolean available = taskResult != null && taskResult.status == 2;
        if (available) {
            return true;
        }

        taskResult = this.getUpgradeData().updateInfo;
        available = taskResult != null && taskResult.status == 3;
        if (available) {
            return true;
        }

        taskResult  = this.getUpgradeData().updateInfo;
        available = taskResult != null && taskResult.status == 1;
        return available;
    }

    @Override
    public final void onActivityCreate(ComponentActivity activity) {
        return;
    }
}
