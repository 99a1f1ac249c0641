package com.lanbetec.photoeditor.util;

import android.content.Context;
import android.graphics.Bitmap;

import app.tasks4.FilterEffect2;

import kotlinx.coroutines.U_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitmapFilterProcessor {

    /**
     * Delegates to g_2.h with a block built from context, filterEffect and bitmap, and returns its
     * result unchanged, so it may be null.
     */
    @Nullable
    public static  Object createBitmapWithFilterApplied(@NotNull Context context, @NotNull Bitmap bitmap, @NotNull FilterEffect2 filterEffect, @NotNull ff.a_2 continuation) {
        Af.b_2 dispatcher = U_2.a;
        return kotlinx.coroutines.g_2.h(Af.a_2.b, new FilterUtils$createBitmapWithFilterApplied$2(context, filterEffect, bitmap, null), continuation);
    }

@Nullable
public static  Object createBitmapWithAlternateFilter(@NotNull Context context, @NotNull Bitmap bitmap, @NotNull FilterEffect2 filterEffect, @NotNull ff.a_2 continuation) {
      Af.b_2 dispatcher = U_2.a;
      return kotlinx.coroutines.g_2.h(Af.a_2.b, new FilterUtils$createBitmapWithFilterApplied$4(context, filterEffect, bitmap, null), continuation);
      }


}
