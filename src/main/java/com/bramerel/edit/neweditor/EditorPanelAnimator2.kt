/*
 * Runs the editor's panel transitions as sets of ValueAnimators: showing or hiding one panel view,
 * switching between the fix range and adjust panels, and sliding the panel containers against the
 * top and bottom bars. The single-view show and hide both store their set in showAnimator and
 * check it first, so neither starts while the other is running. Panel switches keep panelAnimator,
 * so a new switch cancels the previous one. Container transitions play two 200 ms steps in
 * sequence and publish visibility through isVisible: it is cleared when restorePanel or the
 * binding-based hidePanel begins, and set when the binding-based showPanel begins or when a
 * restore ends for a tab or second-level panel.
 */
package com.bramerel.edit.neweditor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import com.bramerel.edit.neweditor.adjust.FixRangeDelayedInvalidate
import com.bramerel.edit.neweditor.adjust.FixRangeHideAction
import com.bramerel.edit.neweditor.adjust.FixRangePanelAction
import com.bramerel.edit.neweditor.adjust.HideRangePanelAction
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import listeners.ViewTargetUpdateListener

/**
 * 编辑器面板动画管理器
 * 
 * 负责处理编辑器面板的显示、隐藏、切换动画效果。
 * 主要功能：
 * - 面板显示/隐藏动画
 * - 面板切换动画
 * - 支持快速动画和普通动画
 * 
 * 设计特点：
 * - 使用ValueAnimator实现动画
 * - 支持自定义动画回调
 */
class EditorPanelAnimator2 {

    // 显示/隐藏单个面板时使用的动画集合
    var showAnimator: AnimatorSet? = null

    var hideAnimator: AnimatorSet? = null

    // 面板切换动画集合
    var panelAnimator: AnimatorSet? = null

    // 面板状态，面板恢复或隐藏时更新
    val isVisible = MutableStateFlow(false)

    // 面板状态的只读版本
    val isVisibleFlow: StateFlow<Boolean> = isVisible.asStateFlow()

    /**
     * 切换到调节面板
     * 
     * 调节面板淡入，同时选择范围面板移走；动画结束后执行收尾动作。
     * 
     * @param binding 编辑器活动绑定
     * @param fixRangePanelBinding 选择范围面板绑定
     * @param adjustPanelBinding 调节面板绑定
     * @param hideRangePanelAction 动画开始后立即执行的动作
     * @param fixRangeHideAction 动画结束时执行的动作
     */
    fun switchToAdjustPanel(
        binding: ActivityEditorBinding,
        fixRangePanelBinding: EditorFixRangePanelBinding,
        adjustPanelBinding: EditorAdjustPanelBinding,
        hideRangePanelAction: HideRangePanelAction,
        fixRangeHideAction: FixRangeHideAction
    ) {
        // 设置调节面板根视图完全不透明
        adjustPanelBinding.root.alpha = 1.0f

        // 保存选择范围面板的根布局，供动画监听器使用
        val fixRangeLayout = AtomicReference<ConstraintLayout?>()
        // The reference was just filled, so the listener always receives this panel's root; the
        // cast throws unless that root is a ConstraintLayout.
        fixRangeLayout.set(fixRangePanelBinding.root as ConstraintLayout)

        // 选择范围面板动画，从1到0
        val slideUpAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        slideUpAnimator.duration = 250
        // The slide runs from 1 to 0 over 250 ms, the reverse direction of the same listener's use
        // in switchToPanel.
        slideUpAnimator.addUpdateListener(PanelSlideAnimator(binding, fixRangeLayout))

        // 调节面板淡入动画，从0到1
        val fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        fadeInAnimator.duration = 400
        // The alpha of 1 set above is replaced on the first fade frame, which starts at 0.
        fadeInAnimator.addUpdateListener(PanelAlphaListener(adjustPanelBinding, 0))

        // 创建动画集合，将淡入和上移动画组合起来
        val animatorSet = AnimatorSet()
        // Played together, the set lasts 400 ms: the 250 ms slide ends first and the fade
        // continues alone. The interpolator set on the whole set applies to both children.
        animatorSet.playTogether(fadeInAnimator, slideUpAnimator)
        animatorSet.interpolator = AccelerateInterpolator()
        // 开始播放动画
        animatorSet.start()

        // Runs right after start(). The end listener below is attached only after start(), but
        // because the set finishes on later frames, its end callback still arrives.
        hideRangePanelAction.invoke()

        // 添加动画监听器，执行收尾工作
        animatorSet.addListener(
            HideAndRunAdjustListener(binding, fixRangeHideAction)
        )
    }

