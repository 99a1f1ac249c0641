/*
 * Runs two bitmap filter tasks off the caller's thread. Each method hands a task built from the
 * context, filter and bitmap to withContext on the IO dispatcher, and passes the given
 * continuation through.
 */
package com.lanbetec.photoeditor.util;

import android.content.Context;
import android.graphics.Bitmap;

import app.tasks4.FilterEffect2;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapFilterProcessor {

    @Nullable
    public static  Object createBitmapWithFilterApplied(@NotNull Context context, @NotNull Bitmap bitmap, @NotNull FilterEffect2 filterEffect, @NotNull ff.a_2 continuation) {
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // withContext returns either the task's result or a marker showing the call has suspended,
        // so the declared result is a nullable Object. The value is resumed through continuation
        // later.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new FilterUtils$createBitmapWithFilterApplied$2(context, filterEffect, bitmap, null), continuation);
    }

@Nullable
public static  Object createBitmapWithAlternateFilter(@NotNull Context context, @NotNull Bitmap bitmap, @NotNull FilterEffect2 filterEffect, @NotNull ff.a_2 continuation) {
      kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
      // This method matches the one above except for which task class it builds, so each filter
      // path can change on its own.
      return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(), new FilterUtils$createBitmapWithFilterApplied$4(context, filterEffect, bitmap, null), continuation);
      }


}
