package app.upgradeui

/** What an upgrade dialog tells its host; the one [app.dialogs.DialogCallback]. */
typealias DialogCallback = app.dialogs.DialogCallback
