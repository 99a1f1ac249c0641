/*
 * A no-argument action with two modes chosen by constructor. The copy/move form (selector 1)
 * reports a finished transfer to BaseSimpleActivity.onFileCopied. The other form runs after items
 * go to a bin. It first invokes the optional callback, then either shows the guide dialog once and
 * clears its preference flag, or shows a snackbar whose action opens the bin. Each of those two
 * paths sends a "delete" analytics event ending in "_2" for the private bin and "_1" otherwise.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.view.View
import app.util.ActivityUtils
import app.utils.CopyMoveBean
import app.callbacks.Analytics
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import app.dialogs.MoveToBinDialog
import np.NPFog
import prefs.PreferenceStore

/**
 * For selector 0, context is the optional callback and TitleTxt is the Activity. For selector 1,
 * context is the activity and TitleTxt is the CopyMoveBean.
 */
class MoveToBinAction private constructor(
    val selector:Int,
    val context : Any?,
    val privateBin : Boolean,
    val TitleTxt : Any,
) : () -> Unit {

    constructor(callback: (() -> Unit)?, activity: Activity, privateBin: Boolean) : this(
        0,
        callback,
        privateBin,
        activity
    )

    constructor(activity: BaseSimpleActivity, bean: CopyMoveBean, privateBin: Boolean) : this(
        1,
        activity,
        privateBin,
        bean
    )

    override fun invoke() {
        when (selector) {
            1 -> {

                // The flag of this form is the copy flag (true: copied, false: moved).
                (TitleTxt as CopyMoveBean).let { bean ->
                (context as BaseSimpleActivity).onFileCopied(
                    bean.sourcePath, bean.destPath, privateBin
                ) }

            }

            else -> {

                (context as (() -> Unit)?)?.invoke()
                // Both flags default to true and are stored per bin type, so the first move to
                // each bin shows the dialog.
                val value =
                    if (privateBin) PreferenceStore.getBoolean("config_move_to_private_bin_dialog", true)
                    else PreferenceStore.getBoolean("config_move_to_bin_dialog", true)
                val conditionKey =  if (privateBin) "_2" else "_1"
                val activity = TitleTxt as Activity

                if (value) {
                    // The guide dialog is shown only once per bin type; its button opens the bin
                    // (OpenRecycleBinAction, "_1" events), as the snackbar's action does through
                    // MoveToRecycleBinAction ("_2" events, entry source "toast").
                    MoveToBinDialog(
                        OpenRecycleBinAction(privateBin, activity, conditionKey),
                        activity,
                        privateBin
                    ).show()
                    // The flag is cleared right after show(). Later moves to that bin therefore
                    // take the snackbar branch, even if the dialog was dismissed without action.
                    if (privateBin) {
                        PreferenceStore.put(false, "config_move_to_private_bin_dialog")
                    } else {
                        PreferenceStore.put(false, "config_move_to_bin_dialog")
                    }
                    val eventKey = "move_bin_show$conditionKey"
                    Analytics.sendEvent("delete", "action", eventKey, "SendGA: delete -> ", eventKey)
                } else {
                    // Only this branch checks that the activity is alive; a finished activity gets
                    // no snackbar and no toast event.
                    if (!ActivityUtils.isAlive(activity)) return
                    val view: View? = activity.window.decorView.findViewById<View>(NPFog.d(2124668898))
                    // A SnackView already found in the window is reused; otherwise a new one is
                    // created for this activity.
                    val snackView = if (view == null) SnackView(activity) else view as SnackView
                    val eventKey = "move_bin_toast$conditionKey"
                    Analytics.sendEvent("delete", "action", eventKey, "SendGA: delete -> ", eventKey)
                    // The snackbar lasts 3000 ms. Its action uses the same bin type and suffix as
                    // the event above.
                    snackView.show(
                        activity,
                        activity.resources
                            .getString(NPFog.d(2126240622)),
                        0,
                        3000L,
                        MoveToRecycleBinAction(privateBin, activity, conditionKey)
                    )
                }
            }
        }
    }
}
