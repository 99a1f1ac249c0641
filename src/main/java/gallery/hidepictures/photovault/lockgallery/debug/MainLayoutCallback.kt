/*
 * Handles clicks on two debug buttons of FeatureDebugFragment, chosen by kind. A kind of 0 shows a
 * snack bar with the string R.string.x1736818623915 formatted with "2", and any other value opens
 * an upgrade dialog built from a new UpgradeHelper and a fixed UpdateInfo.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.view.View
import com.zaldadex.upgradelib.UpgradeHost
import com.zaldadex.upgradelib.data.UpdateInfo
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.factories.LazyServiceFactory
import gallery.hidepictures.photovault.lockgallery.R
import app.ui3.SnackBarView
import app.upgrade.UpgradeDialog

class MainLayoutCallback(
    private val fragment: DebugFeatureFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(fragment) {
            when (kind) {
                0 -> {
                    // Reuses the SnackBarView found in the decor view under that id, or creates
                    // one; it is shown for 3000 ms with the warning flag off.
                    var mSnackView: SnackBarView? = requireActivity().window.decorView.findViewById(
                        2131364198
                    )
                    if (mSnackView == null) {
                        mSnackView = SnackBarView(requireActivity())
                    }

                    val doc = requireActivity().getString(
                        R.string.x1736818623915,
                        "2"
                    )
                    mSnackView.show(
                        activity, doc,
                        0, 3000L, false,
                        LazyServiceFactory(20) as () -> Unit
                    )
                }

                else -> {
                    // The same helper instance is given both to the dialog factory and to
                    // UpgradeHost.
                    val helper = UpgradeHelper()
                    UpgradeDialog.Factory.create(
                        requireActivity(), helper, UpdateInfo("1.6.9", "A", null, null), 0, null, 3, UpgradeHost(
                            helper
                        )
                    ).show()
                }
            }
        }
    }
}
