package com.lanbetec.photoeditor.step

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcelable
import android.util.SparseArray
import com.lanbetec.photoeditor.imageloader.load
import com.lanbetec.photoeditor.imageloader.loadOrigin
import java.lang.ref.SoftReference
import me.selnotec.imaging.core.IMGImageData

/**
 * 表示一个绘图操作。
 *
 * 该类封装了绘图操作的所有必要信息，包括组件状态、贴纸信息、缓存图片、快照文件路径和编辑动作。
 * 它实现了ThumbnailProvider接口，以便提供一个缩略图加载的方法。
 *
 * @param composeState 一个SparseArray，用于存储Parcelable类型的组件状态。
 * @param stickerInfo 一个IMGImageData列表，表示所有贴纸的信息。
 * @param cachedBitmap 一个软引用，用于缓存绘图的Bitmap。
 * @param snapshotFilePath 快照文件的路径。
 * @param action 表示编辑动作的EditAction对象。
 */
class DrawingOperation(
    /**
     * 组件状态的SparseArray。
     */
    var composeState: SparseArray<Parcelable>,
    /**
     * 贴纸信息的列表。
     */
    val stickerInfo: List<IMGImageData>,
    /**
     * 缓存的Bitmap的软引用。
     */
    val cachedBitmap: SoftReference<Bitmap>,
    /**
     * 快照文件的路径。
     */
    val snapshotFilePath: String,
    /**
     * 编辑动作对象。
     */
    val action: EditAction
) : ThumbnailProvider {
    /**
     * 生成缓存键，用于标识和缓存相关数据。
     *
     * @return String 返回快照文件路径作为缓存键，以便其他地方可以通过这个键来查找或相关的数据。
     */
    override fun cacheKey(): String {
        // The cache key is the snapshot path, so operations that point to the same file share one
        // cache entry.
        return snapshotFilePath
    }

    /**
     * 加载缩略图方法
     *
     * @param context 应用上下文，用于访问资源和服务
     * @param width 请求的缩略图宽度
     * @param height 请求的缩略图高度
     * @return 返回加载的缩略图Bitmap对象，如果加载失败则返回null
     */
    override suspend fun loadThumbnail(context: Context, width: Int, height: Int): Bitmap? {
        // 优先从缓存获取缩略图，缓存失效时从快照文件加载
        return cachedBitmap.get() ?: snapshotFilePath.load(context, width, height)
    }

    /**
     * Prefers the uncompressed file on disk over the cached bitmap. The cache can be collected or
     * may hold a scaled copy. The result is null when neither source is available.
     */
    suspend fun getBitmapNoCompress(context: Context): Bitmap? {
        return snapshotFilePath.loadOrigin(context) ?: cachedBitmap.get()
    }
}
