/*
 * Mode 0 shows a snack bar whose text comes from a numeric resource id formatted with "2", with
 * CacheInitializer(20) as its callback. Any other mode opens the upgrade dialog with the same
 * sample UpdateInfo as DebugActionClickListener3, but with 1 as its sixth argument instead of 2.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.view.View
import com.zaldadex.upgradelib.UpgradeHost
import com.zaldadex.upgradelib.data.UpdateInfo
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.dispatch7.CacheInitializer
import app.ui3.SnackBarView
import app.upgrade.UpgradeDialog

/** Update-popup and snack-bar version clicks in DebugFeatureFragment. */
internal class VersionClickListener(
    private val fragment: DebugFeatureFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val snackBar = fragment.requireActivity().window.decorView.findViewById<SnackBarView?>(R.id.snackBar)
                    ?: SnackBarView(fragment.requireActivity())
                snackBar.show(
                    fragment.activity,
                    fragment.requireActivity().getString(2131887828, "2"),
                    0,
                    5000L,
                    false,
                    CacheInitializer(20) as () -> Unit,
                )
            }
            else -> {
                // The one helper is shared by the factory call and UpgradeHost.
                val helper = UpgradeHelper()
                UpgradeDialog.Factory
                    .create(
                        fragment.requireActivity(),
                        helper,
                        UpdateInfo("1.6.9", "A", null, null),
                        0,
                        null,
                        1,
                        UpgradeHost(helper),
                    ).show()
            }
        }
    }
}
