// Stand-in for the on-device ML Kit image labeler, which no registry here serves (only Maven
// Central is reachable; com.google.mlkit is refused). No model can be loaded, so it can't be made.
package w4

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.lanbetec.photo.component.artificial.detect.vision.label.ImageLabel
import com.lanbetec.photo.component.artificial.detect.vision.label.LabelDetector
import u9.LabelerOptions
import java.util.concurrent.Executor

/**
 * The platform image labeler of the story maker's detect pass. Its constructor throws
 * IllegalStateException, as a labeler whose model can't be loaded does: DetectProcessor catches
 * that and uses FallbackLabelDetector instead.
 */
class ImageLabelDetector(
    context: Context,
    private val options: LabelerOptions,
    private val executor: Executor,
    private val inputWidth: Int,
    private val inputHeight: Int
) : LabelDetector {

    init {
        throw IllegalStateException("on-device image labeling (ML Kit) is not available")
    }

    /** [bitmap] scaled down to fit the labeler's input size. */
    override fun prepareBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || bitmap.isRecycled) return null
        if (bitmap.width <= inputWidth && bitmap.height <= inputHeight) return bitmap
        val scale = minOf(inputWidth.toFloat() / bitmap.width, inputHeight.toFloat() / bitmap.height)
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()),
            true
        )
    }

    /** No labels without a model. */
    override fun detectLabels(rotation: Int, bitmap: Bitmap): Task<List<ImageLabel>> =
        Tasks.forResult(emptyList())

    override fun executor(): Executor = executor
}
