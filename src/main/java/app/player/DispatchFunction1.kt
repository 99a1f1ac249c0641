/*
 * Wraps one captured object and an integer selector into a one-argument callback. invoke switches
 * on kind, casts target and the argument to that branch's types, and runs a short action such as a
 * player cover change, a tiled image draw, a column-count change or a settings-screen launch.
 * Neither field changes after construction, and branches share no state beyond what target itself
 * holds. Most branches return Unit. Kind 0 and any unmatched kind return null, while kinds 2, 12,
 * 20, 21 and 23 pass back the result of the call they make.
 */
package app.player

import player.XPlayer
import android.content.ActivityNotFoundException
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.recyclerview.widget.GridLayoutManager
import app.events.Analytics as GaLogger
import app.gallery.model.FolderItem
import app.holder.AppHolder
import app.settings.PinnedFolders
import app.events.ErrorLogger
import app.util5.ViewUtils
import app.util5.showExceptionToast
import com.ga.editor.basecommon.remote.HttpManager
import com.lanbetec.photoeditor.DetachAction
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Jc_2
import com.inmobi.media.h1_2
import com.inmobi.media.l1_2
import com.elnerex.spananimation.SpanAnimationController
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import com.bramerel.edit.neweditor.adjust.HslHelper
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEmailVerifyBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import java.io.File
import kotlinx.coroutines.DisposableHandle

/**
 * Single-argument callback whose behaviour is selected by [kind] and which acts on the captured [target].
 */
