/*
 * Defines the attach variants as subclasses of one sealed class, so a when over AttachAction can
 * cover every case without an else branch. Variants that carry bitmaps are data classes and
 * compare by value.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import app.media.tasks.CallbackDispatcher
import android.os.Parcelable
import android.util.SparseArray

sealed class AttachAction {
    /**
     * Plain class without fields: separately created instances are never equal, so test with is
     * rather than ==.
     */
    class AttachPlaceholder : AttachAction()
    class AttachIdle : AttachAction()

    data class AttachText2(
        val bitmap: Bitmap,
        val noTextBitmap: Bitmap,
        val initStateCallback: (SparseArray<Parcelable>) -> Unit
    ) : AttachAction()

    data class AttachDrawing(
        val bitmap: Bitmap,
        val initStateCallback: CallbackDispatcher
    ) : AttachAction()

    class AttachEmpty : AttachAction()

    data class AttachCutOut(
        val bitmap: Bitmap
    ) : AttachAction()

    data class AttachBlurEffect(
        val origin: Bitmap,
        val mask: Bitmap,
        val subject: Bitmap
    ) : AttachAction()

    data class AttachGpu(val bitmap: Bitmap) : AttachAction()

    data class AttachBlur(val bitmap: Bitmap) : AttachAction()
    data class AttachLookup(val bitmap: Bitmap) : AttachAction()
    class AttachReset : AttachAction()
    /**
     * bitmap may be null, and initPerspectiveController is true unless the caller passes false.
     */
    data class AttachRotate(
        val bitmap: Bitmap?,
        val initPerspectiveController: Boolean = true
    ) : AttachAction()
}
