/*
 * Routes a click on the feature debug screen to one of four actions chosen by the constructor
 * index. Indexes 0, 1 and 2 have their own branches, and every other value opens the upgrade
 * dialog. Every branch goes through requireActivity or requireContext, so a click after the
 * fragment detaches throws IllegalStateException.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment as DebugFeatureFragment

import android.view.View
import com.zaldadex.upgradelib.UpgradeListener
import com.zaldadex.upgradelib.data.UpdateInfo as VersionInfo
import com.zaldadex.upgradelib.helper.UpgradeHelper
import app.dispatch.DebugDialogAction
import app.dispatch.IndexedSupplier
import app.dispatch.LazyValueFactory
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import np.NPFog
import prefs.PreferenceStore
import app.upgrade.UpgradeDialog

/** Debug click actions by index: show a snack, set the force-result flag, show the finger unlock dialog, or open the upgrade dialog. */
class OptionClickListener(private val fragment: DebugFeatureFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val decorView = fragment.requireActivity().window.decorView
                // Reuses a SnackView already present in the window's decor view, or else
                // constructs a new one for the activity.
                val snackView = decorView.findViewById<SnackView>(NPFog.d(2124668898))
                    ?: SnackView(fragment.requireActivity())

                // Anchored on the fragment's root view, the snack shows the resource text
                // formatted with "2" for 5_000 ms, with DebugDialogAction(14) as its last
                // argument.
                snackView.show(fragment.requireView(), fragment.requireActivity().getString(
                    NPFog.d(2126241395), "2"),
                    0,
                    5_000L,
                    DebugDialogAction(14))
            }
            1 -> {
                // The value comes first and the key second. This saves true under
                // "key_force_result", and a toast then confirms the save.
                PreferenceStore.save(true, "key_force_result")
                ToastUtils.showToast(
                    fragment.requireContext(),
                    "设置成功，当前模拟不支持GLES环境",
                    true,
                    false,
                    false
                )
            }

            2 -> {
                FingerUnlockDialog(
                    fragment.requireActivity(),
                    IndexedSupplier(9),
                    LazyValueFactory(13),
                ).show()
            }
            else -> {
                // One fresh UpgradeHelper is passed to both the dialog and its UpgradeListener, so
                // both work on the same helper. This branch uses "B" and 0, whereas the other
                // debug listeners use "A" with 2 or 1.
                val helper = UpgradeHelper()
                UpgradeDialog.Factory.create(
                    fragment.requireActivity(), helper, VersionInfo("1.6.9", "B", null, null),
                    0,
                    null,
                    0,
                    UpgradeListener(helper),
                ).show()

            }
        }
    }
}
