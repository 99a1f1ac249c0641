package me.selnotec.imaging.utils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Runs [block] up to [times] times until it gives a non-null result, waiting [delayMillis]
 * between tries. A try that throws counts as a failed one; null when every try failed.
 */
suspend fun <T> retryWithSuspend(times: Int, delayMillis: Long = 0L, block: suspend () -> T?): T? {
    repeat(maxOf(1, times)) { attempt ->
        try {
            val result = block()
            if (result != null) return result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (delayMillis > 0 && attempt < times - 1) delay(delayMillis)
    }
    return null
}
