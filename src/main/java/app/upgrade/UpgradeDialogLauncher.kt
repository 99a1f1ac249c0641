package app.upgrade

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.dialogs.UpgradeListener
import com.zaldadex.upgradelib.UpgradeBase
import com.zaldadex.upgradelib.helper.UpgradeHelper

/**
 * Opens the upgrade dialog from the debug screen: it checks for the update on offer and shows its
 * dialog (in the plan the debug screen picked) on that screen.
 */
// GUESS: the only caller is the debug screen's button (MultiClickListener kind 15); what it shows
// is read from its name.
class UpgradeDialogLauncher {

    fun launch(context: Context) {
        val activity = context as? ComponentActivity ?: return
        val checker = object : UpgradeBase() {}
        checker.getUpgradeHelper().checkUpdate(activity, object : UpgradeHelper.UpdateInfoCallback {
            override fun onUpdateInfo(info: Any?) {
                if (info == null) {
                    UpgradeHelper.log("debug upgrade dialog: no update info")
                    return
                }
                checker.showDialog(activity, activity.lifecycleScope, object : UpgradeListener {}) { }
            }
        })
    }
}