    /**
     * 面板隐藏动画（可配置动画时长）: the panel slides down by its height while it fades out, and
     * is hidden when the animation ends.
     * 
     * @param view 面板视图
     * @param onShow 动画开始后执行的函数
     * @param onGone 动画结束监听器中执行的函数
     * @param duration 动画时长
     */
    fun hideWithDuration(
        view: ViewGroup,
        onShow: () -> Any?,
        onGone: () -> Any?,
        duration: Long
    ) {
        // 如果已有动画正在运行，则直接返回
        if (showAnimator != null && showAnimator!!.isRunning) return

        // Reaching this point means no show or hide set is running. The fade and the slide share
        // one duration and play together, so the whole hide lasts duration ms; hidePanel passes
        // 200.
        val fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        fadeInAnimator.duration = duration
        fadeInAnimator.addUpdateListener(ViewSlideOrFadeListener(view, 0))

        // 创建动画集合
        val animatorSetInner = AnimatorSet()
        val slideUpAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        slideUpAnimator.duration = duration
        slideUpAnimator.addUpdateListener(EditorPanelAnimator(view, 0))
        animatorSetInner.playTogether(fadeInAnimator, slideUpAnimator)
        // 开始播放动画
        animatorSetInner.start()

        // onShow runs as soon as the hide begins, not when it ends.
        onShow.invoke()

        // Both end listeners are attached after start(). showAnimator is set only once they are in
        // place, and any show or hide called before the set ends sees it as running and returns.
        animatorSetInner.addListener(RunAndHideAnimatorListener(onGone, view))

        animatorSetInner.addListener(GoneCallbackListener { onGone() })
        // 记录当前动画
        this.showAnimator = animatorSetInner

    }

    /**
     * 以200ms时长执行 [hideWithDuration]
     * 
     * @param view 面板视图
     * @param onShow 动画开始后执行的函数
     * @param onGone 动画结束监听器中执行的函数
     */
    fun hidePanel(
        view: ViewGroup,
        onShow: () -> Any?,
        onGone: () -> Any?
    ) {
        hideWithDuration(view, onShow, onGone, 200)
    }

    /**
     * 从底部滑入显示面板
     * 
     * @param view 要显示的面板视图
     * @param onShow 面板显示时执行的函数
     * @param onGone 动画结束或取消时使用的函数
     * @param fast 是否使用快速动画，默认为true
     */
    fun showPanel(
        view: ViewGroup,
        onShow: () -> Any?,
        onGone: () -> Any? = {},
        fast: Boolean = true
    ) {
        // fast picks 200 ms, otherwise 500 ms, for both animators. A call while a show or hide set
        // is running, or for a view that is already visible, does nothing at all: neither onShow
        // nor onGone is invoked.
        val duration = if (fast) 200L else 500L

        // 仅在没有动画运行且视图不可见时执行
        if ((showAnimator == null || !showAnimator!!.isRunning) && view.visibility != View.VISIBLE) {
            // 将视图的Y位置设置为视图高度，使其在屏幕外
            view.translationY = view.measuredHeight.toFloat()

            // Starting from a full-height offset keeps the view below its resting place until the
            // slide updates it. A view not yet measured has a height of 0 and gets no offset.
            val slideDownAnimator =
                ValueAnimator.ofFloat(1.0f, 0.0f)
            slideDownAnimator.duration = duration
            slideDownAnimator.addUpdateListener(ViewTargetUpdateListener(view, 2))

            val fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            fadeInAnimator.duration = duration
            fadeInAnimator.addUpdateListener(ViewSlideOrFadeListener(view, 1))

            val set = AnimatorSet()
            // 播放动画集合
            set.playTogether(slideDownAnimator, fadeInAnimator)
            // show() and onShow run after the set has started. The set is stored in showAnimator
            // only after its end and cancel listeners are attached.
            set.start()

            // 显示视图
            view.show()
            // 执行面板显示回调函数
            onShow.invoke()

            set.addListener(ResetOnEndAnimatorListener(onGone, this))
            set.addListener(ResetOnCancelAnimatorListener(onGone, this))

            // 记录当前动画
            showAnimator = set
        }
    }

