/*
 * Holds the state of a collage editor, turns chosen image paths into bitmaps sized to a memory
 * budget, and renders and saves the finished collage. loadImages reads each path's size and fits
 * it with fitSize against per-piece, preview and texture limits. It then shrinks the larger sizes
 * so their total stays under a device-level cap, and publishes the decoded bitmaps in imagePaths
 * order. totalPieceHeight keeps the summed area of the loaded pieces, so loadReplaceImage can
 * budget a swapped image against what is already held. For saving, getSavePieces decodes and
 * filters each piece at save resolution, drawPieces paints them into one output bitmap in
 * parallel, and saveBitmapToFile writes a bitmap to disk; savePuzzleToFile posts its outcome to
 * _saveResultLiveData.
 */
package com.bramerel.edit.collage.collage

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.ExifInterface
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.ga.editor.basecommon.mvpvm.BaseModel
import com.ga.editor.basecommon.mvpvm.BaseViewModel
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.cache.ImageMemoryCache
import app.cache.util.BitmapUtils
import com.lanbetec.photoeditor.util.FilterUtils2
import com.lanbetec.photoeditor.util.Utils
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import com.bramerel.edit.util.FileUtils2
import com.bramerel.edit.util.loadImage
import com.bramerel.edit.util.loadOrigin
import app.cache.util.DeviceUtils
import common.ImageSizeUtils
import extensions.ContextStorageExt
import dispatch.FilterGroup
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import gallery.hidepictures.photovault.lockgallery.common.utils.SingleEventLiveData
import jp.co.cyberagent.android.gpuimage.GPUImage as GPUImageV2
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import android.graphics.Color
import android.graphics.RectF
import androidx.lifecycle.ViewModel
import com.lanbetec.photo.puzzle.Area
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.coroutineScope

class CollageViewModel(app: Application) : BaseViewModel<BaseModel>(app) {
    /**
     * Set to the coroutine started by loadImages; onCleared only drops this reference.
     */
    var loadJob: Job? = null

    /**
     * Bitmaps from the latest loadImages run, in imagePaths order, with paths that were skipped or
     * failed left out.
     */
    val bitmapsLiveData = MutableLiveData<List<Bitmap>>()
    /**
     * May hold duplicates: loadImages decodes each distinct path once, but emits its bitmap once
     * per occurrence.
     */
    val imagePaths = arrayListOf<String>()

    val selectIndexLiveData = MutableLiveData(-1)
    /**
     * Index into layouts; getCurrentLayout reads it as 0 when unset and throws when layouts has no
     * such entry.
     */
    val _layoutIndex = MutableLiveData(0)

    val _saveResultLiveData = SingleEventLiveData<PhotoEditor.SaveResult>()

    /**
     * Stops loadImages from starting twice; within this class only onCleared sets it back to
     * false.
     */
    var imagesLoading = false
    var collageData: CollageData? = null
    /** Whether this collage continues an earlier one; its analytics source is then "_r1". */
    var isContinue = false
    var isReady = false

    /**
     * -1 means unset, and getMaxBitmapSize then falls back to a device-level side length.
     */
    var cachedMaxSize = -1
    val restoreModel = RestoreModel()

    val layouts = arrayListOf<PuzzleLayout>()
    /**
     * Holds lookup filter bitmaps keyed by filter name; getLookupFilterBitmap fills it.
     */
    val bitmapCache = ImageMemoryCache(48, 4)

    val previewScaleLiveData = MutableLiveData(0.75f)
    var baseName = "collage"
    var ratioSuffix = "_3_4"
    var orientationSuffix = "_vertical"
    /**
     * An index outside layouts (as at construction, before any layout is added) gives a LiveData
     * with no value, as the app's own switch lambda does.
     */
    val layoutLiveData: LiveData<PuzzleLayout> = _layoutIndex.switchMap {
        layouts.getOrNull(it)?.let { layout -> MutableLiveData(layout) } ?: MutableLiveData<PuzzleLayout>()
    }

    /**
     * Sum of getArea over the sizes of all loaded pieces; loadImages sets it and loadReplaceImage
     * adjusts it by the new area minus the replaced one.
     */
    var totalPieceHeight = 0f

    val appContext: Application = app

    /**
     * onCleared resets all three fields to these defaults.
     */
    data class RestoreModel(
        var restorePosition: Int = -1,
        var restoreHash: Int = 0,
        var restoreList: List<String> = emptyList()
    )

