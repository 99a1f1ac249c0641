// Stand-in for the on-device ML Kit object detector, which no registry here serves (only Maven
// Central is reachable; com.google.mlkit is refused). No model can be loaded, so it can't be made.
package t4

import android.graphics.Bitmap
import com.selvovan.room.bean.story.PictureAttribute

/**
 * The object detector of the story maker's detect pass. Its constructor throws
 * IllegalStateException, as a detector whose model can't be loaded does: DetectorFactory catches
 * that and answers null, and DetectProcessor then skips the pass.
 */
class ObjectDetector {

    init {
        throw IllegalStateException("on-device object detection (ML Kit) is not available")
    }

    /** The objects found on [bitmap] turned by [rotation] degrees, best first; none without a model. */
    fun detect(bitmap: Bitmap, rotation: Int): List<PictureAttribute> = emptyList()

    /** Releases the model; nothing is held. */
    fun close() {}
}
