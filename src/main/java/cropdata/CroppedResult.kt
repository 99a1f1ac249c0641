package cropdata

import android.graphics.Bitmap
import crop.gesture.CropParams

/**
 * The outcome of a crop: the cropped bitmap (the source itself when nothing was cropped) and the
 * params that describe how it was cut from the source.
 */
class CroppedResult(
    val bitmap: Bitmap?,
    val cropParams: CropParams,
)
