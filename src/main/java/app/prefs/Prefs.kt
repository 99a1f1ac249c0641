package app.prefs

/** The app's key-value settings under the name some screens use: the same store as [PreferenceStore]. */
typealias Prefs = PreferenceStore
