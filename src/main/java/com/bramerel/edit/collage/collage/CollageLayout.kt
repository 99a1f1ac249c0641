/*
 * Hosts a collage editor: a zoom-and-pan gesture frame wrapping a puzzle view of photo pieces,
 * with filter rendering passed to a GL attach handler. Each piece carries a filters pair where
 * first is the committed property and second is the pending one. Filter calls set second,
 * cancelFilter restores it from first, onUndo writes it into first, and getChangedList reports
 * pieces where the two differ. Flip and rotate edits change the selected piece's matrix and also
 * log the step in the piece's transform list, which clearPieceCaches empties. applyOrientation
 * swaps in a linear stitch layout and sets orientationMode, which changes how panning reacts to
 * selection.
 */
package com.bramerel.edit.collage.collage

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import attach.GlAttachController
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import com.alexvasilkov.gestures.views.GestureFrameLayout
import com.lanbetec.photo.puzzle.FlipVertical
import com.lanbetec.photo.puzzle.Line
import com.lanbetec.photo.puzzle.FlipHorizontal
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photo.puzzle.PuzzleView
import com.lanbetec.photo.puzzle.Rotation
import com.lanbetec.photoeditor.EditAction
import com.lanbetec.photoeditor.cache.ImageMemoryCache
import com.lanbetec.photoeditor.gl.BitmapCallback
import com.lanbetec.photoeditor.gl.GLAttachHandler
import com.lanbetec.photoeditor.view.BaseEditorView
import com.lanbetec.photoeditor.view.ViewMarker
import app.dispatch4.ActionDispatcher
import extensions.ContextScopes
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.CollageLayoutEditBinding
import app.graphics.BitmapUtils
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.layout.FitLinePuzzleLayout
import util.ActivityLocator
import app.cache.util.ColorResolver
import utils.DensityUtils

class CollageLayout : BaseEditorView, BitmapCallback {

    val binding: CollageLayoutEditBinding
    /**
     * Built last in init because it needs glController and the shared bitmap cache; every filter
     * path and the companion updateFilter render through it.
     */
    internal val gpuFilterManager: GLAttachHandler<PuzzlePiece>
    val glController: GlAttachController

    /**
     * Zoom limits handed to the gesture settings in init.
     */
    val minZoom = 0.1f
    val maxZoom = 10.0f
    /**
     * Set by onEditPanelStart and reset to 0 by resetCropState; a value of 3 makes the panel
     * attach request high quality.
     */
    var editPanel = 0
    var gestureEnabled = false // CollageLayoutChangeListener (Java) reads and clears it
    /**
     * Derived in applyOrientation: VERTICAL gives 0 and any other direction gives 1.
     */
    var orientation = 1 // 0: Vertical, 1: Horizontal
    val defaultLineWidth = DensityUtils.dpToPx(2f)
    val gestureState = com.alexvasilkov.gestures.State()
    val tempMatrix = Matrix()

    private var needsRefresh = false
    /**
     * applyOrientation sets this to false, and isCustomLayout reports it only while a
     * FitLinePuzzleLayout is shown.
     */
    var isNormalized = false
    /**
     * Once true, the piece-selection wrapper disables panning while a piece is selected.
     */
    var orientationMode = false

    /** Whether a stitch (linear) layout is shown: the same flag as [orientationMode], which applyOrientation sets. */
    var hasStitchLayout: Boolean
        get() = orientationMode
        set(value) { orientationMode = value }

    /**
     * Passes 0 as the default style attribute to the base view.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Always reports not ready.
     */
    override fun isReady(): Boolean = false

