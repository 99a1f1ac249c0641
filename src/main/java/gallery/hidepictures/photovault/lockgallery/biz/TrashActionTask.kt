/*
 * Runs one of three deferred actions chosen by type, with target, arg and flag read differently
 * for each. Type 0 opens the recycle bin in the same way as MoveToRecycleBinAction, but logs its
 * event with an "_1" suffix. Type 1 forwards a conflict decision to a BaseSimpleActivity. Any
 * other type passes an InMobiBanner, callbacks and flag to InMobiBanner.a and returns its result.
 * Types 0 and 1 return Unit.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import com.inmobi.ads.InMobiBanner
import com.inmobi.ads.controllers.PublisherCallbacks
import common.LogEngine
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.biz.helper.recordMainScreenShow
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import app.holder.AppHolder
import listeners.TrashItem
import storage.FileWriter

/**
 * target and arg are cast according to type. For type 0, target must be an Activity and arg a
 * String. For type 1, they must be a BaseSimpleActivity and a TrashItem. Otherwise, they must be
 * an InMobiBanner and PublisherCallbacks. A mismatch throws ClassCastException.
 */
class TrashActionTask(
    private val target: KeyEvent.Callback,
    private val arg: Any?,
    private val flag: Boolean,
    private val type: Int
) : () -> Any? {

    /**
     * Builds a type 0 task: the activity becomes target, viewCtx becomes arg, and isPrivateRecycle
     * becomes flag.
     */
    constructor(isPrivateRecycle: Boolean, activity: Activity, viewCtx: String) :
        this(activity, viewCtx, isPrivateRecycle, 0)

    override operator fun invoke(): Any? {
        when (type) {
            // When flag is true, the private recycle screen opens. Otherwise, the recycle-bin list
            // opens and a MediaListActivity host is finished.
            0 -> {
                val activity = target as Activity
                if (flag) {
                    activity.startActivityForResult(Intent(activity, PrivateRecycleNewActivity::class.java), 5555)
                } else {
                    FileWriter.put(true, "recycleEnteredFromDeleteToast")
                    FileWriter.put("toast", "trashEntrySource")
                    var isFromVideoActivity = false
                    val mediaListActivity = activity as? MediaListActivity
                    if (mediaListActivity != null) {
                        val mediaListArgs = mediaListActivity.state
                        if (mediaListArgs != null && mediaListArgs.isFromVideoActivity) {
                            isFromVideoActivity = true
                        }
                    }
                    recordMainScreenShow(activity)
                    val args = MediaListParams()
                    args.directory = "recycle_bin"
                    args.isFromVideoActivity = isFromVideoActivity
                    try {
                        activity.startActivityForResult(args.toIntent(activity), 1015)
                    } catch (e: Exception) {
                        CrashReporter.getInstance().recordException(e)
                    }
                    if (activity is MediaListActivity) {
                        activity.finish()
                    }
                }
                // Example: arg "_album" logs "move_bin_view_click_album_1".
                val gaValue = "move_bin_view_click" + (arg as String) + "_1"
                AppHolder.app
                LogEngine.write("delete", "action", gaValue, "SendGA: delete -> ", gaValue)
                return Unit
            }
            1 -> {
                (target as BaseSimpleActivity).onConflictDecision(arg as TrashItem, flag)
                return Unit
            }
            else -> {
                val callbacks = arg as PublisherCallbacks
                return InMobiBanner.a(target as InMobiBanner, callbacks, flag)
            }
        }
    }
}
