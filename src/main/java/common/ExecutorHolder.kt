package common

import java.util.concurrent.ExecutorService

/**
 * Holds the pool that runs the feedback mail tasks. The first sender creates [executor] (three
 * threads) and later sends reuse it.
 */
class ExecutorHolder private constructor() {
    companion object {
        private val INSTANCE by lazy { ExecutorHolder() }

        /** The mail pool; null until the first send creates it. */
        @JvmStatic
        var executor: ExecutorService? = null

        @JvmStatic
        fun getInstance(): ExecutorHolder = INSTANCE
    }
}
