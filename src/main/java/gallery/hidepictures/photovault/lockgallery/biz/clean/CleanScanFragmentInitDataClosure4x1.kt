/*
 * Counts titleText from 0 to 99 with a 2 ms delay per step, then sets the shared model's
 * doneLiveData to true.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCleanScanBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CleanScanFragmentInitDataClosure4x1(
    private val fragment: CleanScanFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (i in 0..99) {
            (fragment.requireViewBinding() as FragmentCleanScanBinding).titleText.text = i.toString()
            // delay is a cancellation point: if the coroutine is cancelled mid-count, doneLiveData
            // is never set.
            delay(2)
        }
        fragment.modelLazy.value.doneLiveData.value = true
    }
}
