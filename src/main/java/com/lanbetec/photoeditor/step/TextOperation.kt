package com.lanbetec.photoeditor.step

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.util.SparseArray
import com.lanbetec.photoeditor.imageloader.load
import com.lanbetec.photoeditor.imageloader.loadOrigin
import java.lang.ref.SoftReference
import me.selnotec.imaging.core.IMGText

/**
 * 表示文本编辑操作的类。
 *
 * 该类用于封装文本编辑操作的所有必要信息，包括文本状态、文本列表、缓存的位图和快照文件路径。
 * 它实现ThumbnailProvider接口，以便提供一个缩略图。
 *
 * @param composeState 一个SparseArray，用于存储复杂状态信息。
 * @param textList 一个包含IMGText对象的列表，表示要渲染的文本元素。
 * @param cachedBitmap 缓存的位图。
 * @param snapshotFilePath 快照文件路径。
 */
class TextOperation(
    /**
     * 用于存储组件的状态。
     */
    var composeState: SparseArray<Parcelable>,
    /**
     * 包含所有文本标签信息的列表。
     */
    val textList: List<IMGText>,
    /**
     * 缓存的位图。
     */
    val cachedBitmap: SoftReference<Bitmap>,
    /**
     * 快照文件路径。
     */
    val snapshotFilePath: String,
) : ThumbnailProvider {

    /**
     * 生成缓存键
     * 该方法专门用于生成快照文件路径，作为缓存的标识
     * @return String 快照文件路径
     */
    override fun cacheKey(): String {
        // The snapshot path serves as the cache key, so entries are unique per snapshot file.
        return snapshotFilePath
    }

    /**
     * 加载缩略图方法
     *
     * @param context 应用上下文，用于访问资源和服务
     * @param width 请求的缩略图宽度
     * @param height 请求的缩略图高度
     * @return 返回加载的缩略图，如果缓存图片为空则从文件路径加载
     */
    override suspend fun loadThumbnail(context: Context, width: Int, height: Int): Bitmap? {
        // 优先从缓存获取缩略图，缓存失效时从快照文件加载
        return cachedBitmap.get() ?: snapshotFilePath.load(context, width, height)
    }

    /**
     * Loads the original-size snapshot first and falls back to the soft-cached bitmap. Null means
     * the file failed to load and the cache was cleared.
     */
    suspend fun getBitmapNoCompress(context: Context): Bitmap?{
        return snapshotFilePath.loadOrigin(context) ?: cachedBitmap.get()
    }
}
