/*
 * Holds the state of one cutout layer: stroke settings, contours, bitmaps, image paths, visible
 * area, and drawn and erased paths. It provides a Moshi adapter for JSON and two deep-copy
 * methods. Properties marked @Transient are left out of JSON. The visible area therefore survives
 * serialization only through the four visibleRect* floats, which the visibleRect setter keeps in
 * step. After fromJson, visibleRect itself is null while those floats keep their values.
 */
package me.selnotec.imaging.core

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import drawing.PaintedPath
import app.erase.ErasePath
import java.io.Serializable

/**
 * 可序列化的抠图信息结构类
 */
@JsonClass(generateAdapter = true)
class IMGImageData : Cloneable, Serializable {

    companion object {
        /**
         * This is a var rather than a const, and strokeSize reads it when each instance is
         * created. A change therefore affects only instances created after it, not existing ones.
         */
        var DEFAULT_STROKE_WIDTH = 10f
        const val DEFAULT_STROKE_COLOR = Color.WHITE

        @JvmField
        val ADAPTER: JsonAdapter<IMGImageData> = Moshi.Builder()
            .build()
            .adapter(IMGImageData::class.java)

        @JvmStatic
        fun fromJson(json: String): IMGImageData? = try {
            ADAPTER.fromJson(json)
        } catch (e: Exception) {
            null
        }

        /**
         * Builds a new ContourPoint for every point and copies only x and y, so editing the copy
         * cannot move the original points. Empty outer or inner lists produce empty copies.
         */
        fun copyContours(contoursOrig: List<List<ContourPoint>>): ArrayList<List<ContourPoint>> {
            val res = ArrayList<List<ContourPoint>>()
            for (miscontour in contoursOrig) {
                val copyMisContour: MutableList<ContourPoint> = ArrayList()
                for (p in miscontour) {
                    val cp = ContourPoint()
                    cp.x = p.x
                    cp.y = p.y
                    copyMisContour.add(cp)
                }
                res.add(copyMisContour)
            }
            return res
        }

        /**
         * The Path and Paint copy constructors give each copy its own path and paint. Any other
         * PaintedPath fields keep the defaults of a new instance.
         */
        fun copyPathList(pathListOrig: List<PaintedPath>): ArrayList<PaintedPath> {
            val res = ArrayList<PaintedPath>()
            for (o in pathListOrig) {
                val p = PaintedPath()
                p.path = Path(o.path)
                p.paint = Paint(o.paint)
                res.add(p)
            }
            return res
        }

        fun copyEraseDrawPaths(eraseDrawPaths: List<ErasePath>): ArrayList<ErasePath> {
            val res = ArrayList<ErasePath>()
            for (eraseDrawPath in eraseDrawPaths) {
                val erasePath = ErasePath()
                val paint = Paint()
                paint.set(eraseDrawPath.paint)
                erasePath.paint = paint

                val path = Path()
                path.set(eraseDrawPath.path)
                erasePath.path = path

                // The extra value is shared by reference, not copied.
                erasePath.extra = eraseDrawPath.extra
                res.add(erasePath)
            }
            return res
        }
    }

    var strokeColor = DEFAULT_STROKE_COLOR  // 描描线成色
    var strokeSize = DEFAULT_STROKE_WIDTH
    var strokeType: StrokeType = StrokeType.NONE
    @Transient
    var contoursEdge: List<List<ContourPoint>> = emptyList() // 原始轮廓
    @Transient
    var contoursExpand: List<List<ContourPoint>> = emptyList() // 扩大了一点的轮廓
    @Transient
    var contoursBroken: List<List<ContourPoint>> = emptyList() // 切断后的轮廓
    var isUseHardNess = false
    @Transient
    var alphaBitmap: Bitmap? = null
    @Transient
    var objectBitmap: Bitmap? = null
    @Transient
    var currentBitmap: Bitmap? = null   // 运行时的bitmap
    var originalImgPath: String? = "" // 原始图片 path
    var currentImagePath: String? = null // 当前抠图结果图 path
    var currentImagePathForStep: String? = null
    var lutJsonString: String? = null
    var isFlip = false // 图片是否左右翻转
    @Transient
    var nonTransparentRect: RectF? = null // 图片中内容的包围盒 recf
    @Transient
    var visibleRect: RectF? = null // 可见区域
        set(value) {
            field = value
            visibleRectLeft = value?.left ?: 0f
            visibleRectTop = value?.top ?: 0f
            visibleRectWidth = value?.width() ?: 0f
            visibleRectHeight = value?.height() ?: 0f
        }
    @Transient
    var pathList: List<PaintedPath> = ArrayList()
    @Transient
    var eraseDrawPathList: List<ErasePath> = ArrayList()
    var cutOutBackColor = -1000000
    /**
     * Defaults to the creation time in milliseconds. Both clone methods copy it, so a clone keeps
     * the same id as its source.
     */
    var viewId = System.currentTimeMillis() // 当前view的Id

