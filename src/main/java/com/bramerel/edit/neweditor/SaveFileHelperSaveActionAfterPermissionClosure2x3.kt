/*
 * Finishes the saving UI once the save result is known. It waits for saver.resultFlow, stops the
 * saving animation, re-enables the save button and then branches on isSuccess. Failure shows a
 * toast and stops there. Success posts a MediaEditedEvent, logs analytics and, depending on the
 * editor page data, closes the editor, opens the collage result screen or plays a done animation.
 * It requires path to have been set by the earlier save step.
 */
package com.bramerel.edit.neweditor

import android.os.Bundle
import ads.loader.AdHelper
import analytics.EventReporter
import bus.EventHub as EventDispatcher
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorPageData
import com.bramerel.edit.PageType
import events.CollageResultEvent
import events.MediaEditedEvent
import app.intent.PathUtils
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineScope
import app.stats.AppSession
import java.io.File
import java.util.concurrent.atomic.AtomicReference

internal class SaveFileHelperSaveActionAfterPermissionClosure2x3(
    private val saver: PhotoSaver,
    private val path: AtomicReference<String?>,
    private val activity: EditorActivity,
    private val isSuccess: AtomicReference<Boolean?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LogUtils.info("startSavingLoading-wait-before")
        // Waits until the saving animation has ended (resultFlow) before the saving UI is torn down.
        saver.resultFlow.await()
        LogUtils.logEventWithAd("startSavingLoading-wait-after", true)
        
        saver.binding.savingAnimation.cancelAnimation()
        hide(saver.binding.savingMaskView)
        
        // `!!` throws if no earlier step has set the path.
        val file = path.get()!!
        // Private files are named with the same hashFileName rename the insert step uses, so a
        // path of "/d/a.jpg" becomes "/d/" plus the hash of "a.jpg".
        val savePath = if (saver.medium.isPrivate) {
            val fileName = FileUtils2.hashFileName(PathUtils.getFilenameFromPath(file))
            PathUtils.getParentPath(file) + File.separator + fileName
        } else {
            file
        }
        
        val editorPageData = saver.pageData
        // The button is re-enabled before the success check, so both the failure and success
        // outcomes leave it usable.
        saver.binding.saveButton.isEnabled = true
        
        if (isSuccess.get() != true) {
            hide(saver.binding.savingLayout)
            ToastUtils.showToast(activity, R.string.save_2_storage_failed, 1, true, true, true)
            return
        }
        
        val context = App.AppUtils.getAppContext()
        // start_edit_can_show is turned on only when neither it nor start_edit_showed is already
        // true, so a prompt that was already shown is not armed again.
        if (!MediaDatabase.getInstance(context).prefs.getBoolean("start_edit_can_show", false) && !MediaDatabase.getInstance(context).prefs.getBoolean("start_edit_showed", false)) {
            MediaDatabase.getInstance(context).setStartEditCanShow(true)
        }
        
        EventDispatcher.getDefault().post(MediaEditedEvent())
        AppSession.getInstance()
        AdHelper.logSimpleEvent(AppSession.getInstance(), "edit_home", "action", "edit_save_ok")
        AppSession.getInstance()
        
        val bundle = Bundle()
        bundle.putString("type", "edit_photo")
        EventReporter.report(bundle)
        
        // On a collage result page, type R2 closes the editor and tells listeners to finish with a
        // CollageResultEvent. Other collage page types, and the HOME branch, mark the activity
        // dirty and open the collage result screen with the saved path.
        if (editorPageData is EditorPageData.COLLAGE_RESULT) {
            hide(saver.binding.savingLayout)
            if ((editorPageData as EditorPageData.COLLAGE_RESULT).pageType == PageType.R2) {
                activity.finish()
                val bus = EventDispatcher.getDefault()
                val event = CollageResultEvent()
                event.finish = true
                bus.post(event)
            } else {
                saver.activity.isDirty = true
                val page = CollageResultPage.Other(savePath)
                CollageResultActivity.Launcher.start(saver.activity, page)
            }
        } else if (editorPageData is EditorPageData.HOME) {
            hide(saver.binding.savingLayout)
            saver.activity.isDirty = true
            val page = CollageResultPage.Other(savePath)
            CollageResultActivity.Launcher.start(saver.activity, page)
        } else {
            // For every other page, the listener is attached before playAnimation, so it observes
            // the done animation from its first event.
            val action = CompositeEditAction(2, savePath, activity)
            show(saver.binding.saveDoneLayout)
            saver.binding.saveDoneAnimation.addAnimatorListener(DeepCleanResultAnimListener(0, saver, action))
            saver.binding.saveDoneAnimation.playAnimation()
        }
    }
}