class DispatchFunction1(@JvmField val target: Any?, @JvmField val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts target and p1 to its own types, so a mismatched kind and target fails with
     * ClassCastException at the first cast.
     * Dropped kinds (nothing constructs them; callers pass 0, 9 and 13): 1 (Compose layout
     * internals, E_2), 16 (Ktor client engine internals), 17 (kotlinx.coroutines internals, n0_2)
     * and the default (Ktor's private URL percent-encoding); 19 (casts to producer.ResultSource and
     * consumer.ResultConsumer, which exist nowhere, and does nothing else); other kinds now return null.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Only a false argument changes the cover to CENTER_CROP; true leaves the current
            // scale type in place.
            0 -> {
                val fill = p1 as Boolean
                val g = this.target as XPlayer
                if (!fill) {
                    g.coverView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
                return null
            }

            // Starts a download into the File held in target with the optional callback, and
            // returns whatever HttpManager.download yields.
            2 -> {
                val dest = this.target as File
                val callback = p1 as HttpManager.DownloadCallBack?
                return HttpManager.download(dest, callback)
            }

            3 -> {
                val info = p1 as SparseArray<*>
                (target as DetachAction) as DetachAction.DetachAddImage
                return Unit
            }

            // Tiles start at the top-left corner and advance by the bitmap's own width and height.
            // Tiles at the right and bottom edges may extend past the draw area.
            4 -> {
                val scope = p1 as DrawScope
                val image = target as ImageBitmap
                val w = image.width.toFloat()
                val h = image.height.toFloat()
                val sizeX: Float = scope.size.width
                val sizeY: Float = scope.size.height
                // Tile the image over the whole drawing area
                var x = 0f
                // Example: a 100x40 image on a 250x90 area draws at x 0, 100 and 200 and at y 0,
                // 40 and 80, giving 9 tiles.
                while (x < sizeX) {
                    var y = 0f
                    while (y < sizeY) {
                        scope.drawImage(
                            image,
                            Offset(x, y),
                            style = Fill
                        )
                        y += h
                    }
                    x += w
                }
                return Unit
            }

            // Closes the adjust tools in order: resets the adjust panel, animates the HSL panel
            // away, then clears the adjust state. The clicked View is not used.
            5 -> {
                val it = p1 as View
                val a = this.target as EditorActivity
                a.adjustRvHelper.resetPanel()
                a.hslHelper.hidePanelWithAnimation(a.hslHelper.hslPanelBinding)
                a.adjustRvHelper.resetAdjustState()
                return Unit
            }

            6 -> {
                val tag = p1 as String
                // The tag and the captured string list go to ErrorLogger.execute together as one
                // ActionTask.
                ErrorLogger.execute(androidx.room.coroutines.ActionTask(tag, this.target as MutableList<String>))
                return Unit
            }

            7 -> {
                val progress = p1 as Int
                (this.target as DCScanActivity).progressLiveData.value = progress
                return Unit
            }

            8 -> {
                // The FolderItem is only type-checked. Delete handling runs with null, and
                // selection mode is left afterwards.
                p1 as FolderItem?
                val fragment = this.target as ContentFragment
                fragment.handleDeleteAction(null)
                fragment.exitSelectMode()
                return Unit
            }

            9 -> {
                val column = p1 as Int
                // Example: column 3 produces the event key columns_ok_home1_3.
                val kvKey = "columns_ok_home1_$column"
                AppHolder.app
                GaLogger.log("columns", "action", kvKey, "SendGA: columns -> ", kvKey)
                val activity = this.target as MainActivity
                // The count is stored in one place only: the media grid's count in picture mode, otherwise
                // a per-orientation folder key (as ChangeColumnsDialog was opened with).
                if (activity.config.isPicMode()) {
                    activity.config.mediaColumnCount = column
                } else {
                    PinnedFolders.putInt(
                        column,
                        if (activity.resources.configuration.orientation == 1) "dir_column_cnt" else "dir_landscape_column_cnt"
                    )
                }
                // Without a layout manager the new count is still stored, but no view change is
                // made.
                val lm = activity.requireViewBinding().recyclerView.layoutManager
                if (lm != null) {
                    // When the gesture guide applies, the span change is animated by
                    // SpanAnimationController. Otherwise the span count is set directly and the
                    // adapter refreshed.
                    if (activity.shouldShowGestureGuide()) {
                        val value = activity.spanAnimationController.value as SpanAnimationController
                        // The animated change is skipped entirely while a previous animation is still snapping.
                        val controller = if (!value.drawable.isSnapping()) value else null
                        controller?.changeSpanCount(column)
                    } else {
                        // A layout manager that is not a GridLayoutManager makes glm null, so only
                        // refreshAdapter runs.
                        val glm = lm as? GridLayoutManager
                        glm?.spanCount = column
                        activity.refreshAdapter()
                    }
                }
                return Unit
            }

            10 -> {
                val reload = p1 as Boolean
                // Reloads the recycle data only on true; false does nothing.
                if (reload) (this.target as PrivateRecycleNewActivity).loadRecycleData(true)
                return Unit
            }

            11 -> {
                val clips = p1 as List<Nothing>?
                val adapter = (this.target as VideoEditorActivity).adapter
                // The whole clip list is replaced, so notifyDataSetChanged rebinds every row.
                adapter.clipList = clips!!
                adapter.notifyDataSetChanged()
                return Unit
            }

            12 -> {
                // Returns setTitle's result unchanged.
                return (this.target as ListStoryViewHolder).setTitle(p1 as String)
            }

            // Opens the all-files access settings screen. If no activity handles it, the exception
            // is shown as a toast. The Boolean argument is only type-checked.
            13 -> {
                val activity = this.target as ApplyFileManagerActivity
                p1 as Boolean
                try {
                    activity.openAllFilesAccessSettings(activity)
                } catch (ex: ActivityNotFoundException) {
                    activity.showExceptionToast(ex)
                }
                return Unit
            }

            14 -> {
                val error = p1 as Throwable?
                val activity = this.target as EmailVerifyActivity
                activity.resetSendButton()
                // The send button is shown again only when no code has been entered and the call
                // finished without an error.
                if (activity.inputCode.length == 0 && error == null) {
                    ViewUtils.show((activity.binding as ActivityEmailVerifyBinding).btnSendCode)
                }
                return Unit
            }

            15 -> {
                // Unlock handling runs only for a true argument.
                if (p1 as Boolean) (this.target as PrivateListFileFragment).onUnlockClicked()
                return Unit
            }

            18 -> {
                // The handle in target is disposed whatever the cause; the Throwable is cast but
                // not used.
                val cause = p1 as Throwable?
                (target as DisposableHandle).dispose()
                return Unit
            }

            20 -> {
                // Returns the result of Jc_2.e for the captured Jc_2 and the InMobiNative
                // argument.
                return Jc_2.e(target as Jc_2, p1 as InMobiNative)
            }

            21 -> {
                // Returns the result of h1_2.a for the captured l1_2 and the W_2 argument.
                return h1_2.a(target as l1_2, p1 as com.inmobi.media.W_2)
            }

            22 -> {
                val it = p1 as ImageView
                (target as ShareView).share("com.instagram.android")
                return Unit
            }

            23 -> {
                // Ignores p1 and returns the result of calling the captured function.
                return (this.target as () -> Any?).invoke()
            }

        }
        // Reached by any kind without a branch, which returns null instead of throwing.
        return null
    }
}
