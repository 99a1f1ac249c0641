package config

/** The lock screen's settings store (unlock limits, PIN pad mode); the one [prefs.PreferenceStore]. */
typealias SecurityConfigManager = prefs.PreferenceStore
