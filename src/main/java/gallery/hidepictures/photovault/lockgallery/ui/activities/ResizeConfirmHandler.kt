/*
 * Handles a resize choice, given as a Boolean flag, the new resolution and a save-copy flag. A
 * false flag does nothing. Otherwise a bottom-sheet confirmation dialog is built through a
 * GController builder, with the edit feature strings as its title and description. Its two click
 * ids are wired to a ConfirmPermissionHandler that carries the file path, the save-copy flag and
 * the resolution.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.graphics.Point
import app.callbacks.ConfigUpdateTask
import app.dialog.ControllerBottomSheetDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.base.GController
import gallery.hidepictures.photovault.lockgallery.debug.EmptyDismissListener
import gallery.hidepictures.photovault.lockgallery.media.utils.RateCallback
import app.dispatch5.ListenerAdapter

/**
 * 调整大小确认。
 */
class ResizeConfirmHandler(
    private val activity: ViewPagerActivity,
    private val filePath: String,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val useSAFMode = p1 as Boolean
        val newResolution = p2 as Point
        val saveCopy = p3 as Boolean
        // A false first argument returns before any dialog is built, so the resolution and the
        // copy flag are then left unused.
        if (!useSAFMode) {
            return Unit
        }

        val rateCallback = RateCallback().apply {
            source = activity.getString(R.string.featurephoto_edit)
            context = activity.getString(R.string.edit)
            forced = true
        }
        val onRateSuccess = ConfirmPermissionHandler(activity, filePath, saveCopy, newResolution)

        // 构建并显示确认对话框
        val builder = GController.Builder<Any>()
        builder.mContext = activity
        builder.layoutId = 2131558720
        builder.themeId = 2131951905
        // The layout's title and text are the two strings held by rateCallback (ConfigUpdateTask binds
        // tv_title/tv_desc, as ActionRunnable's lock-success dialog does).
        builder.bindViewListener = ConfigUpdateTask(activity, rateCallback.source, rateCallback.context as String?)
        builder.clickIds = intArrayOf(2131362206, 2131362219)
        // ListenerAdapter's dialog click hands the two buttons' answer (false / true) to the handler.
        builder.clickListener = ListenerAdapter(onRateSuccess, 8)
        builder.dismissListener = EmptyDismissListener()
        val dialog = ControllerBottomSheetDialog(builder.mContext, builder.themeId)
        // The builder's settings are copied onto the dialog's controller before show(), and the
        // dialog instance itself is not kept.
        builder.applyTo(dialog.controller)
        dialog.show()

        return Unit
    }
}
