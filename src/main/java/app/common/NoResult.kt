package app.common

/** The value a step returns when it has no result to give, as opposed to a null result. */
class NoResult private constructor() {
    override fun toString(): String = "NoResult"

    companion object {
        @JvmField
        val INSTANCE = NoResult()
    }
}
