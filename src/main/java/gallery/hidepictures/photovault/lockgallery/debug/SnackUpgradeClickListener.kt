/*
 * Routes a click on the feature debug screen to one of four actions chosen by the constructor
 * index: a three-second snack, a plain toast, the upgrade dialog, or a tip toast. Every value
 * above 2 takes the tip branch. The first three branches use require* calls, so they throw once
 * the fragment is detached.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.view.View
import com.zaldadex.upgradelib.UpgradeListener
import com.zaldadex.upgradelib.data.UpdateInfo as VersionInfo
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.events.DismissCallback
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import np.NPFog
import toast.ToastHelper
import app.upgrade.UpgradeDialog

/** Debug click actions by index: show a snack, show a toast, open the upgrade dialog, or show a tip. */
class SnackUpgradeClickListener(
    private val fragment: DebugFeatureFragment,
    private val flavorIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (flavorIndex) {
            0 -> {
                val decorView = fragment.requireActivity().window.decorView
                // The same lookup as the other listeners: an existing SnackView from the decor
                // view is reused, or else a new one is built.
                val snackView = decorView.findViewById<SnackView>(NPFog.d(2124668898))
                    ?: SnackView(fragment.requireActivity())

                // The snack lasts 3_000 ms. On each call, its last argument builds a new
                // DismissCallback(10) and invokes it.
                snackView.show(
                    fragment.requireView(),
                    fragment.requireActivity().getString(
                        NPFog.d(2126241395), "2"),
                    0,
                    3_000L,
                    { DismissCallback(10).invoke() },
                )
            }

            1 -> {
                // The plain toast passes the same true, false, false flags as the other debug
                // toasts.
                ToastUtils.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.ui_toast_str6),
                    true,
                    false,
                    false
                )
            }
            2 -> {
                val helper = UpgradeHelper()
                // This variant passes "A" with 2 to the dialog factory, and the helper is shared
                // with the listener as in the other listeners.
                UpgradeDialog.Factory.create(
                    fragment.requireActivity(), helper, VersionInfo("1.6.9", "A", null, null),
                    0,
                    null,
                    2,
                    UpgradeListener(helper),
                ).show()
            }
            else -> {
                // This branch reads the nullable context instead of calling requireContext. A
                // click after detaching therefore shows nothing rather than throwing.
                val context = fragment.context
                context?.let {
                    ToastHelper.showWithOptions(
                        it,
                        fragment.getString(R.string.language_permission_tip),
                        0,
                        false,
                        true,
                        true,
                        0,
                        false,
                        0,
                        230
                    )
                }
            }

        }
    }
}
