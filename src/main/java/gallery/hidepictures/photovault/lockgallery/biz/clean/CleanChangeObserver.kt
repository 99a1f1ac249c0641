/*
 * Reacts to LiveData changes in one of three ways, chosen by the kind fixed at construction. Kind
 * 0 pushes a section number and item list into the result screen's adapter, then replays any
 * pending result intent. Every other kind reads the value as a Boolean and shows the shortcut hint
 * at most once. ShortcutUtil.shortcutsEnabled is the shared guard: it is switched on before the
 * hint appears, and nothing here switches it off.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import androidx.lifecycle.Observer
import cleanup.overview.CleanOverviewItem
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import android.app.Activity as BaseCommonActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil

/**
 * LiveData observer whose kind picks the target: 0 is CleanResultActivity, 1 is MainActivity, and
 * any other kind is VideoActivity. A mismatched target throws on cast.
 */
class CleanChangeObserver(private val target: BaseCommonActivity, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val result = value as Pair<Int, ArrayList<CleanOverviewItem>>?
                val activity = this.target as CleanResultActivity
                // A null pair skips only the adapter update; the stored result intent below is
                // still handled.
                if (result != null) {
                    // The pair's first value becomes the section argument and its list becomes the
                    // section's content.
                    activity.adapter.updateSection(result.second as ArrayList<Any>, result.first)
                }
                activity.resultIntent?.let { activity.handleCleanResult(it) }
            }
            1 -> {
                val on = value as Boolean
                val activity = this.target as MainActivity
                // Only a true value while the flag is still off shows the hint, so a second true
                // emission does nothing.
                if (on && !ShortcutUtil.shortcutsEnabled) {
                    ShortcutUtil.shortcutsEnabled = true
                    // The hint is offset by the header's measured height, which is 0 if the header
                    // has not been measured yet.
                    ShortcutUtil.showShortcutHint(activity, (activity.requireViewBinding() as ActivityMainBinding).headerLayout.getMeasuredHeight())
                }
            }
            else -> {
                val on = value as Boolean
                val activity = this.target as VideoActivity
                if (on && !ShortcutUtil.shortcutsEnabled) {
                    ShortcutUtil.shortcutsEnabled = true
                    // On the video screen the hint uses a fixed offset of 0.
                    ShortcutUtil.showShortcutHint(activity, 0)
                }
            }
        }
    }
}
