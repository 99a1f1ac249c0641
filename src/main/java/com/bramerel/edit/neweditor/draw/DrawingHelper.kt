/*
 * Runs the drawing panel of the photo editor. It connects the panel's size/alpha slider, brush
 * grid, colour palette, eyedropper loupe and undo/redo buttons to the PhotoEditor's editor, and
 * ends the session by applying or cancelling the drawing. initViews must run first: it builds the
 * brush list, starts four coroutines on the activity's lifecycleScope and restores the selected
 * brush. The click and slider callbacks then call setBrushMode, applyBrushValue, applyColorMode
 * and showAbsorbView. The current brush is whichever BrushItem has isChecked set, and changes
 * reach the editor by rebuilding that item with createBrush and calling setBrush.
 */
package com.bramerel.edit.neweditor.draw

import app.dispatch4.ActionDispatcher
import app.dispatch4.EventDispatcher
import com.lanbetec.photo.component.edit.composite.view.DispatchLambda
import app.list.ItemAdapter as BrushAdapter
import analytics.GaEventSender
import android.annotation.SuppressLint
import android.graphics.Rect
import android.util.Size
import android.view.View
import android.view.ViewConfiguration
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import app.media.tasks.ClickListenerFactory
import com.bramerel.edit.neweditor.draw.ColorModeCallback
import com.lanbetec.photoeditor.MinSizeState as EditorOption
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.drawing.BrushStyle
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.util.Utils
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import com.syvinix.easyrv.annotaion.DividerOrientation
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.neweditor.EditorPanelAnimator2
import com.bramerel.edit.neweditor.draw.model.BrushMode
import com.bramerel.edit.neweditor.draw.model.ColorMode
import app.dispatch3.AppUtils
import androidx.core.content.res.ResourcesCompat
import com.syvinix.easyrv.DividerDecoration
import app.dispatch4.LambdaDispatcher
import app.cache.util.ColorResolver
import utils.DensityUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.launchOnClick as onClickLaunch
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.common.utils.RecyclerTouchSlopListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.actions.SeekBarTouchListener
import app.editor.callbacks.ColorPickerLambda
import me.selnotec.imaging.view.ColorView
import np.NPFog
import app.media.MediaUtils
import recycler.setGridLayout
import recycler.setupAdapter
import tracking.GaTracker as GaLogSender
import app.stats.AppSession
import text.StringConcat
import androidx.core.graphics.drawable.DrawableCompat
import tracking.GaTracker
import app.intent.ClickDebouncer
import views.gone
import views.visible
import java.util.concurrent.atomic.AtomicReference

/**
 * 绘制(画笔)模块。
 */
