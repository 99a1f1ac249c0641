package bitmaputil

import android.graphics.Bitmap

/** True for a bitmap that can still be drawn: present, not recycled and not empty. */
fun isValidBitmap(bitmap: Bitmap?): Boolean =
    bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0
