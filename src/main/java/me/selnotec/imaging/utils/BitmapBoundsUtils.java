/*
 * Runs the bitmap's non-transparent-bounds search on the IO dispatcher via withContext, returning
 * either its result or the coroutine suspension marker, in which case the result later reaches the
 * continuation.
 */
package me.selnotec.imaging.utils;

import android.graphics.Bitmap;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

public final class BitmapBoundsUtils {

            public static final Object findNonTransparentRect(Bitmap bitmap, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new ImageUtilsKt$fastFindNonTransparentRectF$2(bitmap, true, null), continuation);
    }

}
