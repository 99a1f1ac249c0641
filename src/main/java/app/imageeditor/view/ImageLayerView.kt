/*
 * A sticker that shows an image with a contour stroke. It wraps a ContourStrokeView inside a
 * RelativeLayout and keeps one IMGImageData that it hands to that view. The stroke setters change
 * that data in place and redraw. Saving writes the data as JSON into an EditorSavedState along
 * with the sticker's index in its parent, and restoring parses it back. The content view exists
 * only after createContentView has run, so most calls use safe calls on it.
 */
package app.imageeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Parcelable
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.dispatch.EditorSavedState
import app.sticker2.ImageSticker
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.core.IMGImageData
import me.selnotec.imaging.core.StrokeType

class ImageLayerView(context: Context) : ImageSticker(context) {
    /**
     * Assigned only in createContentView. The scale setter uses !! and throws if called earlier.
     */
    private var contentView: ContourStrokeView? = null
    /**
     * Shared description of the image and its stroke. It is pushed into the contour view and
     * serialized on save.
     */
    private var imageData: IMGImageData? = null
    private var image: Bitmap? = null


    @Override
    override fun initView(param:Context){
        super.initView(param)
        // Hides the right-side center handle for this sticker. setOperationIconTransparent still
        // changes its alpha.
        rightSideCenterView.visibility = View.GONE
    }

    @Override
    override fun createCopy(context: Context) : ImageSticker{
        val layerView = ImageLayerView(context)
        // The copy takes cloneData() of this sticker's data, not the same reference. If this
        // sticker has no data, the copy's data stays null.
        layerView.imageData = getIMGImageData()?.cloneData()
        layerView.contentView?.setImgImageData(layerView.imageData)
        layerView.contentView?.invalidate()
        return layerView
    }

    @Override
    override fun applyPreview(bitmap: Bitmap, nonTransparentRect: RectF) {
        // Keeps the bitmap for getImage. It also writes the bitmap and its non-transparent bounds
        // into the contour view's data, then redraws.
        this.image = bitmap
        contentView?.apply {
            getImgImageData()?.objectBitmap = bitmap
            getImgImageData()?.nonTransparentRect = nonTransparentRect
            invalidate()
        }

    }

    override var contentChildScaleX: Float
        get() = contentView?.scaleX?:1.0F
        set(scaleX) {
            contentView!!.scaleX = scaleX
        }

    @Override
    override fun getIMGImageData(): IMGImageData? {
        return imageData
    }

    fun getImage(): Bitmap? {
        return image
    }

    @Override
    override fun getImageView(): ImageView?{
        return contentView
    }

    @Override
    override fun getImgData(): IMGImageData{
        // Unlike getIMGImageData, this never returns null. With no data it returns a new empty
        // IMGImageData that is not stored.
        return imageData ?: IMGImageData()
    }

    override val realContentView: View?
        get() = contentView

    fun getRectF(): RectF?{
        return contentView?.rectF
    }

    @Override
    override fun getSuggestedMinimumHeight():Int{
        var contentViewTemp = contentView?:return super.getSuggestedMinimumHeight()
        // Keeps the content's aspect ratio. For example, minimumWidth 200 with content measured
        // 400×300 gives 200*300/400 = 150, with integer division truncating. Without a content
        // view, or before it has a measured width, the base value is used.
        return if (minimumWidth > 0 && contentViewTemp.getMeasuredWidth() != 0){
            minimumWidth * contentViewTemp.getMeasuredHeight() / contentViewTemp.getMeasuredWidth()
        }else{
            super.getSuggestedMinimumHeight()
        }
    }

    fun getViewId():Long{
        // Returns 0 while the content view does not exist.
        return if(contentView != null) contentView!!.id.toLong() else 0
    }

    @Override
    override fun getMinContentWidth():Int{
        return 0
    }

    @Override
    override fun getMinContentHeight():Int{
        return 0
    }

    @Override
    override fun toWidthLimitedSpec(widthMeasureSpec: Int):Int{
        // Keeps the offered size but switches the mode to UNSPECIFIED, so the parent's limit does
        // not bound the child.
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),MeasureSpec.UNSPECIFIED)
    }

    @Override
    override fun toUnspecifiedSpec(heightMeasureSpec:Int):Int{
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec),MeasureSpec.UNSPECIFIED)
    }

    @Override
    override fun onRestoreInstanceState(state: Parcelable){
        super.onRestoreInstanceState(state)
        // Only an EditorSavedState carries the JSON description; other states restore just
        // the base part.
        if(state is EditorSavedState) {
            // Replaces the data with the one parsed from subtitleText and gives it to the contour
            // view for the next draw.
            this.imageData = IMGImageData.fromJson(state.subtitleText.toString())
            contentView?.setImgImageData(imageData)
            contentView?.invalidate()
        }

    }

    @Override
    override fun onSaveInstanceState():Parcelable?{
        // The base state must be an EditorSavedState, or this cast throws.
        val viewState = super.onSaveInstanceState() as EditorSavedState

        // With no data, subtitleText is set to null.
        viewState.subtitleText = imageData?.toJsonString()

        // Records the sticker's position among its parent's children, or 0 without a ViewGroup
        // parent.
        val startIndex = (parent as? ViewGroup)?.indexOfChild(this)?:0

        viewState.index = startIndex

        return viewState

    }

    @Override
    override fun createContentView(context: Context): View{
        contentView = ContourStrokeView(context)
        // getViewId reports this generated id.
        contentView?.id = View.generateViewId()

        val viewGroup = RelativeLayout(context)
        // The wrapper gets the fixed sticker_content_view id, and the contour view sits inside it
        // at wrap_content size.
        viewGroup.id = R.id.sticker_content_view
        var parentLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT)

        viewGroup.addView(contentView, parentLayoutParams)

        return viewGroup

    }

    fun setImage(image: Bitmap) {

    }

    @Override
    override fun setImgData(imgData: IMGImageData){
        // Unlike the stroke setters, this does not call invalidate.
        this.imageData = imgData
        contentView?.setImgImageData(imgData)
    }

    @Override
    override fun setOperationIconTransparent(operationIconTransparent:Boolean){
        // true sets alpha 0 and hides the six handle views. false restores full opacity.
        val transparent = if(operationIconTransparent) 0f else 1F
        rightBottomView.alpha = transparent
        rightBottomTouchView.alpha = transparent
        rightSideCenterView.alpha = transparent
        leftBottomView.alpha = transparent
        rightTopView.alpha = transparent
        leftTopView.alpha = transparent


    }

    fun setStrokeColor(color:Int){
        // With no data set, these setters change nothing but still redraw.
        imageData?.strokeColor = color
        contentView?.invalidate()
    }

    fun setStrokeType(type: StrokeType){
        imageData?.strokeType = type
        contentView?.invalidate()
    }

    fun setStrokeWidth(width:Float){
        imageData?.strokeSize = width
        contentView?.invalidate()
    }
}
