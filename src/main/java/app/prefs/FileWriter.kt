package app.prefs

/** The app's key-value settings (value first, key second) under the name some screens use: [prefs.PreferenceStore]. */
typealias FileWriter = prefs.PreferenceStore
