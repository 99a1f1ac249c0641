/*
 * Declares the abstract sticker view that editor stickers extend. It is a ViewGroup implementing
 * Sticker, and most hooks have neutral defaults that subclasses override: no-ops, 0, 1, false,
 * null or an identity scale. Subclasses must supply the content view and the geometry getters
 * (scale, rotation, zoom, visible rect, content frame). Ten AroundDrawImageView handle views are
 * created lazily, each on first access, with no locking, so each must be touched from a single
 * thread.
 */
package app.imageeditor.view

import android.content.Context
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.LazyThreadSafetyMode
import me.selnotec.imaging.core.IMGText
import app.sticker.Sticker

/**
 * The null AttributeSet and zero default style mean instances are only built in code through this
 * one-argument constructor.
 */
abstract class BaseStickerView(context: Context) : ViewGroup(context, null as AttributeSet?, 0) ,Sticker{
    var handledOperation: Boolean = false
    /**
     * The getter always yields 0 and the setter drops its value, so a subclass must override both
     * for drawType to hold state.
     */
    open var drawType: Int
        get() {
            return 0
        }
        set(n) {

        }
  open  var handledRotate: Boolean = false
    open fun onUnselected() {

    }

    open val minWidth: Int
        get() {
            return 0
        }
    open val minHeight: Int
        get() {
            return 0
        }

    open fun setImgText(innerText: IMGText) {

    }

    /**
     * The step is 1 whatever n is, so scaling moves by single units unless a subclass overrides
     * this.
     */
    open fun getScaleStep(n: Int): Int {
        return 1
    }

    open fun getRotationStep(n: Int): Int {
        return 1
    }

    open fun setDrawAround(needDrawAround: Boolean) {

    }

    open fun requestMove() {

    }

    open fun onDragStart(type: Int) {

    }

    /**
     * This is true only when the runtime type is ImageLayerView, so other subclasses report false
     * unless they override it.
     */
    open val isImageSticker: Boolean
        get() {
            return this is ImageLayerView
        }

    /**
     * The JVM getter is named isLockedProperty, so Java code reads this flag through that name.
     */
    @get:JvmName("isLockedProperty")
    var isLocked = false
    var canMoveRotate=true;
    var canFlipImageView=true;
    /**
     * LazyThreadSafetyMode.NONE creates the view on first read without synchronization, and every
     * later read returns that same instance.
     */
    val leftTopView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val rightBottomView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val rightBottomTouchView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val rightSideCenterView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }

    abstract fun setStableMode(n: Int)

  open  fun setContentChildScaleX(f: Float) {


    }

    open fun setMaxScale(f: Float) {

    }

    open fun setOperationIconTransparent(z: Boolean) {

    }

    open fun setDragWidth(n: Int) {

    }

    open fun setStickerAlpha(f: Float) {

    }

    val leftBottomView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val rightTopView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val mLeftDragView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val mTopDragView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val mRightDragView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }
    val mBottomDragView by lazy (LazyThreadSafetyMode.NONE){
        AroundDrawImageView(context)
    }

    open fun onMove(f: Float, f2: Float) {

    }

    abstract override fun getContentView(): View

    abstract fun createContentView(context: Context): View

    abstract override fun setStable(isStable: Boolean)

    /**
     * All four edge offsets default to 0f, so the content sits flush unless a subclass reports
     * padding.
     */
    open fun getTopOffset(): Float {
        return 0f
    }

    open fun getBottomOffset(): Float {
        return 0f
    }

    open fun getLeftOffset(): Float {
        return 0f
    }

    open fun getRightOffset(): Float {
        return 0f
    }


    abstract fun getContentScaledWidth(): Int

    abstract fun getContentScaledHeight(): Int


    abstract override fun getScale(): Float

    abstract fun getVisiblePosition(): Rect

    abstract fun getVisibleRect(): RectF

    abstract fun getStickRotation(): Float

    abstract fun getStickZoomFactor(): Float

    open fun getRealContentView(): View? {
        return null
    }

    abstract fun getContentFrame(): Rect

    /**
     * 1f means no horizontal stretch, matching the no-op setContentChildScaleX above.
     */
    open fun getContentChildScaleX(): Float {
        return 1f
    }

    open fun getDragWidth(): Int {
        return 0
    }

    open fun isFlipped(): Boolean {
        return false
    }

    /**
     * A new IMGText is built on every call, so changes a caller makes to it are not kept by the
     * sticker.
     */
    open fun getImgText(): IMGText {
        return IMGText("", -1)
    }
}
