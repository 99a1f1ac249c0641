/*
 * Always yields the stored value, whatever the opcode. In either branch the second argument must
 * be a Number or the cast throws.
 */
package app.imageeditor.view

import app.functions.BiFunction

class ConstantIntValue(private val value: Int, private val opcode: Int) : BiFunction<Any, Any, Any> {
    override fun invoke(receiver: Any, p2: Any): Any {
        if (opcode != 0) {
            val extension = p2 as Number
            extension.toInt()
            return value

        } else {
            val extension = p2 as Number
            extension.toInt()
            return value

        }
    }
}
