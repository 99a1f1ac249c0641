package app.store

/** Key-first writes to the app's "Prefs" preference file, under the name some screens use: [app.prefs.PrefsUtil]. */
typealias PreferenceStore = app.prefs.PrefsUtil
