/*
 * Runs an HSL (hue, saturation, lightness) adjust panel over the photo editor. Three gradient seek
 * bars write into per-colour HSlModel entries, and each entry is turned into an HslProperty list
 * that is applied to the editor, as a preview while dragging or committed on release. Every
 * release can add an HSlStep to the editor's cropStore history, and undo and redo reapply the
 * chosen step's properties and models. init must run first: it empties that history, snapshots the
 * filter, shows the panel and records the starting state as the first step. apply writes the
 * result into the adjust history, while cancel hands off to closures and clears the editor's
 * models.
 */
package com.bramerel.edit.neweditor.adjust

import app.list.ItemAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import appcontext.ContextHelper
import capture.ViewCapture
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.adjust.adjuststep.hsl.HSlStep
import com.lanbetec.photoeditor.util.HslModelBuilder
import com.lanbetec.photoeditor.util.HslPropertyUtils
import com.lanbetec.photoeditor.util.HslUtils
import com.lanbetec.photoeditor.util.ViewLayoutUtils
import com.bramerel.edit.neweditor.AdjustPanelAlphaListener
import com.bramerel.edit.neweditor.EditorPanelAnimator2
import com.bramerel.edit.neweditor.EmptyAnimatorListenerB
import com.bramerel.edit.neweditor.HideFrameAnimatorListener
import com.bramerel.edit.neweditor.MultiModeAnimationListener
import app.cache.util.ColorResolver
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.biz.onDebounceClick
import gallery.hidepictures.photovault.lockgallery.biz.resetView
import gallery.hidepictures.photovault.lockgallery.biz.setShown
import gallery.hidepictures.photovault.lockgallery.biz.setEnabledState
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding
import java.util.concurrent.atomic.AtomicReference
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import jp.co.cyberagent.android.gpuimage.entity.HslModelRecord
import jp.co.cyberagent.android.gpuimage.entity.HslProperty
import app.dispatch.CollageAdjustCallback
import app.dispatch.LazyValueFactory2
import app.dispatch4.SwitchLambda
import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt
import lib.editor.widget.GradientSeekBar
import ui.animated.PixelPickerView

/**
 * Implements the gradient seek bar progress listener, so the three bars wired in init report to
 * onProgressChanged and onStopTrackingTouch.
 */
