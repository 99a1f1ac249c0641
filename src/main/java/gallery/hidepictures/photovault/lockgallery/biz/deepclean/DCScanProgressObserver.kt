package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.lifecycle.Observer

/**
 * Shows the deep scan's progress on the scan screen. The values come from the staged ticks of
 * DCScanActivityGraduallyScanProgressStartClosure and the scan consumers, on a 0..1000 scale, and
 * are shown as a percentage (integer division by ten, as the result screen shows its progress).
 * Values never go back, so a late tick of an earlier stage cannot lower the number shown.
 * GUESS: the scan layout's countText is taken as the percentage label.
 */
class DCScanProgressObserver(private val activity: DCScanActivity) : Observer<Int> {

    private var shown = -1

    override fun onChanged(value: Int) {
        val percent = (value / 10).coerceIn(0, 100)
        if (percent <= shown) return
        shown = percent
        activity.binding.countText.text = "$percent%"
    }
}
