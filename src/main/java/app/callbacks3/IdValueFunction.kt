/*
 * Returns the number given at construction for any arguments; every kind branch, the else case
 * included, yields that same value.
 */
package app.callbacks3

import app.functions.BiFunction

// 无论 kind 为何值，都返回构造时传入的 value
class IdValueFunction(@JvmField val value: Int, @JvmField val kind: Int) : BiFunction<Any?, Any?, Any?> {

    /**
     * Both arguments are ignored, so IdValueFunction(7, 5) returns 7 on every call, whatever is
     * passed in.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                return this.value
            }

            1 -> {
                return this.value
            }

            2 -> {
                return this.value
            }

            3 -> {
                return this.value
            }

            4 -> {
                return this.value
            }

            5 -> {
                return this.value
            }

            else -> {
                return this.value
            }
        }
    }
}
