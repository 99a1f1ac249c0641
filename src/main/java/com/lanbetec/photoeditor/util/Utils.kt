/*
 * Gathers stateless bitmap helpers for a photo editor: undoing EXIF orientation, decoding and
 * measuring images, cropping a rendered view to a target size, and choosing sample sizes or scale
 * factors. Saved output goes one of three ways: a plain file path, a MediaStore entry that is
 * inserted as pending and published after writing, or a new document in a SAF tree. The MediaStore
 * and SAF paths copy the EXIF orientation tag from the source file when writing JPEG. Most
 * failures are caught, printed and turned into null or fallback values instead of being thrown, so
 * callers must check results. Two of the suspend helpers switch to the IO dispatcher themselves.
 */
package com.lanbetec.photoeditor.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.net.Uri
import android.opengl.EGL14
import android.opengl.GLES10
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import android.util.TypedValue
import androidx.exifinterface.media.ExifInterface
import com.lanbetec.photoeditor.imageloader.loadOrigin
import app.cache.util.BitmapUtils
import app.cache.util.DeviceUtils
import helpers.ExifUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.file.Files
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL10
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object Utils {
    /**
     * Maps each EXIF orientation tag to the transform that undoes it. Flips are built as a
     * rotation followed by a horizontal mirror; for example, FLIP_VERTICAL is 180 degrees and then
     * x negated, which nets to a y flip. NORMAL, UNDEFINED and any unknown value return the input
     * bitmap itself, so callers must not assume they get a new object.
     */
    fun applyExifOrientation(orientation: Int, bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        when (orientation){
            ExifInterface.ORIENTATION_NORMAL -> return bitmap
            ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f,1f)
            ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
            ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                matrix.setRotate(180f)
                matrix.postScale(-1f,1f)
            }
            ExifInterface.ORIENTATION_TRANSPOSE -> {
                matrix.setRotate(90f)
                matrix.postScale(-1f, 1f)
            }
            ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
            ExifInterface.ORIENTATION_TRANSVERSE -> {
                matrix.setRotate(-90f)
                matrix.postScale(-1f,1f)
            }
            ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
            else -> return bitmap
        }
        return BitmapUtils.applyMatrixToBitmap(bitmap, matrix)
    }

    /**
     * Only forwards the call, reordering the arguments; reqSize becomes maxAllowed.
     */
    suspend fun decodeSimpleBitmap(context: Context, filePath: String, reqSize: Int): Bitmap?{
        return Utils.decodeSimpleBitmapFromFilePath(reqSize, context, filePath)
    }

    suspend fun decodeSimpleBitmapFromFilePath(maxAllowed: Int, context: Context,filePath: String): Bitmap?{
        return try{
            val sampleSizeStrict = maxAllowed
            // The relaxed limit is sqrt(maxAllowed / 0.7): 700 gives sqrt(1000) ≈ 31.6, which
            // truncates to 31. The single value 10000000 lifts the relaxed limit to Int.MAX_VALUE
            // instead. Both limits go unchanged to FilterUtils2.scaleBitmapToFit.
            val sampleSizeRelaxed = if (maxAllowed == 10000000) Int.MAX_VALUE else (sqrt(sampleSizeStrict/0.7)).toInt()
            // A null load yields null without calling the scaler. Exceptions and OutOfMemoryError
            // are both caught below and also give null.
            val bitmap: Bitmap? = filePath.loadOrigin(context)
            bitmap?.let {
                FilterUtils2.scaleBitmapToFit(it, sampleSizeStrict, sampleSizeRelaxed)
            }
        }catch (e: Exception){
            e.printStackTrace()
            null
        }catch (e: OutOfMemoryError){
            e.printStackTrace()
            null
        }
    }

    fun saveBitmapToFile(quality: Int, bitmap: Bitmap, filePath: String, isSavePng: Boolean): File?{
        return try {
            val f = File(filePath)
            val parent = f.parentFile
            if (parent == null || !parent.exists()){
                f.parentFile?.mkdirs()
            }
            // createNewFile returns false for an existing file, and that result is ignored; the
            // FileOutputStream then truncates and overwrites the file.
            f.createNewFile()
            val ostream = FileOutputStream(f)

            // Encode the file as a PNG or JPEG image.
            val compressFormat = if(isSavePng){
                Bitmap.CompressFormat.PNG
            }else{
                Bitmap.CompressFormat.JPEG
            }

            // Quality only matters for JPEG, since the PNG encoder is lossless and ignores it. If
            // the directory could not be made, opening or creating the file throws, and the catch
            // returns null.
            bitmap.compress(compressFormat, quality, ostream)

            // After we're done writing, flush
            // and close the file so that it is
            // readable.
            ostream.flush()
            ostream.close()
            f
        }catch (e: Exception){
            e.printStackTrace()
            null
        }
    }

    fun saveBitmapToMediaStore(
        context: Context,
        bitmap: Bitmap,
        filePath: String,
        quality: Int,
        isSavePng: Boolean,
        originalFilePath: String
    ): android.net.Uri? {
        var pendingUri: android.net.Uri? = null
        try {
            val valuesImages = ContentValues()
            // filePath is split at its last separator: the tail becomes the display name and the
            // head the RELATIVE_PATH, so "Pictures/Edits/a.jpg" gives "a.jpg" in "Pictures/Edits".
            // A path without a separator makes the second substring throw, which the catch turns
            // into null.
            valuesImages.put(
                MediaStore.Images.Media.DISPLAY_NAME,
                filePath.substring(
                    filePath.lastIndexOf(File.separator) + 1
                )
            )
            if (isSavePng) {
                valuesImages.put(
                    MediaStore.Images.Media.MIME_TYPE,
                    "image/png"
                )
            } else {
                valuesImages.put(
                    MediaStore.Images.Media.MIME_TYPE,
                    "image/jpeg"
                )
            }
            // Enclose the file in its folder
            valuesImages.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                filePath.substring(0, filePath.lastIndexOf(File.separator))
            )
            // IS_PENDING = 1 keeps the row hidden from other apps while bytes are written. It is
            // cleared only after encoding and the EXIF copy finish.
            valuesImages.put(MediaStore.Images.Media.IS_PENDING, 1)

            val uri = context.contentResolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                valuesImages
            ) ?: return null
            // Remembered so the catch can delete the half-created row if a later step throws.
            pendingUri = uri

            // If no stream can be opened, the empty row is deleted before returning null.
            val stream = context.contentResolver.openOutputStream(uri) ?: run {
                context.contentResolver.delete(uri, null, null)
                return null
            }
            val compressFormat = if (isSavePng) { Bitmap.CompressFormat.PNG }else{ Bitmap.CompressFormat.JPEG }
            bitmap.compress(compressFormat, quality, stream)
            stream.close()

            // EXIF is written after the stream is closed, with copyExifOrientation reopening the
            // item in rw mode.
            if (!isSavePng) { // support copy EXIF orientation (jpeg file only)
                copyExifOrientation(context, uri, originalFilePath)
            }

            // Publish it!
            valuesImages.clear()
            // The same ContentValues is reused after clearing, so the update sends only the
            // pending flag.
            valuesImages.put(MediaStore.Images.Media.IS_PENDING, 0)
            context.contentResolver.update(uri, valuesImages, null, null)

            return uri
        }catch (e: Exception){
            e.printStackTrace()
            pendingUri?.let { runCatching { context.contentResolver.delete(it, null, null) } }
        }

        return null
    }

    // Save the photo into a document tree granted through SAF.
    fun saveBitmapToDocumentTree(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        quality: Int,
        isSavePng: Boolean,
        treeUri: android.net.Uri,
        originalFilePath: String
    ): android.net.Uri? {
        try {
            // treeUri names a tree, not a document. The root document URI is built from its tree
            // id so that createDocument has a parent to create under.
            val rootUri = DocumentsContract.buildDocumentUriUsingTree(
                treeUri,
                DocumentsContract.getTreeDocumentId(treeUri)
            )
            // create a file with the matching MIME type.
            var mime = "image/jpeg"
            if (isSavePng) {
                mime = "image/png"
            }
            val imageDocumentUri = DocumentsContract.createDocument(
                context.contentResolver,
                rootUri,
                mime,
                fileName
            ) ?: return null
            // A null document or stream gives null. Any thrown exception, including
            // FileNotFoundException from copyExifOrientation, is printed and also gives null.
            val stream = context.contentResolver.openOutputStream(imageDocumentUri) ?: return null
            val compressFormat = if (isSavePng) { Bitmap.CompressFormat.PNG }else{ Bitmap.CompressFormat.JPEG }
            bitmap.compress(compressFormat, quality, stream)
            stream.close()
            if (!isSavePng) { // support copy EXIF orientation (jpeg file only)
                copyExifOrientation(context, imageDocumentUri, originalFilePath)
            }
            return imageDocumentUri
        }catch (e: Exception){
            e.printStackTrace()
        }
        return null
    }

    /**
     * The orientation argument is a file path, not a tag value: ExifInterface(orientation) reads
     * the source file's EXIF. A list holding only TAG_ORIENTATION is passed to
     * ExifUtils.copyAttributes, with the written image as the target.
     */
    @Throws(FileNotFoundException::class)
    fun copyExifOrientation(
        context: Context,
        uri: android.net.Uri,
        orientation: String
    ){
        // rw mode is needed because the target's EXIF is edited in place. A null descriptor
        // returns silently. A FileNotFoundException from opening reaches the caller, while later
        // errors are printed, and finally always closes the descriptor.
        val pfdOutput = context.contentResolver.openFileDescriptor(uri, "rw") ?: return
        try {
            val exif = ExifInterface(pfdOutput.fileDescriptor)
            ExifUtils.copyAttributes(ExifInterface(orientation), exif, listOf(ExifInterface.TAG_ORIENTATION))
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                pfdOutput.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Crops the visible part of viewBitmap and stretches it to exactly targetWidth x targetHeight.
     * Returns null when the clamped rect or the target is empty.
     */
    suspend fun quickCaptureView(visibleRect: Rect, viewBitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap? = withContext(Dispatchers.IO) {
        // The rect is clamped to the bitmap bounds so that only pixels that exist are measured.
        val left = if (visibleRect.left < 0) 0 else visibleRect.left
        val top = if (visibleRect.top < 0) 0 else visibleRect.top
        val right = if (visibleRect.right > viewBitmap.width) viewBitmap.width else visibleRect.right
        val bottom = if (visibleRect.bottom > viewBitmap.height) viewBitmap.height else visibleRect.bottom
        val visibleWidth = right-left
        val visibleHeight = bottom-top

        if (visibleWidth <= 0 || visibleHeight <= 0) return@withContext null
        if (targetWidth <= 0 || targetHeight <= 0) return@withContext null

        val bitmap = Bitmap.createBitmap(targetWidth,
            targetHeight, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        // Each axis has its own scale, so a target whose aspect differs from the visible area
        // distorts the image instead of letterboxing it.
        val widScale = targetWidth.toFloat().div(visibleWidth)
        val heiScale = targetHeight.toFloat().div(visibleHeight)

        //draw bitmap to canvas with target scale
        val matrix = Matrix().also {
            it.postScale(widScale, heiScale)
            // postTranslate runs after the scale, so the offset is in scaled units. For visible
            // rect (100,50)-(500,350) and a 200x150 target, both scales are 0.5. Source point
            // (100,50) lands at (50,25) and then moves to (0,0), the target's corner, while pixels
            // outside the rect fall off the canvas.
            it.postTranslate(-(left * widScale), -(top * heiScale))
        }
        canvas.drawBitmap(viewBitmap, matrix, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))

        bitmap
    }
    /**
     * Returns ORIENTATION_UNDEFINED for an empty path, a missing file or a directory, and
     * ORIENTATION_NORMAL when the tag is absent. Exceptions and OutOfMemoryError are swallowed
     * without logging, so such failures look the same as a null stream.
     */
    fun getExifOrientation(context: Context, path: String):Int{
        // Stays -1 when the EXIF data can't be read
        var orientation = -1
        try {
            if(TextUtils.isEmpty(path)){
                return ExifInterface.ORIENTATION_UNDEFINED
            }
            val f = File(path)
            if (!f.exists() || f.isDirectory){
                return ExifInterface.ORIENTATION_UNDEFINED
            }
            // The file is read through the content resolver via a file URI; use closes the stream
            // even if ExifInterface throws.
            val fileUri = Uri.fromFile(File(path))
            val inputStream = context.contentResolver.openInputStream(fileUri) ?: return orientation
            inputStream.use {
                orientation = ExifInterface(it).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        }catch (e: Exception){
        } catch (e: OutOfMemoryError){
        }
        return orientation
    }
    fun dpToPx(context: Context, dp: Float): Int{
        val resources = context.resources
        val metrics = resources.displayMetrics
        // applyDimension multiplies by the display density and toInt truncates: 1.5 dp at density
        // 2.625 is 3.94, which becomes 3.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    fun readImageSize(context: Context, filePath: String): Size{
        try {
            // inJustDecodeBounds makes decodeFile return null and only fill outWidth and
            // outHeight, so no pixels are allocated. If decoding fails without throwing,
            // BitmapFactory leaves both at -1 and that Size is returned; only a thrown exception
            // yields the 100x100 fallback.
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            val bitmap = BitmapFactory.decodeFile(filePath, options)
            val orientation = getExifOrientation(context, filePath)
            // These four orientations turn the image a quarter turn, so the sides are swapped to
            // match the displayed image: a 4000x3000 ROTATE_90 photo reports 3000x4000.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                orientation == ExifInterface.ORIENTATION_ROTATE_270 ||
                orientation == ExifInterface.ORIENTATION_TRANSPOSE ||
                orientation == ExifInterface.ORIENTATION_TRANSVERSE){
                return Size(options.outHeight, options.outWidth)
            }
            return Size(options.outWidth, options.outHeight)
        }catch (e: Exception){
            e.printStackTrace()
        }

        return Size(100,100)
    }
    suspend fun moveFileCompatNew(oldFile: File, newFile: File): String? = withContext(Dispatchers.IO) {
        val parent = newFile.parentFile
        if (parent == null || !parent.exists()){
            newFile.parentFile?.mkdirs()
        }
        // Files.move is called without options, so an existing target throws
        // FileAlreadyExistsException, an IOException, and the result is null. Older releases use
        // renameTo, which reports failure only as false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            try {
                Files.move(oldFile.toPath(), newFile.toPath())
                newFile.path
            }catch (e: IOException){
                e.printStackTrace()
                null
            }catch (e: OutOfMemoryError){
                System.gc()
                null
            }

        }else{
            if (oldFile.renameTo(newFile)){
                newFile.path
            } else{
                null
            }
        }

    }

    // Map the file into memory and decode its bytes.
    fun decodeMappedBitmap(path: String, options: BitmapFactory.Options): Bitmap? {
        var byteBuff: MappedByteBuffer? = null
        val file = File(path)
        var randomAccessFile: RandomAccessFile? = null
        var channel: FileChannel? = null
        var byteArraySlice: ByteArraySlice? = null
        try {
            // Zero-length files and files over Int.MAX_VALUE bytes are rejected by throwing inside
            // the try, so every mapping failure reaches the Throwable catch and ends in null.
            val fileSize = file.length()
            if (fileSize > Int.MAX_VALUE) {
                throw IOException("File too large to map into memory")
            }
            if (fileSize == 0L) {
                throw IOException("File unsuitable for memory mapping")
            }
            randomAccessFile = RandomAccessFile(file, "r")
            channel = randomAccessFile.channel
            // load() pulls the mapped pages into memory up front. Closing the channel and file
            // afterwards is allowed because a mapping stays valid once it is created.
            byteBuff = channel.map(FileChannel.MapMode.READ_ONLY, 0, fileSize)
                .load()
            try {
                channel.close()
            } catch (e: IOException) {
            }
            try {
                randomAccessFile.close()
            } catch (e: IOException) {
            }
        } catch (e: Throwable) {
            byteBuff = null
            if (channel != null) {
                try {
                    channel.close()
                } catch (e: IOException) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close()
                } catch (e: IOException) {
                }
            }
        }
        if (byteBuff == null) return null
        // The code decodes straight from the buffer's backing array only when the buffer is
        // writable, array-backed and spans the whole array. Otherwise the bytes are copied into a
        // new array of limit() bytes.
        if (!byteBuff.isReadOnly) {
            if (byteBuff.hasArray()) {
                byteArraySlice = ByteArraySlice(
                    byteBuff.array(), byteBuff.arrayOffset(),
                    byteBuff.limit()
                )
            }
        }
        if (byteArraySlice != null && byteArraySlice.offset == 0 &&
            byteArraySlice.limit == byteArraySlice.data.size) {
            val array = byteBuff.array()
            return BitmapFactory.decodeByteArray(array, 0, array.size, options)
        } else {
            val data = byteBuff.asReadOnlyBuffer()
            val array = ByteArray(data.limit())
            // position(0) resets the read-only view so that the bulk get fills the whole array
            // from the start.
            data.position(0)
            data[array]
            return BitmapFactory.decodeByteArray(array, 0, array.size, options)
        }

    }

    /**
     * Holds an array with an offset and limit; here it is used to test whether the buffer covers
     * its whole backing array.
     */
    class ByteArraySlice(val data: ByteArray, val offset: Int, val limit: Int)

    /**
     * Reads outWidth and outHeight from options, so they must already be filled by a bounds-only
     * decode. Returns the smallest power of two that brings both sides within the target box.
     */
    fun computeSampleSize(
        options: BitmapFactory.Options,
        /** The maximum size of the sampled bitmap in pixels */
        maxNumPixels: Int,
        /** The maximum side length of the sampled bitmap */
        maxSideLength: Int,
        /** Preferred size versus the maximum size of the sampled down version */

        ratio: Float
    ): Int {
        var roundedSize: Int
        /**
         * The square root of the pixel budget over the actual pixel count is the uniform scale
         * that meets maxNumPixels; taking min with 1 keeps it from enlarging.
         */
        val initialSize = options.run { Math.sqrt((maxNumPixels.toFloat() / (outWidth * outHeight)).toDouble()).toFloat() }
        val initialScale = Math.min(initialSize, 1f)

        // Get the constrained width and height of the bitmap
        val constrainedWidth: Int
        val constrainedHeight: Int
        constrainedWidth = Math.min(maxSideLength, (options.outWidth * initialScale).toInt())
        constrainedHeight = Math.min(maxSideLength, (options.outHeight * initialScale).toInt())

        val targetWidth = (constrainedWidth * ratio).toInt()
        val targetHeight = (constrainedHeight * ratio).toInt()
        val outHeight = options.outHeight
        val outWidth = options.outWidth
        roundedSize = 1
        /**
         * Example: a 4000x3000 image with 3,000,000 pixels, side 2048 and ratio 1 gives scale
         * sqrt(0.25) = 0.5 and a 2000x1500 box. Size 1 fails because 3000 > 1500, and size 2 gives
         * exactly 2000x1500, which fits, so 2 is returned.
         */
        while (outHeight / roundedSize > targetHeight || outWidth / roundedSize > targetWidth) {
            roundedSize *= 2
        }
        return roundedSize
    }

    /**
     * GL_MAX_TEXTURE_SIZE can only be queried with a current GL context. So a throwaway 64x64
     * pbuffer and a GLES 1 context are created, made current and queried, then unbound, destroyed
     * and terminated. Nothing is cached, so each call repeats the EGL setup.
     */
    fun getGraphicsMaxTextureSize(): Int {
        var minSize = -1
        val eglDisplay = EGL10.EGL_DEFAULT_DISPLAY
        // Attribute lists are key/value pairs ending in EGL_NONE. The config must support RGB
        // colour buffers on the main level (EGL_LEVEL 0) with pbuffer surfaces.
        val configAttr = intArrayOf(
            EGL10.EGL_COLOR_BUFFER_TYPE,
            EGL10.EGL_RGB_BUFFER,
            EGL10.EGL_LEVEL,
            0,
            EGL10.EGL_SURFACE_TYPE,
            EGL10.EGL_PBUFFER_BIT,
            EGL10.EGL_NONE
        )
        val surfaceAttr = intArrayOf(
            EGL10.EGL_WIDTH, 64,
            EGL10.EGL_HEIGHT, 64,
            EGL10.EGL_NONE
        )
        val egl = EGLContext.getEGL() as EGL10
        val display = egl.eglGetDisplay(eglDisplay)
        val version = IntArray(2)
        egl.eglInitialize(display, version)
        val configuration = arrayOfNulls<EGLConfig>(1)
        val config_size = IntArray(1)
        egl.eglChooseConfig(display, configAttr, configuration, 1, config_size)
        val eglConfig = configuration[0]
        val eglSurface = egl.eglCreatePbufferSurface(display, eglConfig, surfaceAttr)
        val contextAttr = intArrayOf(
            EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
            EGL14.EGL_NONE
        )
        val eglContext = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttr)
        egl.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)
        val max = IntArray(1)
        GLES10.glGetIntegerv(GL10.GL_MAX_TEXTURE_SIZE, max, 0)
        // Unbinds first, so the surface and context are no longer current when they are destroyed.
        egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)
        egl.eglDestroySurface(display, eglSurface)
        egl.eglDestroyContext(display, eglContext)
        egl.eglTerminate(display)
        minSize = max[0]
        return minSize
    }

    /**
     * Each pass where one side exceeds the other times the limit multiplies scaleFactor by
     * scaleStep and adds ratioStep to the limit. The loop returns once neither side exceeds the
     * limit, or stops after scaleFactor falls below 0.25, so the result can dip just under 0.25.
     */
    fun computeFitScale(
        context: Context, stickerWidth: Int,
        stickerHeight: Int,
        maxRatio: Float = 20f,
        ratioStep: Float = 5f,
        scaleStep: Float = when (DeviceUtils.getDeviceLevel(context)) {
            // Device levels 0, 1 and 2 give 0.75, 0.90 and 0.95; any other level gives 0.90.
            0 -> 0.75f
            1 -> 0.90f
            2 -> 0.95f
            else -> 0.90f
        }
    ): Float {
        var scaleFactor:Float = 1f
        var sRatio = maxRatio
        do {
            // The first flag is true when height exceeds width times sRatio, and the second when
            // width exceeds height times sRatio.
            val isWidthLarger = stickerHeight.toFloat() > stickerWidth.toFloat() * sRatio
            val isHeightLarger = stickerWidth.toFloat() > stickerHeight.toFloat() * sRatio
            if (isWidthLarger || isHeightLarger) {
                scaleFactor *= scaleStep
                sRatio += ratioStep
            } else {
                return scaleFactor
            }
        } while (!(scaleFactor < 0.25f))
        return scaleFactor
    }

}