    /**
     * The order of steps matters: the layout is inflated into this view before binding, the
     * gesture and puzzle children are set up next, and glController is created from puzzleView
     * before gpuFilterManager. The MainScope created here belongs to gpuFilterManager.
     */
    init {
        val coroutineScope = MainScope()
        val inflater = LayoutInflater.from(context)

        inflater.inflate(R.layout.collage_layout_edit, this, true)
        binding = CollageLayoutEditBinding.bind(this)

        // 1. Setup Gesture Layout
        binding.gestureLayout.apply {
            this.setAutoOverMovBounds(true)
            // GUESS: the fork's static refresh after the bounds change; the served frame applies it on updateState.
            this.controller.updateState()
            this.controller.settings.setDoubleTapEnabled(false)
            this.controller.settings.setMaxZoom(this@CollageLayout.maxZoom)
            this.controller.settings.setMinZoom(this@CollageLayout.minZoom)
            this.controller.settings.setGravity(48)
            this.controller.addOnStateChangeListener(CollageGestureListener(this@CollageLayout))
            this.setAllowTouchOutsideHandle(ActionDispatcher(this@CollageLayout, 1))
        }

        // 2. Setup Puzzle View
        binding.puzzleView.apply {
            this.setTouchEnable(true)
            this.setNeedDrawLine(false)
            this.setNeedDrawOuterLine(false)
            this.setSelectDismiss(true)
            // Two dp converted to pixels and truncated; at a display density of 3 this gives 6 px.
            this.setLineSize(
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, this.resources.displayMetrics).toInt()
            )
            // Lines, selected lines and handle bars all use the same fill colour.
            this.setLineColor(ColorResolver.getColor(R.color.photo_edit_fill_bg_color))
            this.setSelectedLineColor(ColorResolver.getColor(R.color.photo_edit_fill_bg_color))
            this.setHandleBarColor(ColorResolver.getColor(R.color.photo_edit_fill_bg_color))

            this.setAnimateDuration(300)
            addOnLayoutChangeListener(CollageLayoutChangeListener(this@CollageLayout))
        }

        // 3. Initialize Controllers and Memory Cache via ViewModel
        glController = GlAttachController(binding.puzzleView)
        // Without an AppCompatActivity the view gets its own small cache. With one, the cache
        // comes from the activity's CollageViewModel, so it outlives this view and survives
        // configuration changes.
        val activity = ActivityLocator.findActivity(context) as ActivityBase?
        val sharedCache = if (activity == null) {
            ImageMemoryCache(48, 4)
        } else {
            ViewModelProvider(activity).get(CollageViewModel::class.java).bitmapCache
        }

