/*
 * Wraps the platform MeasurementManager in suspend functions. The manager is looked up once, as a
 * system service, when PlatformMeasurementSource is built. Each call hands the manager a callback
 * plus an OutcomeReceiver made from the coroutine's continuation. The coroutine stays suspended
 * until the platform reports back, then resumes with the result or throws the reported error.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import app.callbacks2.ClickRegistrar
import app.callbacks2.ManagerFactory
import app.callbacks2.ServiceClassProvider
import app.callbacks2.SourceRegistrar
import app.callbacks2.WebSourceRegistrar
import app.callbacks2.WebTriggerRegistrar
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementSource {
    /**
     * NewApi is suppressed, so lint does not check that the device's API level offers this
     * service; callers have to.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementSource(context: Context) : MeasurementSource() {
        /**
         * The service class comes from ServiceClassProvider, and the object that getSystemService
         * returns is passed through ManagerFactory.fromService before use.
         */
        val manager: MeasurementManager = ServiceClassProvider.managerClass()
            .let { context.getSystemService(it) }
            .let { ManagerFactory.fromService(it) }

        /**
         * Resumes with the integer status the platform delivers to the receiver.
         */
        suspend fun getStatus(): Int {
            return suspendCancellableCoroutine<Int> { cont ->
                val callback = ReceiverCallback()
                SourceRegistrar.requestStatus(manager, callback, cont.asOutcomeReceiver())
            }
        }

        /**
         * Returns once the receiver reports that registering url with the input event finished, or
         * throws the error it reports.
         */
        suspend fun registerEvent(url: Uri, event: InputEvent) {
            suspendCancellableCoroutine<Unit> { cont ->
                val callback = ReceiverCallback()
                val receiver = cont.asOutcomeReceiver()
                ClickRegistrar.register(manager, url, event, callback, receiver)
            }
        }

        suspend fun registerUri(uri: Uri) {
            suspendCancellableCoroutine<Unit> { cont ->
                val callback = ReceiverCallback()
                val receiver = cont.asOutcomeReceiver()
                WebSourceRegistrar.register(manager, uri, callback, receiver)
            }
        }

        suspend fun registerSource(request: SourceRequest) {
            suspendCancellableCoroutine<Unit> {
                SuspendSupport.prepare()
                throw NullPointerException()
            }
        }

        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Unit> {
                ClickHelper.prepare()
                throw NullPointerException()
            }
        }

        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Unit> {
                WebTriggerRegistrar.prepare()
                throw NullPointerException()
            }
        }
    }
}
