/*
 * Works as a one-argument callback whose job is fixed by type when it is built. Type 0 treats the
 * target as the scan fragment and reacts to a Boolean scan-finished flag. Any other type treats
 * the target as the result activity and applies an updated clean item. Both the target and the
 * value are cast unchecked, so a target or value that does not match the type throws
 * ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.lifecycle.lifecycleScope
import app.feedback.CleanItem
import kotlinx.coroutines.launch
import app.player.PlayerBundleHelper

// type 0: scan finished on the scan fragment; any other type: a clean item was updated on the home activity
class CleanScanCallback(
    private val target: Any,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                if (value as Boolean) {
                    val cleanScanFragment = target as CleanScanFragment
                    // If the shown count is still exactly "0", initDataStep runs in the fragment's
                    // lifecycleScope; otherwise the title is forced to "99" and doneLiveData is
                    // set to true, which notifies its observers.
                    if (cleanScanFragment.requireViewBinding().titleText.text == "0") {
                        cleanScanFragment.lifecycleScope.launch { cleanScanFragment.initDataStep() }
                    } else {
                        cleanScanFragment.requireViewBinding().titleText.setText("99")
                        cleanScanFragment.modelLazy.value.doneLiveData.value = true
                    }
                }
            }
            else -> {
                // A null item is ignored.
                val cleanItem = value as CleanItem?
                if (cleanItem != null) {
                    val cleanHomeActivity = target as CleanResultActivity
                    cleanHomeActivity.adapter.updateItem(cleanItem)
                    val screenshotItem = cleanHomeActivity.adapter.items.firstOrNull { it.titleResId == 2131887309 }
                    if (screenshotItem != null) {
                        // Only bit 8 is set here. For example, flags 3 gives 3 or 7 = 7, so it
                        // logs and stores 11; next time 11 or 7 = 15, so it stays quiet.
                        val flags = cleanHomeActivity.cleanCount
                        // report the screenshot entry only once
                        if ((flags or 7) == 7) {
                            cleanHomeActivity.cleanCount = flags or 8
                            PlayerBundleHelper.logAndSend("clean_home", "action", "clean_screenshot_show")
                        }
                    }
                }
            }
        }
    }
}
