/*
 * Keeps the scan title's number from going down, and copies the number currently shown into the
 * shared shownCount ref before each comparison.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.text.TextUtils
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

// Only lets the shown scan count grow
class CleanScanCountObserver(
    private val fragment: CleanScanFragment,
    private val shownCount: Ref.IntRef
) : Observer<Int> {

    override fun onChanged(value: Int) {
        if (!TextUtils.isEmpty(fragment.requireViewBinding().titleText.text.toString())) {
            // toInt throws on non-digit text. If the title is empty, the value is written
            // directly. If the title shows 40 and the value is 35, the title stays 40.
            val parsed = fragment.requireViewBinding().titleText.text.toString().toInt()
            shownCount.element = parsed
            if (parsed >= value) {
                return
            }
        }
        fragment.requireViewBinding().titleText.setText(value.toString())
    }
}
