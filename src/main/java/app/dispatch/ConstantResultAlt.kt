package app.dispatch

/**
 * Same as ConstantResult, and a non-numeric second argument makes the cast throw.
 */
class ConstantResultAlt(val value: Int, val kind: Int) : Function2<Any, Any?, Any> {
    override fun invoke(first: Any, second: Any?): Any {
        // The second argument must be a number; its value is not used.
        (second as Number).toInt()
        return value
    }
}