    var visibleRectTop = 0f
    var visibleRectLeft = 0f
    var visibleRectWidth = 0f
    var visibleRectHeight = 0f
    var imgAlpha = 255
    var isStable = false  // 是否是稳定态

    fun toJsonString(): String = ADAPTER.toJson(this)

    /**
     * Deep-copies every listed field. Each bitmap is copied immutably with its own config, and the
     * config!! assertion throws if a bitmap reports a null config.
     */
    fun cloneData(): IMGImageData {
        val clone = IMGImageData()
        clone.strokeType = strokeType
        clone.strokeColor = strokeColor
        clone.imgAlpha = imgAlpha
        clone.strokeSize = strokeSize
        clone.isUseHardNess = isUseHardNess
        clone.contoursEdge = copyContours(contoursEdge)
        clone.contoursExpand = copyContours(contoursExpand)
        clone.contoursBroken = copyContours(contoursBroken)
        clone.alphaBitmap = alphaBitmap?.let { it.copy(it.config!!, false) }
        clone.objectBitmap = objectBitmap?.let { it.copy(it.config!!, false) }
        clone.currentBitmap = currentBitmap?.let { it.copy(it.config!!, false) }
        clone.originalImgPath = originalImgPath
        clone.currentImagePath = currentImagePath
        clone.currentImagePathForStep = currentImagePathForStep
        clone.cutOutBackColor = cutOutBackColor
        clone.lutJsonString = lutJsonString
        clone.isFlip = isFlip
        // RectF(null) yields an all-zero rect, so the clone's rects are never null even when the
        // source's are. Assigning visibleRect runs its setter, which is why the four visibleRect
        // floats are copied again afterwards, restoring the source's exact values.
        clone.nonTransparentRect = RectF(nonTransparentRect)
        clone.visibleRect = RectF(visibleRect)
        clone.pathList = copyPathList(pathList)
        clone.eraseDrawPathList = copyEraseDrawPaths(eraseDrawPathList)
        clone.viewId = viewId
        clone.visibleRectTop = visibleRectTop
        clone.visibleRectLeft = visibleRectLeft
        clone.visibleRectWidth = visibleRectWidth
        clone.visibleRectHeight = visibleRectHeight
        clone.isStable = isStable
        return clone
    }

    /**
     * Copies the same fields as cloneData except the three bitmaps, which stay null on the clone.
     */
    fun cloneDataExcludeBitmap(): IMGImageData {
        val clone = IMGImageData()
        clone.strokeType = strokeType
        clone.strokeColor = strokeColor
        clone.imgAlpha = imgAlpha
        clone.strokeSize = strokeSize
        clone.isUseHardNess = isUseHardNess
        clone.contoursEdge = copyContours(contoursEdge)
        clone.contoursExpand = copyContours(contoursExpand)
        clone.contoursBroken = copyContours(contoursBroken)
        clone.originalImgPath = originalImgPath
        clone.currentImagePath = currentImagePath
        clone.currentImagePathForStep = currentImagePathForStep
        clone.cutOutBackColor = cutOutBackColor
        clone.lutJsonString = lutJsonString
        clone.isFlip = isFlip
        clone.nonTransparentRect = RectF(nonTransparentRect)
        clone.visibleRect = RectF(visibleRect)
        clone.pathList = copyPathList(pathList)
        clone.eraseDrawPathList = copyEraseDrawPaths(eraseDrawPathList)
        clone.viewId = viewId
        clone.visibleRectTop = visibleRectTop
        clone.visibleRectLeft = visibleRectLeft
        clone.visibleRectWidth = visibleRectWidth
        clone.visibleRectHeight = visibleRectHeight
        clone.isStable = isStable
        return clone
    }

    /**
     * Only drawn paths and a non-NONE stroke type count as a change. Erase paths, contours and the
     * other fields are not considered.
     */
    fun hasChanged() = pathList.isNotEmpty() || strokeType != StrokeType.NONE

    @Throws(CloneNotSupportedException::class)
    public override fun clone() = super.clone()
}