    /**
     * previewOriginalScale is the on-screen drawable width divided by the filtered bitmap width,
     * so drawSavedPiece can bring the filtered bitmap back to the size the matrix expects.
     */
    data class SavePiece(
        val drawable: BitmapDrawable,
        val matrix: Matrix,
        val previewOriginalScale: Float
    )

    companion object {
        @JvmStatic
        fun getArea(size: Size): Float = size.height * size.width * 4f

        @JvmStatic
        fun needApplyFilter(property: FilterProperty): Boolean {
            return property.needToolFilter() || property.needSharpenFilter() || property.needHSLFilter() ||
                    !TextUtils.isEmpty(property.lookupImagePath)
        }

        /* the scaled width is rounded up to an even number */
        @JvmStatic
        fun scaleSize(size: Size, scale: Float): Size {
            // Both sides are truncated first: 1003x800 at 0.5 gives 501, which is bumped to 502,
            // by 400.
            val width = (size.width * scale).toInt()
            return Size(if (width % 2 == 1) width + 1 else width, (size.height * scale).toInt())
        }
    }

    fun getCollageDataSuffix(): String {
        return when (collageData) {
            null -> ""

            CollageData.EDITOR -> "_home"
            CollageData.LIST -> "_fileselect"
        }
    }


    /**
     * Decodes a replacement for a piece now taking replaceArea. maxTotal is the device cap minus
     * the current total plus the replaced area, which counts as freed, and it never falls below
     * previewMaxArea. Example at device level 1, with a total of 7.0E7 and a replaced area of
     * 4.0E6: 8.2E7 - 7.0E7 = 1.2E7, plus 4.0E6 gives 1.6E7. The per-piece limit is then min(9E6,
     * 1.6E7) = 9E6.
     */
    suspend fun loadReplaceImage(path: String, replaceArea: Size): Bitmap? {
        val originalArea = getArea(replaceArea)
        val maxTotal = Math.max(
            Math.max(
                when (DeviceUtils.getDeviceLevel(appContext)) {
                    0 -> 6.4E7f
                    2 -> 1E8f
                    else -> 8.2E7f
                } - totalPieceHeight,
                0f
            ) + originalArea,
            previewMaxArea
        )
        val maxTextureSize = getMaxBitmapSize()
        val imageSize = fitSize(
            Utils.readImageSize(appContext, path),
            Math.min(
                when (DeviceUtils.getDeviceLevel(appContext)) {
                    0 -> 6E6f
                    2 -> 1.2E7f
                    else -> 9E6f
                },
                maxTotal
            ),
            previewMaxArea,
            maxTextureSize
        )

        val bitmap = withContext(Dispatchers.IO) {
            loadImage(path, appContext, imageSize.width, imageSize.height)
        }
        // The total changes only on success, and it is computed from imageSize rather than the
        // decoded bitmap, so a failed load leaves the budget as it was.
        if (bitmap != null) {
            totalPieceHeight += getArea(imageSize) - originalArea
        }
        return bitmap
    }

    suspend fun createLookUpFilterBitmap(
        context: Context,
        property: FilterProperty
    ): Bitmap {
        // Creates the bitmap on the IO dispatcher; getLookupFilterBitmap caches what this returns.
        return withContext(Dispatchers.IO) {
            FilterUtils2.createLookUpFilterBitmap(context, property)
        }
    }

    /**
     * Area of one third of the screen in each dimension: a 1080x2400 screen gives 360x800, so
     * 1,152,000.
     */
    val previewMaxArea: Float
        get() = appContext.resources.displayMetrics.run { getArea(Size(widthPixels / 3, heightPixels / 3)) }

