package com.cylalor.kotpref

import android.content.Context
import android.content.SharedPreferences
import com.cylalor.kotpref.store.b_2 as BooleanPrefDelegate
import com.cylalor.kotpref.store.c_2 as LongPrefDelegate
import com.cylalor.kotpref.store.d_2 as StringPrefDelegate

/**
 * A Kotpref model: an object whose properties, declared with the delegates below, are stored in
 * the SharedPreferences file named by [b] (the class name by default), read on each get and
 * written on each set (apply, or commit when asked).
 */
abstract class a_2(private val mode: Int = Context.MODE_PRIVATE) {

    /** The name of the preference file. */
    open fun b(): String = javaClass.simpleName

    val preferences: SharedPreferences by lazy {
        b_2.requireContext().getSharedPreferences(b(), mode)
    }

    /** A Long preference (0 when unset). */
    fun c(key: String, commitByDefault: Boolean = false) = LongPrefDelegate(key, commitByDefault)

    /** A String preference ("" when unset). */
    fun d(key: String, default: String = "", commitByDefault: Boolean = false) =
        StringPrefDelegate(key, default, commitByDefault)

    /** A Boolean preference. */
    fun a(key: String, default: Boolean, commitByDefault: Boolean = false) =
        BooleanPrefDelegate(key, default, commitByDefault)

    companion object {
        /** A Boolean preference of [model]. */
        @JvmStatic
        fun a(model: a_2, key: String, default: Boolean) = model.a(key, default)
    }
}
