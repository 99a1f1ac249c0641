package gallery.hidepictures.photovault.lockgallery.ads

import kotlinx.coroutines.flow.FlowCollector

/**
 * Ignores errors thrown by the splash ad flow
 */
class SplashAdErrorHandler : suspend (FlowCollector<Unit>, Throwable) -> Unit {

    /**
     * Emits nothing, so the flow just ends after an error instead of rethrowing.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        // Errors are swallowed
    }
}
