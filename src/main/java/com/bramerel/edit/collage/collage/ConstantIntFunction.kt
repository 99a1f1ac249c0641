/*
 * A two-argument function that ignores t, requires u to be a Number (any other type throws
 * ClassCastException) and returns the fixed value. Every mode branch does the same.
 */
package com.bramerel.edit.collage.collage

class ConstantIntFunction(val value: Int, val mode: Int) : (Any, Any) -> Any {
    override fun invoke(t: Any, u: Any): Any {
        return when (mode) {
            0 -> {
                (u as Number).toInt()
                value
            }
            1 -> {
                (u as Number).toInt()
                value
            }
            2 -> {
                (u as Number).toInt()
                value
            }
            3 -> {
                (u as Number).toInt()
                value
            }
            else -> {
                (u as Number).toInt()
                value
            }
        }
    }
}
