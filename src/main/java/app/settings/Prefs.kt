package app.settings

/** Key-first writes to the app's "Prefs" preference file, under the name some screens use: [app.prefs.PrefsUtil]. */
typealias Prefs = app.prefs.PrefsUtil