    /**
     * Returns a downscaled size whose area stays within maxArea and whose sides stay within
     * maxSide; the scale never exceeds 1. Sizes below previewArea keep scale 1 and only pass
     * through scaleSize's even-width rounding.
     */
    fun fitSize(size: Size, maxArea: Float, previewArea: Float, maxSide: Int): Size {
        var targetArea = maxArea
        var scale = 1f
        if (!(getArea(size) < previewArea)) {
            if (ImageSizeUtils.isLongImage(size.width, size.height)) {
                // When the device level is not 0 and the API is 28 or higher, each further 2.5 of
                // aspect ratio past 3 multiplies factor by 0.95, until the ratio fits or factor
                // drops below 0.5. For 1000x6000 that gives 3 to 5.5 to 8, so factor is 0.9025 and
                // targetArea grows by about 1.108x.
                if (DeviceUtils.getDeviceLevel(appContext) != 0 && Build.VERSION.SDK_INT >= 28) {
                    val width = size.width
                    val height = size.height
                    // the longer the image, the larger the allowed area
                    var ratioLimit = 3f
                    var factor = 1f
                    while (true) {
                        if (height > width * ratioLimit || width > height * ratioLimit) {
                            ratioLimit += 2.5f
                            factor *= 0.95f
                            if (!(factor < 0.5f)) {
                                continue
                            }
                        }
                        targetArea /= factor
                        break
                    }
                }
            }
            // sideScale shrinks both sides equally so the area meets targetArea. If a side would
            // still exceed maxSide, the longer side is set to maxSide instead. For 4000x3000 with
            // 9E6: sqrt(9E6/4.8E7) is about 0.433, giving about 1732x1299.
            val sideScale = Math.sqrt((targetArea / getArea(size)).toDouble()).toFloat()
            val scaledWidth = size.width * sideScale
            val limit = maxSide.toFloat()
            scale = Math.min(
                if (scaledWidth > limit || size.height * sideScale > limit) {
                    limit / Math.max(size.width, size.height)
                } else {
                    sideScale
                },
                1f
            )
        }
        return scaleSize(size, scale)
    }

    /**
     * Returns cachedMaxSize once set, otherwise a side length that depends on the device level.
     */
    fun getMaxBitmapSize(): Int {
        val cached = cachedMaxSize
        if (cached == -1) {
            return when (DeviceUtils.getDeviceLevel(appContext)) {
                0 -> 4096
                2 -> 16384
                else -> 8192
            }
        }
        return cached
    }

    suspend fun getSavePieces(pieceList: List<PuzzlePiece>): List<SavePiece> {
        var pieceCount = pieceList.size
        var reduceScale = 1f
        /*减少目标面积以便满足内存条件*/
        when (DeviceUtils.getDeviceLevel(appContext)) {
            1 -> {
                while (pieceCount >= 8) {
                    pieceCount -= 8; reduceScale *= 0.9f
                }
            }

            2 -> {
                while (pieceCount >= 12) {
                    pieceCount -= 12; reduceScale *= 0.95f
                }
            }

            else -> {
                while (pieceCount >= 4) {
                    pieceCount -= 4; reduceScale *= 0.9f
                }
            }
        }
        val metrics = appContext.resources.displayMetrics

        val textureMax = Utils.getGraphicsMaxTextureSize().let {
            if (it == 0) 10_000_000 else it * 1000 // 0 when the texture size is unknown
        }
        val pictureMax = 10_000_000

        // The smaller of 10,000,000 and 70% of the texture-derived value, times reduceScale. A
        // texture size of 16384 gives 11,468,800, so 10,000,000 is used.
        val maxTotalArea =
            (pictureMax.coerceAtMost((textureMax * 0.7).toInt()) * reduceScale).toInt()
        // Per-side limit reduced the same way: 8192 * 0.81 gives 6635.
        val max = (getMaxBitmapSize() * reduceScale).toInt()

        val bitmaps = getAvailableBitmaps(pieceList, max, maxTotalArea)

        return generateFilteredPieceList(pieceList, bitmaps, appContext.resources)
    }

    /**
     * Decodes the pieces one after another on IO, each with an equal share of the total area. The
     * result matches pieceList index for index, with null for failures; an empty list never
     * reaches the division.
     */
    private suspend fun getAvailableBitmaps(
        pieceList: List<PuzzlePiece>,
        maxSize: Int,
        maxTotalArea: Int
    ): List<Bitmap?> {
        return withContext(Dispatchers.IO) {
            pieceList.map { loadOriginalBitmap(it, maxSize, maxTotalArea / pieceList.size) }
        }
    }

