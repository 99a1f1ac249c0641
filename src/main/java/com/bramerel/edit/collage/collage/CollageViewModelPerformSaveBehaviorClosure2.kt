/*
 * Renders the collage into a single RGB_565 bitmap, writes it to a file and reports the outcome as
 * a SaveResult. It first gets the pieces to save from the view model. It then scales the layout
 * size by a ratio: flat mode sets a pixel budget from the piece count and device level, and other
 * modes fit the longer side to 4096. Drawing and writing are done by the view model. Any exception
 * during drawing or saving becomes a Failed result carrying the path and the PNG flag.
 */
package com.bramerel.edit.collage.collage

import android.graphics.Bitmap
import android.os.Build
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photoeditor.PhotoEditor
import app.cache.util.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.selnotec.imaging.utils.BitmapUtils
import kotlin.math.max
import kotlin.math.sqrt

internal class CollageViewModelPerformSaveBehaviorClosure2(
    private val path: String,
    private val viewModel: CollageViewModel,
    private val pieceList: List<PuzzlePiece>,
    private val puzzleLayout: PuzzleLayout,
    private val isFlatMode: Boolean
) : suspend (CoroutineScope) -> PhotoEditor.SaveResult {

    override suspend fun invoke(scope: CoroutineScope): PhotoEditor.SaveResult {
        var saveFilePath = path
        var genePng = false

        val savePieceList = viewModel.getSavePieces(pieceList)

        var croppedColWidth = puzzleLayout.width().toInt()
        var croppedColHeight = puzzleLayout.height().toInt()

        var newSizeRatio: Float
        if (isFlatMode) {
            // 平铺模式：根据拼图数量和设备等级计算最大像素数
            var pieceCount = pieceList.size
            val app = viewModel.appContext
            val deviceLevel = DeviceUtils.getDeviceLevel(app)
            var increaseFactor = 1f
            var decay = 0.9f
            val step: Int
            // Device level 1 grows the budget with decaying steps, level 2 without decay, and
            // every other level uses a larger piece step.
            when (deviceLevel) {
                1 -> step = 2
                2 -> {
                    step = 2
                    decay = 1f
                }
                else -> step = 4
            }
            var maxPixels = 12000000
            // Each pass above ten pieces adds 3,000,000 pixels scaled by the decaying factor,
            // capped at 24,000,000. For example, 14 pieces at level 1 give 12,000,000, then
            // 15,000,000, then 17,700,000.
            while (pieceCount > 10) {
                pieceCount -= step
                maxPixels += (3000000 * increaseFactor).toInt()
                increaseFactor *= decay
                if (maxPixels > 24000000) {
                    maxPixels = 24000000
                    break
                }
            }
            val maxPixelsF = maxPixels.toFloat()
            // The Int product can overflow to a negative value, which makes the root NaN. The
            // retry below multiplies in Float instead.
            newSizeRatio = sqrt(maxPixelsF / (croppedColWidth * croppedColHeight))
            if (newSizeRatio.isNaN()) {
                newSizeRatio = sqrt(maxPixelsF) / sqrt(croppedColWidth.toFloat() * croppedColHeight)
            }
            // 限制单边最大尺寸
            val maxSide = if (Build.VERSION.SDK_INT >= 26) {
                if (DeviceUtils.getDeviceLevel(app) > 0) 120000 else 60000
            } else {
                40000
            }
            if (!newSizeRatio.isNaN()) {
                val scaledWidth = croppedColWidth * newSizeRatio
                val scaledHeight = croppedColHeight * newSizeRatio
                val maxSideF = maxSide.toFloat()
                // Both sides are shrunk by the same factor, so the aspect ratio is kept while the
                // longer side equals maxSide.
                if (scaledWidth > maxSideF || scaledHeight > maxSideF) {
                    newSizeRatio *= maxSideF / max(scaledWidth, scaledHeight)
                }
            } else {
                newSizeRatio = maxSide.toFloat() / max(croppedColWidth, croppedColHeight)
            }
        } else {
            val maxWidthOrHeight = if (croppedColHeight > croppedColWidth) croppedColHeight.toFloat() else croppedColWidth.toFloat()
            // A 1000x500 layout gives a ratio of 4.096, which yields 4096x2048.
            newSizeRatio = 4096f / maxWidthOrHeight
        }
        croppedColWidth = (croppedColWidth * newSizeRatio).toInt()
        croppedColHeight = (croppedColHeight * newSizeRatio).toInt()

        // Only the width is rounded up to even. Both sides are then held at 2 or more, so
        // createBitmap never gets a zero size.
        croppedColWidth = if (croppedColWidth % 2 == 1) croppedColWidth + 1 else croppedColWidth
        croppedColWidth = max(croppedColWidth, 2)
        croppedColHeight = max(croppedColHeight, 2)

        var coll: Bitmap? = null

        try {
            coll = Bitmap.createBitmap(croppedColWidth, croppedColHeight, Bitmap.Config.RGB_565)
        } catch (t: Throwable) {
            // If full-size allocation throws, the bitmap is retried at 60% of each side. That call
            // may still return null, which the check below handles.
            coll = BitmapUtils.create((croppedColWidth * 0.6f).toInt(),
                (croppedColHeight * 0.6f).toInt(), Bitmap.Config.RGB_565)
        }

        if (coll == null) {
            return PhotoEditor.SaveResult.Failed(saveFilePath, bitmap = null, isPng = genePng, message = "create bitmap fail.")
        }

        return try {
            viewModel.drawPieces(savePieceList, puzzleLayout, coll)

            // 超大图片改为保存PNG
            if (coll.width > 60000 || coll.height > 60000) {
                genePng = true
                saveFilePath = saveFilePath.replace(".jpg", ".png")
            }

            val dstFile = viewModel.saveBitmapToFile(coll, saveFilePath, isPng = genePng)

            if (dstFile != null && dstFile.exists()) {
                // insertFile runs on the IO dispatcher. When it returns null, the Success result
                // falls back to the plain save path.
                val insertFileUri = withContext(Dispatchers.IO) { insertFile(dstFile) }

                PhotoEditor.SaveResult.Success(insertFileUri ?: saveFilePath, dstFile, genePng, coll)
            } else {
                PhotoEditor.SaveResult.Failed(saveFilePath, bitmap = null, genePng, "save to file fail.")
            }
        } catch (throwable: Throwable) {
            PhotoEditor.SaveResult.Failed(saveFilePath, bitmap = null, genePng, throwable.message ?: "")
        }
    }
}
