package com.bramerel.edit.neweditor

import analytics.logAnalyticsParam
import android.view.MotionEvent
import app.holder.AppHolder
import com.lanbetec.photoeditor.step.EditType
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils

internal suspend fun BlurController.onBlurTouch(event: MotionEvent) {
    when (event.action) {
        // While pressed, the controls are disabled and the image is shown without the blur,
        // at half opacity.
        MotionEvent.ACTION_DOWN -> {
            this.seekBar.isEnabled = false
            blurPanelBinding.imgFirst.isEnabled = false
            blurPanelBinding.imgSecond.isEnabled = false
            this.photoEditor.commitEdit(EditType.BLUR)
            this.imageView.alpha = 0.5F
            AppHolder.app
            logAnalyticsParam(
                AppHolder.app, "edit_blur", "action", "blur_contrast_click"
            )
            LogUtils.log("SendGA: edit_blur -> blur_contrast_click")
        }

        // CANCEL is handled like UP, so the controls come back and the blur is shown again even
        // when the gesture is interrupted.
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
            this.seekBar.isEnabled = true
            blurPanelBinding.imgFirst.isEnabled = true
            blurPanelBinding.imgSecond.isEnabled = true
            this.photoEditor.restoreEdit(EditType.BLUR)
            this.imageView.alpha = 1.0F
        }
    }
}