    private suspend fun generateFilteredPieceList(
        pieceList: List<PuzzlePiece>,
        bitmaps: List<Bitmap?>,
        resources: Resources
    ): List<SavePiece> {
        return withContext(Dispatchers.IO) {
            // Pieces whose bitmap is null are dropped, so the output can be shorter than
            // pieceList.
            pieceList.mapIndexedNotNull { index, piece ->
                val bitmap = bitmaps.getOrNull(index) ?: return@mapIndexedNotNull null
                val filtered = generateFilteredBitmap(bitmap, piece)
                // Matrix(piece.matrix) takes a copy, so later edits to the piece's matrix leave
                // this saved piece unchanged.
                SavePiece(
                    BitmapDrawable(resources, filtered),
                    Matrix(piece.matrix),
                    piece.drawable.intrinsicWidth.toFloat() / filtered.width
                )
            }
        }
    }

    /**
     * Uses the FilterProperty stored first in piece.filters and a new GPUImage instance for each
     * call.
     */
    suspend fun generateFilteredBitmap(bitmap: Bitmap, piece: PuzzlePiece): Bitmap {
        return getBitmapWithFilterApplied(GPUImageV2(appContext), bitmap, (piece.filters.first as FilterProperty))
    }

    /**
     * Decodes the piece's file at save resolution. A bounds-only pass reads the size, and
     * computeFitScale gives a device-level scale. A sample size is picked for the target area and
     * side, and the file is decoded with a mapped-file fallback. EXIF orientation is applied and
     * the result scaled to fit. An exception or OutOfMemoryError gives null, after which
     * loadBitmapFromPiece and then piece.bitmap are tried.
     */
    internal suspend fun loadOriginalBitmap(piece: PuzzlePiece, maxSize: Int, maxArea: Int): Bitmap? {
        val property = (piece.filters.first as FilterProperty)
        // the GPU texture size only limits pieces that are filtered
        val maxSide = if (needApplyFilter(property)) maxSize else Int.MAX_VALUE
        val path = piece.path
        val context = appContext
        val decoded: Bitmap? = try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            val ratioLimit = when (DeviceUtils.getDeviceLevel(context)) {
                1 -> 16f
                2 -> 20f
                else -> 10f
            }
            val level = DeviceUtils.getDeviceLevel(context)
            val marginFactor = if (level != 0) 5f else 4f
            val reduceScale = when (level) {
                0 -> 0.75f
                2 -> 0.95f
                else -> 0.9f
            }
            var scale = Utils.computeFitScale(
                context,
                options.outWidth,
                options.outHeight,
                ratioLimit,
                marginFactor,
                reduceScale
            )
            // targetSide caps the scale at 1, so it never grows past maxSide, while targetArea
            // takes the scale as it is.
            val targetArea = (maxArea * scale).toInt()
            val targetSide = (maxSide * scale.coerceAtMost(1f)).toInt()
            // A scale of 1 or more becomes 1.5 for unfiltered pieces and 1 for filtered ones
            // before it reaches computeSampleSize.
            if (!(scale < 1f)) {
                scale = if (maxSide == Int.MAX_VALUE) 1.5f else 1f
            }
            options.inSampleSize = Utils.computeSampleSize(options, targetArea, targetSide, scale)
            options.inJustDecodeBounds = false
            var bitmap: Bitmap? = BitmapFactory.decodeFile(path, options) ?: Utils.decodeMappedBitmap(path, options)
            // Orientation 1 is the EXIF normal value; unreadable EXIF is treated the same way, so
            // the bitmap is not rotated.
            val orientation = try {
                ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)
            } catch (e: IOException) {
                1
            }
            if (orientation != 1) {
                bitmap = bitmap?.let { Utils.applyExifOrientation(orientation, it) }
            }
            bitmap?.let { BitmapUtils.scaleToFit(it, targetArea, targetSide) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
        if (decoded != null) {
            return decoded
        }
        return loadBitmapFromPiece(piece) ?: piece.bitmap
    }

    /**
     * Accepts a Bitmap or a Deferred that yields one; anything else, or a Deferred with a
     * non-Bitmap result, gives null.
     */
    private suspend fun map2Bitmap(value: Any?): Bitmap? {
        if (value is Bitmap) {
            return value
        }
        if (value !is Deferred<*>) {
            return null
        }
        return value.await() as? Bitmap
    }