    /**
     * Slides in the fix range panel while the adjust panel fades out
     * 
     * @param binding 编辑器活动绑定
     * @param fixRangePanelBinding 选择范围面板绑定
     * @param adjustPanelBinding 调节面板绑定
     * @param fixRangePanelAction 动画开始后执行的动作
     * @param fixRangeDelayedInvalidate 动画结束监听器中执行的动作
     */
    fun switchToPanel(
        binding: ActivityEditorBinding,
        fixRangePanelBinding: EditorFixRangePanelBinding,
        adjustPanelBinding: EditorAdjustPanelBinding,
        fixRangePanelAction: FixRangePanelAction,
        fixRangeDelayedInvalidate: FixRangeDelayedInvalidate
    ) {
        // 取消当前正在执行的面板切换动画
        if (panelAnimator != null) panelAnimator!!.cancel()

        // 创建选择范围面板的引用
        val fixRangeLayout = AtomicReference<ConstraintLayout?>()
        // 获取选择范围面板的根布局
        fixRangeLayout.set(fixRangePanelBinding.root as ConstraintLayout)
        // 计算选择范围面板的高度
        val fixRangeHeight = fixRangeLayout.get()!!.measuredHeight

        // 将容器移到选择范围面板高度处并显示
        binding.fixRangeContainer.translationY = fixRangeHeight.toFloat()
        // The container is offset by the fix range panel's height before it is made visible, so it
        // never appears at its resting place before the animators run.
        binding.fixRangeContainer.visibility = View.VISIBLE

        val adjustBottomAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        adjustBottomAnimator.duration = 250
        adjustBottomAnimator.addUpdateListener(
            PanelSlideAnimator(binding, fixRangeLayout)
        )

        // This animator and adjustBottomAnimator start together at 0 and both run for 250 ms.
        val fixRangeSlideOutAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        fixRangeSlideOutAnimator.duration = 250
        fixRangeSlideOutAnimator.addUpdateListener(
            ViewTargetUpdateListener(fixRangePanelBinding, 1)
        )

        // 调节面板淡出动画
        val adjustFadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        // This fade is chained after adjustBottomAnimator below, so it starts at 250 ms and the
        // whole switch takes 500 ms.
        adjustFadeOutAnimator.duration = 250
        adjustFadeOutAnimator.addUpdateListener(ViewTargetUpdateListener(adjustPanelBinding, 1))

        // 创建面板动画集合
        panelAnimator = AnimatorSet()
        // Keeping the set in panelAnimator lets the next call cancel it before building its own.
        // Cancelling a running AnimatorSet also delivers its end callbacks, so the earlier
        // RunOnEndAnimatorListener still receives onAnimationEnd.
        val currentAnimator = panelAnimator
        // 播放动画集合
        currentAnimator?.playTogether(adjustBottomAnimator, fixRangeSlideOutAnimator)
        // 播放调节面板淡出动画
        currentAnimator?.play(adjustFadeOutAnimator)?.after(adjustBottomAnimator)

        // A single DecelerateInterpolator on the set is applied to all three children.
        currentAnimator?.interpolator = DecelerateInterpolator()
        currentAnimator?.start()

        // Runs right after start(), before the set's end listeners are attached.
        fixRangePanelAction.invoke()

        // 添加动画监听器，执行收尾工作
        currentAnimator?.addListener(
            RunOnEndAnimatorListener(fixRangeDelayedInvalidate)
        )
        // Each call creates a new set, so listeners do not carry over between calls.
        currentAnimator?.addListener(EmptyAnimatorListener())
    }

