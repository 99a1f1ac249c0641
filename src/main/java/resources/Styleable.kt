package resources

import gallery.hidepictures.photovault.lockgallery.R

/** The attribute set that InsightRangeSeekBar reads, as res/values/attrs.xml declares it. */
object Styleable {
    @JvmField
    val InsightRangeSeekBar: IntArray = R.styleable.InsightRangeSeekBar
}
