package crop.gesture

import android.graphics.Bitmap

/**
 * Cropped result
 *
 */

data class CropResultData(val croppedBitmap: Bitmap?, val isCropFilter: CropParams)
