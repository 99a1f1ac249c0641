/*
 * A frame layout that stacks a plain ImageView under a GPUImageView, which shows one story
 * period's image through lookup filters. setPeriod gives the thumbnail to the GPU view and the
 * full image to the ImageView. applyLut swaps in a new lookup filter and carries over the
 * runOnDraw tasks queued on the previous filter. A coroutine in the context's lifecycle scope
 * invalidates the view on every frame. drawChild then transforms the GPU child with the timeline's
 * matrix at the player's current position, clamped inside the period. Until player, playTimeLine
 * and period are all set, the GPU child is not drawn at all.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player
import gallery.hidepictures.photovault.lockgallery.biz.story.player.TranslateKeyframe as TranslateAnimation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import extensions.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.launch
import jp.co.cyberagent.android.gpuimage.GPUImageView

class StoryPeriodGPUImageView(
  context: Context
) : FrameLayout(context) {

  companion object {
    const val DEFAULT_VALUE = 0
  }

  val multiRegionLookupFilter = MultiRegionLookupFilter()

  internal var period: StoryPeriod? = null

  private val imageView: ImageView = ImageView(context).apply {
    scaleType = ImageView.ScaleType.CENTER_CROP
    layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
    )
  }

  var playTimeLine: StoryTimeline? = null

  var player: StoryPlaybackController? = null

  internal val gpuImageView = GPUImageView(context)

  private var currentBitmap: Bitmap? = null

  var showDrawFadeEnding = true

  private val transformMatrix = Matrix()

  private var refreshJob: Job? = null

  fun setBitmap(bitmap: Bitmap?) {
    if (bitmap == null) {
      return
    }
    // Passing the bitmap that is already shown is ignored, so the GPU image is not set and
    // rendered again.
    if (bitmap == currentBitmap) {
      return
    }
    currentBitmap = bitmap
    Log.e("jdoe", "setPeriod: ${period?.index}, bitmap: ${bitmap.width}x${bitmap.height}")
    gpuImageView.setImage(bitmap)
    gpuImageView.requestRender()
  }

  fun applyLut(name: String, bitmap: Bitmap?) {
    val lookupFilter = LookupImageFilter(0)
    // If the passed bitmap fails the check, the table is loaded by name, and that load may return
    // null.
    if (me.selnotec.imaging.utils.isBitmapValid(bitmap)) {
      lookupFilter.setLut(bitmap)
    } else {
      val context = getContext()
      lookupFilter.setLut(
        LutLibrary.loadLutBitmap(context, name)
      )
    }
    val filter = gpuImageView.filter
    // Runnables queued on the outgoing filter are copied into the new filter's queue, under that
    // queue's lock, before the switch.
    if (filter is RunOnDrawFilter) {
      val runnables = filter.runOnDraw
      synchronized(lookupFilter.runOnDraw) {
        lookupFilter.runOnDraw.addAll(runnables)
      }
    }
    gpuImageView.setFilter(lookupFilter)
  }

  /**
   * refreshJob is always null at this point, so a job is launched whenever a lifecycle scope is
   * available. The job loops until that scope is cancelled or the view is detached from its window.
   */
  init {
    val jobActive = refreshJob?.isActive ?: false
    if (!jobActive) {
      refreshJob = getContext()
        .lifecycleScope
        ?.launch {
          refreshUI()
        }
    }
    // The ImageView is added first, so the GPU view is drawn over it.
    addView(imageView)
    addView(gpuImageView)
  }

  // Redraws the view on every frame so the animated transform follows playback
  private suspend fun refreshUI() {
    // The loop ends only through cancellation, which takes effect at the awaitFrame suspension
    // point.
    while (true) {
      awaitFrame()
      invalidate()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // This restarts the loop after a detach cancelled it, or when init found no lifecycle scope.
    val jobActive = refreshJob?.isActive ?: false
    if (!jobActive) {
      refreshJob = getContext()
        .lifecycleScope
        ?.launch {
          refreshUI()
        }
    }
  }

  override fun onDetachedFromWindow() {
    refreshJob?.cancel()
    // Clearing the job lets the next attach launch a fresh loop.
    refreshJob = null
    super.onDetachedFromWindow()
  }

  override fun drawChild(canvas: Canvas, child: View?, drawingTime: Long): Boolean {
    if (child === gpuImageView) {
      val player = player ?: return true
      val playTimeLine = playTimeLine ?: return true
      val period = period ?: return true
      // The position is clamped inside the period, for example 1000..4000 ms: 500 becomes 1001 and
      // 5000 becomes 3999.
      val relativeTimeMs = player.imagePlayer.currentPosition.coerceAtLeast(
        period.startTimeMs + 1
      ).coerceAtMost(
        period.endTimeMs - 1
      )
      val page = playTimeLine.findItemAt(relativeTimeMs)
      if (page == null) {
        return super.drawChild(canvas, child, drawingTime)
      }
      // Items cover the half-open range [start, end); when none matches, the child is drawn
      // without a transform.
      val activePage = page.items?.firstOrNull {
        relativeTimeMs < it.endTimeMs && relativeTimeMs >= it.startTimeMs
      } ?: return super.drawChild(canvas, child, drawingTime)

      // Saving and restoring in finally keeps the transform confined to the GPU child, even if
      // drawing throws.
      val saveCount = canvas.save()
      try {
        transformMatrix.reset()
        if (activePage is TranslateAnimation) {
          // Enlarge by 50px on each side around the center for translate animations
          val scale = (canvas.width.toFloat() + (2 * 50f)) / canvas.width
          transformMatrix.setScale(scale, scale, canvas.width / 2f, canvas.height / 2f)
        }
        val transform = playTimeLine.computeMatrix(
          canvas.width,
          canvas.height,
          relativeTimeMs,
        )

        // postConcat applies the timeline matrix after the enlargement.
        transformMatrix.postConcat(transform)

        canvas.concat(transformMatrix)
        return super.drawChild(canvas, child, drawingTime)
      } finally {
        canvas.restoreToCount(saveCount)
      }
    } else {
      return super.drawChild(canvas, child, drawingTime)
    }
  }

  fun setPeriod(period: StoryPeriod) {
    this.period = period
    // A null thumbnail is ignored by setBitmap, so the previous GPU image stays.
    setBitmap(period.thumbnail)
    // The full image replaces the ImageView content only when it is non-null.
    period.fullImage?.let {
      imageView.setImageBitmap(it)
    }
  }

}
