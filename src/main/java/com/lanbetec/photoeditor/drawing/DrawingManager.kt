package com.lanbetec.photoeditor.drawing

import app.sticker2.ImageSticker
import app.media.tasks.CallbackDispatcher
import app.placement.PointPlanner
import app.cache.util.DeviceUtils
import app.erase.EraserStickerView
import app.imageeditor.view.ImageLayerView as BaseImageSticker
import app.dispatch.CaseInvoker
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.os.Parcelable
import android.util.Size
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.drawToBitmap
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photo.component.edit.composite.view.EditEventDispatcher
import com.lanbetec.photoeditor.AttachAction
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.DrawingOperation
import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.FilterUtils2
import com.lanbetec.photoeditor.view.BaseEditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.lang.ref.SoftReference
import kotlin.LazyThreadSafetyMode
import me.selnotec.imaging.core.IMGImageData
import me.selnotec.imaging.utils.BitmapBoundsUtils
import me.selnotec.imaging.utils.BitmapUtils
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Manages drawing functionality for the photo editor.
 * Turns the drawing layer into a sticker and records drawing steps.
 */
internal class DrawingManager(
    private val stepHistory: EditHistory,
    internal val photoEditorView: BaseEditorView,
    bitmapCache: BitmapCache,
    private val originalBitmap: Bitmap,
    private val photoEditor: RealPhotoEditor
) {

    init {
        // Allocated but never kept
        SparseArray<Any>()
    }

    // Canvas state
    var canvasSize: Size = Size(1, 1)

    // Bitmap rendered for the current step
    var processedBitmap: Bitmap? = null

    // Composite edit view, resolved lazily
    val focusViewLazy: Lazy<CompositeEditView> = lazy(LazyThreadSafetyMode.NONE, CaseInvoker(this, 5)) as Lazy<CompositeEditView>

    init {
        // Copies of a sticker are placed by PointPlanner over this manager's composite view.
        photoEditorView.getIMGView().setCopyCallback(PointPlanner(this))
    }

    /**
     * Captures the drawing bitmap from the canvas.
     * @return the captured bitmap, or null if there is no drawing view
     */
    suspend fun captureDrawingBitmap(): Bitmap? {
        return withContext(Dispatchers.Main) {
            val drawingView = photoEditorView.drawingImageView
            if (drawingView != null) {
                // Prepares the drawing context before drawToBitmap so that the capture reflects
                // its final state.
                drawingView.drawContext.renderNow()
                val bitmap = drawingView.drawToBitmap()
                bitmap
            } else {
                null
            }
        }
    }

    /**
     * Applies the drawing edit to the image.
     * @return true if successful, false otherwise
     */
    suspend fun applyEdit(): Boolean {
        // This cast throws if the editor view is not a CompositeEditView; applying a drawing
        // requires one.
        val c = photoEditorView as CompositeEditView

        // Get the drawing view
        val drawingView = c.drawingImageView
        if (drawingView == null) {
            return false
        }

        // Get drawn bitmap
        val drawnBitmap = drawingView.drawnBitmap ?: return false

        // Capture the visible drawing
        val resultBitmap = withContext(Dispatchers.IO, DrawingManagerCaptureVisibleDrawingBitmapClosure2(this))
        if (resultBitmap == null) {
            return false
        }

        // Generate output path and start async file write
        val context = c.context
        val hasTransparency = photoEditor.hasTransparency()
        // PNG keeps the alpha channel when the edited image has transparency; JPEG would drop it.
        val compressFormat = if (hasTransparency) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        val extension = if (hasTransparency) ".png" else ".jpg"
        val outputDir = "${context.cacheDir.absolutePath}/draw"
        // A failure to create the directory is only logged; the write thread is still started with
        // the path.
        try {
            val dir = File(outputDir)
            if (!dir.exists()) dir.mkdirs()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The millisecond timestamp makes the name unique per call, so two applies within the same
        // millisecond would share one path.
        val outputPath = "$outputDir/IMG_${System.currentTimeMillis()}$extension"
        val tempPath = "$outputPath.tmp"
        val deviceLevel = DeviceUtils.getDeviceLevel(context)
        // Lower device levels get lower compression quality: level 0 gives 60, level 1 gives 80,
        // anything else 100.
        val quality = when (deviceLevel) {
            0 -> 60
            1 -> 80
            else -> 100
        }
        val maxDimension = when (deviceLevel) {
            0 -> 40
            1 -> 60
            else -> 80
        }
        // The file write runs on a separate thread and is not awaited; outputPath is stored in the
        // sticker data and the step before the file may exist, and the temp path lets the writer
        // produce it under another name first.
        Thread(BitmapSaveTask(tempPath, resultBitmap, compressFormat, quality, maxDimension, outputPath)).start()
        val resultPair = Pair(resultBitmap, outputPath)

        // Apply the drawn content as a sticker
        val drawingBounds = suspendCoroutineUninterceptedOrReturn<RectF> { BitmapBoundsUtils.findNonTransparentRect(drawnBitmap, it) }

        // Expand bounds slightly
        val inset = -TypedValue
            .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, c.context.resources.displayMetrics)
            .toInt()
        // The inset is negative, so this grows the bounds outward by 8dp on each side, keeping
        // stroke edges that the non-transparent scan would clip; at density 3.0 the rect gains
        // 24px per side.
        drawingBounds.inset(inset.toFloat(), inset.toFloat())

        // Create sticker bitmap from drawing bounds
        val stickerBitmap = BitmapUtils.create(
            drawingBounds.width().toInt(),
            drawingBounds.height().toInt(),
            Bitmap.Config.ARGB_8888
        )
        // Returns false without recording a step; the file write thread has already been started
        // at this point.
        if (stickerBitmap == null) {
            return false
        }

        // Copy from drawn bitmap to sticker bitmap
        val targetRect = RectF(
            0f, 0f,
            stickerBitmap.width.toFloat(),
            stickerBitmap.height.toFloat()
        )
        val canvas = Canvas(stickerBitmap)
        val sourceRect = Rect()
        drawingBounds.roundOut(sourceRect)
        val destRect = Rect()
        targetRect.roundOut(destRect)
        canvas.drawBitmap(drawnBitmap, sourceRect, destRect, null)

        // Create image data for the sticker
        val stickerData = IMGImageData()
        stickerData.currentBitmap = stickerBitmap
        stickerData.pathList = ArrayList()
        stickerData.currentImagePath = resultPair.second
        stickerData.originalImgPath = resultPair.second
        stickerData.currentImagePathForStep = resultPair.second
        stickerData.isUseHardNess = true

        // Add to imgView
        val compositeEditView = photoEditorView as CompositeEditView
        val canvasSize = canvasSize

        // Force handled state
        compositeEditView.getIMGView().forceHandled = true

        // Ensure callback is set
        val callbackImgView = compositeEditView.getIMGView()
        if (callbackImgView.stickerCallback == null) {
            callbackImgView.setCallBack(EditEventDispatcher(compositeEditView))
        }

        // Calculate sticker frame in imgView coordinates
        val frameRect = RectF(drawingBounds)

        // Map to imgView coordinates
        val contentImageView = compositeEditView.compositeImageGroup.contentImageView
        // Applied before mapping so that currentMatrix reflects the content view's present
        // transform when the drawing bounds are converted into imgView coordinates.
        contentImageView.buildMatrix(contentImageView.displayMatrix)
        contentImageView.currentMatrix.mapRect(frameRect)

        // Use the layout frame (stickerManager.viewRect) as center
        val imgView = compositeEditView.getIMGView()
        val stickerManager = imgView.stickerManager
        val focusRect = stickerManager.viewRect

        val offsetX: Float
        val offsetY: Float
        if (focusRect != null) {
            // The offset moves the sticker, laid out with centre gravity, from the focus rect's
            // centre onto the drawing's centre; with no focus rect it stays centred.
            offsetX = frameRect.centerX() - focusRect.centerX()
            offsetY = frameRect.centerY() - focusRect.centerY()
        } else {
            offsetX = 0f
            offsetY = 0f
        }

        // Create EraserStickerView
        val stickerView = EraserStickerView(imgView.context)
        stickerManager.applyBorderColor(stickerManager.defaultBorderColor)
        stickerView.id = View.generateViewId()

        // Create layout params
        val layoutParams = android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
            android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER

        // Configure sticker view
        if (stickerView.realContentView != null) {
            val variable = stickerView.realContentView!!
            var params = variable.layoutParams
            if (params == null) {
                params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Sizes are truncated toward zero, so a frame 100.7 wide gives a 100px content view.
            params.width = frameRect.width().toInt()
            params.height = frameRect.height().toInt()
            variable.layoutParams = params

            val fr = stickerManager.viewRect
            if (fr != null) {
                fr.toString()
                stickerView.translationX = offsetX
                stickerView.translationY = offsetY
            }
        }

        stickerView.visibility = View.VISIBLE
        stickerView.refresh()
        // The sticker is added before its image data and source bitmap are set, so any listener
        // triggered by adding sees it without content.
        imgView.addStickerView(stickerView, layoutParams, true)

        // Configure image data
        stickerView.imgData = stickerData
        stickerView.applyPreview(stickerBitmap, frameRect)
        stickerView.refresh()
        stickerView.setPreview(true)
        stickerView.reset()

        stickerView.leftBottomView.visibility = View.VISIBLE
        stickerView.rightBottomView.visibility = View.VISIBLE

        stickerView.suggestedMinWidth = canvasSize.width
        stickerView.suggestedMinHeight = canvasSize.height

        // The step is recorded after the sticker is in the view, so the saved hierarchy state and
        // image data list include the new sticker.
        val step = addStep(resultPair)

        // Wait for view layout
        FilterUtils2.awaitViewPost(photoEditorView)

        // Once layout has settled, the base view is reset to the original bitmap, since the
        // drawing now lives in the sticker and the step file.
        compositeEditView.getIMGView().setImageBitmap(originalBitmap)

        compositeEditView.getIMGView().refresh()

        // Create action for the detached drawing
        val action = DetachAction.DetachDrawing(
            resultBitmap,
            processedBitmap,
            step
        )

        // Handle the event
        c.handleFilterEvent(action)
        return true
    }

    /**
     * Adds a drawing step to history.
     * @param drawingData the drawing data
     * @return the created operation
     */
    suspend fun addStep(drawingData: Pair<Bitmap, String>): DrawingOperation {
        // Save the current state of the image view
        val state = SparseArray<Parcelable>()
        // The view hierarchy state is captured before the image data is refreshed, so the recorded
        // operation pairs the saved layout with the updated sticker contents.
        photoEditorView.getIMGView().saveHierarchyState(state)

        // Get current image data
        val stickerInfo = photoEditorView.getIMGView().imageDataList.filterIsInstance<IMGImageData>()

        // Refresh image data from the matching stickers
        withContext(Dispatchers.Main) {
            // Update image data list
            for (imageData in stickerInfo) {
                val viewId = imageData.viewId

                // Find the corresponding sticker view
                var stickerView: ImageSticker? = focusViewLazy.value.getCurrentFocusSticker()

                val targetImageData: IMGImageData? = stickerView?.imgData
                // The focused sticker is tried first; a full scan of all stickers runs only when
                // nothing is focused, it has no image data, or its view id differs from the entry
                // being refreshed.
                if (stickerView == null || targetImageData == null || targetImageData.viewId != viewId) {
                    // Search for matching sticker
                    stickerView = null
                    for (sticker in focusViewLazy.value.getIMGView().allStickers) {
                        if (sticker is ImageSticker && sticker.imgData.viewId == viewId) {
                            stickerView = sticker
                            break
                        }
                    }
                }

                // Update sticker content and clear erase paths
                if (stickerView is BaseImageSticker) {
                    imageData.currentBitmap = stickerView.getImage()
                    imageData.imgAlpha = 255
                    // The sticker's current image already has the erasing baked in, so keeping the
                    // paths would apply them a second time when the step is restored.
                    imageData.eraseDrawPathList = ArrayList()
                }
            }
        }

        // Create the operation
        val operation = DrawingOperation(
            state,
            stickerInfo,
            SoftReference(drawingData.first),
            drawingData.second,
            EditAction.Add.INSTANCE
        )

        // Record in history
        stepHistory.recordEdit(
            EditOperation.Drawing(
                EditType.DRAWING,
                operation
            )
        )
        return operation
    }

    /**
     * Initializes drawing state from current step.
     */
    suspend fun initialize(originalBitmap: Bitmap?) {
        val currentStep = stepHistory.currentStep()
        // Nothing is initialized if the current step cannot be rendered, so processedBitmap keeps
        // its previous value.
        val renderedBitmap = photoEditor.resolvePreviewBitmap(currentStep, true) ?: return

        processedBitmap = renderedBitmap

        // Without a bitmap only processedBitmap is updated and no attach event is sent to the
        // view.
        if (originalBitmap != null) {
            val drawingBitmap = originalBitmap
            val action = AttachAction.AttachDrawing(
                drawingBitmap,
                CallbackDispatcher(this@DrawingManager, 2)
            )
            photoEditorView.handleAdjustEvent(action)
        }

    }

}
