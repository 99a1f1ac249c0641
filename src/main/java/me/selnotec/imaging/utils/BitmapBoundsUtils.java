package me.selnotec.imaging.utils;

import android.graphics.Bitmap;

import dispatch.AppDispatchers;

import launch.CoroutineLauncher;

import kotlin.coroutines.Continuation;

public final class BitmapBoundsUtils {

            /**
             * Runs the search on the IO dispatcher and suspends the caller until the result is
             * ready.
             */
            public static final Object findNonTransparentRect(Bitmap bitmap, Continuation continuation) {
        return CoroutineLauncher.withContext(AppDispatchers.IO, new ImageUtilsKt$fastFindNonTransparentRectF$2(bitmap, true, null), continuation);
    }

}
