package dev.ins.core.activity

import upgradedialog.UpgradeDialogHelper

/**
 * GUESS: the state NotificationActivity reads from the upgrade library's dialog helper (and then leaves
 * unused): the helper's delegate, the one thing it holds.
 */
internal val UpgradeDialogHelper.state: UpgradeDialogHelper.CustomDelegate
    get() = customDelegate
