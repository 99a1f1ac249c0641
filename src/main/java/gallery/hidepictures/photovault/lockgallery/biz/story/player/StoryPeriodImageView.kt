/*
 * Image view for a story period that keeps redrawing itself during playback and darkens its
 * content as the timeline nears its end. A coroutine in the context's lifecycle scope polls the
 * player position about 30 times a second and invalidates the view. That loop is started on
 * creation and on attachment and is cancelled on detachment. onDraw reads the player position and
 * draws a black overlay whose opacity rises over the final second.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import helpers.CharUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StoryPeriodImageView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs, 0) {

    var periodConfig: StoryTimeline? = null
    var currentPeriod: StoryPeriod? = null
    var playerSession: StoryPlaybackController? = null
    private val backgroundOverlay by lazy {
        ColorDrawable(Color.BLACK).apply { alpha = DEFAULT_PERIOD }
    }
    private var refreshJob: Job? = null

    init {
        LinkedHashMap<Any, Any>()

        refreshUI()
    }

    /**
     * Returns early while a refresh loop is active, so repeated calls never start a second loop;
     * with no lifecycle scope, refreshJob stays null and no redraws are scheduled.
     */
    fun refreshUI() {
        val job = refreshJob
        if (job != null && job.isActive) {
            return
        }
        val owner = CharUtils.lifecycleScopeOf(context)
        refreshJob = owner?.let { scope ->
            scope.launch {
                // Redraw about every 33 ms while the playback position is still before the end.
                while (true) {
                    var reachedEnd = false
                    // Any exception from reading the position is swallowed and treated as not at
                    // the end; a missing timeline counts as 0 ms, so any non-negative position
                    // counts as the end.
                    try {
                        val session = playerSession
                        if (session != null && session.imagePlayer.currentPosition >= (periodConfig?.durationMs
                                ?: 0L)
                        ) {
                            reachedEnd = true
                        }
                    } catch (error: Exception) {
                    }
                    if (!reachedEnd && playerSession != null) {
                        invalidate()
                    }
                    // The loop never exits by itself; after the end it keeps polling without
                    // invalidating until the job is cancelled.
                    delay(33L)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshUI()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the polling loop, and clearing the field lets the next attach or
        // refreshUI call start a new one.
        refreshJob?.cancel(null)
        refreshJob = null
    }

    // Darkens the view during the last second of the timeline.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val session = playerSession ?: return
        val timeline = periodConfig ?: return
        val period = currentPeriod ?: return
        // The position is clamped to one ms inside the current period, e.g. a period from 2000 to
        // 4000 turns 5000 into 3999.
        val rawPosition = session.imagePlayer.currentPosition
            .coerceAtLeast(period.startTimeMs + 1)
            .coerceAtMost(period.endTimeMs - 1)
        val durationMs = timeline?.durationMs ?: 0L
        if (durationMs > 0L) {
            val fadeStartMs = durationMs - 1000L
            if (rawPosition >= fadeStartMs) {
                val fadeProgress =
                    ((rawPosition - fadeStartMs).toFloat() / (durationMs - fadeStartMs).toFloat()).coerceIn(
                        0f,
                        1f
                    )
                // Alpha rises linearly from 0 to 221 over the last 1000 ms; e.g. a duration of
                // 5000 and a position of 4500 give progress 0.5 and alpha 110.
                canvas.drawColor(Color.argb((fadeProgress * 221.85).toInt(), 0, 0, 0))
            }
        }
    }

    companion object {
        const val DEFAULT_PERIOD = 0
    }
}
