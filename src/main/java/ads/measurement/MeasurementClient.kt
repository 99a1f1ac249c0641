/*
 * Wraps the platform MeasurementManager's callback calls as suspend functions: each one hands the
 * manager a DirectExecutor and the coroutine's continuation as an OutcomeReceiver, so the caller
 * stays suspended until the platform reports a result or an error. Status, source and trigger
 * calls go through the manager, while the deletion and topics calls delegate to helpers marked as
 * not returning normally.
 */
package ads.measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.topics.g_2
import androidx.privacysandbox.ads.adservices.topics.h_2
import androidx.privacysandbox.ads.adservices.topics.i_2
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Abstract client class for the Measurement APIs.
 */
abstract class MeasurementClient() {
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerImpl(context: Context) : MeasurementClient() {
        /**
         * The declared non-null type makes Kotlin check the platform value, so construction throws
         * if the system service is unavailable.
         */
        private val manager: MeasurementManager =
            context.getSystemService(MeasurementManager::class.java)

        /**
         * Returns the Measurement API status
         */
        suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(
                DirectExecutor(),
                continuation.asOutcomeReceiver()
            )
        }


        /**
         * Registers a given Event Source
         */
        suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // The result is discarded; an error from the receiver resumes the coroutine with that
            // exception, so registerSource throws rather than returning.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(
                    attributionSource, inputEvent, DirectExecutor(),
                    continuation.asOutcomeReceiver()
                )
            }
        }


        /**
         * Registers a given Trigger
         */
        suspend fun registerTrigger(trigger: Uri) {
            // As with registerSource, only completion or a thrown error reaches the caller.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(
                    trigger,
                    DirectExecutor(),
                    continuation.asOutcomeReceiver()
                )
            }
        }

        // The call inside does not return normally.
        suspend fun deleteRegistrations(
            deletionRequest: DeletionRequest
        ): Unit = suspendCancellableCoroutine {
            g_2.c()
        }

        // The call inside does not return normally.
        suspend fun fetchTopics(request: GetTopicsRequest): Unit = suspendCancellableCoroutine {
            h_2.c()
        }

        // The call inside does not return normally.
        suspend fun updateTopics(request: UpdateTopicsRequest): Unit = suspendCancellableCoroutine {
            i_2.d()
        }
    }
}
