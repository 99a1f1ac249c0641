/*
 * Returns value for any mode after casting u to Number, which throws ClassCastException if u is
 * not a Number.
 */
package com.bramerel.edit.collage.collage

class ConstantIntFunctionC(val value: Int, val mode: Int) : (Any, Any) -> Any {
    override fun invoke(t: Any, u: Any): Any {
        return when (mode) {
            0 -> {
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
