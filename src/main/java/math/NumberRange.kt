package math

/** The whole numbers from [first] to [last], both included, [step] apart. */
class NumberRange(val first: Int, val last: Int, val step: Int = 1) : Iterable<Int> {

    init {
        require(step > 0) { "step must be positive: $step" }
    }

    /** How many numbers the range holds; 0 when [last] is below [first]. */
    val count: Int get() = if (last < first) 0 else (last - first) / step + 1

    fun isEmpty(): Boolean = count == 0

    operator fun contains(value: Int): Boolean =
        value in first..last && (value - first) % step == 0

    override fun iterator(): Iterator<Int> = (first..last step step).iterator()

    override fun toString(): String = if (step == 1) "$first..$last" else "$first..$last step $step"
}
