package com.cylalor.kotpref.store

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey

/** A Long property of a KotStoreModel, kept in its DataStore under [key]; 0 when unset. */
class LongStore(
    private val key: String,
    private val synchronous: Boolean,
) : AbstractStore<Long>() {
    override val isSynchronous: Boolean get() = synchronous
    override val preferencesKey: Preferences.Key<Long> = longPreferencesKey(key)
    override val name: String get() = key
    override val defaultValue: Long get() = 0L
}
