/*
 * Packs one of several UI actions into a Callback for later: kind picks the branch, and p1 and p2
 * are untyped arguments cast to whatever that branch needs, so a mismatched pairing fails with
 * ClassCastException only when invoke runs. The branches show an ad and create a progress dialog,
 * report bottom bar heights to an Int consumer, set a flag and call the guide dialog, or apply a
 * rename. invoke returns the Unit result of operate.
 */
package app.ui.tips

import android.view.View
import android.view.ViewGroup
import app.functions.Callback
import app.functions.FilterPredicate
import app.intent.ActivityHelper
import app.util5.FolderFilter
import app.util5.MediaUtils
import com.binioter.guideview.b_2
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityPrivateRecycleBinding
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import kotlin.jvm.internal.Ref
import java.io.File

class DeferredAction(val kind: Int, val p1: Any?, val p2: Any?) : Callback {
    override fun invoke(): Any {
        return operate(kind, p1, p2)
    }

    private fun operate(id: Int, p1: Any?, p2: Any?) {
        when (id) {
            // show the rename ad and keep a progress dialog in the given holder
            1 -> {
                val target = p1 as BaseSimpleActivity

                val type: AdShowType = AdShowType.RENAME
                SplashFullAdHelper.showSplashAd(target, type, null)
                val dlg = CopyProgressDialog(target, 1)
                // The caller supplies the Ref.ObjectRef so it can reach the new dialog after
                // invoke; this branch only stores the dialog and does not call show on it.
                @Suppress("UNCHECKED_CAST") val holder = p2 as Ref.ObjectRef<CopyProgressDialog?>
                holder.element = dlg
            }

            // report the height of the visible bottom actions of the media list
            2 -> {
                val target = p1 as MediaListActivity
                @Suppress("UNCHECKED_CAST") val consumer = p2 as FilterPredicate<Int>
                // When the bar is INVISIBLE or GONE the consumer gets 0 instead of its measured
                // height.
                if ((target.requireViewBinding() as ActivityMediaListBinding).bottomBar.visibility
                    == View.VISIBLE) {
                    consumer.invoke((target.requireViewBinding() as ActivityMediaListBinding).bottomBar.measuredHeight)
                } else {
                    consumer.invoke(0)
                }
            }

            // report the height of the recycle bin bottom actions including their margin
            3 -> {
                // Unlike kind 2, the activity arrives in p2 and the consumer in p1.
                val target = p2 as PrivateRecycleNewActivity
                @Suppress("UNCHECKED_CAST") val consumer = p1 as FilterPredicate<Int>
                val bottomHeight = (target.requireViewBinding() as ActivityPrivateRecycleBinding).bottomActionsBinding.root.measuredHeight
                val param = (target.requireViewBinding() as ActivityPrivateRecycleBinding).bottomActionsBinding.root.layoutParams
                // Only MarginLayoutParams carry a bottom margin; e.g. a measured height of 120 px
                // and a 16 px margin report 136.
                val change = if (param is ViewGroup.MarginLayoutParams) {
                    param.bottomMargin
                } else {
                    0
                }
                consumer.invoke(bottomHeight + change)
            }

            // mark as handled and close the guide
            0 -> {
                val holder = p1 as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST") val dialog = p2 as Ref.ObjectRef<b_2?>
                // The flag is set even when the dialog reference is null, and then no call is made
                // on it.
                holder.element = true
                dialog.element?.a(false)
            }

            else -> {
                // Every kind outside 0 to 3 lands here, with p1 as the new path and p2 as the
                // RenameItemDialog.
                val filename = p1 as String
                val target = p2 as RenameItemDialog
                val renamed = HashMap<String, String>()
                // The new path is checked on disk; for a directory each sibling name moves from
                // the old path to the new, e.g. /a/old/b.jpg maps to /a/new/b.jpg, while a file
                // maps only its own path.
                if (File(filename).isDirectory) {
                    for (file in target.siblingNames) {
                        val old = target.path + File.separator + file
                        val new = filename + File.separator + file
                        renamed[old] = new
                    }
                } else {
                    renamed[target.path] = filename
                }
                target.activity.onPathsRenamed(renamed)
                val base = target.activity
                // The media URI is resolved from the old path, while the event and folder refresh
                // use the new one.
                val uri = FolderFilter.getMediaUri(base, target.path)
                MediaUtils.reportMediaEvent(uri, filename)
                ActivityHelper.refreshFolder(base, filename)
            }
        }
    }
}
