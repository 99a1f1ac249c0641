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
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.f_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.B_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.k_2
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
 * mismatched pair throws ClassCastException. Only branches 0 and 4 return something other than
 * Unit.
 */
class ActionTask(val value: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Builds a branch 6 task that appends the rewritten path to list.
     */
    constructor(path: String, list: MutableList<String>) : this(6, list, path) {

    }

    override fun invoke(): Any? {
        when (value) {
            0 -> {
                val connection = (first as androidx.sqlite.SQLiteDriver).open(second as String)
                // query_only makes this connection reject writes.
                connection.execSQL("PRAGMA query_only = 1")
                return connection
            }
            1 -> {
                val _ca = first as CompositeEditView

                _ca.getIMGView().visibility = View.VISIBLE;
                _ca.imageView.alpha = 1.0f;
                _ca.getIMGView().alpha = 1.0f;

                _ca.imageView.visibility = View.VISIBLE;
                _ca.removeView(second as PerspectiveBitmapView);
                // The boundary is drawn only when at least one sticker is present.
                if (_ca.compositeImageGroup.stickerGroup.childCount>0){
                    _ca.getIMGView().isDrawBoundary=true
                }
            }
            2 -> {
                val _ca = first as PhotoEditorView
                _ca.getIMGView().show();
                _ca.removeView(second as PerspectiveBitmapView);
                _ca.textStickerView.visibility= View.VISIBLE
                _ca.imageView.alpha = 1.0f;
                _ca.textStickerView.alpha = 1.0f
            }
            3 -> {
                val _ca = first as FrameLayout
                val target = second as com.moloco.sdk.internal.b_2
                // If the view is not yet attached, the call is deferred to an attach listener.
                if (_ca.isAttachedToWindow) {
                    com.moloco.sdk.internal.b_2.d(target, _ca)
                } else {
                    _ca.addOnAttachStateChangeListener(
                        com.moloco.sdk.internal.b_2.b(_ca, target, _ca)
                    )
                }
            }

            4->{
                val items = ArrayList<Any?>()
                val firstEntries = ArrayList<B_2>()
                val secondEntries = ArrayList<B_2>()
                val linearGroups = ArrayList<Any?>()
                val otherGroups = ArrayList<Any?>()
                // A null data yields a result built from empty lists.
                val data = second as f_2.a_2?
                if (data != null) {
                    for (group in data.c) {
                        val linearItems = ArrayList<Any?>()
                        val otherItems = ArrayList<Any?>()
                        // Only entries without a value in d are used
                        group.filter {
                            // Entries with a non-blank d are skipped entirely.
                            it.d.isNullOrBlank()
                        }.forEach { entry ->
                            when (val specific = entry.e) {
                                is k_2.b_2 -> {
                                    val linear = specific.a
                                    items.addAll(linear.d)
                                    val extra = linear.e
                                    if (extra != null) {
                                        firstEntries.addAll(extra.b)
                                        secondEntries.addAll(extra.c)
                                    }
                                    linearItems.addAll(linear.f)
                                }
                                is k_2.a_2 -> {
                                    otherItems.addAll(specific.a)
                                }
                            }
                        }
                        // Both lists are added for every group, even when empty, so linearGroups
                        // and otherGroups stay index-aligned with data.c.
                        linearGroups.add(linearItems)
                        otherGroups.add(otherItems)
                    }
                }
                return f_2.b_2(
                    items,
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2(null, firstEntries, secondEntries),
                    linearGroups,
                    otherGroups
                )
            }

             5->{
                 val result = (first as StateFlow<Boolean>).value
                 // The callback runs only when the flow's current value is true.
                 if(result){
                     (second as () -> Any?).invoke()
                 }
             }


            6->{
                val context = App.getAppContext()
                val realPath = second as String
                // Every occurrence of the storage path is replaced. With a storage path of /root,
                // /root/DCIM/a.jpg becomes recycle_bin/DCIM/a.jpg.
                val paths = arrayOf(realPath.replace(context.getStoragePath(), "recycle_bin"))
                (first as MutableList<String>).add(paths[0])
                MediaDataProvider.refreshPaths(paths.asList())
            }
            7 -> {
                val _ca = first as (Int) -> Unit
                val activity = second as ThirdPartActivity
                val height =
                    (activity.binding as ActivityThirdBinding).bottomLayout.measuredHeight
                val marginBottom =
                    (((activity.binding as ActivityThirdBinding).bottomLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0)
                // The callback gets the measured height plus the bottom margin, e.g. 120 + 16 =
                // 136. Without MarginLayoutParams the margin counts as 0, and before layout the
                // height is 0.
                _ca.invoke(height + marginBottom)
            }


            8 -> {
                val path = (second as Medium).path
                val isFavorite = second.isFavorite
                val activity = first as ViewPagerActivity
                // The favorite state is saved before the event is posted.
                activity.setFavorite(path, isFavorite)
                val eventBus = org.greenrobot.eventbus.EventBus.getDefault()
                val event = FavoriteChangedEvent()
                event.refresh = true
                eventBus.post(event)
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
                dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            }

            else ->
            {
                val activity = first as Activity
                val path = second as String
                // If no URI can be built, nothing is shared.
                val uri = ActivityHelper.getFileUri(activity, path, "gallery.hidepictures.photovault.lockgallery")
                if (uri != null) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = ToastUtils.getMimeType(activity, uri, path)
                    // This lets the receiving app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    try {
                        // The resolveActivity check avoids starting an intent that no app handles.
                        // The shared event is posted only after the chooser starts.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(Intent.createChooser(intent, activity.getString(2131887455)))
                            org.greenrobot.eventbus.EventBus.getDefault().post(ShareEvent(ArrayList(arrayOf(path).asList())))
                        } else {
                            activity.toast(2131887115)
                        }
                    } catch (e: RuntimeException) {
                        // An oversized intent arrives as a RuntimeException caused by
                        // TransactionTooLargeException and gets its own message.
                        if (e.cause is TransactionTooLargeException) {
                            activity.toast(2131886992)
                        } else {
                            activity.showErrorToast(e)
                        }
                    }
                }
            }
        }
        return Unit
    }
}
