package androidx.room

import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity

/**
 * A deep-clean scan progress step (kind 6, the 701..800 stage): the value (0..1000) is stored on
 * the [DCResultActivity] and shown in tenths, so 755 shows "75".
 */
class ProgressStepFunction(@JvmField val activity: DCResultActivity, @JvmField val kind: Int) : (Int) -> Unit {

    override fun invoke(value: Int) {
        when (kind) {
            6 -> {
                activity.progress = value
                activity.getBinding().progressText.text = (value / 10).toString()
            }
            else -> throw IllegalArgumentException("ProgressStepFunction: unknown kind $kind")
        }
    }
}
