package kv

import prefs.PreferenceStore

/** Stores this value under [key] in the app's key-value store (the one PreferenceStore reads). */
fun Any?.write(key: String) {
    PreferenceStore.put(this, key)
}
