package crop.gesture

import android.graphics.Matrix
import android.graphics.Rect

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

    /** A copy whose rects and matrix are copies too, so an undo step never shares them. */
    public override fun clone(): CropParams = (super.clone() as CropParams).also {
        it.outputRect = outputRect?.let { r -> Rect(r) }
        it.bitmapRect = bitmapRect?.let { r -> Rect(r) }
        it.sourceRect = sourceRect?.let { r -> Rect(r) }
        it.matrix = matrix?.let { m -> Matrix(m) }
    }
}
