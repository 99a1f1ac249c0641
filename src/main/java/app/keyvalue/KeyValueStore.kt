package app.keyvalue

/** The app's key-value settings under the name the security dialogs use: [app.prefs.PreferenceStore]. */
typealias KeyValueStore = app.prefs.PreferenceStore
