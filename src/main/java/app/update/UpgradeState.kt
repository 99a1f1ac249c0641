package app.update

/** The stored prompt state of the app's own update; the one [com.zaldadex.upgradelib.helper.UpgradeState]. */
typealias UpgradeState = com.zaldadex.upgradelib.helper.UpgradeState
