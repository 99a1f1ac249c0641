package app.util5

/**
 * Any text that is not a valid Int, including empty or out-of-range values, yields 0.
 */
fun CharSequence.parseIntOrZero(): Int =
    try {
        val str = toString()
        str.toInt()
    } catch (_: Throwable) {
        0
    }
