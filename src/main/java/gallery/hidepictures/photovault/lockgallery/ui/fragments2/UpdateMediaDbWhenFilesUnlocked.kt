/*
 * Shows the unlock-result toast for the given files and, when the option is UNLOCKED_FOLDER, sets
 * the config_show_unlocked_new preference to true. Both overloads launch on the main dispatcher in
 * the receiver's lifecycleScope, so the work is cancelled if that lifecycle is destroyed first;
 * they differ only in which activity hosts the toast.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import app.util3.ActivityStack
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.media.helpers2.PrivateHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PreferenceStore

/**
 * 解锁成功后更新媒体库。
 */
fun Fragment.updateMediaDbWhenUnlocked(
    successList: List<MediumParcel>,
    unlockOption: UnlockOption
) {
    lifecycleScope.launch(Dispatchers.Main) {
        // requireActivity throws if the fragment has detached by the time the coroutine runs.
        PrivateHelper.showUnlockToast(requireActivity(), successList, unlockOption)

        // 如果是文件夹模式，设置 config_show_unlocked_new 标志
        if (unlockOption == UnlockOption.UNLOCKED_FOLDER) {
            PreferenceStore.put(true, "config_show_unlocked_new")
        }
    }
}

// ActivityBase 的重载：自身不可用时优先使用已打开的 PrivateFolderActivity。
fun ActivityBase.updateMediaDbWhenUnlocked(
    successList: List<MediumParcel>,
    unlockOption: UnlockOption
) {
    lifecycleScope.launch(Dispatchers.Main) {
        // If ActivityStack does not report this activity alive, an open PrivateFolderActivity
        // hosts the toast, falling back to this activity when none is found.
        if (ActivityStack.isAlive(this@updateMediaDbWhenUnlocked)) {
            PrivateHelper.showUnlockToast(this@updateMediaDbWhenUnlocked, successList, unlockOption)
        } else {
            PrivateHelper.showUnlockToast(
                ActivityStack.findActivityOfClass(PrivateFolderActivity::class.java)
                    ?: this@updateMediaDbWhenUnlocked,
                successList,
                unlockOption
            )
        }

        // 如果是文件夹模式，设置 config_show_unlocked_new 标志
        if (unlockOption == UnlockOption.UNLOCKED_FOLDER) {
            PreferenceStore.put(true, "config_show_unlocked_new")
        }
    }
}
