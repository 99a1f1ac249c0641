package crop.gesture

import android.graphics.Matrix
import android.graphics.Rect
import cropmodel.LayerItem

/**
 * What a crop did to the source bitmap. cropX, cropY, cropWidth and cropHeight are fractions of
 * the source size (x 400 of a 4000 px wide source is 0.1); the rest describe the source size, the
 * rotation, flip, mirror and perspective applied, and the rects and matrix the crop was drawn with.
 */
class CropParams(
    var cropX: Float = 0f,
    var cropY: Float = 0f,
    var cropWidth: Float = 1f,
    var cropHeight: Float = 1f,
) : Cloneable {
    var bitmapWidth: Int = 0
    var bitmapHeight: Int = 0
    var rotateDegree: Float = 0f
    var scrollDegree: Float = 0f
    var flip: Boolean = false
    var mirror: Boolean = false
    var perspectiveHorizontal: Float = 0f
    var perspectiveVertical: Float = 0f
    var outputRect: Rect? = null
    var bitmapRect: Rect? = null
    var sourceRect: Rect? = null
    /** Set by CropView.getCroppedDataNew for the params it makes. */
    var newCrop: Boolean = false
    var matrix: Matrix? = null
    /** The layers the crop managers record for this step (one per step). */
    var layers: MutableList<LayerItem> = ArrayList()

    /** Left and top of the kept part in source pixels. */
    val originalLeft: Float get() = cropX * bitmapWidth
    val originalTop: Float get() = cropY * bitmapHeight

    /** The matrix's scale along x and y (1 without a matrix). */
    val scaleX: Float get() = matrixValue(Matrix.MSCALE_X)
    val scaleY: Float get() = matrixValue(Matrix.MSCALE_Y)

    private fun matrixValue(index: Int): Float =
        matrix?.let { FloatArray(9).also(it::getValues)[index] } ?: 1f

    /** True when the params change the source: a crop, a turn, a straighten, a flip or mirror, or a perspective pull. */
    val isChanged: Boolean
        get() = cropX != 0f || cropY != 0f || cropWidth != 1f || cropHeight != 1f ||
            rotateDegree % 360f != 0f || scrollDegree != 0f || flip || mirror ||
            perspectiveHorizontal != 0f || perspectiveVertical != 0f

    /** A copy whose rects and matrix are copies too, so an undo step never shares them. */
    public override fun clone(): CropParams = (super.clone() as CropParams).also {
        it.outputRect = outputRect?.let { r -> Rect(r) }
        it.bitmapRect = bitmapRect?.let { r -> Rect(r) }
        it.sourceRect = sourceRect?.let { r -> Rect(r) }
        it.matrix = matrix?.let { m -> Matrix(m) }
        it.layers = ArrayList(layers)
    }
}
