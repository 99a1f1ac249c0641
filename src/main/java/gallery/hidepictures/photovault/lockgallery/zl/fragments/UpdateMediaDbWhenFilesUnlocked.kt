/*
 * Reports a finished unlock from either a fragment or an activity. Both variants launch a
 * main-dispatcher coroutine in the owner's lifecycle scope and show the unlock toast for the
 * successfully unlocked items. Only for UnlockOption.UNLOCKED_FOLDER do they also set
 * config_show_unlocked_new to true.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity as ActionBarHost
import storage.FileWriter
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import app.helpers.ActivityStack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util4.PrivateFolderUtils

fun Fragment.updateMediaDbWhenUnlocked(
    successList: List<MediumParcel>, unlockOption: UnlockOption
) {
    // This uses the fragment's own lifecycle, so requireActivity can throw if the fragment is
    // detached before the coroutine runs.
    lifecycleScope.launch(Dispatchers.Main) {
        PrivateFolderUtils.showUnlockToast(
            requireActivity(), successList, unlockOption
        )
        if (unlockOption == UnlockOption.UNLOCKED_FOLDER) {
            FileWriter.setConfig(true, "config_show_unlocked_new")
        }
    }
}

/**
 * The flow matches the fragment variant and differs only in which activity hosts the toast.
 */
fun ActionBarHost.updateMediaDbWhenUnlocked(
    successList: List<MediumParcel>, unlockOption: UnlockOption
) {
    lifecycleScope.launch(Dispatchers.Main) {
        // Falls back to an open PrivateFolderActivity when this activity is no longer alive
        val context: Activity
        if (ActivityStack.isAlive(this@updateMediaDbWhenUnlocked)) {
            context = this@updateMediaDbWhenUnlocked
        } else {
            // When no PrivateFolderActivity is found either, the original activity is still used
            // for the toast.
            context = ActivityStack.findActivity(PrivateFolderActivity::class.java)
                ?: this@updateMediaDbWhenUnlocked
        }
        PrivateFolderUtils.showUnlockToast(context, successList, unlockOption)
        if (unlockOption == UnlockOption.UNLOCKED_FOLDER) {
            FileWriter.setConfig(true, "config_show_unlocked_new")
        }
    }
}