class DrawingHelper(
    val activity: EditorActivity,
    activityBinding: ActivityEditorBinding,
    val operatorPanel: DrawingOperatorPanelView,
    editHistory: EditHistory,
    bitmapCache: BitmapCache,
    val editorProvider: PhotoEditor,
    panelAnimatorHelper: EditorPanelAnimator2,
    val onClose: () -> Unit,
    val onDone: () -> Unit
) {
    /**
     * May be null. Every use goes through ?., so without a behavior the collapse and drag calls do
     * nothing.
     */
    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null
    /**
     * Holds the last colour taken with the eyedropper (STRAW in applyColorMode). The other modes
     * do not clear it.
     */
    var cardColor: Int? = null
    /**
     * The eyedropper loupe that showAbsorbView adds to editorContainer. It is null until first
     * shown and again after removeAbsorbView, so the next show creates a new one.
     */
    var absorbView: ColorPickerLoupe? = null
    /**
     * Index into brushes that restoreSelectedBrush checks again. 0 is the first entry
     * (STROKE_LINE). An out-of-range index leaves every brush unchecked.
     */
    var selectedBrushIndex = 0
    var brushAdapter: BrushAdapter? = null
    /**
     * Stroke width in pixels, set by setBrushSizeFromProgress. It stays 0 until initViews calls
     * that with 50.
     */
    var brushPixelSize = 0
    /**
     * The ViewModel is created lazily on the first read of drawViewModel, which initViews performs
     * on purpose.
     */
    val viewModel =
        ViewModelLazy(
            DrawViewModel::class,
            DrawingHelperSpecialInlinedViewModelsDefaultClosure2(activity),
            DrawingHelperSpecialInlinedViewModelsDefaultClosure(activity),
            DrawingHelperSpecialInlinedViewModelsDefaultClosure3(null, activity)
        )
    val drawViewModel: DrawViewModel get() = viewModel.value

    /**
     * initViews replaces the whole list, so isChecked or progress values set before that are lost.
     * The adapter is given this same list.
     */
    var brushes = ArrayList<BrushItem>()

    /**
     * The JVM name keeps this setter from clashing with the fun setBrushMode(BrushMode) below.
     * Change the mode through that function so the tabs and slider range follow it.
     */
    @set:JvmName("setBrushModeProperty")
    var brushMode = BrushMode.SIZE
    /**
     * The palette colour in use. It is null while an eyedropper colour is active (STRAW) and -1
     * before any choice.
     */
    var selectedColor: Int? = -1
    var sizeSliderEnabled = true
    var alphaSliderEnabled = true
    /**
     * These are slider progress values (1..100 for size, 0..100 for alpha), not pixels.
     * setBrushMode reloads the slider from whichever one matches the mode.
     */
    var brushSize = 50f
    var brushAlpha = 100f

    val tempRect = Rect()

    val defaultBrush = BrushItem(0, BrushStyle.ERASER, 8f, 32f, 64f)
    var sizeEnabled = true
    var alphaEnabled = true
    var undoEnabled = true
    var redoEnabled = true
    var eraseEnabled = true
    var straightEnabled = true
    var dashEnabled = true
    var undoChange: Boolean by UndoVisibilityObserver(this)
    var redoChange: Boolean by RedoVisibilityObserver(this)
    /**
     * Jobs launched by initViews, kept so they can be cancelled as a group.
     */
    private val stateJobs = ArrayList<Job>()

    /** Stops the state collectors that initViews started. */
    fun cancelStateJobs() {
        stateJobs.forEach { it.cancel() }
        // Clearing after cancelling keeps the list from growing across repeated initViews calls.
        stateJobs.clear()
    }


    @SuppressLint("ClickableViewAccessibility")
    fun initViews() {
        // The size slider starts at 50 in 1..100, which matches brushSize 50f and the SIZE mode
        // set further down.
        val binding = operatorPanel.viewBinding

        binding.layoutBrush.visible()
        binding.layoutBrushControl.visible()

        binding.sbBrush.setOnTouchListener(SeekBarTouchListener(this, 2))
        binding.sbBrush.setRange(1, 100)
        binding.sbBrush.setProgress(50)
        binding.tvBrushValue.text = "50"
        binding.sbBrush.setOnSeekBarChangeListener(BrushSizeListener(this))

        // restoreSelectedBrush, called at the end, hides the eraser controls again as well.
        binding.layoutEraser.gone()
        binding.sbEraser.setOnTouchListener(ParentTouchListener(this))
        binding.tvEraserValue.text = "50"
        binding.sbEraser.setProgress(50)
        binding.sbEraser.setOnSeekBarChangeListener(EraserSizeListener(this))



        //brush
        val recyclerView = binding.rvBrush
        val count = recyclerView.itemDecorationCount
        // Walks backwards so a removal does not shift the index of decorations still to be
        // checked. This drops dividers left by an earlier initViews so they do not stack.
        for (index in count - 1 downTo 0) {
            val item = recyclerView.getItemDecorationAt(index)
            if (item is DividerDecoration) {
                recyclerView.removeItemDecoration(item)
            }
        }
        val dividerSize = activity.resources.getDimensionPixelSize(R.dimen.dp_6)
        // Both references are handed, with the system touch slop, to RecyclerTouchSlopListener,
        // which is what uses them.
        val downPoint = AtomicReference<Float?>(0f)
        val currentPoint = AtomicReference<Float?>(0f)
        val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop
        recyclerView.setOnTouchListener(RecyclerTouchSlopListener(downPoint, currentPoint, touchSlop, recyclerView))
        // 分割线
        val itemDecoration =
            DividerDecoration(activity).apply {
                orientation = DividerOrientation.GRID
                showEdge = true
                size = dividerSize
            }
        recyclerView.addItemDecoration(itemDecoration)
        // 三列网格
        recyclerView.setGridLayout(3)
        // The adapter returned here is kept in brushAdapter for the later notifyItemChanged calls.
        // The next line attaches it.
        brushAdapter = recyclerView.setupAdapter(DrawingSetupLambda(0, this, recyclerView) as BrushAdapter.(androidx.recyclerview.widget.RecyclerView) -> Unit)
        recyclerView.adapter = brushAdapter

        // 访问一次以创建 ViewModel
        drawViewModel
        brushes = arrayListOf(
            BrushItem(R.mipmap.ic_draw_1, BrushStyle.STROKE_LINE, 0f, 6f, 12f),
            BrushItem(R.mipmap.ic_draw_2, BrushStyle.DASH_LINE, 0f, 6f, 12f),
            BrushItem(R.mipmap.ic_draw_3, BrushStyle.HIGH_LIGHTER, 0f, 6f, 12f),
            BrushItem(R.mipmap.ic_draw_4, BrushStyle.STROKE_ARROW_LINE, 0f, 6f, 12f),
            BrushItem(R.mipmap.ic_draw_5, BrushStyle.FIRE_WORKS, 20f, 40f, 70f),
            BrushItem(R.mipmap.ic_draw_6, BrushStyle.INK, 10f, 20f, 40f),
            BrushItem(R.mipmap.ic_draw_7, BrushStyle.DASH_ARROW_LINE, 0f, 6f, 12f),
            BrushItem(R.mipmap.ic_draw_8, BrushStyle.PENCIL, 10f, 20f, 40f),
            BrushItem(R.mipmap.ic_draw_9, BrushStyle.LOVE1, 10f, 30f, 70f),
            BrushItem(R.mipmap.ic_draw_12, BrushStyle.BUBBLE, 50f, 150f, 250f),
            BrushItem(R.mipmap.ic_draw_15, BrushStyle.LOVE2, 10f, 24f, 50f),
            BrushItem(R.mipmap.ic_draw_18, BrushStyle.LOVE3, 10f, 24f, 50f),
            BrushItem(R.mipmap.ic_draw_24, BrushStyle.LOVE_TEXT, 40f, 70f, 100f),
            BrushItem(R.mipmap.ic_draw_30, BrushStyle.SMILE_FACE, 10f, 40f, 60f),
            BrushItem(R.mipmap.ic_draw_33, BrushStyle.STARS, 30f, 100f, 170f)
        )

        // Items are set only after brushes is rebuilt, so the adapter and getSelectedBrush read
        // the same list.
        brushAdapter?.setItems(brushes)

        // These collectors run on the activity's lifecycleScope. They stop when initViews runs
        // again, when the activity drops this helper (cancelStateJobs), or when the activity is
        // destroyed.
        cancelStateJobs()
        // cancelStateJobs runs before these launches. In the reverse order it would cancel the new
        // jobs too.
        stateJobs += activity.lifecycleScope.launch(block = DrawingHelperDrawStateClosure(this))
        stateJobs += activity.lifecycleScope.launch(block = DrawingHelperDrawStateClosure2(this))
        stateJobs += activity.lifecycleScope.launch(block = DrawingHelperSetUndoRedoClosure(this))
        stateJobs += activity.lifecycleScope.launch(block = DrawingHelperSetUndoRedoClosure2(this))

        // 初始画笔宽度
        setBrushSizeFromProgress(50)

        // A square of 12dp per side is passed to the editor as its MinSize option. The call above
        // turns progress 50 into 16dp.
        val minSide = DensityUtils.dpToPx(12f).toInt()
        val size = Size(minSide, minSide)
        editorProvider.editor.applyOption(EditorOption.MinSize(size))

        // Undo and redo taps are debounced at 200ms. The panel buttons below use 600ms.
        ClickDebouncer.setOnClick(binding.ivUndo, 200L, LambdaDispatcher(this, 6))
        ClickDebouncer.setOnClick(binding.ivRedo, 200L, DispatchLambda(this, 6))

        //color
        val colorView: ColorView = binding.colorView
        drawViewModel
        // Palette entries come from MediaUtils.buildColorList. restoreSelectedBrush later matches
        // brush colours against these models.
        colorView.setColorList(MediaUtils.buildColorList(activity))
        // A picked card colour is applied in CARD mode; a checked change clears the draw flag.
        colorView.colorBlock = ColorModeCallback(this, 1) as (Int) -> Unit
        colorView.colorSelect = ColorPickerLambda(this, 1)

        //draw panel
        ClickDebouncer.setOnClick(binding.btnBrush, 600L, DrawToolClickHandler(this, 1))
        ClickDebouncer.setOnClick(binding.btnEraser, 600L, DrawingOptionHandler(this, 4))

        // Starts in SIZE mode, which selects tvSize and loads the slider from brushSize.
        setBrushMode(BrushMode.SIZE)
        ClickDebouncer.setOnClick(binding.tvSize, 600L, ActionDispatcher(this, 4))
        ClickDebouncer.setOnClick(binding.tvAlpha, 600L, EventDispatcher(this, 1))
        ClickDebouncer.setOnClick(binding.ivPalette, 600L, BrushPaletteHandler(this, 1))
        // The eyedropper card starts with a fixed resource colour. applyColorMode(STRAW) later
        // paints it with the picked colour.
        binding.cardAbsorb.setCardBackgroundColor(
            ResourcesCompat.getColor(activity.resources, R.color.dv_eye_white_trans, null)
        )
        binding.cardAbsorb.onClickLaunch(activity.lifecycleScope) {
            // The sheet is collapsed before showAbsorbView creates or toggles the loupe.
            collapseBottomSheet()
            showAbsorbView()
        }

       //editor panel
        binding.bottomPanel.homeImageview.onClickLaunch(activity.lifecycleScope) {
            // The home button cancels and logs draw_close.
            cancelEdit(false)
        }

        binding.bottomPanel.downloadImageview.onClickLaunch(activity.lifecycleScope) {
            // With nothing drawn, the download button still cancels (cancelEdit logs draw_save)
            // instead of applying. With edits, it applies.
            if (!editorProvider.editor.hasEdits()) {
                cancelEdit(true)
            } else {
                applyEdit()
            }
        }
        binding.viewTouch.setOnTouchListener(BottomSheetTouchListener(this))

        // brushes was just rebuilt, so the only checked brush is the one restoreSelectedBrush
        // marks. If selectedBrushIndex is out of range, none is checked, getSelectedBrush returns
        // null and no brush is set here.
        restoreSelectedBrush()
        val brush = getSelectedBrush()
        if (brush != null) {
            editorProvider.editor.setBrush(brush.style, brush.createBrush())

        }
    }



    /**
     * 底部大 Sheet 的展示 / 隐藏。
     * 隐藏时用 [View.INVISIBLE] 而非 GONE。
     */
    fun setBottomBarVisible(visible: Boolean) {
        val panel = operatorPanel
        if (visible) {
            panel.viewBinding.layoutBottomSheet.visible()
        } else {
            panel.viewBinding.layoutBottomSheet.setVisibility(4)
        }
    }

    /**
     * 同时切换底部大 Sheet 的可见性、触摸层的可触摸状态与 BottomSheet 的拖动。
     */
    fun setPanelInteractive(interactive: Boolean) {
        // One flag drives the sheet, the touch layer and the behavior together. With a null
        // behavior only the first two change.
        setBottomBarVisible(interactive)
        operatorPanel.viewBinding.touchContainer.canTouch = interactive
        bottomSheetBehavior?.I = interactive
    }

    /** True while a second finger is down in the current gesture (drawing and sheet drag paused). */
    private var multiTouchActive = false

    /**
     * The touch state of the image gestures (DrawingHelperDrawStateClosure2): a new press or a
     * second finger starts from a clean state, ending a two-finger pause whose release was missed.
     */
    fun resetTouch() {
        endMultiTouch()
    }

    fun setMultiTouch(multiTouch: Boolean) {
        // Only records the flag. Nothing is turned back on until setTouchReleased(true) or
        // resetTouch reaches endMultiTouch.
        multiTouchActive = multiTouch
    }

    /** Called with true when the gesture's fingers are up (or it is cancelled), false on a press. */
    fun setTouchReleased(released: Boolean) {
        if (released) endMultiTouch()
    }

    /**
     * Guess: the end of a two-finger gesture turns the touch layer and the sheet drag, which the
     * second finger turned off, back on.
     */
    private fun endMultiTouch() {
        // The guard makes repeated releases do nothing: touch and drag are restored once per
        // two-finger episode, and a one-finger gesture never changes them.
        if (!multiTouchActive) return
        multiTouchActive = false
        operatorPanel.viewBinding.touchContainer.canTouch = true
        bottomSheetBehavior?.isDraggable = true
    }

    fun setBrushSizeFromProgress(progress: Int) {
        // Worked values: progress 1 gives 4dp, 25 gives 24/49·12+4 ≈ 9.88dp, 50 gives 16dp, 51
        // gives 16.32dp and 100 gives 32dp. The lower half of the slider therefore moves in finer
        // steps.
        val offset: Float
        val base: Float
        // 1..50 映射到 4..16dp，51..100 映射到 16..32dp
        if (progress <= 50) {
            offset = (progress - 1) / 49f * 12f
            base = 4f
        } else {
            base = 16f
            offset = (progress - 50) / 50f * 16f
        }
        val sizeDp = offset + base
        // Only stores the pixel width. applyBrushValue and restoreSelectedBrush pass it to the
        // editor.
        brushPixelSize = Utils.dpToPx(activity, sizeDp)
    }

    fun removeAbsorbView() {
        // Returns early when there is no loupe, or when the activity is finishing or destroyed. In
        // the second case the reference is kept.
        if (absorbView == null) {
            return
        }
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        val container = activity.binding.editorContainer
        // Removes the view only if it is still a child of editorContainer. The reference is
        // cleared either way, so showAbsorbView builds a new loupe next time.
        if (container.indexOfChild(absorbView!!) != -1) {
            activity.binding.editorContainer.removeView(absorbView)
        }
        absorbView = null
    }

    /**
     * 切换尺寸/透明度模式，并同步滑动条。
     */
    fun setBrushMode(h: BrushMode) {
        // The mode is stored first so the progress reload below reads the new value. SIZE limits
        // the slider to 1..100 and ALPHA to 0..100.
        brushMode = h
        val panel = operatorPanel
        when (h) {
            BrushMode.SIZE -> {
                panel.viewBinding.tvSize.setSelected(true)
                panel.viewBinding.tvAlpha.setSelected(false)
                panel.viewBinding.tvSize.setBackgroundResource(R.drawable.bg_radius24_gradient_da7fcd_81aeff)
                panel.viewBinding.tvAlpha.setBackground(null)
                panel.viewBinding.sbBrush.setRange(1, 100)
            }

            BrushMode.ALPHA -> {
                panel.viewBinding.tvAlpha.setSelected(true)
                panel.viewBinding.tvSize.setSelected(false)
                panel.viewBinding.tvAlpha.setBackgroundResource(R.drawable.bg_radius24_gradient_da7fcd_81aeff)
                panel.viewBinding.tvSize.setBackground(null)
                panel.viewBinding.sbBrush.setRange(0, 100)
            }
        }
        // 根据当前模式恢复滑动条进度
        if (brushMode == BrushMode.SIZE) {
            panel.viewBinding.sbBrush.setProgress(brushSize.toInt())
            panel.viewBinding.tvBrushValue.setText(brushSize.toInt().toString())
        } else {
            panel.viewBinding.sbBrush.setProgress(brushAlpha.toInt())
            panel.viewBinding.tvBrushValue.setText(brushAlpha.toInt().toString())
        }
    }

    // 清除画笔选中状态
    fun clearSelectionHighlights() {
        // Only rows whose flag actually changes are notified, so an already-clear list causes no
        // rebinds. selectedBrushIndex is left as it is.
        for ((index, brush) in brushes.withIndex()) {
            if (brush.isChecked) {
                brush.isChecked = false
                brushAdapter?.notifyItemChanged(index)
            }
        }

    }

    // 收起底部工具栏
    fun collapseBottomSheet() {
        // Does nothing when no behavior is attached.
        bottomSheetBehavior?.setState(4)
    }

    /**
     * 面板整体启用/禁用：disabled 时把 alpha 降到 0.2，
     * 同时屏蔽画笔控制区的触摸。
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setPanelEnabled(enabled: Boolean) {
        val alpha = if (enabled) 1f else 0.2f
        val panel = operatorPanel
        // Touches on the control area are blocked while disabled. Only the palette icon,
        // eyedropper card and colour view are dimmed.
        panel.viewBinding.layoutBrushControl.interceptTouch = !enabled
        panel.viewBinding.ivPalette.setAlpha(alpha)
        panel.viewBinding.cardAbsorb.setAlpha(alpha)
        panel.viewBinding.colorView.setAlpha(alpha)
    }

    /**
     * Returns the first brush with isChecked set, or null when none is. Callers treat null as "no
     * brush" and return early.
     */
    fun getSelectedBrush(): BrushItem? = brushes.firstOrNull { it.isChecked }

    /** 恢复当前选中的画笔，并同步面板与编辑器状态。 */
    fun restoreSelectedBrush() {
        val panel = operatorPanel
        // The brush button is selected over the eraser and the brush layouts are shown even when
        // no brush can be restored.
        panel.viewBinding.btnBrush.setSelected(true)
        panel.viewBinding.btnEraser.setSelected(false)
        panel.viewBinding.btnBrush.setBackgroundResource(2131232384)
        panel.viewBinding.btnEraser.setBackground(null)
        panel.viewBinding.layoutBrush.visible()
        panel.viewBinding.layoutBrushControl.visible()
        panel.viewBinding.layoutEraser.gone()
        // An out-of-range index ends here, with the panel switched but no brush sent to the
        // editor.
        val brush = brushes.getOrNull(selectedBrushIndex) ?: return
        brush.isChecked = true
        brushAdapter?.notifyItemChanged(selectedBrushIndex)
        // The width is set before the brush is installed, using the pixel size from the last
        // setBrushSizeFromProgress call.
        editorProvider.editor.setBrushSize(brushPixelSize, true)
        val createdBrush = brush.createBrush()
        val style = brush.style
        editorProvider.editor.setBrush(style, createdBrush)
        // Styles without hasDefault dim and lock the colour controls. applyColorMode also ignores
        // colour for them.
        if (!style.hasDefault) {
            setPanelEnabled(false)
        } else {
            setPanelEnabled(true)
            // A colour stored on the item wins. Otherwise the colour of a freshly created brush is
            // used.
            val color = brush.paintColor ?: brush.createBrush().paintColor
            val adapterModels = panel.viewBinding.colorView.adapterModels
            // If the colour view has no models yet, the palette selection is left unchanged.
            if (adapterModels != null) {
                // Example: a colour taken earlier with the eyedropper is not in the palette, so
                // match is null and the colour goes to the card through STRAW. A palette colour is
                // simply selected.
                val match = adapterModels.firstOrNull { it?.color == color }
                if (match == null) {
                    // 调色板里没有该颜色时，按吸管取色显示
                    panel.viewBinding.colorView.refreshAdapter()
                    applyColorMode(color, ColorMode.STRAW)
                    return
                }
                panel.viewBinding.colorView.selectColor(color)
                return
            }
        }
    }

    fun applyColorMode(color: Int, mode: ColorMode) {
        val panel = operatorPanel
        when (mode) {
            ColorMode.STRAW -> {
                // STRAW shows the picked colour on the card and clears selectedColor, since no
                // palette entry is in use.
                cardColor = color
                selectedColor = null
                panel.viewBinding.cardAbsorb.setCardBackgroundColor(color)
                panel.viewBinding.colorPickImage.setImageDrawable(AppUtils.getDrawable(activity, 2131231571))
            }

            ColorMode.PALETTE -> {
                val colorView = panel.viewBinding.colorView
                // PALETTE prefers the colour view's pickColor when it has colours. The brush below
                // still receives the color argument.
                selectedColor = if (colorView.hasColors()) colorView.pickColor else color
            }

            ColorMode.CARD -> {
                // CARD records the colour as selected without repainting the card.
                selectedColor = color
                panel.viewBinding.colorPickImage.setImageDrawable(AppUtils.getDrawable(activity, 2131231571))
            }
        }
        // The bookkeeping above runs even with no checked brush or a brush without hasDefault.
        // Only the brush colour is then left as it is.
        val brush = getSelectedBrush() ?: return
        val style = brush.style
        if (!style.hasDefault) {
            return
        }
        // The colour is stored on the item so restoreSelectedBrush and later createBrush calls
        // keep it.
        brush.paintColor = color
        editorProvider.editor.setBrush(style, brush.createBrush())
    }

    suspend fun applyEdit() {
        AppSession.getInstance()
        GaTracker.track(AppSession.getInstance(), "edit_draw", "action", "draw_save")
        AppUtils.logMessage("SendGA: edit_draw -> draw_save")
        val provider = editorProvider
        val value = provider.editor.getUndoFlow()?.value
        if (value != null) {
            val seenStyles = HashSet<BrushStyle>()
            // HashSet.add returns true only the first time a style is seen, so this keeps the
            // first action of each style, in order. Example: [PENCIL, INK, PENCIL] becomes
            // [PENCIL, INK] and sends two events.
            val distinctActions = value.filterTo(ArrayList<DrawingAction>()) { seenStyles.add(it.style) }
            distinctActions.forEach {
                val eventName = DrawViewModel.toStyleName(it.style)
                // A style that toStyleName cannot name sends no event.
                if (eventName != null) {
                    val eventValue = StringConcat.concat("draw_save2_", eventName, "value")
                    GaLogSender.send("edit_draw", "action", eventValue, "SendGA: edit_draw -> ", eventValue)
                }
            }
        }
        // The drawing is applied before onClose runs. The loupe is removed last, as in cancelEdit.
        provider.editor.applyDrawing()
        onClose.invoke()
        removeAbsorbView()
    }

    suspend fun cancelEdit(isClose: Boolean) {
        if (!isClose) {
            // false comes from the home button (draw_close). true comes from download with nothing
            // drawn, which logs draw_save yet still discards the drawing.
            GaEventSender.send("edit_draw", "action", "draw_close", "SendGA: edit_draw -> draw_close")
        } else {
            GaEventSender.send("edit_draw", "action", "draw_save", "SendGA: edit_draw -> draw_save")
        }
        // Unlike applyEdit, this cancels through the provider and then invokes onDone rather than
        // onClose.
        editorProvider.cancelDrawing()
        onDone.invoke()
        removeAbsorbView()
    }

    /** 滑动条数值变化：按当前模式更新画笔尺寸或透明度。 */
    fun applyBrushValue(brushValue: Int, fromUser: Boolean) {
        // With no checked brush the slider value is dropped completely: brushSize and brushAlpha
        // are not updated either.
        val brush = getSelectedBrush() ?: return
        val brushMode = this.brushMode
        if (brushMode == BrushMode.SIZE) {
            brushSize = brushValue.toFloat()
            // Progress is copied to every brush, so switching brushes keeps the same size and
            // alpha.
            brushes.forEach { it.sizeProgress = brushValue }
            setBrushSizeFromProgress(brushValue)
            // fromUser is passed on to the editor. Programmatic changes still resize the brush.
            editorProvider.editor.setBrushSize(brushPixelSize, fromUser)
        } else {
            brushAlpha = brushValue.toFloat()
            brushes.forEach { it.alphaProgress = brushValue }
            val editor = editorProvider.editor
            // Uses the value just written: 50 gives 0.5·255 = 127.5, truncated to 127. 100 gives
            // 255 and 0 gives 0.
            val alpha255 = (brush.alphaProgress / 100f * 255f).toInt()
            val drawingManager = editor.drawingManager
            if (drawingManager != null) {
                val imageView = drawingManager.photoEditorView.drawingImageView
                if (imageView != null) {
                    // 刷新透明度预览 (the opacity disc; resetPatternTask is its hide task)
                    imageView.currentBrushAlpha = alpha255
                    imageView.invalidate()
                    val delayedHide = imageView.resetPatternTask
                    // While the user drags, each change cancels the pending hide and posts it
                    // again for 500ms later. The preview therefore hides half a second after the
                    // last change.
                    if (fromUser) {
                        imageView.removeCallbacks(delayedHide)
                        imageView.postDelayed(delayedHide, 500L)
                    } else if (!imageView.showOverlayAlphaAnimation) {
                        imageView.removeCallbacks(imageView.resetPatternTask)
                        imageView.removeCallbacks(delayedHide)
                        imageView.showOverlayAlphaAnimation = true
                    }
                }
            }
        }
        // Only user changes rebuild the brush in the editor. Stored progress is updated for
        // programmatic changes too.
        if (fromUser) {
            editorProvider.editor.setBrush(brush.style, brush.createBrush())
        }
    }

    suspend fun showAbsorbView() {
        val editor = editorProvider.editor
        // Nothing is shown when the editor cannot capture a bitmap.
        val source = editor.captureBitmap() ?: return

        // The captured bitmap is processed on the IO dispatcher. withContext then resumes on the
        // caller's context before any view is touched.
        val bitmap = withContext(Dispatchers.IO, DrawingHelperWrapBitmapClosure2(source))

        // A missing drawing manager, image view or visible frame ends the call silently, and the
        // processed bitmap goes unused.
        val drawingView = editorProvider.editor.drawingManager ?: return
        val imageView = drawingView.photoEditorView.drawingImageView ?: return
        val pickRectF = imageView.bitmapVisibleFrame ?: return



        operatorPanel.viewBinding.colorView.refreshAdapter()
        // The first call creates the loupe, wires its colour and click callbacks, and adds it to
        // editorContainer with touch enabled.
        if (absorbView == null) {
            absorbView = ColorPickerLoupe(activity, ColorModeCallback(this, 0), ClickListenerFactory(this, 4))

            absorbView?.visibleListener = DrawToolClickHandler(this, 0)
            absorbView?.setBitmap(bitmap)

            absorbView?.setPickRectF(pickRectF)
            activity.binding.editorContainer.addView(this.absorbView)
            absorbView?.touchEnabled = true

        } else {
            // Later calls toggle the loupe. A visible one is hidden and the new bitmap goes
            // unused. A hidden one receives the new bitmap and frame and is shown.
            if (absorbView!!.visibility == View.VISIBLE) {
                absorbView?.gone()
            } else {
                absorbView?.setBitmap(bitmap)

                absorbView?.setPickRectF(pickRectF)
                absorbView?.visible()
                absorbView?.touchEnabled = true
            }
        }
    }

    /**
     * The defaults read the editor's undo and redo flows at call time. Callers that already hold
     * the lists can pass them in.
     */
    fun updateActionButtons(
        undoActions: List<DrawingAction>? = editorProvider.editor.getUndoFlow()?.value,
        redoActions: List<DrawingAction>? = editorProvider.editor.getRedoFlow()?.value
    ) {
        // Null and empty both disable the button.
        val canUndo = undoActions != null && undoActions.isNotEmpty()
        val canRedo = redoActions != null && redoActions.isNotEmpty()
        val panel = operatorPanel
        panel.viewBinding.ivUndo.isEnabled = canUndo
        panel.viewBinding.ivRedo.isEnabled = canRedo
        val undoDrawable = AppUtils.getDrawable(
            activity,
            R.mipmap.ic_nav_reback
        )?.apply {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            mutate()
            DrawableCompat.setTint(
                this,
                ColorResolver.getColor(
                    if (canUndo) R.color.color_ffffff else R.color.color_3d3d3d
                )
            )
        }
        // If the drawable cannot be loaded the old image stays, while isEnabled has already been
        // updated.
        undoDrawable?.let {
            panel.viewBinding.ivUndo.setImageDrawable(it)
        }

        val redoDrawable = AppUtils.getDrawable(
            activity,
            R.mipmap.ic_nav_redo
        )?.apply {
            mutate()
            DrawableCompat.setTint(
                this,
                ColorResolver.getColor(
                    if (canRedo) R.color.color_ffffff else R.color.color_3d3d3d
                )
            )
        }
        redoDrawable?.let {
            panel.viewBinding.ivRedo.setImageDrawable(it)
        }

    }
}