    /**
     * Restore panel
     *
     * @param binding 编辑器活动绑定
     * @param secondaryLayout 是否使用二级布局
     * @param currentTab 为true时动画结束后更新面板状态
     * @param secondLevelPanel 为true时动画结束后更新面板状态
     * @param panelView 面板视图，用于计算滑动距离
     * @param doR4Enabled 是否复位顶部栏
     * @param onStart 动画开始后执行的函数
     * @param onGone 动画结束时执行的函数
     */
    fun restorePanel(
        binding: ActivityEditorBinding,
        secondaryLayout: Boolean,
        currentTab: Boolean,
        secondLevelPanel: Boolean,
        panelView: View,
        doR4Enabled: Boolean,
        onStart: () -> Unit,
        onGone: () -> Unit
    ) {
        // 复位顶部栏
        if (doR4Enabled) binding.topBar.translationY = 0.0f
        // 复位底部栏
        binding.bottomBar.translationY = 0.0f

        // The flag only picks which container is offset and slid back; both containers are handled
        // the same way.
        val layout = if (secondaryLayout) {
            // 使用二级布局
            binding.secondaryPanelContainer
        } else {
            // 使用主布局
            binding.panelContainer
        }

        // 将面板容器移到面板高度处
        layout.translationY = panelView.measuredHeight.toFloat()

        val fixRangeSlideUpAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        fixRangeSlideUpAnimator.duration = 200
        fixRangeSlideUpAnimator.addUpdateListener(
            BottomPanelSlideListener(binding, doR4Enabled)
        )

        // The container keeps the offset set above through the first 200 ms step, because this
        // animator starts only after that step. FrameSlideListener then moves translationY from
        // panelView's height to 0; for example, with a 300 px panel, a value of 0.5 leaves the
        // container 150 px low.
        val fixRangePanelHideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        fixRangePanelHideAnimator.duration = 200
        fixRangePanelHideAnimator.addUpdateListener(FrameSlideListener(layout, panelView, 1))

        // 创建动画集合
        val animatorSet = AnimatorSet()
        // 按顺序播放两段动画
        animatorSet.play(fixRangeSlideUpAnimator).before(fixRangePanelHideAnimator)
        // Sequenced with before(), the two 200 ms steps take 400 ms, and the interpolator applies
        // to each step.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        // 开始播放动画
        animatorSet.start()

        onStart.invoke()

        // Visibility is cleared at once. It returns to true at the end only for a current tab or a
        // second-level panel.
        isVisible.value = false

        // Both listeners are attached after start(). onGone is called only from onAnimationEnd.
        animatorSet.addListener(
            PanelEndListener(currentTab, secondLevelPanel, this, onGone)
        )

        animatorSet.addListener(PanelCancelListener(currentTab, secondLevelPanel, this))
    }

    /**
     * Clears isVisible when the restore set is cancelled, but only if the restore was for a
     * current tab or a second-level panel. Its other callbacks do nothing.
     */
    class PanelCancelListener(
        val currentTab: Boolean,
        val secondLevelPanel: Boolean,
        val panelAnimator: EditorPanelAnimator2
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) {
            if (currentTab || secondLevelPanel) panelAnimator.isVisible.value = false
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }

