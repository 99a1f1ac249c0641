/*
 * Process-wide singleton holding the upgrade library's application reference, dialog helper and an
 * initialized flag. Callers obtain it through getInstance and call checkInit to reject use before
 * setup.
 */
package com.zaldadex.upgradelib;

import com.zaldadex.upgradelib.exception.UpgradeException;

import gallery.hidepictures.photovault.lockgallery.App;

import upgradedialog.UpgradeDialogHelper;

public final class AppUpgrade {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile AppUpgrade instance;

    public boolean initialized = false;
    public App app;
    public UpgradeDialogHelper upgradeDialogHelper;

    public static AppUpgrade getInstance() {
        if (instance == null) {
            synchronized (AppUpgrade.class) {
                if (instance == null) {
                    instance = new AppUpgrade();
                }
            }
        }
        return instance;
    }

    /**
     * Throws UpgradeException unless the public initialized flag, which starts false, has been set
     * to true.
     */
    public final void checkInit() {
        if (!this.initialized) {
            throw new UpgradeException("AppUpgrade not init");
        }
    }
}
