/*
 * Shows a story as a ViewPager2 of StoryPeriod pages and keeps it in step with the player's
 * position. A lifecycle-bound loop polls imagePlayer about every 33 ms and reports progress. It
 * detects the end of the timeline, finds the period at the current time and scrolls the pager to
 * it. The page transformer is chosen from the overlay active at that moment, and scrollToPage
 * animates the move over that overlay's length. The loop does nothing until both timeline and
 * player are set, and currentPeriod and storyEndNotified carry state from one tick to the next.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import app.editor.callbacks.IntConstantFunction2
import com.bramerel.edit.IntConstantFunction
import com.bramerel.edit.neweditor.MultiModeAnimationListener
import app.dispatch4.ActionDispatcher
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryItemBinding
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.list.ItemAdapter
import logging.Logger
import utils.CharUtils

class StoryPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val viewPager2 = ViewPager2(context)
    val adapter = ItemAdapter()
    /**
     * Read afresh on every tick, so it can be set or replaced at any time after construction.
     */
    @JvmField var timeline: StoryTimeline? = null
    var player: StoryPlaybackController? = null
    /**
     * Set by the loop after each switch and by setCurrentMedia; the loop scrolls only when the
     * period it finds differs from this one.
     */
    @JvmField var currentPeriod: StoryPeriod? = null

    var userInputEnabled: Boolean = true
        set(value) {
            field = value
            viewPager2.isUserInputEnabled = value
        }

    /**
     * While true, period switching stops, but progress reports and end detection keep running.
     */
    var suspended: Boolean = false

    var onPeriodChanged: ((StoryPeriod) -> Unit)? = null
    /**
     * Receives the raw position in milliseconds as a Float, not a fraction of the duration.
     */
    var onProgress: ((Float) -> Unit)? = null
    var onStoryEnd : (() -> Unit)? = null

    /**
     * Holds onStoryEnd to one call until the position drops back below durationMs.
     */
    private var storyEndNotified = false

    var viewToGPUImpl: ViewToGpuProvider? = null
    /**
     * Reads viewToGPUImpl at call time and returns null while it is unset.
     */
    private val viewToGPU = object : ViewToGpuProvider {
        override fun createPageView(position: Int): StoryPeriodGPUImageView? {
            val impl = viewToGPUImpl
            return impl?.createPageView(position)
        }
    }

    interface ViewToGpuProvider {
        fun createPageView(position: Int): StoryPeriodGPUImageView?
    }

    /**
     * Maps a pager page (a child of ViewPager2's RecyclerView) to the GPU view laid over it, through its adapter
     * position; null when the page has no position or no GPU view, and the transformer then moves the page itself.
     */
    private val pageToGPU: (View) -> StoryPeriodGPUImageView? = { page ->
        val position = (page.parent as? androidx.recyclerview.widget.RecyclerView)?.getChildAdapterPosition(page) ?: -1
        if (position >= 0) viewToGPU.createPageView(position) else null
    }

    /** StoryPagerCallback's names: the page-to-GPU lookup its transformer takes, and the pause of period tracking while a drag lasts. */
    @JvmField val viewToGpuCallback: (View) -> StoryPeriodGPUImageView? = pageToGPU
    @JvmField var periodTrackingPaused = false


    init {
        addView(viewPager2, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))


        // 设置适配器和蓝图
        val layoutId = View.generateViewId()
        // StoryPeriod is registered as an interface type or a concrete type depending on its class
        // modifiers; either way it maps to layoutId, which is bound to LayoutStoryItemBinding
        // below.
        if (Modifier.isInterface(StoryPeriod::class.java.modifiers)) {
            adapter.addInterfaceType(StoryPeriod::class.java, IntConstantFunction2(layoutId, 8))
        } else {
            adapter.typePool.put(StoryPeriod::class.java, IntConstantFunction(layoutId, 7))
        }
        adapter.bindingClasses.put(layoutId, LayoutStoryItemBinding::class.java)

        adapter.onBind = ActionDispatcher(this, 9)


        // 设置
        viewPager2.setOffscreenPageLimit(2)
        viewPager2.adapter = adapter

        // 当翻页时，下一页处理
        viewPager2.registerOnPageChangeCallback(StoryPagerCallback(this))

        // Lifecycle-aware Job
        val lifecycleScope: LifecycleCoroutineScope? = CharUtils.lifecycleScopeOf(context)
        // With no lifecycle scope for this context, no loop runs, so progress, end and period
        // switches never fire. Otherwise the loop lasts until the scope is cancelled, and delay is
        // its cancellation point.
        lifecycleScope?.launch {
            while (true) {
                // The labelled run lets return@step end the current tick early while still
                // reaching the delay.
                run step@{
                    val p = player ?: return@step
                    val pos = p.imagePlayer.currentPosition   // Long 毫秒
                    val t = timeline ?: return@step

                    onProgress?.invoke(pos.toFloat())


                    if (timeline != null) run endCheck@{
                        val t = timeline!!
                        // Re-reads the position here instead of using pos. Example: durationMs
                        // 10000 and position 10020 set the flag, and onStoryEnd fires unless the
                        // player is still ready and playing.
                        if (player != null && player!!.imagePlayer.currentPosition >= t.durationMs && !storyEndNotified) {
                            storyEndNotified = true
                            val p = player ?: return@endCheck
                            if (timeline != null
                                && p.imagePlayer.currentPosition >= timeline!!.durationMs
                            ) {
                                // 3 = 就绪状态，0 = 不循环
                                val st = p.imagePlayer.playbackState
                                // A ready state (3) with playWhenReady true and suppression
                                // reason 0 (still playing) does not count as the end: the flag is
                                // cleared and the check runs again on the next tick.
                                val isVideoLike = st == 3 && p.imagePlayer.playWhenReady
                                val repeat = p.imagePlayer.playbackSuppressionReason
                                if (isVideoLike && repeat == 0) {
                                    storyEndNotified = false
                                } else {
                                    onStoryEnd?.invoke()
                                }
                            } else {
                                storyEndNotified = false
                            }
                        }
                        // After a seek back or a replay the flag clears, so the end can be
                        // reported again.
                        if (pos < t.durationMs) {
                            storyEndNotified = false
                        }
                    }

                    if (!suspended) {
                        // findItemAt maps the time to a period; one scroll is made per change of
                        // period.
                        val realPeriod = t.findItemAt(pos)
                        if (realPeriod != null && realPeriod != currentPeriod) {
                            currentPeriod = realPeriod
                            t.currentIndex.value = realPeriod.index
                            val latest = timeline ?: return@step
                            val tracks:List<TimedRange> = latest.overlays.filterIsInstance<TimedRange>()

                            // First overlay with startTimeMs <= pos < endTimeMs; a 4000–4500
                            // overlay matches at 4000 and 4499 but not at 4500.
                            val real = tracks.find {
                                if (pos >= it.endTimeMs || it.startTimeMs > pos) return@find false
                                return@find true
                            }

                            // 找到真正的动画
                            val transitionAnimation: TimedRange? = if (pos == 0L) {
                                FadeTransitionAnimation(
                                    startTimeMs = 0,
                                    endTimeMs = 0,
                                    prePeriod = null,
                                    nextPeriod = StoryPeriod(-1, "", 0, 0)
                                )
                            } else {
                                real
                            }

                            Logger.info("StoryTimeline 切换到 ${realPeriod.index} , 动画= $transitionAnimation, 时间= $pos, transitionAnimation=$transitionAnimation")

                            // 找到当前的 StoryPage
                            val pageIndex = latest.storyItems.toList().indexOf(realPeriod)

                            if (transitionAnimation != null) {
                                // The overlay's length becomes the scroll duration: a 4000–4500
                                // overlay gives a 500 ms move.
                                val animationTime =
                                    transitionAnimation.endTimeMs - transitionAnimation.startTimeMs

                                // Only these two types change the transformer; any other
                                // TimedRange keeps the one set before.
                                if (transitionAnimation is FadeTransitionAnimation) {
                                    viewPager2.setPageTransformer(FadeSlideTransformer(pageToGPU))
                                }
                                if (transitionAnimation is SlideTransitionAnimation) {
                                    viewPager2.setPageTransformer(DefaultPageTransformer(pageToGPU))
                                }

                                scrollToPage(this@StoryPlayerView, viewPager2, pageIndex, animationTime)
                            } else {
                                // With no overlay active at pos, the pager jumps with a
                                // zero-length animation.
                                scrollToPage(this@StoryPlayerView, viewPager2, pageIndex, 0)
                            }
                        }
                    }
                }

                // About 30 ticks per second.
                delay(33)
            }


        }

    }

    /**
     * Setting currentPeriod first makes the loop treat this page as current, so it will not scroll
     * away from it. A running fake drag is ended before the non-animated jump.
     */
    fun setCurrentMedia(page: Int) {
        val viewPager = viewPager2
        try {
            // getOrNull gives null for a page out of range, which clears currentPeriod.
            currentPeriod = this@StoryPlayerView.timeline?.storyItems?.toList()?.getOrNull(page) as? StoryPeriod

            //判断动画是否执行了
            if (viewPager.isFakeDragging) {
                viewPager.endFakeDrag()
            }
            viewPager.setCurrentItem(page, false)
        } catch (th: Exception) {
            th.toString()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun scrollToPage(view: StoryPlayerView, viewPager: ViewPager2, index: Int, durationMs: Long) {
            val interpolator = LinearInterpolator()
            val ofInt = ValueAnimator.ofInt(
                *intArrayOf(
                    0,
                    (index - viewPager.currentItem) * viewPager.width
                )
            )
            // Starts at 0, the animator's first value, and is passed to the update listener with
            // the pager.
            val intRef =
                java.util.concurrent.atomic.AtomicReference<Int?>(0)
            ofInt.addUpdateListener(MultiModeAnimationListener(3, intRef, viewPager))
            ofInt.addListener(FakeDragAnimatorListener(viewPager))
            // Linear, so the distance is covered evenly over durationMs; a duration of 0 ends at
            // once.
            ofInt.setInterpolator(interpolator)
            ofInt.setDuration(durationMs)
            ofInt.start()
        }
    }
}