        gpuFilterManager = GLAttachHandler(context, this, glController, sharedCache, coroutineScope)
    }

    /**
     * Returns silently if no piece has this hash. The existing comment says updateFilterProperty
     * is false for null, so when it returns true the non-null assertion holds and the render
     * starts only on a real change.
     */
    override suspend fun applyFilterAsync(filterProperty: FilterProperty?, pieceHash: Int) {
        val targetPiece = binding.puzzleView.findPieceByHash(pieceHash) ?: return
        // updateFilterProperty copies the property into filters.second and is false for null/equal.
        if (targetPiece.updateFilterProperty(filterProperty)) {
            gpuFilterManager.updateFilter(targetPiece, filterProperty!!)
        }
    }

    /**
     * Needs a handling piece, because the assertion throws otherwise; returns true only when the
     * LUT update reports status 1.
     */
    override fun isFilterEnabled(property: FilterProperty, isEnabled: Boolean): Boolean {
        val selectedPiece = binding.puzzleView.handlingPiece
        val updateStatus = gpuFilterManager.updateLUTFilter(selectedPiece!!, property, isEnabled)
        if (updateStatus == 1) return true
        return false
    }

    fun isCustomLayout(): Boolean {
        // Only a FitLinePuzzleLayout can count as custom, and only once isNormalized is true.
        return if (binding.puzzleView.getPuzzleLayout() is FitLinePuzzleLayout)
            isNormalized else {
            false
        }
    }

    /**
     * Does nothing when the context has no lifecycle scope; otherwise the selection work runs as a
     * coroutine.
     */
    fun onPieceSelected(piece: PuzzlePiece, newPiece: PuzzlePiece?) {
        val scope = ContextScopes.findLifecycleScope(context)
        scope?.launch(block = CollageLayoutOnPieceSelectedClosure(newPiece, this@CollageLayout, piece))
    }

    /**
     * Shows the current layout afresh after a switch of mode: the zoom frame drops the old zoom and
     * pan, and the pieces take their new places. GUESS: the fork's refresh after setPuzzleLayout.
     */
    fun refreshLayout() {
        // The zoom is reset before the pieces are refreshed, so they are redrawn inside an
        // unzoomed frame.
        binding.gestureLayout.controller.resetState()
        binding.puzzleView.refreshPieces()
        binding.puzzleView.invalidate()
    }

    /**
     * Despite the name, this empties each piece's transform list, the record of flips and
     * rotations added in onFilterSelected. Each piece's extra must be an ArrayList or the cast
     * throws.
     */
    fun clearPieceCaches() {
        // GUESS: the fork's controller call here; the zoom of the old layout no longer fits the new one.
        binding.gestureLayout.controller.resetState()
        val iterator: Iterator<*> = binding.puzzleView.puzzlePieces.iterator()
        while (iterator.hasNext()) {
            val piece = iterator.next() as PuzzlePiece
            val editList = piece.transformHelper.extra as ArrayList<*> // the piece's transform list
            editList.clear()
        }
    }

    /**
     * Switches to a linear stitch layout. The mode flags are set first, then the gesture frame is
     * reconfigured, then a FitLinePuzzleLayout is built from the current drawables in piece order.
     * Afterwards the transform records are cleared and isNormalized is reset to false.
     */
    fun applyOrientation(mOrientation: Line.Direction) {
        orientationMode = true
        gestureEnabled = false
        this.orientation = if (mOrientation == Line.Direction.VERTICAL) 0 else 1

        binding.gestureLayout.apply {
            this.setAutoOverMovBounds(false)
            this.controller.updateState()
            // A vertical stitch gets its own gravity; a horizontal stitch keeps the gravity set in
            // init.
            if (mOrientation == Line.Direction.VERTICAL) {
                this.controller.settings.setGravity(8388611)
            } else {
                this.controller.settings.setGravity(48)
            }
        }

        binding.puzzleView.apply {
            this.setRatio(0f)
            this.setUseNormalizeMatrix(true)
            // The drawables are collected before setPuzzleLayout, so the new layout keeps the same
            // photos in the same order.
            val bitmapDrawableList = this.puzzlePieces.map { it.drawable }
            val newLayout = FitLinePuzzleLayout(ArrayList(bitmapDrawableList), mOrientation)
            this.setPuzzleLayout(newLayout, true, true)
            this.setCanDrag(true)
            addOnLayoutChangeListener(PuzzleLineLayoutListener(mOrientation, this, this@CollageLayout))
        }

        clearPieceCaches()
        isNormalized = false
    }

    /**
     * Returns a clone of the committed property, so callers cannot change the piece's stored
     * value, or null when no piece matches. The handling piece is checked first to avoid a search.
     */
    override fun getFilterProperty(pieceId: Int): FilterProperty? {
        return if (binding.puzzleView.handlingPiece?.hashCode() == pieceId) {
            (binding.puzzleView.handlingPiece?.filters?.first as FilterProperty?)?.clone()
        } else {
            (binding.puzzleView.findPieceByHash(pieceId)?.filters?.first as FilterProperty?)?.clone()
        }
    }

    /**
     * The bitmap is always applied to the handling piece. If that piece already has a holder and
     * no request is pending, the result is dropped so an existing attachment is not replaced.
     */
    override fun onBitmapReady(glAttachController: GlAttachController, bitmap: Bitmap?, shouldRequest: Boolean, fromGpu: Boolean) {
        val activePiece = binding.puzzleView.handlingPiece ?: return
        if (glController.findHolder(activePiece) != null && !shouldRequest) {
            return
        }
        binding.puzzleView.apply {
            glController.attachView(activePiece, activePiece.drawableBitmap, bitmap, shouldRequest, 0)
            this.refreshPieces()
            this.invalidate()
        }
    }

    /**
     * editPanel is stored at once, but the handling piece is read only when the coroutine runs;
     * nothing happens without a lifecycle scope or a handling piece.
     */
    fun onEditPanelStart(editPanel: Int) {
        this.editPanel = editPanel
        val scope = ContextScopes.findLifecycleScope(context)
        scope?.launch {
            val activePiece = binding.puzzleView.handlingPiece ?: return@launch
            val isHighQuality = editPanel == 3
            gpuFilterManager.attachView(activePiece, isHighQuality, true)
        }
    }

    /**
     * Each branch transforms the selected piece about the centre of its area and then logs the
     * step. For a mirror with the centre at x=150, a point at x=100 maps to 300−100=200. Actions
     * that match no branch, or calls made with nothing selected, do nothing.
     */
    override fun onFilterSelected(action: EditAction) {
        when (action) {
            EditAction.DoMirrorAction.instance -> {
                binding.puzzleView.apply {
                    this.selectedPiece?.let { selectedPiece ->
                        val matrix = selectedPiece.matrix
                        val width = selectedPiece.area.centerX()
                        val height = selectedPiece.area.centerY()
                        matrix.postScale(-1f, 1f, width, height)
                        (selectedPiece.transformHelper.extra as ArrayList<Any>).add(FlipHorizontal)
                        this.selectedPiece.refresh()
                        this.invalidate()
                    }
                }
            }

            EditAction.DoFlipAction.instance -> {
                binding.puzzleView.apply {
                    this.selectedPiece?.let { selectedPiece ->
                        val matrix = selectedPiece.matrix
                        val width = selectedPiece.area.centerX()
                        val height = selectedPiece.area.centerY()
                        matrix.postScale(1f, -1f, width, height)
                        (selectedPiece.transformHelper.extra as ArrayList<Any>).add(FlipVertical)
                        this.selectedPiece.refresh()
                        this.invalidate()
                    }
                }
            }

            is EditAction.DoRotateAction -> {
                binding.puzzleView.apply {
                    this.selectedPiece?.let { selectedPiece ->
                        val matrix = selectedPiece.matrix
                        val width = selectedPiece.area.centerX()
                        val height = selectedPiece.area.centerY()
                        matrix.postRotate(action.degree, width, height)
                        (selectedPiece.transformHelper.extra as ArrayList<Any>).add(Rotation(action.degree))
                        // Unless the piece allows free rotation, it is constrained to its bounds
                        // again after the turn.
                        if (!selectedPiece.freeRotation) {
                            selectedPiece.constrainToBounds()
                        }
                        this.selectedPiece.refresh()
                        this.invalidate()
                    }
                }
            }
        }
    }

    /**
     * Uses the handling piece when no piece has this hash, and returns only if neither exists.
     */
    override fun applyFilterProperty(filterProperty: FilterProperty, pieceHash: Int, isSeekBarProgress: Boolean, paramType: Int) {
        val targetPiece = binding.puzzleView.findPieceByHash(pieceHash)
            ?: binding.puzzleView.handlingPiece
            ?: return

        gpuFilterManager.updateRenderFilter(targetPiece, filterProperty, paramType, isSeekBarProgress)
    }

    override fun onFilterSelected(property: FilterProperty?) {
        // Get the currently active piece (the piece frame focused by the user)
        val activePiece = binding.puzzleView.handlingPiece ?: return

        // Apply the selected filter to that piece
        gpuFilterManager.applyLookupFilter(activePiece, property ?: return)
    }

    /**
     * Renders with the committed property, not the pending one; returns null when no piece
     * qualifies.
     */
    override fun getBitmap(): Bitmap? {
        val finalPiece = binding.puzzleView.puzzlePieces.firstOrNull {
            it.bitmapKey == ""
        } ?: binding.puzzleView.handlingPiece ?: return null
        return glController.processSortedBitmap(
            finalPiece,
            finalPiece.filters.first as FilterProperty,
            finalPiece.drawableBitmap
        )
    }

    /**
     * Reset performs the same work as undo.
     */
    override fun onResetView() {
        onUndo()
    }

    /**
     * For each piece, the committed property takes the pending values when they differ. Pieces
     * without a bitmap stop there. For the rest, if the committed property is ORIGINAL or default,
     * the cached bitmap and filtered preview are dropped.
     */
    override fun onUndo() {
        val puzzleList = binding.puzzleView.puzzlePieces
        var iterator: Iterator<PuzzlePiece> = puzzleList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val persist = next.filters.first as FilterProperty
            val current = next.filters.second as FilterProperty
            if (persist != current) {
                persist.updateValue(current)
            }
            if (next.bitmap == null) {
                continue
            }
            if ((next.filters.first as FilterProperty) == FilterProperty.ORIGINAL ||
                (next.filters.first as FilterProperty).isDefault()
            ) {
                next.bitmap = null
                if (next.filteredPreview != null) {
                    next.filteredPreview = null
                }
            }
        }
    }

    /**
     * The filter relies on its side effect: updateFilterProperty resets each piece's pending
     * property to the committed one and keeps only the pieces that changed. The reset has already
     * happened even when no lifecycle scope is found and the re-render is skipped.
     */
    fun cancelFilter() {
        binding.puzzleView.puzzlePieces.filter {
            it.updateFilterProperty(it.filters.first as FilterProperty)
        }.let { changedPieces ->
            if (changedPieces.isNotEmpty()) {
                val scope = ContextScopes.findLifecycleScope(context) ?: return
                scope.launch(block = CollageLayoutCancelFilterClosure(changedPieces, scope, this@CollageLayout))
            }
        }
    }

    /**
     * Applies to the selected piece, or to all pieces when none is selected. Showing the crop
     * hides the frame; hiding the crop leaves the frame as it is.
     */
    override fun setCropVisible(visible: Boolean) {
        binding.puzzleView.apply {

            this.selectedPiece?.let {
                it.cropVisible = visible
                if (visible) it.frameVisible = false
            } ?: run {
                this.puzzlePieces.forEach {
                    it?.let { safePiece ->
                        safePiece.cropVisible = visible
                        if (visible) safePiece.frameVisible = false
                    }
                }
            }
            invalidate()
        }
    }

    override fun setRotateVisible(visible: Boolean) {
        binding.puzzleView.apply {
            this.rotateVisible = visible
            invalidate()
        }
    }

    fun setAreaLineWidth(width: Int) {
        binding.puzzleView.setLineSize(width)
    }

    fun setCanLineMove(canMove: Boolean) {
        binding.puzzleView.setCanMoveLine(canMove)
    }

    fun setCanSwap(canSwap: Boolean) {
        binding.puzzleView.setCanSwap(canSwap)
    }

    fun setCanSwapArea(canSwap: Boolean) {
        binding.puzzleView.setCanSwapArea(canSwap)
    }

    /**
     * Selects a piece by its puzzle id.
     */
    fun setHandlingPiece(puzzleId: Int) {
        binding.puzzleView.setSelected(puzzleId)
    }

    /**
     * Wraps the caller's listener. In stitch mode panning is enabled only while no piece is
     * selected, so drags move the chosen piece and not the frame; in other modes panning stays on.
     * Every event is then forwarded unchanged.
     */
    fun setOnPieceSelectedListener(onPieceSelectedListener: PuzzleView.OnPieceSelectedListener) {
        binding.puzzleView.setOnPieceSelectedListener(
            object : PuzzleView.OnPieceSelectedListener {
                override fun onPieceChanged(selectedPuzzle: PuzzlePiece?, puzzleId: Int, oldPuzzle: PuzzlePiece?) {
                    if (orientationMode) {
                        binding.gestureLayout.controller.settings.setPanEnabled(selectedPuzzle == null)
                    } else {
                        binding.gestureLayout.controller.settings.setPanEnabled(true)
                    }
                    onPieceSelectedListener.onPieceChanged(
                        selectedPuzzle,
                        puzzleId,
                        oldPuzzle
                    )
                }

                override fun onLineSelected(line: Line, lineId: Int) {
                    onPieceSelectedListener.onLineSelected(line, lineId)
                }

            }
        )
    }

    override fun resetCropState() {
        editPanel = 0
    }

    fun setLayoutTemplate(ratio: Float) {
        binding.puzzleView.setRatio(ratio)
    }

    override fun getCurrentBitmapKey(): String {
        return binding.puzzleView.handlingPiece?.bitmapKey ?: ""
    }

    /**
     * Returns the pending property, not the committed one.
     */
    override fun getCurrentFilterProperty(): FilterProperty? {
        return binding.puzzleView.handlingPiece?.filters?.second as FilterProperty?
    }

    /**
     * Draws at the drawable's intrinsic size; null when there is no handling piece or its drawable
     * has no bitmap.
     */
    override fun getCurrentPhotoBitmap(): Bitmap? {
        return binding.puzzleView.handlingPiece?.drawable?.let { drawable ->
            val width = drawable.intrinsicWidth
            val height = drawable.intrinsicHeight
            if (drawable.bitmap != null) BitmapUtils.toBitmap(width, height, drawable) else null
        }
    }

    val currentPiece: PuzzlePiece?
        get() = binding.puzzleView.handlingPiece

    override fun getCurrentStepHashCodeKey(): Int {
        // 0 when no piece is handled.
        return binding.puzzleView.handlingPiece?.stepHashCode ?: 0
    }

    /**
     * Uses the same committed-versus-pending comparison as onUndo and returns the bitmap keys of
     * pieces with unsaved filter changes.
     */
    override fun getChangedList(): List<String> {
        return binding.puzzleView.puzzlePieces.filter {
            val persist = it.filters.first as FilterProperty
            val current = it.filters.second as FilterProperty
            return@filter persist != current
        }.map {
            it.bitmapKey
        }
    }

    val currentPosition: Int
        get() = binding.puzzleView.handlingPiecePosition

    fun setPuzzleListener(listener: PuzzleView.OnPieceActionListener) {
        binding.puzzleView.setPuzzleListener(listener)
    }

    val pieceList: List<PuzzlePiece>
        get() = binding.puzzleView.puzzlePieces

    fun setSelectDismiss(isDismiss: Boolean) {
        binding.puzzleView.setSelectDismiss(isDismiss)
    }

    val puzzleLayout: PuzzleLayout
        get() = binding.puzzleView.getPuzzleLayout()

    /**
     * Shows the selected piece's frame, and invalidates only when the frame was hidden.
     */
    override fun onLayoutReady() {
        binding.puzzleView.apply {
            val selectedPiece = this.selectedPiece ?: return
            if (!selectedPiece.frameVisible) {
                selectedPiece.frameVisible = true
                this.invalidate()
            }
        }
    }

    // Not used by the collage layout.
    fun setOnLUTBitmapCallback(callback: ViewMarker) {
    }

    companion object {
        const val DEFAULT_MODE = 0

        // Shows the rendered filter bitmap on a piece if the piece still uses that property.
        @JvmStatic
        suspend fun updateFilter(
            collageLayout: CollageLayout,
            piece: PuzzlePiece,
            filterProperty: FilterProperty
        ) {
            val context = collageLayout.context
            val filteredBitmap = context.run {
                collageLayout.gpuFilterManager.getLookupFilterBitmap(this, filterProperty)
            }
            // The result is used only if the piece's pending property still equals the one
            // rendered, so a slower render for a filter the user has since replaced is discarded.
            if (filterProperty == piece.filters.second as FilterProperty) {
                // For the handling piece the bitmap is applied to the GL controller at once and
                // the async update receives true; any other piece gets only the async update, with
                // false.
                if (piece == collageLayout.binding.puzzleView.handlingPiece) {
                    collageLayout.apply {
                        glController.applyBitmap(piece, filteredBitmap, false)
                        gpuFilterManager.asyncUpdatePieceBitmap(
                            piece,
                            filterProperty,
                            filteredBitmap,
                            true
                        )
                    }
                } else {
                    collageLayout.gpuFilterManager.asyncUpdatePieceBitmap(
                        piece,
                        filterProperty,
                        filteredBitmap,
                        false
                    )
                }
            }
        }
    }
}