    fun loadImages() {
        if (imagesLoading) return
        imagesLoading = true
        loadJob = viewModelScope.launch(Dispatchers.Main) {
            val maxTextureSize = getMaxBitmapSize()
            val paths = imagePaths.distinct().toMutableList()

            // Only the first count distinct paths are decoded, count being the lesser of the
            // layout's area count and the path count: 3 areas and 5 paths decode 3.
            var count = getCurrentLayout().areaCount()
            if (paths.size <= count) {
                count = paths.size
            }
            val pieceLimit = when (DeviceUtils.getDeviceLevel(appContext)) {
                0 -> 6E6f
                2 -> 1.2E7f
                else -> 9E6f
            }
            val previewArea = previewMaxArea

            val fits = paths.subList(0, count).map {
                fitSize(Utils.readImageSize(appContext, it), pieceLimit, previewArea, maxTextureSize)
            }.toMutableList()

            // Sizes within previewArea stay unchanged and add to currentArea; the larger ones add
            // to untouchArea.
            val previewFits = ArrayList<Size>()
            var currentArea = 0f
            var untouchArea = 0f
            for (size in fits) {
                val area = getArea(size)
                if (area <= previewArea) {
                    previewFits.add(size)
                    currentArea += area
                    continue
                }
                untouchArea += area
            }
            val totalMax = when (DeviceUtils.getDeviceLevel(appContext)) {
                0 -> 6.4E7f
                2 -> 1E8f
                else -> 8.2E7f
            }
            // When the larger sizes would push the total past the cap, each side of each is scaled
            // by the leftover budget over their total. A cap of 8.2E7, currentArea 2.0E6 and
            // untouchArea 1.0E8 gives 0.8. If no size is large, untouchArea is 0, the ratio is not
            // below 1, and nothing is rescaled.
            val previewScaleRatio = (totalMax.toInt() - currentArea) * 1f / untouchArea
            if (previewScaleRatio < 1f) {
                fits.forEachIndexed { index, size ->
                    if (!previewFits.contains(size)) {
                        fits[index] = scaleSize(size, previewScaleRatio)
                    }
                }
            }
            // Recomputed from the final sizes, so loadReplaceImage budgets against this set.
            totalPieceHeight = 0f
            for (size in fits) {
                totalPieceHeight += getArea(size)
            }

            // Each image decodes in parallel on IO with its sides capped at the texture size;
            // failures become null and are dropped.
            val loadedList = fits.mapIndexed { index, size ->
                val path = paths[index]
                async(Dispatchers.IO) {
                    loadImage(
                        path,
                        appContext,
                        size.width.coerceAtMost(maxTextureSize),
                        size.height.coerceAtMost(maxTextureSize)
                    )?.let { path to it }
                }
            }.mapNotNull { it.await() }

            // Mapping back through imagePaths keeps the caller's order and omits paths that were
            // beyond count or failed.
            val recyclerBitmapList = loadedList.toMap()
            bitmapsLiveData.value =
                imagePaths.mapNotNull { path ->
                    recyclerBitmapList[path]
                }
        }
    }

    /**
     * Returns null for a null property or one with no lookup path. Otherwise it serves the bitmap
     * from bitmapCache by filter name, creating and caching it on a miss, so two filters with the
     * same name share one entry.
     */
    suspend fun getLookupFilterBitmap(context: Context, property: FilterProperty?): Bitmap? {
        if (property == null) {
            return null
        }
        if (TextUtils.isEmpty(property.lookupImagePath)) {
            return null
        }
        val cached = bitmapCache.get(property.name)
        if (cached != null) {
            return cached
        }
        val bitmap = createLookUpFilterBitmap(context, property)
        bitmapCache.put(property.name, bitmap)
        return bitmap
    }

