/*
 * Handles scan progress for one of two targets. For the scan fragment, a true flag either restarts
 * data loading, when the title still reads "0", or sets the title to "99" and marks the model
 * done. For the result screen, a Long size is persisted under "deep_clean", stored as extraSize,
 * and followed by a text refresh and a saved clean time.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import kotlinx.coroutines.launch
import logging.DebugLog

/**
 * Kind 0 targets CleanScanFragment with a scan-finished flag. Any other kind targets
 * CleanResultActivity with a Long size.
 */
class CleanScanChangeHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val go = value as Boolean
                // A false flag does nothing.
                if (go) {
                    val fragment = target as CleanScanFragment
                    if (fragment.requireViewBinding().titleText.getText() == "0") {
                        // initDataStep runs in the fragment's lifecycleScope, so it is cancelled
                        // if the fragment is destroyed.
                        fragment.lifecycleScope.launch {
                            fragment.initDataStep()
                        }
                        return
                    }
                    // The title is set before the done flag, so observers of doneLiveData see
                    // "99".
                    fragment.requireViewBinding().titleText.setText("99")
                    fragment.modelLazy.value.doneLiveData.setValue(true)
                }
            }
            else -> {
                val size = value as Long
                // The size is persisted before it is shown; a non-Long value throws on the cast
                // above.
                storage.FileWriter.put(size, "deep_clean")
                val activity = target as CleanResultActivity
                activity.extraSize = size
                activity.refreshDeepCleanText()
                activity.saveCleanTime()
            }
        }
    }
}
