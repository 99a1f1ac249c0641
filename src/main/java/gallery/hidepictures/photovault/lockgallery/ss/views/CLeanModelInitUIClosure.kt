package gallery.hidepictures.photovault.lockgallery.ss.views

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The body initUI launches: the header, screenshot, summary and large-file sections load at once,
 * and the similar-photo scan runs beside them over the full media list. If one load throws, the
 * others are cancelled and the exception goes to the model's handler.
 */
class CLeanModelInitUIClosure(private val model: CLeanModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow1 = scope.async { CLeanModelInitUIFlow1Closure1x1(model).invoke(this) }
        val flow2 = scope.async { CLeanModelInitUIFlow2Closure1x1(model).invoke(this) }
        val flow3 = scope.async { CLeanModelInitUIFlow3Closure1x1(model).invoke(this) }
        val flow4 = scope.async { CLeanModelInitUIFlow4Closure1x1(model).invoke(this) }
        val flow6 = scope.async {
            val mediaList = CLeanModelInitUIGetAllNewClosure1x1(model).invoke(this)
            CLeanModelInitUIFlow6Closure1x1(mediaList, model).invoke(this)
        }
        awaitAll(flow1, flow2, flow3, flow4, flow6)
    }
}
