package coil.compose

import of.Callback

/**
 * A simple [Callback] that maintains a reference to the given callback.
 */
class ContentLayoutCallback(
    private val factory: Callback
) : Callback {

    /**
     * Each call forwards to the wrapped callback and returns its result unchanged.
     */
    override fun invoke(): Any {
        return factory.invoke()
    }
}
