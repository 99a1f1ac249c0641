/*
 * Abstract ViewGroup base for stickers that implements Sticker. It owns ten handle views around
 * the sticker, such as corners, side centers and drag edges. Each handle is created lazily by an
 * initializer object that gets this sticker and an integer. Because the lazies use
 * LazyThreadSafetyMode.NONE, handle properties should be read from one thread only. Subclasses
 * must supply the content view, rotation, scale, visible geometry and stable-mode handling. Most
 * other hooks default to no-ops or neutral values (0, 1, null, false).
 */
package app.dispatch

import android.content.Context

import kotlin.LazyThreadSafetyMode

import me.selnotec.imaging.core.IMGText
import app.sticker.Sticker
import app.imageeditor.view.ImageLayerView

abstract class StickerData : android.view.ViewGroup, Sticker {
    /**
     * Each Lazy holds Any?, and the typed getters below cast it to AroundImageView; an initializer
     * returning another type makes that getter throw.
     */
    val leftTopViewLazy: Lazy<Any?>
    val rightBottomViewLazy: Lazy<Any?>
    val rightBottomTouchViewLazy: Lazy<Any?>
    val rightSideCenterViewLazy: Lazy<Any?>
    val leftBottomViewLazy: Lazy<Any?>
    val rightTopViewLazy: Lazy<Any?>
    val mLeftDragViewLazy: Lazy<Any?>
    val mTopDragViewLazy: Lazy<Any?>
    val mRightDragViewLazy: Lazy<Any?>
    val mBottomDragViewLazy: Lazy<Any?>

    var isDragging = false
    open var handledRotate = false
    var isStickerSelected = false
    var canMoveRotate = true
    var canFlipImageView = true

    /**
     * Null by default; subclasses that wrap an inner view can override this.
     */
    open val realContentView: android.view.View?
        get() = null

    abstract override fun getContentView(): android.view.View
    abstract val stickRotation: Float
    abstract override fun getScale(): Float
    abstract val visiblePosition: android.graphics.Rect
    abstract val visibleRect: android.graphics.RectF
    abstract val stickZoomFactor: Float
    abstract val contentFrame: android.graphics.Rect
    /**
     * All four offsets default to 0, so the handles sit on the content bounds unless a subclass
     * shifts them.
     */
    open val topOffset: Float
        get() = 0.0f
    open val leftOffset: Float
        get() = 0.0f
    open val rightOffset: Float
        get() = 0.0f
    open val bottomOffset: Float
        get() = 0.0f
    /**
     * The default setter discards the value and the getter always returns 1, so assignment has no
     * effect unless overridden.
     */
    open var contentChildScaleX: Float
        get() = 1.0f
        set(scaleX) {}
    abstract val contentScaledWidth: Int
    abstract val contentScaledHeight: Int
    /**
     * As with contentChildScaleX, assignments are ignored and reads give 0 unless a subclass
     * overrides.
     */
    open var dragWidth: Int
        get() = 0
        set(width) {}
    open val minSize: Int
        get() = 0
    open val maxSize: Int
        get() = 0
    /**
     * Each read builds a new IMGText with empty text and -1; writes are discarded.
     */
    open var imgText: IMGText
        get() = IMGText("", -1)
        set(text) {}
    open var drawType: Int
        get() = 0
        set(type) {}

    abstract fun createContentView(context: Context): android.view.View
    open fun setRotationOffset(
        offset: Float
    ) {}

    abstract override fun setStable(stable: Boolean)

    open fun reset() {}
    open fun moveBy(
        dx: Float,
        dy: Float
    ) {}

    open fun clearSelection() {}
    abstract fun setStableMode(mode: Int)

    open val isAnimating: Boolean
        get() = false
    /**
     * Ignores its argument and returns 1; getGridStep below does the same.
     */
    open fun getCellSize(value: Int): Int {
        return 1
    }

    open fun getGridStep(value: Int): Int {
        return 1
    }

    open fun setDrawAround(drawAround: Boolean) {}
    open fun setDragMode(mode: Int) {}
    open fun setStickerAlpha(alpha: Float) {}
    open fun setOperationIconTransparent(transparent: Boolean) {}
    /**
     * True only for ImageLayerView instances, unless a subclass overrides this.
     */
    open fun isFixedSticker(): Boolean {
        return this is ImageLayerView
    }

    val leftBottomView: AroundImageView
        get() = leftBottomViewLazy.value as AroundImageView
    val leftTopView: AroundImageView
        get() = leftTopViewLazy.value as AroundImageView

    /**
     * Passes null attributes and style 0. The ten lazies are created here, but no handle view is
     * built until its property is first read.
     */
    constructor(context: Context) : super(context, null, 0) {
        leftTopViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            LeftTopViewInitializer(this, 0)
        )
        rightBottomViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            RightBottomViewInitializer(this, 3)
        )
        rightBottomTouchViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            RightBottomTouchViewInitializer(this, 0)
        )
        rightSideCenterViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            RightSideCenterViewInitializer(this, 2)
        )
        leftBottomViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            LeftBottomViewInitializer(this, 1)
        )
        rightTopViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            RightTopViewInitializer(this, 1)
        )
        mLeftDragViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            LeftDragViewInitializer(this, 1)
        )
        mTopDragViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            TopDragViewInitializer(this, 1)
        )
        // Type 0 of RadioInitializer builds an AroundImageView from this sticker's context.
        mRightDragViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            RadioInitializer(this, 0)
        )
        mBottomDragViewLazy = lazy(
            LazyThreadSafetyMode.NONE,
            BottomDragViewInitializer(this, 1)
        )
    }

    /**
     * Reading any of these getters for the first time runs its initializer; later reads return the
     * same cached view.
     */
    val mTopDragView: AroundImageView
        get() = mTopDragViewLazy.value as AroundImageView
    val mLeftDragView: AroundImageView
        get() = mLeftDragViewLazy.value as AroundImageView
    val mBottomDragView: AroundImageView
        get() = mBottomDragViewLazy.value as AroundImageView
    val mRightDragView: AroundImageView
        get() = mRightDragViewLazy.value as AroundImageView
    val rightBottomTouchView: AroundImageView
        get() = rightBottomTouchViewLazy.value as AroundImageView
    val rightBottomView: AroundImageView
        get() = rightBottomViewLazy.value as AroundImageView
    val rightSideCenterView: AroundImageView
        get() = rightSideCenterViewLazy.value as AroundImageView
    val rightTopView: AroundImageView
        get() = rightTopViewLazy.value as AroundImageView
}
