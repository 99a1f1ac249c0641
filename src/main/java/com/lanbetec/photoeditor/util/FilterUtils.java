/*
 * Applies a filter block to a bitmap off the calling thread. Each method builds a closure from the
 * context, filter block and original bitmap, then runs it through withContext on the IO
 * dispatcher. The return value is either the result or the coroutine suspension marker, and the
 * value then arrives through the continuation.
 */
package com.lanbetec.photoeditor.util;

import android.content.Context;
import android.graphics.Bitmap;

import dispatch.BitmapFilterBlock;

public final class FilterUtils {

    public static Object createFilteredBitmap(
            Context context,
            Bitmap originalBitmap,
            BitmapFilterBlock bitmapFilterBlock,
            kotlin.coroutines.Continuation continuation) {
        // The closure runs on the IO dispatcher and the result comes back through the continuation.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new FilterUtilsCreateBitmapWithFilterAppliedClosure2(context, bitmapFilterBlock, originalBitmap), continuation);
    }

    /**
     * Differs from createFilteredBitmap only in the closure class it builds; the arguments go to
     * the closure in the same order.
     */
    public static Object createFilteredBitmapAlt(
            Context context,
            Bitmap originalBitmap,
            BitmapFilterBlock bitmapFilterBlock,
            kotlin.coroutines.Continuation continuation) {
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new FilterUtilsCreateBitmapWithFilterAppliedClosure4(context, bitmapFilterBlock, originalBitmap), continuation);
    }
}
