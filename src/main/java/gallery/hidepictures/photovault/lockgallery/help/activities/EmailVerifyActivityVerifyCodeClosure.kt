/*
 * Coroutine body that waits 100 ms and then stores the given value in
 * PinCodeActivity.pinCodeListener, a static slot read through the class.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.evronex.VideoParams as VerifyTemp
internal class EmailVerifyActivityVerifyCodeClosure(
    private val temp: VerifyTemp
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        PinCodeActivity.pinCodeListener = temp
    }
}
