/*
 * Returns the Int result given at construction for any arguments, after first casting the second
 * argument to Number. A second argument that is not a number makes the call throw before anything
 * is returned.
 */
package com.bramerel.edit.neweditor.draw

class ConstantResultFunction(
    private val result: Int,
    private val resultType: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Every branch does the same work, so resultType never changes the outcome.
        when (this.resultType) {
            0 -> {
                (p2 as Number).toInt()
                return this.result
            }

            1 -> {
                (p2 as Number).toInt()
                return this.result
            }

            2 -> {
                (p2 as Number).toInt()
                return this.result
            }

            3 -> {
                (p2 as Number).toInt()
                return this.result
            }

            else -> {
                (p2 as Number).toInt()
                return this.result
            }
        }
    }
}
