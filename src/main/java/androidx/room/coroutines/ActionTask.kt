/*
 * Packs many unrelated deferred actions into one no-argument function object: an integer code plus
 * two untyped operands, with the branch chosen only when invoke runs. Callers build an instance,
 * hand it anywhere a () -> Any? is expected, and the action's side effects happen on every invoke,
 * since nothing records that it already ran. The three constructor values are the only state, and
 * none of them change.
 */
package androidx.room.coroutines

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.TransactionTooLargeException
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import events.FavoriteChangedEvent
import extensions.getStoragePath
import extensions.setFavorite
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityThirdBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ActivityFinishRunnable
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SlideshowDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import ui.helpers.show
import kotlinx.coroutines.flow.StateFlow
import app.files.model.ShareEvent
import androidx.sqlite.execSQL
import app.util5.DrawableUtils
import app.intent.ActivityHelper
import app.intent.ToastUtils
import utils.showErrorToast
import utils.toast

/**
 * value selects the branch in invoke, and first and second are cast to that branch's types, so a
 * mismatched pair throws ClassCastException. Only branch 0 returns something other than Unit.
 * Left out, as the constructions pass 2 and 6: branches 3 (the Moloco SDK's attach-deferred call,
 * com.moloco.sdk.internal.b_2) and 4 (the Moloco SDK's VAST model assembly over its f_2/k_2/B_2
 * internals).
 */
class ActionTask(val value: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Shorthand for branch 6: the list goes in first and the path in second, the reverse of the
     * parameter order here.
     */
    constructor(path: String, list: MutableList<String>) : this(6, list, path) {

    }

    override fun invoke(): Any? {
        when (value) {
            0 -> {
                // Opens a connection to the file name in second, then sets query_only so any write
                // through this connection fails at the SQLite level.
                val connection = (first as androidx.sqlite.SQLiteDriver).open(second as String)
                connection.execSQL("PRAGMA query_only = 1")
                return connection
            }
            1 -> {
                // Restores the composite editor after a perspective edit: the image views become
                // visible and opaque again and the temporary PerspectiveBitmapView is detached.
                val _ca = first as CompositeEditView

                _ca.getIMGView().visibility = View.VISIBLE;
                _ca.imageView.alpha = 1.0f;
                _ca.getIMGView().alpha = 1.0f;

                _ca.imageView.visibility = View.VISIBLE;
                _ca.removeView(second as PerspectiveBitmapView);
                // Boundary drawing is switched on only when at least one sticker exists, so an
                // empty sticker group leaves the flag unchanged.
                if (_ca.compositeImageGroup.stickerGroup.childCount>0){
                    _ca.getIMGView().isDrawBoundary=true
                }
            }
            2 -> {
                val _ca = first as PhotoEditorView
                // Same restoration as branch 1 for the plain photo editor, which also brings the
                // text sticker layer back.
                _ca.getIMGView().show();
                _ca.removeView(second as PerspectiveBitmapView);
                _ca.textStickerView.visibility= View.VISIBLE
                _ca.imageView.alpha = 1.0f;
                _ca.textStickerView.alpha = 1.0f
            }
             5->{
                 // Reads the flow's current value once rather than collecting it, so later
                 // emissions do not rerun the callback.
                 val result = (first as StateFlow<Boolean>).value
                 if(result){
                     (second as () -> Any?).invoke()
                 }
             }


            6->{
                val context = App.getAppContext()
                val realPath = second as String
                // replace swaps every occurrence of the storage path, not just a leading one; if
                // getStoragePath() returned /s, then /s/a.jpg becomes recycle_bin/a.jpg.
                val paths = arrayOf(realPath.replace(context.getStoragePath(), "recycle_bin"))
                (first as MutableList<String>).add(paths[0])
                // Only the rewritten path is refreshed, not the original one.
                MediaDataProvider.refreshPaths(paths.asList())
            }
            7 -> {
                val _ca = first as (Int) -> Unit
                val activity = second as ThirdPartActivity
                val height =
                    (activity.binding as ActivityThirdBinding).button.measuredHeight
                // Falls back to a 0 margin when the params are not margin params; for example, a
                // height of 120 and a margin of 16 pass 136 to the callback.
                val marginBottom =
                    (((activity.binding as ActivityThirdBinding).button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0)
                _ca.invoke(height + marginBottom)
            }


            8 -> {
                val path = (second as Medium).path
                // second is already smart-cast to Medium by the cast on the line above.
                val isFavorite = second.isFavorite
                val activity = first as ViewPagerActivity
                activity.setFavorite(path, isFavorite)
                val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
                val event = FavoriteChangedEvent()
                event.refresh = true
                eventBus.post(event)
                // The finish runnable is posted after the favorite is saved and the event is sent.
                activity.runOnUiThread(ActivityFinishRunnable(activity, 0))
            }

            9 -> {
                val _ca = first as SlideshowDialog
                val bgDrawable = DrawableUtils.tintDrawable(
                    _ca.activity.resources,
                    2131231214,
                    0
                )
                val dialog: Dialog = second as androidx.appcompat.app.AlertDialog
                dialog.window?.setBackgroundDrawable(bgDrawable)
                // Keeps the soft keyboard hidden while the slideshow dialog is shown.
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }

            else ->
            {
                // Every other code, 3 and 4 included, lands here and needs an Activity and a
                // String path.
                val activity = first as Activity
                val path = second as String
                val uri = ActivityHelper.getFileUri(activity, path, "gallery.hidepictures.photovault.lockgallery")
                // A null uri ends the action without a toast.
                if (uri != null) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = ToastUtils.getMimeType(activity, uri, path)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(Intent.createChooser(intent, activity.getString(2131887455)))
                            // ShareEvent is posted only after the chooser starts, so a missing
                            // handler or a failed start posts nothing.
                            org.greenrobot.eventbus.EventBus.getDefault().post(ShareEvent(ArrayList(arrayOf(path).asList())))
                        } else {
                            activity.toast(2131887115)
                        }
                    } catch (e: RuntimeException) {
                        // An intent too large for the binder surfaces as a RuntimeException
                        // wrapping TransactionTooLargeException and gets its own message.
                        if (e.cause is TransactionTooLargeException) {
                            activity.toast(2131886992)
                        } else {
                            activity.showErrorToast(e)
                        }
                    }
                }
            }
        }
        // Every branch except 0 ends here.
        return Unit
    }
}
