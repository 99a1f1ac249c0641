/*
 * A Runnable that carries four untyped references and a position code, and chooses its work in run
 * by that code. Position 3 reports the outcome of a RestoreHelper job: unless a BooleanRef flag is
 * set, it posts a message through ThreadUtils.handler, and when the count is not positive it may
 * also flag a prompt in MediaDatabase. Every other position opens an ItemActionDialog for an
 * activity. The references are cast to concrete types only inside run, so a caller passing the
 * wrong types fails there with ClassCastException, not at construction.
 */
package app.dispatch3

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.biz.RestoreHelper
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.ActivityHost
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.ItemActionDialog
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.screens.activities.DeferredActionRunnable
import app.files.model.DebugItem
import kotlin.jvm.internal.Ref
import np.NPFog

/**
 * Positions 0 (media3 MediaSourceEventListener dispatch, source m_2), 1 (exoplayer2 M_2.a_2
 * this$0 load event) and 2 (exoplayer2 source i_2 load event) are left out: nothing passes them.
 */
class CallbackRunnable(
    mediaPeriodId: Any?,
    target: Any?,
    period: Any?,
    eventDispatcher: Any?,
    position: Int
) :
    Runnable {
    @JvmField
    val position: Int
    @JvmField
    val period: Any?
    @JvmField
    val target: Any?
    @JvmField
    val eventDispatcher: Any?
    @JvmField
    val payload: Any?

    init {
        // Arguments are stored under other field names: mediaPeriodId goes to period, period to
        // eventDispatcher, and eventDispatcher to payload. run reads the fields, so callers must
        // order the arguments by this mapping.
        this.position = position
        this.period = mediaPeriodId
        this.target = target
        this.eventDispatcher = period
        this.payload = eventDispatcher
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.position) {
            3 -> {
                val gone = period as Ref.BooleanRef
                // When the flag is set, the runnable does nothing at all.
                if (!gone.element) {
                    val intRef = target as Ref.IntRef
                    val restoreHelper = eventDispatcher as RestoreHelper
                    // A count of 1 uses the single-item string and 5 uses the other string
                    // formatted with "5"; both are posted with true. Zero or a negative count
                    // takes the else branch.
                    if (intRef.element > 0) {
                        val text: String
                        if (intRef.element == 1) {
                            text = restoreHelper.appContext.getString(NPFog.d(2126241399))
                        } else {
                            text = restoreHelper.appContext.getString(
                                NPFog.d(2126241394),
                                intRef.element.toString()
                            )
                        }
                        ThreadUtils.handler.post(DeferredActionRunnable(text, true, 1))
                    } else {
                        val string: String = restoreHelper.appContext.getString(NPFog.d(2126240273))
                        // Posted with false, unlike the success messages, and before the prompt
                        // check below.
                        ThreadUtils.handler.post(DeferredActionRunnable(string, false, 1))
                        val activity = payload as BaseSimpleActivity
                        // The prompt is flagged only if the user has not rated five stars and the
                        // prompt was never shown before (the same gate as CleanResultActivity's).
                        if (!MediaDatabase.getInstance(activity)
                                .isFiveStared() && !MediaDatabase.getInstance(activity).prefs
                                .getBoolean("start_clean_showed", false)
                        ) {
                            MediaDatabase.getInstance(activity).setStartCleanCanShow(true)
                        }
                    }
                }
            }
            else -> {
                val resultCallback = BaseActivity.pendingUriCallback
                val alarmUpdates = payload as ActivityHost
                // The host is the dialog's listener (the fork wrapped it in its n_2(host, 15)).
                val listener: (Boolean) -> Unit = alarmUpdates
                // The element type of this unchecked cast is not verified, so a list holding other
                // types only fails when the dialog reads it.
                val children = target as ArrayList<Any?>
                val debugItem = eventDispatcher as DebugItem
                val activity = period as BaseActivity
                // The host itself serves as the dialog's Boolean callback; showing a dialog needs
                // the UI thread, so this runnable has to run there.
                ItemActionDialog(activity, children, debugItem, listener).show()
            }
        }
    }
}
