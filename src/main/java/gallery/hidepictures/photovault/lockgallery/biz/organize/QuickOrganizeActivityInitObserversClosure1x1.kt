package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.os.Bundle
import kotlinx.coroutines.CoroutineScope

/**
 * The quick-organize screen's step when the organize recycle bin reports restored or deleted
 * photos (OrganizeRecycleBinActivity posts OrganizeRestoreDelete): the photos to organize and the
 * bin count are read again, as at the screen's start. A result with neither list changes nothing,
 * and after a recreation with saved state (the form that is given one) the result is ignored.
 */
class QuickOrganizeActivityInitObserversClosure1x1(
    private val restoreDelete: OrganizeRestoreDelete,
    private val activity: QuickOrganizeActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    private var savedState: Bundle? = null

    /** RestoreDeleteObserver's form, with the screen's saved state. */
    constructor(
        savedState: Bundle?,
        restoreDelete: OrganizeRestoreDelete,
        activity: QuickOrganizeActivity,
        completion: kotlin.coroutines.Continuation<*>?
    ) : this(restoreDelete, activity, completion) {
        this.savedState = savedState
    }

    override suspend fun invoke(scope: CoroutineScope) {
        if (savedState != null) return
        if (restoreDelete.restoreList.isEmpty() && restoreDelete.deleteList.isEmpty()) return
        if (activity.isFinishing || activity.isDestroyed) return
        activity.viewModel.reload(activity)
    }
}