    /**
     * On OutOfMemoryError it retries on a copy scaled by a device-level factor. If that throws, it
     * tries again with that factor divided by twice computeFitScale. If both retries throw, the
     * unfiltered original is returned. Any other throwable, including the null check on the first
     * result, also returns the original.
     */
    suspend fun getBitmapWithFilterApplied(
        v: GPUImageV2,
        originBitmap: Bitmap,
        filter: FilterProperty
    ): Bitmap {
        val lookupBitmap =
            if (TextUtils.isEmpty(filter.lookupImagePath)) null else getLookupFilterBitmap(
                appContext,
                filter
            )
        var bmp: Bitmap? = originBitmap

        val group = FilterGroup()
        group.addFilter(filter, lookupBitmap, false, 0)
        v.setFilter(group)
        return try {
            v.getBitmapWithFilterApplied(originBitmap)!!
        } catch (oom: Throwable) {
            if (oom is OutOfMemoryError) {
                val scale = when (DeviceUtils.getDeviceLevel(appContext)) {
                    0 -> 0.75f
                    2 -> 0.95f
                    else -> 0.9f
                }
                try {
                    val scaled = Bitmap.createScaledBitmap(
                        originBitmap,
                        (originBitmap.width * scale).toInt(),
                        (originBitmap.height * scale).toInt(),
                        true
                    )
                    bmp = v.getBitmapWithFilterApplied(scaled)
                } catch (oom2: Throwable) {
                    try {
                        val fitScale = scale / (2f * Utils.computeFitScale(
                            appContext,
                            originBitmap.width,
                            originBitmap.height
                        ))
                        val scaled = Bitmap.createScaledBitmap(
                            originBitmap,
                            (originBitmap.width * fitScale).toInt(),
                            (originBitmap.height * fitScale).toInt(),
                            true
                        )
                        bmp = v.getBitmapWithFilterApplied(scaled)
                    } catch (e: Throwable) {
                    }
                }
            }
            bmp!!
        }
    }

    /**
     * Draws every piece concurrently on IO into the same canvasBitmap, with piece i placed in
     * layout area i, and returns once all of them finish. A 3000-wide bitmap over a 1000-wide
     * layout gives scaleW 3.
     */
    suspend fun drawPieces(pieces: List<SavePiece>, layout: PuzzleLayout, canvasBitmap: Bitmap) {
        val saveWidth = canvasBitmap.width
        val saveHeight = canvasBitmap.height
        val layoutWidth = layout.width()
        val layoutHeight = layout.height()
        val scaleW = saveWidth / layoutWidth
        val scaleH = saveHeight / layoutHeight

        val tasks = pieces.indices.map { index ->
            val pieceData = pieces[index]
            val area = layout.getArea(index)
            val savedPiece = SavedPiece(pieceData.drawable, pieceData.matrix, pieceData.previewOriginalScale)
            viewModelScope.async(Dispatchers.IO, block = CollageViewModelDrawPiecesClosure2x1(this, savedPiece, area, scaleW, scaleH, canvasBitmap))
        }

        tasks.forEach { it.await() }
    }

    fun saveBitmapToFile(bitmap: Bitmap, path: String, isPng: Boolean): File? {
        val file = Utils.saveBitmapToFile(70, bitmap, path, isPng)
        // The first attempt saves at quality 70. For SD-card paths that fail, the image is written at
        // quality 100 to a hidden temp file under the root, then copied to path.
        if (file == null && ContextStorageExt.isSdCardPath(appContext, path)) {
            try {
                val rootPath = MediaDatabase.getRootPath(appContext)
                val tempPath = java.lang.String.format(
                    "%s/.tmp_%s",
                    rootPath, FileUtils2.getDisplayName(path)
                )
                val outputStream = FileUtils2.openFileOutputStream(appContext, tempPath)
                try {
                    outputStream!!.use {
                        if (isPng) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                        } else {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        }
                        it.flush()
                    }
                    // If writing or copying throws, the temp file is deleted and the exception is
                    // printed by the outer catch; the method then returns the null first result.
                    ShareHelper.copyFile(appContext, tempPath, path, false)
                } catch (e: Exception) {
                    File(tempPath).delete()
                    throw e
                }
                return File(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return file
    }

    fun savePuzzleToFile(
        pieceList: List<PuzzlePiece>,
        puzzleLayout: PuzzleLayout,
        isFlatMode: Boolean
    ) {
        val baseDirPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Collage"
        val now = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = format.format(Date(now))
        // The name is Gallery_, the yyyyMMdd date, an underscore and the epoch seconds, always
        // with a .jpg extension.
        val filePath = "$baseDirPath/Gallery_$date" + "_" + now / 1000 + ".jpg"

        val errorHandler = CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            _saveResultLiveData.value =
                PhotoEditor.SaveResult.Failed(filePath, null, false, throwable.message ?: "")
        }

        // Failures are printed and reported to _saveResultLiveData as a failed result.
        viewModelScope.launch(errorHandler) {
            val result = performSaveBehavior(filePath, pieceList, puzzleLayout, isFlatMode)
            _saveResultLiveData.value = result
        }
    }

    private suspend fun performSaveBehavior(
        savePath: String,
        pieceList: List<PuzzlePiece>,
        puzzleLayout: PuzzleLayout,
        isFlatMode: Boolean
    ): PhotoEditor.SaveResult =
        withContext(Dispatchers.IO, CollageViewModelPerformSaveBehaviorClosure2(savePath, this, pieceList, puzzleLayout, isFlatMode))

    fun getCurrentLayout(): PuzzleLayout {
        val layoutIndex = _layoutIndex.value ?: 0
        return layouts[layoutIndex]
    }


    override fun onCleared() {
        imagesLoading = false
        loadJob = null
        imagePaths.clear()
        restoreModel.apply { restorePosition = -1; restoreHash = 0; restoreList = emptyList() }
    }

    suspend fun loadBitmapFromPiece(it: PuzzlePiece): Bitmap? {
        val path = it.path
        // The half-screen load below runs only when loadOrigin returns null.
        val origin: Bitmap? = appContext.loadOrigin(path)
        return origin ?: run {
            val displayMetrics = appContext.resources.displayMetrics

            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            val widthHalf = width / 2
            val heightHalf = height / 2
            // This shrinks the drawable to fit half the screen but never enlarges it. For example,
            // a 2160x4800 drawable on a 1080x2400 screen gives ratios of 0.25 and becomes 540x1200.
            val widthRatio = widthHalf / it.drawable.intrinsicWidth.toFloat()
            val heightRatio = heightHalf / it.drawable.intrinsicHeight.toFloat()
            val outRatio = minOf(widthRatio, heightRatio).coerceAtMost(1.0f)
            loadImage(
                it.path,
                appContext,
                (it.drawable.intrinsicWidth * outRatio).toInt(),
                (it.drawable.intrinsicHeight * outRatio).toInt()
            )
        }
    }

    /**
     * Written by ErrorHandler; savePuzzleToFile posts to _saveResultLiveData instead.
     */
    val saveResult = MutableLiveData<PhotoEditor.SaveResult>()

    // Reports a failed save for the given file through saveResult
    class ErrorHandler(val filePath: String?, val viewModel: CollageViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        // Sets the LiveData value directly, so it has to run on the main thread.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val message = exception.message ?: ""
            viewModel.saveResult.value = PhotoEditor.SaveResult.Failed(filePath.orEmpty(), null, false, message)
        }
    }

