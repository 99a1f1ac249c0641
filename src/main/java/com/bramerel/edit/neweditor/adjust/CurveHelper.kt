/*
 * Runs the tone-curve panel of the photo editor. init loads the control points saved in the
 * current adjust step's filter into four per-channel lists, pushes them into the ToneCurveView,
 * wires the panel's buttons and the curve's change listener, and slides the panel in. While the
 * user edits, recordToneCurveStep pushes CurveStep snapshots onto the editor's filter store, and
 * updateStep restores one of them into the view. apply either finishes the edit when the tone
 * curve is unchanged or records a CURVE adjust step carrying a CurveStepModel of the view's
 * points. cancel reapplies the filter saved earlier and finishes the edit, and both close the
 * panel through showOrHideSecondPanel inside launchInScope.
 */
package com.bramerel.edit.neweditor.adjust

import app.dispatch.ActionLambda
import app.dispatch.ClickDispatcher
import app.dispatch.LazyValueFactory2
import app.dispatch.MultiActionFunction
import app.dispatch.MultiQueryCallback
import app.dispatch.MultiTaskCallback
import app.dispatch.PanelLayoutFactory
import app.dispatch.QueryDispatcher
import app.cache.util.ColorResolver
import app.intent.ViewUtils
import com.bramerel.edit.neweditor.AdjustPanelAlphaListener
import app.curve.CurveStepModel
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import com.lanbetec.photoeditor.adjust.adjuststep.CurveOperation
import curve.CurveStep
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.PointF
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.awaitViewPost
import com.lanbetec.photoeditor.view.ToneCurveView
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.CurvePanelListener
import com.bramerel.edit.neweditor.EditorAnimationUpdater
import com.bramerel.edit.neweditor.EditorPanelAnimator2
import com.bramerel.edit.neweditor.EmptyAnimatorListener
import com.bramerel.edit.neweditor.HideAndRunAnimatorListener
import com.bramerel.edit.neweditor.PanelFadeListener
import com.bramerel.edit.neweditor.SlideAnimationListener
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.resetView
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClick as setClickListener
import gallery.hidepictures.photovault.lockgallery.biz.setShown
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.ToneCurveValue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Keeps the panel state between init and apply or cancel. init should run first, because cancel
 * relies on the currentFilter and point lists that init fills.
 */
