/*
 * Emits a seconds countdown into a flow collector: the start value at once, then one less after
 * each one-second delay, stopping after zero.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class CountdownSecondsEmitter(private val
    startSeconds: UInt) {

    private var currentSeconds: UInt = 0u

    suspend fun collect(collector: FlowCollector<UInt>) {
        currentSeconds = startSeconds
        collector.emit(currentSeconds)

        // With startSeconds 3 this emits 3, 2, 1, 0, while 0 emits only 0.
        while (currentSeconds > 0u) {
            delay(1000L)
            currentSeconds--
            collector.emit(currentSeconds)
        }
    }
}
