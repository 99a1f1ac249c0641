/*
 * An image sticker whose drawing is a StrokeImageView built by createContentView and kept in
 * contentView, while its shape and stroke settings live in imageData. Setters change imageData and
 * then invalidate contentView to redraw it; setImgData hands the same object to the view, so both
 * share one IMGImageData. Until createContentView has run, contentView is null and most calls
 * quietly do nothing. State is saved as JSON of the image data plus the sticker's index in its
 * parent, and restored from that JSON.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.sticker2.ImageSticker
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.core.IMGImageData
import me.selnotec.imaging.core.StrokeType

class StickerImageView(context: Context) : ImageSticker(context) {

    /**
     * Null until set; getImgData then returns a throwaway empty instance instead.
     */
    @JvmField
    var imageData: IMGImageData? = null

    @JvmField
    var contentView: StrokeImageView? = null

    /**
     * The last bitmap passed to updateObjectBitmap.
     */
    @JvmField
    var image: Bitmap? = null

    override fun getImgData(): IMGImageData {
        // When no data is set, a new instance comes back on each call and is not stored, so
        // changes to it are lost.
        return imageData ?: IMGImageData()
    }

    override fun setImgData(imgData: IMGImageData) {
        imageData = imgData
        contentView?.imgImageData = imgData
    }

    fun getImage(): Bitmap? = image

    fun setImage(bitmap: Bitmap) {
    }

    fun getRectF() = contentView?.rectF

    fun setStrokeWidth(strokeSize: Float) {
        // With no image data the stroke value is dropped, but the view is still invalidated.
        imageData?.strokeSize = strokeSize
        contentView?.invalidate()
    }

    fun setStrokeColor(color: Int) {
        imageData?.strokeColor = color
        contentView?.invalidate()
    }

    fun setStrokeType(strokeType: StrokeType) {
        imageData?.strokeType = strokeType
        contentView?.invalidate()
    }

    /**
     * Returns 0 when no content view exists yet.
     */
    fun getViewId() = contentView?.id?.toLong() ?: 0L

    override fun initViews(context: Context) {
        super.initViews(context)
        // Hides the right side centre handle after the base class has built all the handles.
        rightSideCenterView.visibility = View.GONE
    }

    override fun createCopy(context: Context): ImageSticker {
        val sticker = StickerImageView(context)
        // The copy gets its own data from cloneData instead of sharing this sticker's; the image
        // bitmap and position are not copied here.
        sticker.imageData = getIMGImageData()?.cloneData()
        sticker.contentView?.imgImageData = sticker.imageData
        sticker.contentView?.invalidate()
        return sticker
    }

    override fun updateObjectBitmap(bitmap: Bitmap?, sourceRect: RectF) {
        image = bitmap
        contentView?.let {
            // The bitmap and its source rect go into the view's own image data, so the redraw
            // draws them.
            it.imgImageData?.objectBitmap = bitmap
            it.imgImageData?.nonTransparentRect = sourceRect
            it.invalidate()
        }
    }

    override fun createContentView(context: Context): View {
        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The generated id is unique among views and is what getViewId returns; the stroke view
        // sits inside a RelativeLayout with id image_container.
        contentView = StrokeImageView(context)
        contentView!!.id = View.generateViewId()
        val contentLayout = RelativeLayout(context)
        contentLayout.id = R.id.image_container
        contentLayout.addView(contentView, layoutParams)
        return contentLayout
    }

    override fun getRealContentView(): View? {
        return contentView
    }

    override fun getImageView(): ImageView? = contentView
    override fun getIMGImageData(): IMGImageData? = imageData
    override fun getSuggestedMinimumHeight(): Int {
        contentView?.apply {
            if (getMinContentMeasuredWidth() > 0 && measuredWidth != 0) {
                // Keeps the content's aspect ratio at its minimum width: min width 200 with a
                // 400×300 measure gives 200 × 300 / 400 = 150, using integer division.
                return getMinContentMeasuredWidth() * measuredHeight / measuredWidth
            }
        }
        return super.getSuggestedMinimumHeight()
    }

    override fun getContentChildScaleX(): Float = contentView?.scaleX ?: 1f
    override fun setContentChildScaleX(scaleX: Float) {
        // Throws when the content view has not been created.
        contentView!!.scaleX = scaleX
    }

    override fun getMinContentWidth(): Int {
        return 0
    }

    override fun getMinContentHeight(): Int {
        return 0
    }

    override fun measureWidthUnspecified(widthMeasureSpec: Int): Int {
        // Keeps the given size but switches the mode to UNSPECIFIED, so the content may measure
        // larger than that size.
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.UNSPECIFIED)
    }

    override fun measureHeightUnspecified(heightMeasureSpec: Int): Int {
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(heightMeasureSpec), View.MeasureSpec.UNSPECIFIED)
    }

    override fun onSaveInstanceState(): Parcelable {
        // Assumes the base class saves an EditorSavedState, and records index 0 when the sticker
        // has no parent.
        val ss = super.onSaveInstanceState() as EditorSavedState
        ss.subtitleText = getIMGImageData()?.toJsonString()
        ss.index = (parent as? ViewGroup)?.let { it.indexOfChild(this) } ?: 0
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(state)

        if (state !is EditorSavedState) {
            return
        }

        // Rebuilds the image data from the JSON that onSaveInstanceState wrote; the saved index is
        // not used here.
        imageData = IMGImageData.fromJson(state.subtitleText.toString())
        this.contentView?.imgImageData = imageData
        this.contentView?.invalidate()
    }

    override fun setOperationIconTransparent(isOperateTransparent: Boolean) {
        // Only alpha changes, so the handles stay in the layout and can still receive touches
        // while transparent.
        val alpha = if (isOperateTransparent) 0f else 1f

        rightBottomView.alpha = alpha
        rightBottomTouchView.alpha = alpha
        rightSideCenterView.alpha = alpha
        leftBottomView.alpha = alpha
        rightTopView.alpha = alpha
        leftTopView.alpha = alpha
    }
}
