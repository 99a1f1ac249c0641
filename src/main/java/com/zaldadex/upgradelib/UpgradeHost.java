/*
 * Upgrade check built around an UpgradeHelper that is fixed at construction. Attaching to an
 * activity and receiving a check result do nothing here. Availability is answered from the
 * helper's stored update info.
 */
package com.zaldadex.upgradelib;

import androidx.activity.ComponentActivity;

import com.zaldadex.upgradelib.helper.UpgradeCheck;
import com.zaldadex.upgradelib.helper.UpgradeHelper;

import org.jetbrains.annotations.NotNull;

import app.support2.ConfigGate;

public class UpgradeHost extends UpgradeCheck {

    @NotNull
    public final UpgradeHelper helper;

    public UpgradeHost(@NotNull UpgradeHelper upgradeHelper) {
        this.helper = upgradeHelper;
    }

    @Override
    @NotNull
    public final UpgradeHelper getUpgradeHelper() {
        return this.helper;
    }

    /**
     * Empty, so no activity state is kept and calling attach any number of times has no effect.
     */
    @Override
    public final void attach(@NotNull ComponentActivity componentActivity) {
    }

    /**
     * True when updateInfo availability is 1, 2 or 3; false if updateInfo is null. getUpgradeHelper() is
     * read again for each test.
     */
    public final boolean isUpdateAvailable() {
        ConfigGate info = (ConfigGate) getUpgradeHelper().updateInfo;
        // Each cast throws ClassCastException if updateInfo holds a non-null object that is not a
        // ConfigGate. The clauses short-circuit at the first matching value.
        return (info != null && 2 == info.availability) || ((info = (ConfigGate) getUpgradeHelper().updateInfo) != null && 3 == info.availability) || ((info = (ConfigGate) getUpgradeHelper().updateInfo) != null && 1 == info.availability);
    }

    /**
     * Not final, so subclasses can react to the result; the base version discards it.
     */
    public void onUpdateChecked(boolean result) {
    }
}
