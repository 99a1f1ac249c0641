package com.lanbetec.photoeditor

import android.graphics.Bitmap
import app.media.tasks.CallbackDispatcher
import me.selnotec.imaging.e_2

/**
 * Plain classes without data use identity equality, so two AttachIdle or AttachReset instances are
 * never equal to each other.
 */
sealed class AttachAction {
    class AttachPlaceholder : AttachAction()
    class AttachIdle : AttachAction()

    data class AttachText2Action(
        val bitmap: Bitmap,
        val noTextBitmap: Bitmap,
        val initStateCallback: e_2
    ) : AttachAction()

    data class AttachDrawingAction(
        val bitmap: Bitmap,
        val initStateCallback: CallbackDispatcher
    ) : AttachAction()

    class AttachEmpty : AttachAction()

    data class AttachCutOutAction(
        val bitmap: Bitmap
    ) : AttachAction()

    data class AttachBlurEffectAction(
        val origin: Bitmap,
        val mask: Bitmap,
        val subject: Bitmap
    ) : AttachAction()

    data class AttachGPUAction(val bitmap: Bitmap) : AttachAction()

    data class AttachBlurAction(val bitmap: Bitmap) : AttachAction()
    data class AttachLookupAction(val bitmap: Bitmap) : AttachAction()
    class AttachReset : AttachAction()
    /**
     * A null bitmap is allowed; initPerspectiveController is true unless a caller passes false.
     */
    data class AttachRotateAction(
        val bitmap: Bitmap?,
        val initPerspectiveController: Boolean = true
    ) : AttachAction()
}
