/*
 * On every dismiss of a ManagerNeedDialog, this listener increments the stored numberRejectNumber
 * count and sets AppPreferences.enabled to false. It then calls onManagerRequired only when the
 * first button has not set handled.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.content.DialogInterface
import app.events.AppPreferences
import app.intent.PreferenceUtils
import kotlin.jvm.internal.Ref

class RejectCountDismissListener(
    val manager: ManagerNeedDialog,
    val handled: Ref.BooleanRef
) : DialogInterface.OnDismissListener {

    @Override
    override fun onDismiss(dialog: DialogInterface) {
        val preferences = PreferenceUtils.getConfig(manager.activity)
        // A missing key counts as 0, so the first dismiss stores 1.
        val counter = preferences.prefs.getInt("numberRejectNumber", 0) + 1
        preferences.prefs.edit().putInt("numberRejectNumber", counter).apply()
        AppPreferences.enabled = false
        val finish = manager.onManagerRequired
        if (finish != null && !handled.element) finish.invoke()
    }

}
