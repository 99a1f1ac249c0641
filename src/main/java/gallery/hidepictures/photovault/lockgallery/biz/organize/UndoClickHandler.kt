/*
 * Handles a tap on the quick-organize undo button. It logs an analytics event and then reads the
 * first recorded operation from the view model. Any non-move operation is passed to revokeImg. A
 * move is undone by running a deferred task that is built with the operation's original and
 * current paths.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.widget.ImageView
import analytics.logSimpleEvent
import app.deferred.LazyValueTask
import app.events.ErrorLogger
import app.stats.AppSession

class UndoClickHandler(
    private val activity: QuickOrganizeActivity
) : Function1<ImageView, Unit> {

    override fun invoke(imageView: ImageView) {
        AppSession.getInstance()
        logSimpleEvent(AppSession.getInstance(), "quick_organize", "action", "organize_undo_click")
        AppSession.getInstance()
        // An empty operation list makes the tap do nothing beyond logging.
        val operation = activity.viewModel.listOperationBeans.firstOrNull() ?: return

        if (operation.operationType != OrganizeType.MOVE) {
            activity.viewModel.revokeImg(activity)
            return
        }

        // The original path comes first and the current path second.
        val paths = listOf(operation.originPath, operation.currentPath)
        ErrorLogger.execute(
            LazyValueTask(
                0,
                activity,
                OrganizeCallbackFunction(
                    paths,
                    0,
                    activity,
                    OrganizeActionHandler(activity, 0)
                )
            )
        )
    }
}
