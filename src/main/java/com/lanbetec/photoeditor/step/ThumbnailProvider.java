package com.lanbetec.photoeditor.step;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 缩略图提供者接口
 *
 */
public interface ThumbnailProvider {
    /**
     * @param context 上下文
     * @param width 生成图片的宽度
     * @param height 生成图片的高度
     * @return 返回缩略图
     */
    Object loadThumbnail(Context context, int width, int height, kotlin.coroutines.Continuation<? super Bitmap> continuation);
    /**
     * 返回对应的缓存key
     */
    String cacheKey();
}
