/*
 * Property delegates that a_2 models use for Boolean, Long and String values. Each get reads the
 * model's preferences through the stored key and ignores the property's name. Each set opens an
 * editor, writes that one key and saves it through save.
 */
package com.cylalor.kotpref.store

import android.content.SharedPreferences
import com.cylalor.kotpref.a_2
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * commit writes to disk before it returns and its result is dropped here; apply updates memory at
 * once and writes to disk in the background.
 */
private fun SharedPreferences.Editor.save(commit: Boolean) {
    if (commit) commit() else apply()
}

/** A Boolean property of a Kotpref model, stored under [key]. */
class b_2(
    private val key: String,
    private val default: Boolean,
    private val commitByDefault: Boolean = false,
) : ReadWriteProperty<a_2, Boolean> {
    /**
     * A key that holds another type makes getBoolean throw ClassCastException, so each key has to
     * keep one type.
     */
    override fun getValue(thisRef: a_2, property: KProperty<*>): Boolean =
        thisRef.preferences.getBoolean(key, default)

    /**
     * Each set uses its own editor, so setting several properties makes separate writes.
     */
    override fun setValue(thisRef: a_2, property: KProperty<*>, value: Boolean) =
        thisRef.preferences.edit().putBoolean(key, value).save(commitByDefault)
}

/** A Long property of a Kotpref model, stored under [key]; 0 when unset. */
class c_2(
    private val key: String,
    private val commitByDefault: Boolean = false,
) : ReadWriteProperty<a_2, Long> {
    override fun getValue(thisRef: a_2, property: KProperty<*>): Long =
        thisRef.preferences.getLong(key, 0L)

    override fun setValue(thisRef: a_2, property: KProperty<*>, value: Long) =
        thisRef.preferences.edit().putLong(key, value).save(commitByDefault)
}

/** A String property of a Kotpref model, stored under [key]. */
class d_2(
    private val key: String,
    private val default: String = "",
    private val commitByDefault: Boolean = false,
) : ReadWriteProperty<a_2, String> {
    /**
     * The elvis falls back to default where getString gives null, so the property never yields
     * null.
     */
    override fun getValue(thisRef: a_2, property: KProperty<*>): String =
        thisRef.preferences.getString(key, default) ?: default

    override fun setValue(thisRef: a_2, property: KProperty<*>, value: String) =
        thisRef.preferences.edit().putString(key, value).save(commitByDefault)
}
