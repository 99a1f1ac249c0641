/*
 * Runs one of three debug actions on click, picked by the mode given at construction. Mode 0 shows
 * a snack bar, mode 1 clears the flags behind the video guide and the mute toast, and any other
 * mode opens the upgrade dialog. Every branch calls requireActivity or requireContext, so the
 * fragment must still be attached when the click arrives.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.preference.PreferenceManager
import android.view.View
import com.zaldadex.upgradelib.UpgradeHost
import com.zaldadex.upgradelib.data.UpdateInfo
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.factories.LazyServiceFactory
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.media.utils.ToastUtils
import app.settings.MmkvPreferences
import app.ui3.SnackBarView
import storage.FileWriter
import app.holder.AppHolder
import app.upgrade.UpgradeDialog

/** Action click listeners in DebugFeatureFragment — snack bar, video guide reset, upgrade dialog. */
internal class DebugActionClickListener3(
    private val fragment: DebugFeatureFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // Reuses the SnackBarView with id snackBar from the window's decor view if one
                // exists; otherwise a new one is built for the activity.
                val snackBar = fragment.requireActivity().window.decorView.findViewById<SnackBarView?>(R.id.snackBar)
                    ?: SnackBarView(fragment.requireActivity())
                // The text is tab_update_for_top with "1" filled into its format placeholder;
                // LazyServiceFactory(21) is cast to the callback type the show call takes.
                snackBar.show(
                    fragment.activity,
                    String.format(fragment.requireActivity().getString(R.string.tab_update_for_top), "1"),
                    0,
                    3000L,
                    false,
                    LazyServiceFactory(21) as () -> Unit,
                )
            }
            1 -> {
                val context = AppHolder.app
                // Derived the same way Android names the default preferences file, e.g. package
                // "a.b" gives "a.b_preferences", so the MMKV wrapper works on the same name as the
                // default SharedPreferences passed beside it.
                val prefsName = context.packageName + "_preferences"
                val mmkv = MmkvPreferences(
                    PreferenceManager.getDefaultSharedPreferences(context),
                    prefsName,
                )
                mmkv.edit().putBoolean("videoGuide", false)

                // Both flags are set back to false so the play screen treats the guide and the
                // mute toast as not yet shown; the toast below says they reappear on the next
                // visit.
                FileWriter.put(false, "config_play_mode_guide_done")
                FileWriter.put(false, "config_video_mute_toast_shown")
                ToastUtils.showToastText(fragment.requireContext(), "已重置视频引导 + 静音toast，下次进播放页会重新出现", true, false, false)
            }
            else -> {
                // The same helper instance goes to the factory and into UpgradeHost, so both work
                // on one helper. The dialog gets a fixed sample UpdateInfo and 2 as its sixth
                // argument, where VersionClickListener passes 1.
                val helper = UpgradeHelper()
                UpgradeDialog.Factory
                    .create(
                        fragment.requireActivity(),
                        helper,
                        UpdateInfo("1.6.9", "A", null, null),
                        0,
                        null,
                        2,
                        UpgradeHost(helper),
                    ).show()
            }
        }
    }
}
