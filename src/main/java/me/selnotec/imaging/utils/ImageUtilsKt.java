/*
 * Runs the search for a bitmap's non-transparent bounds on Dispatchers.Default through
 * withContext.
 */
package me.selnotec.imaging.utils;

import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageUtilsKt {
   @Nullable
   public static final Object fastFindNonTransparentRectF(@NotNull Bitmap bitmap, @NotNull Continuation continuation) {
      // Because this is the Java form of a suspend call, it may return the coroutine suspension
      // marker instead of the result.
      return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getDefault(), new ImageUtilsKt$fastFindNonTransparentRectF$2(bitmap, true, (Continuation)null), continuation);
   }
}
