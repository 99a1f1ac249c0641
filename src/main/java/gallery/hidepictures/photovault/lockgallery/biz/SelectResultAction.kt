package gallery.hidepictures.photovault.lockgallery.biz

import android.net.Uri
import android.os.Handler
import android.os.Looper
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialog
import app.holder.AdState
import kotlin.jvm.internal.Ref
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import app.events.ErrorLogger

// 处理结果选择
class SelectResultAction(
    val target: Any,
    val kind: Int,
    val first: Any,
    val second: Any
) : (Any?, Any?) -> Any? {

    override fun invoke(t: Any?, u: Any?): Any? {
        // Kind 0 restores a list of bin paths; any other kind creates a folder through the dialog held
        // in target.
        when(kind) {
            0 -> {
                val ok = t as Boolean
                val resultData = u as Uri?
                val dialogFn = second as (Boolean) -> Unit
                if (ok) {
                    // The recycle-bin paths FileMoveObserver.moveFilesToDestination hands over.
                    val realResultDatas = target as ArrayList<String>
                    val disposable1 = realResultDatas.size
                    AdState.isSuppressed = true
                    // These refs are shared by the delayed dialog, the load callback and the
                    // show-dialog action.
                    val isClosed = Ref.BooleanRef()
                    val pack = Ref.ObjectRef<ProgressDialog?>()
                    val isDelayed = Ref.BooleanRef()
                    val shouldContinue = Ref.IntRef()
                    val main = Handler(Looper.getMainLooper())
                    val act = first as FileMoveObserver
                    val dlg = DelayedDialogRunnable(disposable1, act, isDelayed, shouldContinue, pack)
                    // The dialog runnable is posted to run 350 ms later on the main looper, while
                    // the task is handed to ErrorLogger.execute at once.
                    main.postDelayed(dlg, 350L)
                    ErrorLogger.execute(HandleResultTask(realResultDatas, act.activity, act, MediaLoadCallback(disposable1, act, isClosed, shouldContinue, pack), ShowDialogAction(act, isDelayed, main, dlg, pack, dialogFn, isClosed)))
                } else {
                    dialogFn.invoke(false)
                }
            }
            else -> {
                val ok = t as Boolean
                val resultData = u as Uri?
                if (ok) {
                    val d = target as CreateNewFolderWithSDDialog
                    val dlg = d.dialog
                    // The folder is created only while the dialog still exists.
                    if (dlg != null) {
                        d.createFolder(first as String, second as String, dlg)
                    }
                }
            }
        }
        return Unit
    }

}
