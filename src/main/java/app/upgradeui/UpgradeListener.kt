package app.upgradeui

/** Told what the upgrade dialog does (shown, closed, cancelled...); the one [app.dialogs.UpgradeListener]. */
typealias UpgradeListener = app.dialogs.UpgradeListener
