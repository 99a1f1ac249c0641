/*
 * Callback for DCResultActivity whose behaviour depends on mode. Mode 0 reacts to adapter data by
 * summing the sizes of its items and showing the bottom layout when the total is positive, or
 * hiding it otherwise. Any other mode treats the value as an Int progress and copies it into the
 * activity and its progress text.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show

class DCResultAdapterHandler(val activity: DCResultActivity, val mode: Int) :
    Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // An empty item list skips this block, so bottomLayout keeps whatever visibility
                // it had.
                if (activity.adapter.items.size > 0) {
                    val dataSize = activity.adapter.items.map { it.size }
                    if (dataSize.sum() > 0L) {
                        activity.hasResult = true
                        show(activity.getBinding().bottomLayout)
                    } else {
                        activity.hasResult = true
                        hide(activity.getBinding().bottomLayout)
                    }
                }
            }

            else -> {
                val intValue = value as Int
                activity.progress = intValue
                // Integer division drops the last digit: progress 600 shows "60" and 7 shows "0".
                activity.getBinding().progressText.text = (intValue / 10).toString()
            }
        }
    }
}
