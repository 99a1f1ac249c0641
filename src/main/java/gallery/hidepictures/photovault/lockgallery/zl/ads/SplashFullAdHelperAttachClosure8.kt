package gallery.hidepictures.photovault.lockgallery.zl.ads

import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import kotlinx.coroutines.flow.FlowCollector

/** Error handler of the splash ad flow; the error is swallowed so the flow ends quietly. */
internal class SplashFullAdHelperAttachClosure8 : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    /**
     * The throwable is neither rethrown nor logged, so a failing upstream just ends the flow with
     * no further emission.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, e: Throwable) {
        SplashFullAdHelper
    }
}
