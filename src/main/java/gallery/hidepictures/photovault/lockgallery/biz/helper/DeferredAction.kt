/*
 * A callable that picks its behaviour by the modifier code and casts first, second and extra to
 * the types that branch expects. A caller must pass a matching set, or the casts throw
 * ClassCastException. Code 0 zeroes a retry counter and reposts a runnable on a recycler view.
 * Code 1 sets up the debug folder dialog. Any other code returns the result of Kl.a with the three
 * values.
 */
package gallery.hidepictures.photovault.lockgallery.biz.helper

import androidx.appcompat.app.AlertDialog
import com.inmobi.media.Kl
import ui.dimens.DimensionUtils
import app.evronex.ClickDispatcher
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialogForDebug
import gallery.hidepictures.photovault.lockgallery.dialog.DebugClickListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import app.util5.DialogSizer
import utils.focusAndShowKeyboard

/**
 * 按类型分派的回调
 */
class DeferredAction(
    val first: Any?,
    val modifier: Int,
    val second: Any?,
    val extra: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return when (modifier) {
            0 -> {
                // 重置计数并延迟执行
                (first as Ref.IntRef).element = 0
                val view = second as MyRecyclerView
                val runnable = extra as Runnable
                // Removing before posting keeps at most one pending run, so repeated calls restart
                // the 150 ms wait instead of stacking runs.
                view.removeCallbacks(runnable)
                view.postDelayed(runnable, 150L)
                Unit
            }
            1 -> {
                // 对话框键盘聚焦和宽度调整
                val dialog = second as CreateNewFolderWithSDDialogForDebug
                // The !! throws if the dialog's binding is still null when this runs.
                val bind = dialog.binding!!
                (first as AlertDialog).focusAndShowKeyboard(bind.searchEditText)
                val displayMetrics = (first as AlertDialog).context.resources.displayMetrics
                // For example, if 20 dp converts to 60 px, a 1080 px wide screen gives a dialog
                // width of 1020 px.
                val width = displayMetrics.widthPixels - DimensionUtils.dpToPx(dialog.activity.resources, 20f)
                val dial = extra as AlertDialog
                DialogSizer.setDialogWidth(dial, width)

                dialog.binding?.bottomButtons?.secondButton?.setOnClickListener(DebugClickListener(0, dialog, dial))
                dialog.binding?.bottomButtons?.firstButton?.setOnClickListener(ClickDispatcher(dial, 11))
                Unit
            }
            else -> Kl.a(first as XmlPullParser, second as Kl, extra as Ref.BooleanRef)
        }
    }
}
