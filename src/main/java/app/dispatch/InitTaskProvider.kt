package app.dispatch

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainInitAction

/**
 * A no-argument task shared by several call sites; [kind] picks the behaviour:
 * - 2: the back action of the background-playback permission dialog (the dialog closes itself).
 * - 3: the close action handed to the floating video window.
 * - 9: the one-time init of MainViewModel.homeMediaState, read after the first media load.
 * - 10: the lazy of StoryConstants, which is never read.
 * - 13: the action of the debug upgrade snack.
 * - 14: the retry of the debug "modify failed" dialog.
 * - [MainActivity]: the confirm of the notification-access dialog, which asks for notification
 *   access (the runtime permission from API 33, the app's notification settings before).
 * The dialogs and views that call these do their own closing; these kinds only finish the call.
 */
class InitTaskProvider(val kind: Int) : () -> Unit {

    private var activity: MainActivity? = null

    constructor(activity: MainActivity) : this(KIND_NOTIFICATION_ACCESS) {
        this.activity = activity
    }

    override fun invoke() {
        when (kind) {
            2, 3, 9, 10, 13, 14 -> Unit
            KIND_NOTIFICATION_ACCESS -> {
                val host = activity ?: return
                // A finishing activity can no longer show the permission prompt or settings.
                if (host.isFinishing || host.isDestroyed) return
                MainInitAction(host, 2).invoke()
            }
            else -> throw IllegalStateException("InitTaskProvider: no behaviour for kind $kind")
        }
    }

    companion object {
        const val KIND_NOTIFICATION_ACCESS = -1
    }
}
