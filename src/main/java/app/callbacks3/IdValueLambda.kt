/*
 * Hands back the constructor's value on every call; the cases 0, 1, 2 and else share one outcome,
 * and p0 and p1 are never read.
 */
package app.callbacks3

import app.functions.BiFunction

// 无论 kind 为何值，都返回构造时传入的 value
class IdValueLambda(@JvmField val value: Int, @JvmField val kind: Int) : BiFunction<Any?, Any?, Any?> {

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

            else -> {
                return this.value
            }
        }
    }
}
