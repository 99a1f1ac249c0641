package app.dispatch

/**
 * Always returns the stored value; kind is not used.
 */
class ConstantResult(val value: Int, val kind: Int) : Function2<Any, Any?, Any> {
    override fun invoke(first: Any, second: Any?): Any {
        // The second argument must be a number; its value is not used.
        (second as Number).toInt()
        return value
    }
}
