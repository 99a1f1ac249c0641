/*
 * In mode 0, shows a cleaned byte count in DCResultActivity's size views, split by SizeFormatter
 * into a value and a unit, and logs it. Any other mode updates the progress text the same way the
 * other handlers do.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import logging.Logger2
import format.SizeFormatter as FileSizeFormatter
class DCResultSizeHandler(val activity: DCResultActivity, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val size = value as Long?
                if (activity.cleanSize != 0L) {
                    val fileSizeResult = FileSizeFormatter.format(activity, size!!)
                    activity.getBinding().sizeValueText.text = fileSizeResult.value
                    // A leading space separates the unit text from the value text.
                    activity.getBinding().sizeUnitText.text = " " + fileSizeResult.unit
                    Logger2.log("197DeepClean 清理了 $size 字节数据，格式化后为 ${fileSizeResult.value}${fileSizeResult.unit}")
                }
            }

            else -> {
                val intValue = value as Int
                activity.progress = intValue
                activity.getBinding().progressText.text = (intValue / 10).toString()
            }
        }
    }
}
