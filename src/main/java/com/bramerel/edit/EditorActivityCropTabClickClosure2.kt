/*
 * Handles a tap on the crop tab. It logs edit_home/edit_crop_click to analytics and the app log,
 * then enters crop mode.
 */
package com.bramerel.edit

import ads.loader.AdHelper
import app.dispatch3.AppUtils
import app.stats.AppSession

internal class EditorActivityCropTabClickClosure2(
    private val activity: EditorActivity
) : suspend () -> Unit {
    override suspend fun invoke() {
        AppSession.getInstance()

        AdHelper.logSimpleEvent(
            AppSession.getInstance(),
            "edit_home",
            "action",
            "edit_crop_click"
        )
        AppUtils.logMessage("SendGA: edit_home -> edit_crop_click")

        // This runs before enterCrop, so the text step is added first.
        activity.addTextStepBeforeEdit()
        activity.lazyCropBinding.value.enterCrop()
    }
}
