/*
 * Chains size callbacks for DCResultActivity, chosen by kind. Kind 0, when given true, has the
 * clean model load data for App.launchCounter and passes the result to ResultUpdateHandler kind 1.
 * Kind 1 shows a byte count as a formatted number and unit. Any other kind shows progress.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import format.SizeFormatter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

class ResultSizeHandler(val activity: DCResultActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val activity = activity
        when (kind) {
            0 -> {
                val value = p1 as Boolean
                if (value) {
                    activity.getCleanModel().loadData(App.launchCounter, ResultUpdateHandler(activity, 1))
                }
                return Unit
            }
            1 -> {
                val value = p1 as Long?
                if (activity.currentSelectSize == 0L) {
                    return Unit
                }
                val formatted = SizeFormatter.format(activity, value!!)
                val sizeValueText = activity.getBinding().sizeValueText
                val number = formatted.value
                sizeValueText.text = number
                val sizeUnitText = activity.getBinding().sizeUnitText
                val unit = formatted.unit
                // The unit gets a leading space so it reads apart from the number in the separate
                // value view.
                sizeUnitText.text = " ".plus(unit)
                LogUtils.log("197DeepClean 清理了 $value 字节数据，格式化后为 $number$unit")
                return Unit
            }
            else -> {
                val value = p1 as Int
                activity.progress = value
                // Integer tenths, so 734 shows as 73.
                activity.getBinding().progressText.text = (value / 10).toString()
                return Unit
            }
        }
    }
}
