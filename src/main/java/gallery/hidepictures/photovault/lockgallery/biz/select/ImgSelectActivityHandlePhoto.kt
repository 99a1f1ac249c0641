package gallery.hidepictures.photovault.lockgallery.biz.select

import app.deferred.getMediaForPaths
import app.deferred.getMediaStoreDao
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.biz.BottomActionHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.LogHelper
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

/*
 * The steps of ImgSelectActivity.handlePhoto, the pipeline that takes the camera's capture
 * (photoPath) into the editor. Their bodies were lost; they are rebuilt from the pieces the
 * screen has: the capture path, the screen's loading dialog (pendingDialogHelper), the media
 * scanner, the lookup-or-build of a Medium (as app.deferred.loadMedium does) and the edit
 * entry that picking a photo uses (canSelectMedium: BottomActionHelper.editFile).
 */

/** The pipeline's source: emits the capture path once. */
class ImgSelectActivityHandlePhotoClosure(
    val activity: ImgSelectActivity
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        collector.emit(activity.photoPath)
    }
}

/** The start step (on Main): shows the screen's loading dialog while [showLoading] is set. */
class ImgSelectActivityHandlePhotoClosure2(
    val showLoading: Boolean,
    val activity: ImgSelectActivity
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        if (showLoading && activity.pendingDialogHelper == null) {
            // CancelableDialog shows its own fixed layout; the message id is not read.
            activity.pendingDialogHelper = CancelableDialog(activity, 0)
        }
    }
}

/**
 * The first map (on IO): the captured file is handed to the media scanner, then the stored row
 * for it is read, or a Medium is built from the file. A missing or empty file maps to null.
 */
class ImgSelectActivityHandlePhotoInlinedMapClosure(
    val upstream: Flow<String>,
    val activity: ImgSelectActivity
) : Flow<Medium?> {
    override suspend fun collect(collector: FlowCollector<Medium?>) {
        upstream.collect { path ->
            val file = File(path)
            if (path.isEmpty() || !file.exists() || file.length() == 0L) {
                collector.emit(null)
            } else {
                FolderFilter.rescanPaths(activity, listOf(path), null)
                val medium = activity.getMediaStoreDao().findByPath(path)
                    ?: getMediaForPaths(activity, arrayListOf(path)).firstOrNull()
                collector.emit(medium)
            }
        }
    }
}

/**
 * The second map (on Main): the captured photo opens in the editor, as a picked photo does.
 * Emits whether it was opened.
 */
class ImgSelectActivityHandlePhotoInlinedMapClosure2(
    val upstream: Flow<Medium?>,
    val activity: ImgSelectActivity
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { medium ->
            if (medium == null || activity.isFinishing || activity.isDestroyed) {
                collector.emit(false)
            } else {
                BottomActionHelper.editFile(activity, medium, activity.currentPageType)
                collector.emit(true)
            }
        }
    }
}

/** The catch step: a failure of any step is logged and ends the pipeline quietly. */
class ImgSelectActivityHandlePhotoClosure5(
    val activity: ImgSelectActivity
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        LogHelper.log("handle photo fail , path = ${activity.photoPath}, error = $error")
    }
}

/** The completion step: closes the loading dialog however the pipeline ended. */
class ImgSelectActivityHandlePhotoClosure6(
    val activity: ImgSelectActivity
) : suspend (FlowCollector<Boolean>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, cause: Throwable?) {
        activity.pendingDialogHelper?.dismiss()
        activity.pendingDialogHelper = null
    }
}
