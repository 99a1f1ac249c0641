package com.lanbetec.photoeditor.util;

import android.content.Context;
import android.graphics.Bitmap;

import dispatch.BitmapFilterBlock;
import he.L_2;

public final class FilterUtils {

    public static Object createFilteredBitmap(
            Context context,
            Bitmap originalBitmap,
            BitmapFilterBlock bitmapFilterBlock,
            kotlin.coroutines.Continuation continuation) {
        le.b_2 dispatcher = L_2.a;
        // The dispatcher read above goes unused; the closure runs on le.a_2.a and the result comes
        // back through the continuation.
        return C9.a_2.J(le.a_2.a, new FilterUtilsCreateBitmapWithFilterAppliedClosure2(context, bitmapFilterBlock, originalBitmap, null), continuation);
    }

    public static Object createFilteredBitmapAlt(
            Context context,
            Bitmap originalBitmap,
            BitmapFilterBlock bitmapFilterBlock,
            kotlin.coroutines.Continuation continuation) {
        le.b_2 dispatcher = L_2.a;
        // Same shape as createFilteredBitmap, but with the Closure4 body.
        return C9.a_2.J(le.a_2.a, new FilterUtilsCreateBitmapWithFilterAppliedClosure4(context, bitmapFilterBlock, originalBitmap, null), continuation);
    }
}
