/*
 * Contract for a source, identified by a string key, that loads a bitmap at a requested width and
 * height.
 */
package com.lanbetec.photoeditor.step;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThumbnailSource {
    @NotNull
    String getKey();

    /**
     * Kotlin suspend signature seen from Java: the Continuation gets the Bitmap, and the returned
     * Object is the result or a suspension marker.
     */
    @Nullable
    Object loadThumbnail(@NotNull Context context, int width, int height, @NotNull Continuation<? super Bitmap> continuation);
}
