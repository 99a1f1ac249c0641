package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.text.TextUtils
import app.holder.AppHolder
import app.settings.FeatureGates
import app.util5.getConfig
import config.ConfigStore
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.zl.views.MySwipeRefreshLayout

/*
 * The names PrivateListFragment reads that stand nowhere under these names.
 */

/**
 * Whether this install is in group B of the vault's A/B test (the remote "v202_private_ab_test_key",
 * which ScanPrefs.initPrivateAbTest reads at start). A group chosen on the debug screen
 * ("DEBUG_ABTEST_TYPE": 0 A, 1 B, 2 C) wins. GUESS: the remote value names the group ("b").
 */
internal fun FeatureGates.isOverSeaGroupB(): Boolean {
    val debugType = getConfig(AppHolder.app).getInt(-1, "DEBUG_ABTEST_TYPE")
    if (debugType >= 0) return debugType == 1
    return TextUtils.equals("b", ConfigStore.getString("v202_private_ab_test_key", "lost").lowercase())
}

/**
 * Lets the pull-to-refresh ask [fragment]'s folder list whether it can still scroll up: the list
 * is not the layout's direct child, so the layout's own check would always see the top.
 */
internal fun MySwipeRefreshLayout.setFragment(fragment: PrivateListFragment) {
    setOnChildScrollUpCallback { _, _ -> fragment.recyclerView?.canScrollVertically(-1) == true }
}

/**
 * Whether this user had the vault before the first-entry flag ("mkv_is_first_enter_vault")
 * existed. GUESS: read as "an old user who updated" (isOldUserUpdated, the flag FeatureGates reads
 * for old users), whose vault is not new, so the first-entry event is not sent for them.
 */
internal fun AppSettings.isVaultEntered(): Boolean = isOldUserUpdated()
