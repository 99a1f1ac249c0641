/*
 * Drives a seconds countdown into a ProducerScope channel, which a Boolean running flow can pause
 * and resume. run sends the last known value first. It then either starts the countdown at once,
 * or lets CountdownStartStopCollector start it on true and cancel it on false. Each countdown job
 * reads its start from remainingRef, and CountdownValueCollector writes every tick back into it,
 * so a restart resumes from the last remaining second. lastValueRef drops repeated sends across
 * restarts, and jobRef holds the one running job.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class CountdownStateFlowProducer(private val
    lastValueRef: Ref.IntRef, private val
    runningFlow: Flow<Boolean>?, private val
    remainingRef: Ref.IntRef) {

    /**
     * Turns each running-flow value into a start (true) or a cancel (false); distinctUntilChanged
     * upstream keeps repeated values from reaching it.
     */
    class CountdownStartStopCollector(
        private val startRef: Ref.IntRef,
        private val jobRef: Ref.ObjectRef<Job?>,
        private val channel: ProducerScope<UInt>,
        private val lastValueRef: Ref.IntRef
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            if (value) {
                restartCountdown(startRef, jobRef, channel, lastValueRef)
            } else {
                cancelCountdown(jobRef)
            }
        }
    }

    class CountdownValueCollector(
        private val startRef: Ref.IntRef,
        private val lastValueRef: Ref.IntRef,
        private val channel: ProducerScope<UInt>
    ) : FlowCollector<UInt> {

        /**
         * Every tick becomes the new start, so a restart resumes here, but only a changed value is
         * sent: paused at 4, the restart emits 4 again and it is dropped.
         */
        override suspend fun emit(value: UInt) {
            val seconds = value.toInt()
            startRef.element = seconds
            if (seconds != lastValueRef.element) {
                lastValueRef.element = seconds
                channel.send(seconds.toUInt())
            }
        }
    }

    suspend fun ProducerScope<UInt>.run() {
        val jobRef = Ref.ObjectRef<Job?>().apply { element = null }
        // Collectors get a current value before any tick arrives.
        send(lastValueRef.element.toUInt())

        val condition = runningFlow
        if (condition == null) {
            startCountdown(remainingRef, jobRef, this, lastValueRef)
            // awaitClose keeps the producer open after the countdown ends and cancels the job when
            // the consumer closes.
            awaitClose { cancelCountdownAndReturn(jobRef) }
        } else {
            condition.distinctUntilChanged().collect(
                CountdownStartStopCollector(remainingRef, jobRef, this, lastValueRef)
            )
        }
    }

    companion object {

        fun restartCountdown(
            startRef: Ref.IntRef,
            jobRef: Ref.ObjectRef<Job?>,
            channel: ProducerScope<UInt>,
            lastValueRef: Ref.IntRef
        ) {
            startCountdown(startRef, jobRef, channel, lastValueRef)
        }

        private fun cancelCountdownAndReturn(jobRef: Ref.ObjectRef<Job?>) {
            cancelCountdown(jobRef)
        }

        private fun startCountdown(
            startRef: Ref.IntRef,
            jobRef: Ref.ObjectRef<Job?>,
            channel: ProducerScope<UInt>,
            lastValueRef: Ref.IntRef
        ) {
            // Nothing starts when no seconds remain or a job is already set, so a repeated start
            // never runs two countdowns at once.
            if (startRef.element != 0 && jobRef.element == null) {
                jobRef.element = channel.launch {
                    try {
                        flow {
                            CountdownSecondsEmitter(startRef.element.toUInt()).collect(this)
                        }.collect(
                            CountdownValueCollector(
                                startRef,
                                lastValueRef,
                                channel
                            )
                        )
                    } finally {
                        // jobRef is cleared only if it still points at this job, so an old job
                        // finishing late cannot wipe out a newer job's reference.
                        if (jobRef.element === coroutineContext[Job]) {
                            jobRef.element = null
                        }
                    }
                }
            }
        }

        /**
         * After this, the cancelled job's finally sees that jobRef no longer matches it and leaves
         * jobRef alone.
         */
        private fun cancelCountdown(jobRef: Ref.ObjectRef<Job?>) {
            jobRef.element?.cancel()
            jobRef.element = null
        }
    }
}