class CurveHelper(
    private val activity: EditorActivity,
    val activityBinding: ActivityEditorBinding,
    val curvePanelBinding: EditorCurvePanelBinding,
    val photoEditor: PhotoEditor,
    private val panelAnimator: EditorPanelAnimator2
) {

    /**
     * Filter property of the history's current step, read by init and again by apply. cancel
     * reapplies it to discard the edits, and apply compares its tone curve with the editor's live
     * one.
     */
    private var currentFilter: FilterProperty? = null

    val toneCurveView = curvePanelBinding.toneCurveView
    /**
     * Channel index as mapped in applyPointsToView: 0 RGB, 1 blue, 2 green, 3 red. Any other value
     * falls back to highlighting the RGB button.
     */
    private var curCurveType = 0

    /**
     * Writable backing flow. apply and cancel both reset it to false, so the value label is hidden
     * whenever the panel closes.
     */
    val visibleState = MutableStateFlow(false)
    /** Whether the dragged curve point's value label shows (set by the curve listener while a point is dragged). */
    val showCurvePoint = visibleState.asStateFlow()

    /**
     * Writable backing flow for curvePoint, starting at (0, 0) until a point is dragged.
     */
    val touchPointState = MutableStateFlow(PointF(0f, 0f))
    /** The dragged curve point, in 0..255 channel units, for the value label. */
    val curvePoint = touchPointState.asStateFlow()

    //  RGB 合成通道曲线控制点
    var pointsRGB: MutableList<PointF> = mutableListOf()

    // 红色通道曲线控制点
    var pointsRed: MutableList<PointF> = mutableListOf()

    // 绿色通道曲线控制点
    var pointsGreen: MutableList<PointF> = mutableListOf()

    // 蓝色通道曲线控制点
    var pointsBlue: MutableList<PointF> = mutableListOf()

    var lastUpdateTime = System.currentTimeMillis()

    /**
     * highlightCurveChannel matches these buttons by view id, so the order of this list does not
     * need to follow the curCurveType numbering.
     */
    private val radioButtons = listOf(
        curvePanelBinding.colorRadioAll,
        curvePanelBinding.colorRadioRed,
        curvePanelBinding.colorRadioGreen,
        curvePanelBinding.colorRadioBlue
    );


    /**
     * Commits the edit. It hides the panel, clears the working flag and the label, empties the
     * local lists, then decides from the tone curves whether to record a step.
     */
    fun apply() {
        launchInScope {
            showOrHideSecondPanel(this, curvePanelBinding, false)
        }

        photoEditor.realEditor.isWorking = false

        visibleState.value = false

        // The model below is built from the view's lists, not from these, so clearing them first
        // loses nothing.
        pointsRGB.clear()
        pointsRed.clear()
        pointsGreen.clear()
        pointsBlue.clear()

        val view = toneCurveView
        // Captures the view's current points and channel. A later init restores them through the
        // curveStepModel.lastPoints* fields.
        val curveStepModel = CurveStepModel(
            lastPointsRGB = view.pointsRGB,
            lastPointsRed = view.pointsRed,
            lastPointsGreen = view.pointsGreen,
            lastPointsBlue = view.pointsBlue,
            lastCurveType = view.curCurveType
        )

        val editor = photoEditor as RealPhotoEditor
        // The operation of the adjust history's current step (AdjustOperation.property is its filter).
        val currentOperation = editor.currentStep().operation
        // With no current operation, nothing is recorded or finished here. Only the panel closes.
        if (currentOperation != null) {
            currentFilter = currentOperation.property
            val filter = currentFilter
            if (filter != null) {
                val filterToneCurve = photoEditor.getFilterProperty().toneCurveValue
                val oldToneCurve = filter.toneCurveValue
                // Compared with equals. Identical curves end the edit without adding a history
                // step.
                if (filterToneCurve == oldToneCurve) {
                    //  如果曲线参数没有发生变化，则直接结束调整的过程
                    editor.finishEdit()
                } else {
                    // Outside ADJUST mode no step is recorded, but the bottom bar is still hidden
                    // below.
                    if (editor.editType == EditType.ADJUST) {
                        // 克隆一份合成操作
                        val property = editor.getFilterProperty().clone()
                        //  设置 曲线
                        property.curveStepModel = curveStepModel
                        // The adjust history (the editor's step store for adjust steps).
                        val store = editor.adjustSnapshot
                        val adjustOptionStep = AdjustOptionStep()
                        adjustOptionStep.type = AdjustOptionType.CURVE
                        // A second clone, so the step's CurveOperation and the value published to
                        // adjustFilterManager are separate objects.
                        val property1 = property.clone()
                        adjustOptionStep.operation = CurveOperation(property1)
                        //  将合成操作的 filterProperty 更新到 filterObservable 中
                        editor.adjustFilterManager?.value = property
                        // Recorded in the adjust history as a CURVE step with a CurveOperation (as
                        // built above) and queued as a pending, not yet applied adjust step.
                        editor.pendingSteps.add(editor.recordAdjustStep(adjustOptionStep.type, property1, 0))
                        // The store is committed only after the pending step has been queued.
                        store.commit()
                    }

                    activityBinding.bottomBar.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Reverts the edit. Reapplying the filter and hiding the panel run inside the launched block,
     * while the flags, finishEdit and point clearing run directly in this method.
     */
    fun cancel() {
        launchInScope {
            val filter = currentFilter
            if (filter != null) {
                photoEditor.applyFilter(filter)
            }
            showOrHideSecondPanel(this, curvePanelBinding, false)
            activityBinding.topBar.visibility = View.VISIBLE
            activityBinding.bottomBar.visibility = View.GONE
        }
        // These resets sit outside the launched block, so they do not wait for the closing
        // animation.
        visibleState.value = false
        photoEditor.realEditor.isWorking = false
        (photoEditor as RealPhotoEditor).finishEdit()

        // 清空  曲线点
        pointsRGB.clear()
        pointsRed.clear()
        pointsGreen.clear()
        pointsBlue.clear()

    }


    /**
     * The lint suppression covers the raw touch listener set on toolIconSecond further down.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        val editor = photoEditor.realEditor
        val currentOperation = editor.currentStep().operation
        currentFilter = currentOperation?.property

        // Without a current filter, the lists and curCurveType keep whatever they held before,
        // which is empty lists after an earlier apply or cancel.
        currentFilter?.let {
            pointsRGB = it.curveStepModel.lastPointsRGB.toMutableList()
            pointsRed = it.curveStepModel.lastPointsRed.toMutableList()
            pointsGreen = it.curveStepModel.lastPointsGreen.toMutableList()
            pointsBlue = it.curveStepModel.lastPointsBlue.toMutableList()
            curCurveType = it.curveStepModel.lastCurveType
        }

        // 第二个 panel 展示
        launchInScope {
            showOrHideSecondPanel(this, curvePanelBinding, true)

            photoEditor.realEditor.filterStore.stateFlow.asStateFlow()
                .collectLatest(CurveHelperInitClosure2x1(this))
        }


        val view = curvePanelBinding

        view.toolIconThird.setShown(true)

        view.toolIconFirst.setVisible(true)

        view.colorRadioAll.setVisible(true)

        view.colorRadioRed.setVisible(true)

        view.colorRadioGreen.setVisible(true)

        view.colorRadioBlue.setVisible(true)

        // 第一个 panel
        view.bottomPanel.homeImageview.setVisible(true)
        view.bottomPanel.downloadImageview.setVisible(true)
        // Starts expanded: toolIconThird is selected and the curve view is shown.
        setPanelExpanded(true)


        // toolIconFourth and toolIconFifth start hidden, yet their click handlers are attached
        // below, so they respond once shown.
        view.toolIconFourth.setVisible(false)

        view.toolIconFifth.setVisible(false)

        // 500 is the interval passed to setDebouncedClick, which is imported here as
        // setClickListener.
        view.toolIconFifth.setClickListener(500, CurveUndoClickListener(this, view))
        view.toolIconFourth.setClickListener(
            500,
            ActionLambda(5, this, view)
        )

        // Shows toolIconSecond only when the filter uses a tone curve. With no filter, its
        // visibility is left as it was.
        if (currentFilter != null) {
            view.toolIconSecond.setVisible(currentFilter!!.useToneCurve())
        }


        // RGB 合成曲线
        view.colorRadioAll.setClickListener(
            500,
            MultiTaskCallback(3, view, this)
        )

        // 红色 曲线
        view.colorRadioRed.setClickListener(
            500,
            MultiActionFunction(3, view, this)
        )

        // 绿色 曲线
        view.colorRadioGreen.setClickListener(
            500,
            MultiQueryCallback(3, view, this)
        )

        // 蓝色 曲线
        view.colorRadioBlue.setClickListener(
            500,
            ClickDispatcher(1, view, this)
        )

        // Runs after the lists are restored, so the view shows the saved points and the matching
        // channel is highlighted.
        applyPointsToView()

        view.toolIconThird.isSelected = true
        view.toolIconThird.setClickListener(500, QueryDispatcher(1, this, view))

        // A stricter rule than applyPointsToView's. For example, a list of 3 points with a
        // selection gives alpha 1.0, while 2 points give 0.5 even with a selection. A null list
        // keeps the alpha set by applyPointsToView.
        val c = view.toneCurveView.curPointList
        if (c != null) {
            view.toolIconFirst.alpha = if (c.size > 2 && view.toneCurveView.hasSelection()) {
                1.0f
            } else {
                0.5f
            }
        }

        // 删除控制点  删除曲线控制点
        view.toolIconFirst.setClickListener(500, CurveDeletePointClickListener(this, view))
        view.toolIconSecond.setOnTouchListener(CurveTouchListener(this, view))

        // Mutable holders shared with CurveListener. Both start at false, and the listener can
        // update them between change callbacks.
        val creating = AtomicReference<Boolean?>(false)
        val deleted = AtomicReference<Boolean?>(false)
        view.toneCurveView.setOnChangedListener(CurveListener(creating, this, view, deleted))

    }

    /**
     * Runs the block in the activity's lifecycleScope once the lifecycle has reached at least
     * CREATED, wrapped in CurveHelperRunInContinueScopeClosure.
     */
    fun launchInScope(block: suspend () -> Unit) {
        activity.lifecycleScope?.launchWhenCreated(CurveHelperRunInContinueScopeClosure(block))
    }


    /**
     * 调整曲线 记录操作
     */
    fun recordToneCurveStep(view: ToneCurveView) {
        // Copies the view's four lists, so points later added to or removed from the view do not
        // alter the recorded step. The cast requires the view's lists to support clone().
        val rgbPoints = view.pointsRGB.clone() as MutableList<PointF>
        val redPoints = view.pointsRed.clone() as MutableList<PointF>
        val greenPoints = view.pointsGreen.clone() as MutableList<PointF>
        val bluePoints = view.pointsBlue.clone() as MutableList<PointF>


        val currentType = view.curCurveType
        val editor = photoEditor.realEditor
        // Steps are recorded only in ADJUST mode. Otherwise this call does nothing.
        if (editor.editType == EditType.ADJUST) {
            val adjustStep = CurveStep()
            adjustStep.curCurveType = currentType
            adjustStep.pointsRGB = rgbPoints
            adjustStep.pointsRed = redPoints
            adjustStep.pointsGreen = greenPoints
            adjustStep.pointsBlue = bluePoints
            val store = editor.filterStore
            // Runs before the add, so the new step follows currentIndex directly. For example,
            // with currentIndex 1 the new step ends up at index 2.
            store.clearRedoSteps()

            store.steps.add(adjustStep)
            // updateState is called only after the index moves, so it sees the new step as
            // current.
            store.currentIndex++
            store.updateState()
        }
    }


    /**
     * true selects toolIconThird with the close icon, shows viewBg and the curve view, and hides
     * stepViewBg. false reverses each of these and switches to the expand icon.
     */
    fun setPanelExpanded(create: Boolean) {
        val view = toneCurveView
        val panel = curvePanelBinding
        if (create) {
            val toolIcon = panel.toolIconThird

            toolIcon.isSelected = true

            val resolveDrawable = ColorResolver.getDrawable(R.drawable.close_line_margin)

            toolIcon.setImageDrawable(resolveDrawable)


            panel.viewBg.show()

            panel.stepViewBg.hide()

            view.show()
            // Schedules a redraw so the curve is drawn with its current points once visible.
            view.postInvalidate()

        } else {
            val toolIcon = panel.toolIconThird

            toolIcon.isSelected = false

            toolIcon.setImageDrawable(ColorResolver.getDrawable(R.drawable.expands_line_margin))
            panel.viewBg.setShown(false)

            panel.stepViewBg.show()

            view.setShown(false)
        }
    }

    /**
     *  高亮指定的曲线通道按钮
     */
    fun highlightCurveChannel(channel: Int) {

        val radioButtonList = radioButtons
        for (radioButton in radioButtonList) {
            val selected = channel == radioButton.id
            radioButton.isSelected = selected
        }

    }

    /**
     * Restores a CurveStep into the helper and the view. The step's lists are assigned as they
     * are, not copied.
     */
    fun updateStep(step: CurveStep) {
        pointsRGB = step.pointsRGB
        pointsRed = step.pointsRed
        pointsGreen = step.pointsGreen
        pointsBlue = step.pointsBlue
        curCurveType = step.curCurveType

        applyPointsToView()

        val view = toneCurveView
        // Once laid out, the view is updated directly. Otherwise the work is handed to
        // CurveHelperUpdateStepClosure1x1 through launchInScope.
        if (ViewUtils.isLaidOut(view)) {
            val curCurveType = step.curCurveType
            view.pointsChanged = true
            view.setCurveType(curCurveType)
        } else {
            launchInScope(CurveHelperUpdateStepClosure1x1(this))
        }
    }

    fun applyPointsToView() {

        val rgbList = pointsRGB.toList()
        val view = toneCurveView
        // toList gives the view new lists, so the view and this helper do not share the same
        // mutable list objects.
        view.setPointsRGB(rgbList)
        view.setPointsRed(pointsRed.toList())
        view.setPointsGreen(pointsGreen.toList())
        view.setPointsBlue(pointsBlue.toList())
        view.setCurveType(curCurveType)

        // Example: curCurveType 3 highlights the red button and 1 highlights blue. This numbering
        // is not the order of radioButtons.
        highlightCurveChannel(
            when (curCurveType) {
                0 -> curvePanelBinding.colorRadioAll.id
                1 -> curvePanelBinding.colorRadioBlue.id
                2 -> curvePanelBinding.colorRadioGreen.id
                3 -> curvePanelBinding.colorRadioRed.id
                else -> curvePanelBinding.colorRadioAll.id
            }
        )

        // Here the alpha depends only on whether a point is selected, unlike init, which also
        // requires more than two points.
        curvePanelBinding.toolIconFirst.alpha = if (view.hasSelection()) {
            1.0f
        } else {
            0.5f
        }
    }


    companion object {

        // 协程方法 定义在 companion 里，因此使用 @JvmStatic
        @JvmStatic
        suspend fun showOrHideSecondPanel(
            helper: CurveHelper,
            view: EditorCurvePanelBinding,
            create: Boolean
        ) {
            // With create false, three animators run together under an accelerate interpolator:
            // 250 ms, 250 ms and 400 ms. HideAndRunAnimatorListener then runs the
            // PanelLayoutFactory callback.
            val localBinding = helper.activityBinding
            if (!create) {
                val adjustView = helper.activity.adjustPanelBinding
                // 面板隐藏动画结束后执行
                val closedCallback = PanelLayoutFactory(helper, 12)

                // Forces the adjust panel fully opaque before its alpha animator starts.
                adjustView.root.alpha = 1f

                val rootView = view.root
                val viewReference = AtomicReference<View?>()
                viewReference.set(rootView)

                val closingAnimator = ValueAnimator.ofFloat(1f, 0f)
                closingAnimator.duration = 250L
                closingAnimator.addUpdateListener(
                    EditorAnimationUpdater(
                        0,
                        localBinding,
                        viewReference
                    )
                )

                val adjustAnimator = ValueAnimator.ofFloat(1f, 0f)
                adjustAnimator.duration = 250L
                adjustAnimator.addUpdateListener(CurvePanelListener(view, 1))

                val curveFadeInAnimator = ValueAnimator.ofFloat(0f, 1f)
                curveFadeInAnimator.duration = 400L
                curveFadeInAnimator.addUpdateListener(AdjustPanelAlphaListener(adjustView, 2))

                val animatorSet = AnimatorSet()
                animatorSet.playTogether(adjustAnimator, curveFadeInAnimator, closingAnimator)
                animatorSet.interpolator = AccelerateInterpolator()
                animatorSet.start()
                // The listener is added after start() but still receives the set's end event.
                animatorSet.addListener(HideAndRunAnimatorListener(localBinding, closedCallback))
            } else {

                val container = localBinding.panelContainer
                // The container is reset and emptied first, so the curve panel root is its only
                // child.
                container.resetView()
                container.removeAllViews()
                val root = view.root
                container.addView(root)
                // Suspends until a post on the container runs, so the root has been measured
                // before its height is read below.
                awaitViewPost(container)

                val adjustView = helper.activity.adjustPanelBinding
                // 此处创建后未使用
                LazyValueFactory2(6)


                val closeFlag = AtomicReference<View?>()
                closeFlag.set(root)

                val actualHeight = root.measuredHeight.toFloat()
                // Moves the container down by the panel's own height. For example, a 600 px panel
                // starts 600 px lower before animatorOpen drives SlideAnimationListener.
                container.translationY = (actualHeight)

                val animatorOpen = ValueAnimator.ofFloat(0f, 1f)
                animatorOpen.duration = 250L
                animatorOpen.addUpdateListener(
                    SlideAnimationListener(
                        0,
                        localBinding,
                        closeFlag
                    )
                )

                val animatorIn = ValueAnimator.ofFloat(0f, 1f)
                animatorIn.duration = 250L
                animatorIn.addUpdateListener(PanelFadeListener(view, 0))

                val curveToAdjustAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
                curveToAdjustAnimator.duration = 250L
                curveToAdjustAnimator.addUpdateListener(PanelFadeListener(adjustView, 1))

                container.visibility = View.VISIBLE

                val animatorSet = AnimatorSet()
                // Both after() calls make animatorIn wait for curveToAdjustAnimator and
                // animatorOpen. Those two run together, so the whole sequence takes 250 + 250 =
                // 500 ms.
                animatorSet.play(animatorIn)
                    .after(curveToAdjustAnimator)
                    .after(animatorOpen)

                animatorSet.interpolator = DecelerateInterpolator()
                animatorSet.start()
                // Set just after start. curveLayout stays transparent until the 0 to 1 values of
                // animatorIn reach PanelFadeListener.
                view.curveLayout.alpha = 0.0f

                //  更改 view 的可见性
                container.setVisible(true)

                animatorSet.addListener(EmptyAnimatorListener())

            }
        }


        @JvmStatic
        suspend fun updateToneCurveValue(manager: CurveHelper) {
            val value = buildToneCurveValue(manager.toneCurveView)

            val photoEditor = manager.photoEditor
            photoEditor.getFilterProperty().useToneCurve()
            photoEditor.applyToneCurve(value)
            manager.curvePanelBinding.toolIconSecond.setVisible(
                photoEditor.getFilterProperty().useToneCurve()
            )

        }

        @JvmStatic
        fun buildToneCurveValue(view: ToneCurveView): ToneCurveValue {
            val value = ToneCurveValue()
            value.setAllPoints(view.rgbCompositePoints)
            value.setRedPoints(view.redPoints.toTypedArray())
            value.setGreenPoints(view.greenPoints.toTypedArray())
            value.setBluePoints(view.bluePoints.toTypedArray())
            return value
        }
    }
}