    /**
     * When the restore set ends, marks the panel visible for a current tab or a second-level panel
     * and then calls onGone in every case. Start, cancel and repeat callbacks are ignored.
     */
    class PanelEndListener(
        val currentTab: Boolean,
        val secondLevelPanel: Boolean,
        val panelAnimator: EditorPanelAnimator2,
        val onGone: () -> Unit
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // isVisible is updated before onGone, so onGone observes the new value.
            if (currentTab || secondLevelPanel) panelAnimator.isVisible.value = true
            onGone.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Show panel (slide up): the reverse of [hidePanel]. The top and bottom bars slide off screen,
     * then the chosen container slides up by its own height; [view] is shown for the whole
     * animation and [onFinish] runs when it ends.
     *
     * @param binding 编辑器活动绑定
     * @param secondaryLayout 是否使用二级布局
     * @param view 动画期间显示的视图
     * @param onFinish 动画结束时执行的函数
     */
    fun showPanel(
        binding: ActivityEditorBinding,
        secondaryLayout: Boolean,
        view: View,
        onFinish: () -> Any?
    ) {
        val layout = if (secondaryLayout) binding.secondaryPanelContainer else binding.panelContainer
        view.show()
        // This offset equals the second step's first frame, (1 - 0) × height, and holds while the
        // bars slide out during the first 200 ms.
        layout.translationY = layout.measuredHeight.toFloat()

        val bottomMenuLayerAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        bottomMenuLayerAnimator.duration = 200
        // Kind 0 with values from 1 to 0 moves the bars from rest to fully off screen: the bottom
        // bar goes down and the top bar goes up by their heights.
        bottomMenuLayerAnimator.addUpdateListener(EditorPanelSlideListener2(binding, 0))

        val bottomPanelLayerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        bottomPanelLayerAnimator.duration = 200
        // Passing layout as both the target and the measured view makes the slide distance the
        // container's own height.
        bottomPanelLayerAnimator.addUpdateListener(ConstraintFrameSlideListener(layout, layout, 1))

        val animatorSet = AnimatorSet()
        animatorSet.play(bottomMenuLayerAnimator).before(bottomPanelLayerAnimator)
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // isVisible turns true as the show begins, not when it ends.
        isVisible.value = true
        // doOnEnd is attached before start(). AnimatorSet also calls end listeners after cancel(),
        // so onFinish runs in that case too.
        animatorSet.doOnEnd { onFinish() }
        animatorSet.start()
    }

    /**
     * Hide panel (slide down)
     *
     * @param binding 编辑器活动绑定
     * @param secondaryLayout 是否使用二级布局
     * @param currentPanel 当前面板视图
     * @param onFinish 动画结束监听器中使用的函数
     */
    fun hidePanel(
        binding: ActivityEditorBinding,
        secondaryLayout: Boolean,
        currentPanel: View,
        onFinish: () -> Unit
    ) {
        // 将顶部栏移到屏幕上方
        binding.topBar.translationY = -binding.topBar.measuredHeight.toFloat()

        // 将底部栏移到屏幕下方
        binding.bottomBar.translationY =
            binding.bottomBar.measuredHeight.toFloat()

        // The bars were already placed off screen above, matching the second step's first frame at
        // value 0, so they stay hidden while the container slides down.
        val layout = if (secondaryLayout) {
            // 使用二级布局
            binding.secondaryPanelContainer
        } else {
            // 使用主布局
            binding.panelContainer
        }

        // The container starts at rest. The first step moves it from 0 down by currentPanel's
        // measured height, not by the container's own height.
        layout.translationY = 0.0f

        // 面板容器下移动画
        val bottomPanelLayerAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
        bottomPanelLayerAnimator.duration = 200
        bottomPanelLayerAnimator.addUpdateListener(
            ConstraintFrameSlideListener(
                layout,
                currentPanel,
                1
            )
        )

        // 顶部栏和底部栏滑回动画
        val bottomMenuLayerAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        // Values from 0 to 1 bring the bars back; for example, with a 100 px bottom bar, a value
        // of 0.25 leaves it 75 px low.
        bottomMenuLayerAnimator.duration = 200
        bottomMenuLayerAnimator.addUpdateListener(
            EditorPanelSlideListener2(binding, 1)
        )

        // 创建动画集合
        val animatorSet = AnimatorSet()
        // 按顺序播放两段动画
        animatorSet.play(bottomPanelLayerAnimator).before(bottomMenuLayerAnimator)
        // The container step finishes before the bars return, so the whole hide takes 400 ms.
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        // Visibility is cleared before the animation starts. The end listener receives both
        // onFinish and this animator.
        isVisible.value = false

        // 开始播放动画
        animatorSet.start()

        // 添加动画监听器，执行收尾工作
        animatorSet.addListener(
            RemoveViewAnimatorListener(
                binding,
                currentPanel,
                onFinish,
                this
            )
        )
    }
}