    /**
     * Holds the same data as SavePiece; drawPieces converts each SavePiece into one of these for
     * drawSavedPiece.
     */
    data class SavedPiece(
        val drawable: BitmapDrawable,
        val transform: Matrix,
        val scale: Float,
    )

    /**
     * Runs the downscale step in a child scope, so its async jobs finish before this returns; only
     * oversize bitmaps appear in the result.
     */
    private suspend fun clipFilteredBitmap(
        filteredMap: Map<String, PuzzlePiece>,
        bitmapMap: Map<String, Bitmap>,
        maxTextureSize: Int,
    ): Map<String, Bitmap> =
        coroutineScope(CollageViewModelClipFilteredBitmapClosure2(filteredMap, bitmapMap, maxTextureSize))

    /**
     * Scales the filtered bitmap back to drawable size, applies the piece's matrix in layout
     * coordinates, then scales to the output. With scale 0.5, an identity matrix and scaleX 3, a
     * 2000-wide bitmap ends up 3000 wide. The area rect is scaled the same way and used as a
     * white-filled clip, so each piece paints only its own cell.
     */
    internal fun drawSavedPiece(
        savedPiece: SavedPiece,
        area: Area,
        scaleX: Float, scaleY: Float, outputBitmap: Bitmap
    ) {
        val bitmapDrawable = savedPiece.drawable

        val workMatrix = android.graphics.Matrix().apply {
            postScale(savedPiece.scale,savedPiece.scale)
            postConcat(savedPiece.transform)
            postScale(scaleX,scaleY)
        }

        val scaleMatrix = android.graphics.Matrix().apply {
            postScale(scaleX,scaleY)
        }

        val scaledRect = RectF(area.rect).apply {
            scaleMatrix.mapRect(this)
        }
        /**
         * Each call makes its own Canvas over the shared bitmap; save and restore keep the clip
         * and the matrix local to this piece.
         */
        Canvas(outputBitmap).apply {
            save()
            clipRect(scaledRect)
            drawColor(Color.WHITE)
            concat(workMatrix)
            drawBitmap(bitmapDrawable.bitmap, 0f, 0f, null)
            restore()
        }
    }
}
