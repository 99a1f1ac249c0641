package gallery.hidepictures.photovault.lockgallery.debug

import android.widget.RadioGroup
import app.events.DebugPrefs
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding

/**
 * The ad debug page's banner-type choice: stores the checked button of rgBannerType as debugBanner
 * 0, 1 or 2 in the "debug_prefs" file, which AdConfig and BannerConfig read. Any other id stores
 * nothing.
 */
class BannerChoice(
    private val binding: FragmentAdDebugBinding,
    private val debugPrefs: DebugPrefs
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val banner = when (checkedId) {
            binding.rbBanner0.id -> 0
            binding.rbBanner1.id -> 1
            binding.rbBanner2.id -> 2
            else -> return
        }
        debugPrefs.prefs.edit().putInt("debugBanner", banner).apply()
    }
}
