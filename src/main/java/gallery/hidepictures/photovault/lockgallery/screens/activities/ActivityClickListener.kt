/*
 * Routes a click to one of five actions chosen by kind, casting source and target to the types
 * that kind expects. Kind 0 toggles the viewer's current item in the activity's selected-path set
 * and refreshes its buttons. Kinds 1 to 3 write debug preferences and show the result on the debug
 * screens. Any other kind dismisses a download dialog and then runs an open-with task. A source or
 * target of the wrong type for its kind throws ClassCastException at click time.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import android.view.View
import android.widget.ImageView
import app.events.DebugPrefs
import androidx.core.content.ContextCompat
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.OpenWithTask
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding
import gallery.hidepictures.photovault.lockgallery.ss.datamodel.DetailPageData
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment
import me.selnotec.imaging.dialog.DownloadDialog

class ActivityClickListener(val kind: Int, val source: Any, val target: Any) : View.OnClickListener {
    override fun onClick(p0: View) {
        when (kind) {
            0 -> {
                val activity = source as ViewPagerActivity
                val imageView = target as ImageView
                // A position at or past the end of the list means there is no item to toggle, so
                // the click is ignored.
                if (activity.currentPosition >= activity.getActiveList().size) return
                // A negative position falls back to currentPath instead of indexing the list.
                val playlistItem: String =
                    if (activity.currentPosition < 0) {
                        activity.currentPath
                    } else {
                        (activity.getActiveList()[activity.currentPosition] as Medium).path
                    }
                val set = activity.selectedPaths
                if (playlistItem in set) {
                    set.remove(playlistItem)
                    imageView.isSelected = false
                } else {
                    // In story-photo mode, adding to a set that already holds 50 paths shows the
                    // limit toast and leaves both the set and the icon unchanged; removing a path
                    // is never limited.
                    if (activity.pageData is DetailPageData.StoryPhotosData && set.size >= 50) {
                        val string = ContextCompat.getString(imageView.context, R.string.selection_limit_tip)
                         ToastUtils.showToast(activity, string, shouldShow = true, isDeferToast = true, rootViewSafeAreaMode = true)

                        return
                    }
                    // Single-select mode empties the set first: with {a} selected, tapping while
                    // on b leaves {b}.
                    if (!activity.allowMultiple) {
                        set.clear()
                    }
                    set.add(playlistItem)
                    imageView.isSelected = true
                }
                activity.updateSelectButton()
                activity.updateActionButtons()
            }
            1 -> {
                (source as DebugPrefs).prefs.edit().putLong("debugSplashMaxTime", 11000L).apply()
                (target as AdDebugFragment).showToast("重置成功")
            }
            2 -> {
                val debugAd = source as AdDebugFragment
                // Kinds 2 and 3 read the stored flag, invert it, save it with apply (an
                // asynchronous write) and set the switch to the new value, so the switch follows
                // the preference.
                val debugAd2 = !debugAd.helper.prefs.getBoolean("DEBUG_ABTEST", false)
                debugAd.helper.prefs.edit().putBoolean("DEBUG_ABTEST", debugAd2).apply()
                (target as FragmentAdDebugBinding).switchAbTest.isChecked = debugAd2
            }
            3 -> {
                val feature = source as FeatureDebugFragment
                val toggleStar = !feature.helper.prefs.getBoolean("feedback_star", false)
                feature.helper.prefs.edit().putBoolean("feedback_star", toggleStar).apply()
                (target as FragmentFeatureDebugBinding).toggle17.isChecked = toggleStar
            }
            else -> {
                (source as DownloadDialog).dismiss()
                (target as OpenWithTask).invoke()
            }
        }
    }
}
