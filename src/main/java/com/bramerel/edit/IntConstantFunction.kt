/*
 * Wraps a fixed Int as a two-argument function, so every call returns the value given at
 * construction whatever kind is.
 */
package com.bramerel.edit

class IntConstantFunction(private val value: Int, private val kind: Int) : (Any, Any) -> Any {
    override fun invoke(p1: Any, p2: Any): Any {
        return when (kind) {
            0 -> {
                (p2 as Number).toInt()
                value
            }
            1 -> {
                (p2 as Number).toInt()
                value
            }
            2 -> {
                (p2 as Number).toInt()
                value
            }
            3 -> {
                (p2 as Number).toInt()
                value
            }
            4 -> {
                (p2 as Number).toInt()
                value
            }
            5 -> {
                (p2 as Number).toInt()
                value
            }
            6 -> {
                (p2 as Number).toInt()
                value
            }
            else -> {
                (p2 as Number).toInt()
                value
            }
        }
    }
}
