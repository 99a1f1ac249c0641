/*
 * Draws one StoryPeriod as two stacked layers: an ImageView holding the period's full image,
 * covered by a GPUImageView that shows the thumbnail through a LUT filter. While attached, a
 * coroutine invalidates the view about every 16 ms. On each draw the image player's position is
 * clamped into the period, the timeline item and keyframe at that time are looked up, and the GPU
 * layer is transformed by the timeline's matrix. player, playTimeLine and period must all be set,
 * or the GPU layer is not drawn.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import jp.co.cyberagent.android.gpuimage.GPUImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.selnotec.imaging.utils.isBitmapValid
import utils.lifecycleScopeOf

/**
 * 显示在某一个时间段内的画面。
 */
class StoryPeriodGpuView(context: Context) : FrameLayout(context) {
    /**
     * The GPU layer is updated only when the thumbnail changes; the ImageView gets fullImage only
     * while it is not recycled, otherwise it is cleared.
     */
    var period: StoryPeriod? = null
        set(value) {
            field = value
            updateBitmap(value!!.thumbnail)
            val endBitmap = value.fullImage
            imageView.setImageBitmap(if (endBitmap?.isRecycled == false) endBitmap else null)
        }
    /**
     * Holds the bitmap last sent to the GPU view, so assigning a period with the same thumbnail
     * skips another upload.
     */
    private var lastBitmap: Bitmap? = null
    var player: StoryPlaybackController? = null
    var showDrawFadeEnding = true
    val multiRegionLookupFilter = RegionLutFilter()
    private var refreshJob: Job? = null
    private val imageView: ImageView
    private val gpuImageView: GPUImageView
    private val matrix: Matrix

    var playTimeLine: StoryTimeline? = null

    init {
        imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // 1000 / 60L is 16 in Long division, so the loop invalidates roughly 62 times a second. If
        // this launch yields null, onAttachedToWindow starts the loop later.
        if (refreshJob?.isActive != true) {
            refreshJob = context.lifecycleScopeOf()?.launch {
                // Refresh the UI at about 60 FPS
                while (true) {
                    delay(1000 / 60L)
                    refreshUI(this@StoryPeriodGpuView)
                }
            }
        }
        // Added after the ImageView, so it is drawn on top of it.
        gpuImageView = GPUImageView(context)
        addView(imageView)
        addView(gpuImageView)
        matrix = Matrix()
    }

    /**
     * Null bitmaps, recycled bitmaps and the bitmap already shown are ignored; requestRender
     * redraws with the new image.
     */
    private fun updateBitmap(bitmap: Bitmap?) {
        if (bitmap != null) {
            if (!bitmap.isRecycled && bitmap != lastBitmap) {
                lastBitmap = bitmap
                Log.e("story_dev", "setPeriod: ${period?.index}, bitmap: ${bitmap.width}x${bitmap.height}",)
                gpuImageView.setImage(bitmap)
                gpuImageView.requestRender()
            }
        }
    }

    /**
     * A valid itemBitmapFilterLut wins; otherwise the LUT is loaded by name. The current filter's
     * pending runOnDraw entries are copied into the new filter, under a lock on its list, before
     * the swap.
     */
    fun applyBitmapFilter(name: String, itemBitmapFilterLut: Bitmap?) {
        val lutFilter = LookupImageFilter(0)
        if (itemBitmapFilterLut.isBitmapValid()) {
            lutFilter.setLut(itemBitmapFilterLut)
        } else {
            lutFilter.setLut(LutLibrary.loadLutBitmap(context, name))
        }
        if (gpuImageView.filter is RunOnDrawFilter) {
            val currRunnableList = (gpuImageView.filter as RunOnDrawFilter).runOnDraw
            synchronized(lutFilter.runOnDraw) {
                lutFilter.runOnDraw.addAll(currRunnableList)
            }
        }
        gpuImageView.setFilter(lutFilter)
    }

    override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
        if (child === gpuImageView) {
            val player = player ?: return true
            val timeLine = playTimeLine ?: return true
            val period = period ?: return true
            // Keeps the lookup strictly inside the period: for 2000..5000, a position of 6000
            // becomes 4999 and 0 becomes 2001.
            val cursorMs = player.imagePlayer.currentPosition.coerceAtLeast(period.startTimeMs + 1).coerceAtMost(period.endTimeMs - 1)
            // With no item or keyframe at that time, the layer is drawn without any transform.
            val matchItem = timeLine.findItemAt(cursorMs) ?: return super.drawChild(canvas, child, drawingTime)
            val filterKeyframe = matchItem.items?.find {
                cursorMs < it.endTimeMs && it.startTimeMs <= cursorMs
            } ?: return super.drawChild(canvas, child, drawingTime)
            val save = canvas.save()
            try {
                matrix.reset()
                if (filterKeyframe is TranslateKeyframe) {
                    // Grows the layer about its centre by 50 px per side across the width, e.g.
                    // width 1080 gives (100 + 1080) / 1080 ≈ 1.093, applied to both axes.
                    val s = (50F * 2 + canvas.width) / canvas.width
                    matrix.preScale(s, s, canvas.width / 2F, canvas.height / 2F)
                }
                // postConcat applies the timeline matrix after that scale.
                matrix.postConcat(timeLine.computeMatrix(canvas.width, canvas.height, cursorMs))
                canvas.concat(matrix)
                return super.drawChild(canvas, child, drawingTime)
            } finally {
                // Runs in finally so the transform never carries over to later children, even if
                // drawing throws.
                canvas.restoreToCount(save)
            }
        } else if (child === imageView && imageView.drawable.run { this as? BitmapDrawable }?.bitmap?.isRecycled == true) {
            imageView.setImageBitmap(null)
            return true
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    private fun refreshUI(view: StoryPeriodGpuView) {
        view.invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts the refresh loop after a reattach, since detaching cancels it.
        if (refreshJob?.isActive != true) {
            refreshJob = context.lifecycleScopeOf()?.launch {
                while (true) {
                    delay(1000 / 60L)
                    refreshUI(this@StoryPeriodGpuView)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the loop so it no longer invalidates a detached view.
        refreshJob?.cancel()
        refreshJob = null
        super.onDetachedFromWindow()
    }

    companion object{
        const val DEFAULT_FLAG = 0x00
    }

}
