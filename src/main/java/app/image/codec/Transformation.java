/*
 * Turns a held resource into one for the given output width and height, and as a Key adds its
 * identity to digests.
 */
package app.image.codec;

import app.dispatch7.ResourceHolder;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 图片转换接口，用于定义图片的转换操作
 * @param <T> 要转换的资源数据类型
 */
public interface Transformation<T> extends Key {


    @NonNull
    ResourceHolder<T> transform(@NonNull Context context, @NonNull ResourceHolder<T> resource, int outWidth, int outHeight);

}
