package app.stats

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Precondition checks that throw when a condition does not hold. */
object Checks {

    /** Throws NullPointerException when reference is null, else returns it. */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun <T : Any> checkNotNull(reference: T?): T {
        contract { returns() implies (reference != null) }
        if (reference == null) throw NullPointerException()
        return reference
    }

    /** Throws IllegalArgumentException when expression is false. */
    @JvmStatic
    fun checkArgument(expression: Boolean) {
        if (!expression) throw IllegalArgumentException()
    }

    @JvmStatic
    fun checkArgument(expression: Boolean, message: Any?) {
        if (!expression) throw IllegalArgumentException(message.toString())
    }

    /** Throws IllegalStateException when expression is false. */
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }

    @JvmStatic
    fun checkState(expression: Boolean, message: Any?) {
        if (!expression) throw IllegalStateException(message.toString())
    }
}
