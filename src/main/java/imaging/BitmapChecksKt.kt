@file:JvmName("BitmapChecksKt")
@file:OptIn(ExperimentalContracts::class)

package imaging

import android.graphics.Bitmap
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** Whether the bitmap can be drawn: present, not recycled and of a size above zero. */
fun Bitmap?.isValidBitmap(): Boolean {
    contract { returns(true) implies (this@isValidBitmap != null) }
    return this != null && !isRecycled && width > 0 && height > 0
}

/** The same check as [isValidBitmap], for the frames of the preview. */
fun Bitmap?.isValid(): Boolean {
    contract { returns(true) implies (this@isValid != null) }
    return isValidBitmap()
}