class HslHelper(
    val activity: Activity,
    val rootView: ConstraintLayout,
    val panelContainer: FrameLayout,
    val editView: CompositeEditView?,
    val gradientView: CustomGradientKt,
    val mainLayout: ConstraintLayout,
    val offsetHeight: Int,
    val hslPanelBinding: EditorHslPanelBinding,
    val adjustPanelBinding: EditorAdjustPanelBinding,
    val photoEditor: PhotoEditor,
    val panelAnimatorHelper: EditorPanelAnimator2,
    val isSingleMode: Boolean,

    ) : GradientSeekBar.ProgressListener {
    /**
     * Newest property list, cloned after each updateHsl. onStopTrackingTouch compares it against
     * the latest history step to decide whether a new step is needed.
     */
    var savedHslProperties: ArrayList<HslProperty>? = null
    /**
     * Clone of the filter property taken in init, with its model record replaced by copies of
     * modelSnapshot.
     */
    var originalFilter: FilterProperty? = null
    /**
     * Copy of the saved properties taken at the end of init. apply skips writing an adjust step
     * when the current properties still equal it.
     */
    var previousHslProperties: ArrayList<HslProperty>? = null
    /**
     * Screen width minus 12 dp, split into eight. For example, a 1080 px screen at density 3 gives
     * (1080 - 36) / 8 = 130 px.
     */
    var itemWidth = 0
    /**
     * Position passed to applyHsl and stored in every HSlStep. It follows currentIndex only when a
     * bar is released at a non-zero value.
     */
    var selectedIndex = 0
    /**
     * Created on the first addColorPicker call and reused after that; later calls only toggle it
     * or refresh its bitmap.
     */
    var colorPicker: PixelPickerView? = null

    val adapterLazy = lazy(CollageAdjustCallback(this, 7))

    /**
     * Starts as an empty list. copyHslProperties replaces it with clones of the filter's HSL
     * properties.
     */
    var currentHslProperties: ArrayList<HslProperty>? = arrayListOf()
    /**
     * Read once at construction; the non-null assertion throws if the filter has no HSL list.
     */
    val filterHslProperties: List<HslProperty> = photoEditor.getFilterProperty().hslPropertyList!!
    /**
     * Read from the editor at construction. apply and cancel clear the editor's list through
     * photoEditor.realEditor.hslModels.
     */
    val hslModels: MutableList<HSlModel> = photoEditor.realEditor.hslModels
    /**
     * Filled by saveModelSnapshot. init uses it to build the model record attached to
     * originalFilter.
     */
    val modelSnapshot = arrayListOf<HSlModel>()

    /**
     * Stand-in lists the adjust panel's save clears (EditorActivitySetViewsClosure11x1): per-colour hue,
     * saturation and luminance values and the colours changed in the session. The panel keeps its live
     * values in [hslModels] and [currentHslProperties]; nothing fills these, so clearing them changes nothing.
     */
    val hueValues = ArrayList<Float>()
    val saturationValues = ArrayList<Float>()
    val luminanceValues = ArrayList<Float>()
    val changedColors = ArrayList<Int>()

    /**
     * Adapter position whose model the bars edit. It starts at 1, and resetSelection, undo/redo
     * and apply all read or restore it.
     */
    var currentIndex = 1
    /**
     * Colour resolved from a resource, used as the fixed end of the lightness bar gradient.
     */
    val defaultColor = ColorResolver.getColor(2131100241)
    /**
     * Position selected the next time init runs: 0 in single mode, 1 otherwise. apply overwrites
     * it with currentIndex, so reopening the panel lands on the last edited colour.
     */
    var pendingSelection = if (isSingleMode) 0 else 1


    /**
     * Sets every model's a to its own index and sets m to true only at index 1. With eight models,
     * only hslModels[1].m ends up true, and currentIndex returns to 1.
     */
    internal fun resetSelection() {
        for (idx in hslModels.indices) {
            hslModels[idx].a = idx
            if (idx == 1) {
                currentIndex = 1
                hslModels[1].m = true
            } else {
                hslModels[idx].a = idx
                hslModels[idx].m = false
            }
        }
    }

    /**
     * Does nothing when the container is hidden or a hide animation is already running. Otherwise
     * it slides the HSL panel out, fades the adjust panel back in, and hands ClearPanelAction to
     * the end listener.
     */
    internal fun hidePanelWithAnimation(binding: EditorHslPanelBinding) {
        if (this.panelContainer.visibility == View.VISIBLE) {
            val animator = panelAnimatorHelper.hideAnimator
            if (animator != null && animator.isRunning) {
                return
            }
            val adjustBinding = this.adjustPanelBinding
            // The edit view's bottom safe area is reset to the adjust panel's height minus
            // offsetHeight before the slide starts.
            this.editView?.editModeBottomSafeArea = adjustBinding.root.measuredHeight - this.offsetHeight
            val onHidden = ClearPanelAction(this)
            val rootRef = AtomicReference<View?>()
            val rootLayout: View = binding.root
            rootRef.set(rootLayout)
            // The container begins offset by the panel's full height, and the mode-0 listener is
            // driven with values from 1 down to 0.
            this.panelContainer.translationY = rootLayout.measuredHeight.toFloat()
            val slideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)
            slideAnimator.duration = 250L
            slideAnimator.addUpdateListener(MultiModeAnimationListener(0, this.panelContainer, rootRef))
            val alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
            alphaAnimator.duration = 250L
            alphaAnimator.addUpdateListener(AdjustPanelAlphaListener(adjustBinding, 0))
            val animatorSet = AnimatorSet()
            // The slide runs first and the alpha change follows; showSecondPanel uses the reverse
            // order.
            animatorSet.play(alphaAnimator).after(slideAnimator)
            animatorSet.interpolator = DecelerateInterpolator()
            animatorSet.start()
            animatorSet.addListener(HideFrameAnimatorListener(this.panelAnimatorHelper, this.panelContainer, onHidden))
            // Stored so that later hide and cancel calls see a running animator and return early.
            panelAnimatorHelper.hideAnimator = animatorSet
            // History is cleared and the editor reset right after the hide starts, without waiting
            // for it to finish.
            photoEditor.realEditor.clearHistory()
            (photoEditor as RealPhotoEditor).reset()
        }
    }

    /**
     * Swaps the HSL panel into the container, waits for layout so the measured heights are valid,
     * then fades the adjust panel and slides the HSL panel in.
     */
    internal suspend fun showSecondPanel(binding: EditorHslPanelBinding) {
        val panel = this@HslHelper.panelContainer
        panel.resetView()
        panel.removeAllViews()
        panel.addView(binding.root)
        // wait until the panel has been measured
        ViewLayoutUtils.awaitLayout(panel)
        // For example, a 600 px root with a 150 px bottom panel gives 450. At density 3 the safe
        // area becomes 60 + 450 - offsetHeight.
        val bottomOffset = binding.root.measuredHeight - binding.bottomPanel.root.measuredHeight
        this.editView?.editModeBottomSafeArea = DensityUtils.dpToPx(null, 20.0f) + bottomOffset - this.offsetHeight
        // Made and not used (kind 6 is an empty lambda), as in CurveHelper.showOrHideSecondPanel.
        LazyValueFactory2(6)

        val adjustBinding = this.adjustPanelBinding
        val rootRef = AtomicReference<ConstraintLayout?>()
        rootRef.set(binding.root as ConstraintLayout)
        panel.visibility = View.VISIBLE
        // The panel starts pushed down by its own height; the mode-1 listener then receives values
        // from 0 up to 1.
        panel.translationY = rootRef.get()!!.measuredHeight.toFloat()

        val slideAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
            duration = 250L
            addUpdateListener(
                MultiModeAnimationListener(
                    1,
                    panel,
                    rootRef,
                ),
            )
        }
        val alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = 250L
            addUpdateListener(
                AdjustPanelAlphaListener(
                    adjustBinding,
                    1,
                ),
            )
        }
        val animatorSet = AnimatorSet().apply {
            // The alpha fade plays first and the slide follows, which is the mirror of the hide
            // order.
            play(slideAnimator).after(alphaAnimator)
            interpolator = DecelerateInterpolator()
            start()
        }

        panel.setShown(true)
        animatorSet.addListener(
            EmptyAnimatorListenerB()
        )

        // History is cleared after switching mode, so undo inside this panel starts empty.
        // PhotoEditor's one (Int) member, the mode switch AdjustRVHelper.selectItem calls with 2 for slider options
        photoEditor.setRotation(3)
        photoEditor.realEditor.clearHistory()
    }

    /**
     * Runs only when no hide animation is running and the container is visible, the same guard
     * hidePanelWithAnimation uses. The two closures are launched through runInContinueScope, and
     * then the editor's models are cleared and the main layout restored.
     */
    internal fun cancel() {
        val animator = panelAnimatorHelper.hideAnimator
        if ((animator == null || !animator.isRunning) && panelContainer.visibility == View.VISIBLE) {
            runInContinueScope(HslHelperRestOptionClosure(this, -1))
            runInContinueScope(HslHelperCancelClosure(this))
            photoEditor.realEditor.hslModels.clear()
            mainLayout.visibility = View.VISIBLE
            gradientView.visibility = View.GONE
        }
    }

    /**
     * Called on every drag step. The edited model goes to updateHsl as a preview, and any
     * exception is printed rather than rethrown.
     */
    override fun onProgressChanged(seekBar: GradientSeekBar, progress: Int) {
        try {
            val model = updateModelFromBar(seekBar, progress)
            updateHsl(model, false)
            Log.e("hsl_progress1", "$model hue:${model.j}")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A release at progress 0 keeps the previous selectedIndex. A new HSlStep is recorded when the
     * history is empty, when the latest step's list has a different size, or when any element
     * differs by equals. For example, a latest step with 2 properties against 3 saved ones adds a
     * step.
     */
    override fun onStopTrackingTouch(seekBar: GradientSeekBar, progress: Int) {
        if (progress != 0) {
            selectedIndex = currentIndex
        }

        savedHslProperties?.let { savedProps ->
            photoEditor.realEditor.apply {
                // a new step is recorded unless the latest step already holds the same properties
                var isChanged = true
                val jep = selectedIndex
                val history = cropStore
                if (history.steps.size >= 1) {
                    val properties =
                        history.steps[history.currentIndex].getHslProperty()!!
                    if (properties.size == savedProps.size) {
                        isChanged = false
                        for (idx in properties.indices) {
                            if (properties[idx] != savedProps[idx]) {
                                isChanged = true
                                break
                            }
                        }
                    }
                }
                if (isChanged) {
                    HSlStep().let { step ->
                        step.setSelectedPosition(jep)
                        if (savedProps.isNotEmpty()) {
                            val list = ArrayList<HslProperty>()
                            for (i in savedProps.indices) {
                                list.add(savedProps[i].clone())
                            }
                            step.setHslProperty(list)
                        }
                        val sModels = arrayListOf<HSlModel>()
                        for (model in this.hslModels) {
                            sModels.add(HSlModel.a(model))
                        }
                        step.sethSlModels(sModels)
                        // Redo steps are dropped before appending, so the new step becomes the
                        // last one and currentIndex moves onto it.
                        history.clearRedoSteps()
                        history.steps.add(step)
                        history.currentIndex++
                        history.updateState()
                    }
                }
            }
        }

        // After recording, the bar's value is applied again with a forced commit, so single mode
        // leaves preview. Then the download button is refreshed.
        updateActionButtons()
        val model = updateModelFromBar(seekBar, progress)
        updateHsl(model, true)
        updateUndoRedoVisibility()
    }

    /**
     * Returns early when there is no edit view or preview. An existing picker works as a toggle:
     * if visible it is hidden, otherwise its bitmap and pick area are refreshed and it is shown.
     * The first call creates the picker and adds it to rootView.
     */
    suspend fun addColorPicker(listener: ColorPickerListener) {
        val view = editView
        if (view == null || view.adjustPreview == null) {
            return
        }
        val picker = colorPicker
        if (picker != null) {
            if (picker.visibility == View.VISIBLE) {
                colorPicker?.visibility = View.GONE
                return
            }
            var pickedBitmap: Bitmap? = null
            colorPicker?.let {
                it.setTouch(true)
                it.removeCallbacks(it.hideRunnable)
            }
            colorPicker?.let {
                val scaleImageView = view.adjustPreview!!.scaleImageView!!
                // Bitmap scaling is on when the preview's current scale is at or above its
                // fit scale (initScale, where a double tap returns to).
                it.scaleBitmap = scaleImageView.scale >= scaleImageView.initScale
            }
            // If rendering fails, or the picker is not in full-screen mode, pickedBitmap stays
            // null and the capture below is used.
            val generatedBitmap = photoEditor.renderBitmap()
            if (generatedBitmap != null) {
                view.adjustPreview!!.scaleImageView!!.setImage(generatedBitmap)
                val current = colorPicker
                // In full-screen mode (the picker's scaleBitmap, set above) the render is drawn through the preview matrix onto a bitmap
                // of the preview width and screen height. Otherwise, or if rendering fails, the
                // view is captured instead.
                if (current != null && current.scaleBitmap) {
                    val currentMatrix = view.adjustPreview!!.currentMatrix
                    val fullBitmap = Bitmap.createBitmap(
                        view.adjustPreview!!.width,
                        DensityUtils.getScreenHeight(activity),
                        Bitmap.Config.ARGB_8888,
                    )
                    Canvas(fullBitmap).drawBitmap(generatedBitmap, currentMatrix!!, null)
                    pickedBitmap = fullBitmap
                }
            }
            // Falls back to capturing the edit view.
            if (pickedBitmap == null) {
                pickedBitmap = ViewCapture.capture(view)
            }
            view.adjustPreview
            val picked = pickedBitmap
            if (picked != null) {
                colorPicker?.setBitmap(picked)
                val preview = view.adjustPreview
                if (preview != null) {
                    // The visible frame is shifted down by the preview's top. For example, a frame
                    // top of 40 with the preview at 100 gives 140. In full-screen mode the frame
                    // also spans the whole screen width.
                    val frame = preview.getBitmapVisibleFrame()
                    if (frame != null) {
                        frame.top = frame.top + view.adjustPreview!!.top
                        frame.bottom = frame.bottom + view.adjustPreview!!.top
                        val current = colorPicker
                        if (current != null && current.scaleBitmap) {
                            frame.left = 0.0f
                            frame.right = DensityUtils.getScreenWidth(activity).toFloat()
                        }
                        colorPicker?.pickRectF = frame
                    }
                }
                // The picker is shown only when a bitmap was obtained.
                colorPicker?.visibility = View.VISIBLE
            }
            return
        }

        val callback = SwitchLambda(8, listener, this)
        val newPicker = PixelPickerView(activity, callback)
        colorPicker = newPicker
        val previewScaleView = view.adjustPreview!!.scaleImageView!!
        newPicker.scaleBitmap = previewScaleView.scale >= previewScaleView.initScale
        var pickedBitmap: Bitmap? = null
        colorPicker?.let {
            it.setTouch(true)
            it.removeCallbacks(it.hideRunnable)
        }
        // Flag starting at false, shared with the global layout listener that gets the new picker
        // and this helper.
        val layoutHandled = AtomicReference<Boolean?>(false)
        val addedPicker = colorPicker
        // For example, a 2400 px screen with a 600 px panel content puts touchY at 1800.
        addedPicker?.touchY = DensityUtils.getScreenHeight(activity).toFloat() - hslPanelBinding.panelContent.height
        val observer = addedPicker?.viewTreeObserver
        observer!!.addOnGlobalLayoutListener(
            AdjustPreviewLayoutListener(
                addedPicker,
                layoutHandled,
                this,
            )
        )
        val generatedBitmap = photoEditor.renderBitmap()
        if (generatedBitmap != null) {
            view.adjustPreview!!.scaleImageView!!.setImage(generatedBitmap)
            val current = colorPicker
            // Unlike the reuse path, a non-full-screen picker captures the view right away here.
            pickedBitmap = if (current != null && current.scaleBitmap) {
                val currentMatrix = view.adjustPreview!!.currentMatrix
                val fullBitmap = Bitmap.createBitmap(
                    view.adjustPreview!!.width,
                    DensityUtils.getScreenHeight(activity),
                    Bitmap.Config.ARGB_8888,
                )
                Canvas(fullBitmap).drawBitmap(generatedBitmap, currentMatrix!!, null)
                fullBitmap
            } else {
                ViewCapture.capture(view)
            }
        }
        if (pickedBitmap == null) {
            pickedBitmap = ViewCapture.capture(view)
        }
        // The -2 (WRAP_CONTENT) values are overwritten at once with the edit view's measured size.
        val params = FrameLayout.LayoutParams(-2, -2)
        params.width = view.measuredWidth
        params.height = view.measuredHeight
        // Added before its bitmap is set; this path never sets visibility itself.
        rootView.addView(colorPicker, params)
        val picked = pickedBitmap
        if (picked != null) {
            colorPicker?.setBitmap(picked)
            val preview = view.adjustPreview
            if (preview != null) {
                val frame = preview.getBitmapVisibleFrame()
                if (frame != null) {
                    frame.top = frame.top + view.adjustPreview!!.top
                    frame.bottom = frame.bottom + view.adjustPreview!!.top
                    val current = colorPicker
                    if (current != null && current.scaleBitmap) {
                        frame.left = 0.0f
                        frame.right = DensityUtils.getScreenWidth(activity).toFloat()
                    }
                    colorPicker?.pickRectF = frame
                }
            }
        }
    }

    /**
     * Refreshes currentHslProperties from the filter. When they differ from previousHslProperties,
     * it records one adjust step holding a filter clone with these properties, copied models, the
     * model's h as selectColor and selectedIndex. It then hides the panel and clears the editor's
     * models.
     */
    fun apply() {
        copyHslProperties()
        val currentProperties = currentHslProperties
        if (currentProperties != null) {
            val previousProperties = previousHslProperties
            if (previousProperties == null || previousProperties != currentProperties) {
                // Reads h from the adapter model at currentIndex and stores it as the record's
                // selectColor.
                val selectModel = (getAdapter().getItem(currentIndex) as HSlModel).h
                photoEditor.realEditor.apply {
                    val actualIndex = selectedIndex
                    val propertySnapshot = (getCurrentFilter().clone() as FilterProperty).let { property ->
                        property.hslPropertyList!!.clear()
                        property.hslPropertyList!!.addAll(currentProperties.map { it.clone() })
                        val models = ArrayList<HSlModel>()
                        val record = HslModelRecord()
                        for (model in hslModels) {
                            models.add(HslUtils.copyModel(model))
                        }
                        record.setHSlModelList(models)
                        property.hslModelList = record
                        property.hslModelList.selectColor = selectModel
                        property.hslLastSelectIndex = actualIndex
                        property
                    }
                    // The confirmed HSL values go into the adjust history as one step.
                    recordAdjustStep(AdjustOptionType.HSL, propertySnapshot, 0)
                }
            }
        }
        runInContinueScope {
            hidePanelWithAnimation(hslPanelBinding)
        }
        gradientView.visibility = View.GONE
        hslPanelBinding.endIcon.visibility = View.INVISIBLE
        hslPanelBinding.startIcon.visibility = View.INVISIBLE
        photoEditor.realEditor.hslModels.clear()
        // Remembered so that the next init selects the same colour.
        pendingSelection = currentIndex
    }

    /**
     * Replaces the snapshot with each model passed through HSlModel.a.
     */
    fun saveModelSnapshot() {
        modelSnapshot.clear()
        for (model in hslModels) {
            modelSnapshot.add(HSlModel.a(model))
        }
    }

    /**
     * Casts the lazy value, so anything other than an ItemAdapter throws ClassCastException.
     */
    fun getAdapter(): ItemAdapter {
        return adapterLazy.value as ItemAdapter
    }

    /**
     * Writes a bar's progress into the model at currentIndex and returns that model. Bar values
     * run from -100 to 100. Lightness maps to k = p / 200 + 1, so 50 gives 1.25 and the range is
     * 0.5 to 1.5. Saturation maps to l = p / 800 + 1, so 50 gives 1.0625 and the range is 0.875 to
     * 1.125.
     */
    fun updateModelFromBar(bar: GradientSeekBar, progressValue: Int): HSlModel {
        val binding = hslPanelBinding
        try {
            val adapter = getAdapter()
            val currentModel = adapter.getItem(currentIndex) as HSlModel
            val isHueAdjust = bar == binding.hueSeekBar
            val isSaturationAdjust = bar == binding.saturationSeekBar
            val isLightAdjust = bar == binding.lightnessSeekBar

            if (isHueAdjust) {
                HslUtils.ofHue(currentModel, progressValue)
            } else if (isLightAdjust) {
                currentModel.k = progressValue / 200.0f + 1.0f
            } else if (isSaturationAdjust) {
                currentModel.l = progressValue / 800.0f + 1.0f
            }

            // The raw progress is also kept in o (hue), p (lightness) and q (saturation);
            // updateSeekBarColors reads these back to place the bars.
            if (bar == binding.hueSeekBar) {
                currentModel.o = progressValue
            } else if (bar == binding.lightnessSeekBar) {
                currentModel.p = progressValue
            } else if (bar == binding.saturationSeekBar) {
                currentModel.q = progressValue
            }
            return currentModel
        } catch (e: Exception) {
            // fall back to a default model when lookup fails
        }

        // On failure it returns the first adapter item, or a new RED model when the adapter is
        // empty. The non-null assertion throws if the items list is null.
        val adapterSize = getAdapter().items?.size
        return if (adapterSize!! > 0) {
            getAdapter().getItem(0) as HSlModel
        } else {
            HSlModel(
                hslModels.size,
                HSlModel.HslType.RED,
                HslModelBuilder.HslPalette.ColorIndex.magentaColor(),
                HslModelBuilder.HslPalette.ColorIndex.orangeColor(),
                HslModelBuilder.HslPalette.ColorIndex.redColor(),
                floatArrayOf(0.0f, 1.0f, 1.0f),
                false,
                HslModelBuilder.HslPalette.ColorIndex.redColor(),
            )
        }
    }

    /**
     * Empties the history to index -1 and snapshots the filter. It launches the panel-showing
     * coroutine, wires the bars and icons, selects pendingSelection and records the starting state
     * as the first step. Undo and redo stay disabled until a later step exists.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        photoEditor.let {
            it.realEditor.cropStore.let { hslStepHistory ->
                hslStepHistory.steps.clear()
                hslStepHistory.currentIndex = -1
                hslStepHistory.updateState()
            }
        }
        originalFilter = photoEditor.getFilterProperty().clone()

        runInContinueScope {
            showSecondPanel(hslPanelBinding)
        }
        hslPanelBinding.run {
            // Clicks are debounced to 500 ms. The end icon steps back and the start icon steps
            // forward.
            endIcon.onDebounceClick(500) { toRedoOrUndo(false) }
            startIcon.onDebounceClick(500) { toRedoOrUndo(true) }

            DensityUtils.let {
                itemWidth = (it.getScreenWidth(ContextHelper.get()) - it.dpToPx(ContextHelper.get(), 12f)
                    .toInt()) / 8
            }
            hueSeekBar.run {
                // Each bar spans -100 to 100 over a progress range of 200, matching the divisors
                // in updateModelFromBar.
                minValue = -100
                maxValue = 100
                verbose = true
                progressRange = 200
            }
            lightnessSeekBar.run {
                minValue = -100
                maxValue = 100
                verbose = true
                progressRange = 200
            }
            saturationSeekBar.run {
                minValue = -100
                maxValue = 100
                verbose = true
                progressRange = 200
            }
            hueSeekBar.setOnSeekBarChangeListener(this@HslHelper)
            lightnessSeekBar.setOnSeekBarChangeListener(this@HslHelper)
            saturationSeekBar.setOnSeekBarChangeListener(this@HslHelper)
            // The empty listener makes the content clickable, so taps on blank panel areas are
            // consumed there.
            panelContent.setOnClickListener {}
            colorLayout.setOnTouchListener(
                HslTouchListener(
                    this@HslHelper,
                    hslPanelBinding,
                )
            )
            (photoEditor as RealPhotoEditor).refresh(!this@HslHelper.isSingleMode, false)
            colorList.scrollToPosition(0)
            updateUndoRedoVisibility()
        }

        copyHslProperties()
        savedHslProperties = currentHslProperties!!.map {
            it.clone()
        }.toCollection(arrayListOf())
        saveModelSnapshot()
        originalFilter?.let {
            val models = ArrayList<HSlModel>()
            val record = HslModelRecord()
            for (model in modelSnapshot) {
                models.add(HSlModel.a(model))
            }
            record.setHSlModelList(models)
            it.hslModelList = record
        }
        previousHslProperties = savedHslProperties!!.map { it.clone() }.toCollection(arrayListOf())

        try {

            // An out-of-range pendingSelection leaves the selection and bar colours untouched, but
            // the adapter is still refreshed.
            val hasSelection = pendingSelection < getAdapter().items!!.size
            if (hasSelection) {
                val cur = pendingSelection
                for ((index, model) in ((photoEditor as RealPhotoEditor).hslModels).withIndex()) {

                    model.m = cur == index
                }
                updateSeekBarColors(getAdapter().getItem(pendingSelection) as HSlModel)
                // Position 1 scrolls the list to 0; any other position scrolls to itself.
                hslPanelBinding.colorList.scrollToPosition(if (pendingSelection == 1) 0 else pendingSelection)
            }
            getAdapter().notifyDataSetChanged()
            // Same recording as onStopTrackingTouch. When the history holds no steps, isChanged
            // stays true and the starting properties become the first step.
            if (savedHslProperties != null) {
                val savedProperties = savedHslProperties!!
                photoEditor.realEditor.apply {
                    var isChanged = true
                    val cur = selectedIndex
                    val history = cropStore
                    if (history.steps.size >= 1) {
                        val properties =
                            history.steps[history.currentIndex].getHslProperty()!!
                        if (properties.size == savedProperties.size) {
                            isChanged = false
                            for (idx in properties.indices) {
                                if (properties[idx] != savedProperties[idx]) {
                                    isChanged = true
                                    break
                                }
                            }
                        }
                    }
                    if (isChanged) {
                        HSlStep().let { step ->
                            step.setSelectedPosition(cur)
                            if (savedProperties.isNotEmpty()) {
                                val list = ArrayList<HslProperty>()
                                for (i in savedProperties.indices) {
                                    list.add(savedProperties[i].clone())
                                }
                                step.setHslProperty(list)
                            }
                            val sModels = arrayListOf<HSlModel>()
                            for (model in this.hslModels) {
                                sModels.add(HSlModel.a(model))
                            }
                            step.sethSlModels(sModels)
                            history.clearRedoSteps()
                            history.steps.add(step)
                            history.currentIndex++
                            history.updateState()
                        }
                    }
                }
            }
            // Both history icons start disabled, since at most the starting step exists at this
            // point.
            hslPanelBinding.run {
                startIcon.isEnabled = false
                endIcon.isEnabled = false
                colorLayout.resetView()
            }
            runInContinueScope(HslHelperInitUndoRedoClosure(this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The download button is enabled when either adjust changes or HSL changes exist.
     */
    fun updateUndoRedoVisibility() {
        val hasAdjust = photoEditor.realEditor.hasAdjustChanges()
        val binding = hslPanelBinding
        if (!hasAdjust && !(photoEditor as RealPhotoEditor).hasHslChanges()) {
            binding.bottomPanel.downloadImageview.setEnabledState(false)
        } else {
            binding.bottomPanel.downloadImageview.setEnabledState(true)
        }
    }

    /**
     * Only CloneNotSupportedException is caught; a null HSL list throws out of this method.
     */
    fun copyHslProperties() {
        try {
            val properties = photoEditor.getFilterProperty().hslPropertyList!!
            currentHslProperties = properties.map {
                it.clone()
            }.toCollection(arrayListOf())
        } catch (e: CloneNotSupportedException) {
            e.printStackTrace()
        }
    }


    /**
     * Runs nothing when the activity is not a LifecycleOwner. Otherwise the block waits until the
     * lifecycle is at least CREATED.
     */
    fun runInContinueScope(block: suspend () -> Unit) {
        (activity as? LifecycleOwner)?.let {
            it.lifecycleScope.launchWhenCreated(HslHelperRunInContinueScopeClosure(block))
        }
    }

    /**
     * Sets the three bars' colours from a model and restores their positions from o, p and q. The
     * hue bar's centre is the channel average of c and d. For example, 0xFFFF0000 and 0xFFFFFF00
     * give 0xFFFF7F00. In RTL the gradient ends are swapped.
     */
    fun updateSeekBarColors(model: HSlModel) {

        val alphaAvg = (Color.alpha(model.c) + Color.alpha(model.d)) / 2
        val redAvg = (Color.red(model.c) + Color.red(model.d)) / 2
        val greenAvg = (Color.green(model.c) + Color.green(model.d)) / 2
        val blueAvg = (Color.blue(model.c) + Color.blue(model.d)) / 2
        val centralColor = Color.argb(alphaAvg, redAvg, greenAvg, blueAvg)
        val showCentral = model.g
        val binding = hslPanelBinding
        binding.hueSeekBar.setCenterColor(centralColor)

        val hueColor = model.h
        val isTypical = Color.red(hueColor) > Color.green(hueColor) && Color.red(hueColor) > Color.blue(
            hueColor
        )
        // A red-dominant h or a RED type uses the central colour only when g is set, and a
        // resource colour otherwise.
        if (isTypical || model.b == HSlModel.HslType.RED) {
            binding.hueSeekBar.setGradientColors(
                if (LanguageUtils.isRtl(activity)) model.d else model.c,
                if (showCentral) centralColor else ColorResolver.getColor(2131100237),
                if (LanguageUtils.isRtl(activity)) model.c else model.d
            )
        } else {
            binding.hueSeekBar.setGradientColors(
                if (LanguageUtils.isRtl(activity)) model.d else model.c,
                centralColor,
                if (LanguageUtils.isRtl(activity)) model.c else model.d
            )
        }

        // newHue comes from h's HSV. A non-zero hue is pushed to full saturation. A zero hue that
        // is pure white (value 1, saturation 0) stays white, and any other zero hue uses the
        // central colour.
        val hsvArray = FloatArray(3)
        Color.colorToHSV(model.h, hsvArray)
        val newHue = if (hsvArray[0] == 0f) {
            if (hsvArray[2] == 1f && hsvArray[1] == 0f) {
                hsvArray[1] = 0f
                Color.HSVToColor(hsvArray)
            } else {
                val centralHSV = FloatArray(3)
                Color.colorToHSV(centralColor, centralHSV)
                hsvArray[1] = 1f
                Color.HSVToColor(centralHSV)
            }
        } else {
            hsvArray[1] = 1f
            Color.HSVToColor(hsvArray)
        }

        // The lightness bar's centre averages h with newHue, channel by channel.
        val hueHSV = FloatArray(3)
        Color.colorToHSV(model.h, hueHSV)
        val hueFromHsv = Color.HSVToColor(hueHSV)
        val alphaGradientAvg = (Color.alpha(hueFromHsv) + Color.alpha(newHue)) / 2
        val redGradientAvg = (Color.red(hueFromHsv) + Color.red(newHue)) / 2
        val greenGradientAvg = (Color.green(hueFromHsv) + Color.green(newHue)) / 2
        val blueGradientAvg = (Color.blue(hueFromHsv) + Color.blue(newHue)) / 2
        val gradientMergedColor = Color.argb(
            alphaGradientAvg,
            redGradientAvg,
            greenGradientAvg,
            blueGradientAvg,
        )
        binding.lightnessSeekBar.setCenterColor(gradientMergedColor)

        val isRTL = LanguageUtils.isRtl(activity)
        val neutralColor = model.e
        val lightColor = binding.lightnessSeekBar
        val fullColor = defaultColor
        // In LTR the gradient goes from defaultColor at 0 to the model colour at 0.3 and stays
        // there. RTL mirrors this: the model colour holds until 0.3, then blends to defaultColor
        // at the end.
        if (!isRTL) {
            val newColor = if (model.g) newHue else neutralColor
            lightColor.startColor = fullColor
            lightColor.endColor = newColor
            lightColor.setCustomProgressBg(null)
            lightColor.gradient = LinearGradient(
                lightColor.startX.toFloat(),
                lightColor.centerY.toFloat(),
                lightColor.endX.toFloat(),
                lightColor.centerY.toFloat(),
                intArrayOf(lightColor.startColor, lightColor.endColor, lightColor.endColor),
                floatArrayOf(0f, 0.3f, 1f),
                Shader.TileMode.CLAMP,
            )
        } else {
            val newColor = if (model.g) newHue else neutralColor
            lightColor.startColor = newColor
            lightColor.endColor = fullColor
            lightColor.setCustomProgressBg(null)
            lightColor.gradient = LinearGradient(
                lightColor.startX.toFloat(),
                lightColor.centerY.toFloat(),
                lightColor.endX.toFloat(),
                lightColor.centerY.toFloat(),
                intArrayOf(lightColor.startColor, lightColor.startColor, lightColor.endColor),
                floatArrayOf(0f, 0.3f, 1f),
                Shader.TileMode.CLAMP,
            )
        }

        // The saturation bar runs from the base colour to the same hue at value 0.2. It is queued
        // with post rather than set directly.
        val baseColor = if (model.g) newHue else neutralColor
        val baseHSV = FloatArray(3)
        Color.colorToHSV(baseColor, baseHSV)
        baseHSV[2] = 0.2f
        val darkColor = Color.HSVToColor(baseHSV)
        val saturationbBar = binding.saturationSeekBar
        saturationbBar.post(
            GradientUpdateTask(
                baseColor,
                darkColor,
                0,
                this,
            )
        )
        // Positions are restored in the order hue, lightness, saturation, matching the fields
        // updateModelFromBar writes.
        val progressTriple = intArrayOf(
            model.o,
            model.p,
            model.q,
        )
        binding.hueSeekBar.setProgress(progressTriple[0])
        lightColor.setProgress(progressTriple[1])
        saturationbBar.setProgress(progressTriple[2])
        updateUndoRedoVisibility()
    }

    /**
     * With no HSL changes both icons are disabled, and colorLayout keeps its current state.
     */
    fun updateActionButtons() {
        val hasChanges = photoEditor.realEditor.hasHslChanges()
        val binding = hslPanelBinding
        if (hasChanges) {
            binding.endIcon.setEnabledState(true)
            binding.startIcon.setEnabledState(true)
            binding.colorLayout.setEnabledState(true)
        } else {
            binding.endIcon.setEnabledState(false)
            binding.startIcon.setEnabledState(false)
        }
    }

    /**
     * Undo stops at index 0 and redo at the last step. For example, from index 2 of 3, two undos
     * reach 0, and a third reapplies step 0. A step without properties changes nothing further.
     */
    fun toRedoOrUndo(isRedo: Boolean) {
        val step = if (isRedo) {
            photoEditor.realEditor.cropStore.let { history ->
                if (history.currentIndex < history.steps.lastIndex) {
                    history.currentIndex++
                }
                history.updateState()
                history.steps[history.currentIndex]
            }
        } else {
            photoEditor.realEditor.cropStore.let { history ->
                if (history.currentIndex > 0) {
                    history.currentIndex--
                }
                history.updateState()
                history.steps[history.currentIndex]
            }
        }
        if (step.getHslProperty() == null) {
            return
        }

        // Applies the step's properties, recolours the bars from its model at currentIndex, and
        // rebuilds hslModels from the step's models with m set only at currentIndex.
        runInContinueScope {
            selectedIndex = step.getSelectedPosition()
            val properties = step.getHslProperty()
            if (isSingleMode) {
                photoEditor.applyHsl(
                    properties,
                    selectedIndex,
                    isReset = false,
                    isPreview = false,
                )
            } else {
                photoEditor.applyHsl(properties, selectedIndex, isReset = false)
            }

            val modelsFromStep = step.gethSlModels()
            if (modelsFromStep.isNotEmpty() && currentIndex < modelsFromStep.size) {
                updateSeekBarColors(HSlModel.a(modelsFromStep[currentIndex]))
            }

            step.gethSlModels().apply {
                hslModels.clear()
                try {
                    forEach {
                        hslModels.add(HSlModel.a(it))
                    }
                    for (idx in hslModels.indices) {
                        hslModels[idx].m = idx == currentIndex
                    }
                    getAdapter().notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            updateUndoRedoVisibility()
        }
    }


    /**
     * Works on a clone of the filter property and adds an empty property if the list is empty. The
     * matched entry is removed and the filled one appended, so a match at position 1 in [A, B, C]
     * gives [A, C, B'].
     */
    fun updateHsl(model: HSlModel, isForceCommit: Boolean) {

        try {
            val hslProperty = photoEditor.getFilterProperty().clone()
            if (hslProperty.hslPropertyList!!.isEmpty()) {
                hslProperty.hslPropertyList!!.add(HslProperty())
            }

            val propertyPair = HslPropertyUtils.findHslProperty(model, hslProperty)
            val property = propertyPair.second!!
            HslUtils.fillProperty(model, property)

            if (property.isAddNew) {
                hslProperty.hslPropertyList!!.add(property)
            } else {
                if (hslProperty.hslPropertyList!!.size > 0) {
                    val position = propertyPair.first
                    hslProperty.hslPropertyList!!.removeAt(position)
                }
                hslProperty.hslPropertyList!!.add(property)
            }

            // Single mode applies synchronously and previews unless forced. Other modes apply
            // inside a launched coroutine, and savedHslProperties is updated there too.
            if (isSingleMode) {
                photoEditor.applyHsl(
                    hslProperty.hslPropertyList!!,
                    selectedIndex,
                    isReset = false,
                    isPreview = !isForceCommit,
                )
                savedHslProperties = hslProperty.hslPropertyList!!.map { it.clone() }.toCollection(
                    arrayListOf()
                )
            } else {
                runInContinueScope {
                    photoEditor.applyHsl(hslProperty.hslPropertyList!!, selectedIndex, isReset = false)
                    savedHslProperties = hslProperty.hslPropertyList!!.map { it.clone() }.toCollection(
                        arrayListOf()
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
