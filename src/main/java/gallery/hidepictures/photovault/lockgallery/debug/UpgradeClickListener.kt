/*
 * Routes a click on the feature debug screen to one of two actions chosen by the constructor
 * index. Index 0 shows a three-second snack with formatted resource text, and every other value
 * opens the upgrade dialog built from a fresh UpgradeHelper. Both branches call requireActivity,
 * so they throw if the fragment is detached.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.view.View
import com.zaldadex.upgradelib.UpgradeListener
import com.zaldadex.upgradelib.data.UpdateInfo as VersionInfo
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.dispatch.InitTaskProvider
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import np.NPFog
import app.upgrade.UpgradeDialog

/** Debug click actions by index: 0 shows a snack for three seconds, any other index opens the upgrade dialog. */
class UpgradeClickListener(
    private val fragment: DebugFeatureFragment,
    private val flavorIndex: Int,
) :
    View.OnClickListener {
    /**
     * The clicked view is not read. Only the constructor index decides the action.
     */
    override fun onClick(view: View) {
        when (flavorIndex) {
            0 -> {
                val decorView = fragment.requireActivity().window.decorView
                val snackView = decorView.findViewById<SnackView>(NPFog.d(2124668898))
                    ?: SnackView(fragment.requireActivity())

                // The resource text is formatted with "1" and shown for 3_000 ms, with
                // InitTaskProvider(13) passed as the last argument.
                snackView.show(
                    fragment.requireView(),
                    String.format(fragment.requireActivity().getString(NPFog.d(2126241392)), "1"),
                    0,
                    3_000L,
                    InitTaskProvider(13),
                )
            }
            else -> {
                val helper = UpgradeHelper()
                // This variant passes "A" with 1. The same helper instance backs both the dialog
                // and its UpgradeListener.
                UpgradeDialog.Factory.create(
                    fragment.requireActivity(), helper, VersionInfo("1.6.9", "A", null, null),
                    0,
                    null,
                    1,
                    UpgradeListener(helper),
                ).show()
            }
        }
    }
}
