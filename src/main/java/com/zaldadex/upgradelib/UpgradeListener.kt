package com.zaldadex.upgradelib

import com.zaldadex.upgradelib.helper.UpgradeCheck
import com.zaldadex.upgradelib.helper.UpgradeHelper

/**
 * The plain [UpgradeCheck] of an upgrade dialog opened outside the home and settings screens
 * (the debug menu): it hands the dialog's actions to its helper.
 */
open class UpgradeListener(private val helper: UpgradeHelper) : UpgradeCheck() {
    override fun getUpgradeHelper(): UpgradeHelper = helper
}
