package app.upgrade

/** The state of the app's own update; the one [com.zaldadex.upgradelib.helper.UpgradeHelper]. */
typealias UpgradeHelper = com.zaldadex.upgradelib.helper.UpgradeHelper
