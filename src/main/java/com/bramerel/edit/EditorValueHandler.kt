/*
 * Two-argument callback. Mode 1 returns whether two Booleans are equal. Mode 0 (two Strings) and
 * the other modes (two Ints) only cast their arguments and return Unit.
 */
package com.bramerel.edit

class EditorValueHandler(val mode: Int) : (Any?, Any?) -> Any? {
    override operator fun invoke(a: Any?, b: Any?): Any? {
        when (mode) {
            0 -> {
                val key = a as String
                val value = b as String
                val i = EditorActivity.DEFAULT_INDEX
                return Unit
            }
            1 -> {
                val item = a as Boolean
                val i = b as Boolean
                return item == i
            }
            else -> {
                val item = a as Int
                val i = b as Int
                return Unit
            }
        }
    }
}
