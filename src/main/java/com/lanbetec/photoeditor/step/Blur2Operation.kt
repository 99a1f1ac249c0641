package com.lanbetec.photoeditor.step

import android.content.Context
import android.graphics.Bitmap
import com.lanbetec.photoeditor.imageloader.loadOrigin
import java.lang.ref.SoftReference

/**
 * 模糊操作类，用于对图像进行模糊处理
 *
 * @property blurRadius 模糊半径，定义了模糊效果的强度
 * @property cachedBitmap 缓存的位图
 * @property snapshotFilePath 快照文件路径，用于识别缓存的图像
 */
class Blur2Operation(
    val blurRadius: Float,
    val cachedBitmap: SoftReference<Bitmap>,
    val snapshotFilePath: String,
) : ThumbnailProvider {

    /**
     * 生成缓存键
     * 该方法专门用于生成快照文件路径，作为缓存的标识
     * @return String 快照文件路径
     */
    override fun cacheKey(): String {
        // The snapshot path is the cache key, so two operations that share a path share a cache
        // entry.
        return snapshotFilePath
    }

    /**
     * 加载缩略图
     *
     * @param context 应用上下文，用于访问资源
     * @param width 请求的缩略图宽度
     * @param height 请求的缩略图高度
     * @return 返回加载的缩略图，如果缓存图片为空则返回null
     */
    override suspend fun loadThumbnail(context: Context, width: Int, height: Int): Bitmap? {
        // 直接从缓存中获取图片，不涉及耗时的IO操作
        return cachedBitmap.get()
    }

    /**
     * Decodes the full-size snapshot file first. The soft-cached bitmap is used only when that
     * returns null. The result is null if both are unavailable.
     */
    suspend fun getBitmapNoCompress(context: Context): Bitmap? {
        return snapshotFilePath.loadOrigin(context) ?: cachedBitmap.get()
    }
}
