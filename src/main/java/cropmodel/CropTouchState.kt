package cropmodel

import com.lanbetec.photoeditor.croprotateperspective.crop.model.Corner
import com.lanbetec.photoeditor.croprotateperspective.crop.model.Edge

/**
 * What a touch on the crop view is doing: nothing, moving the image, or dragging one corner or
 * one edge of the crop frame (which one is set right after the state is made).
 */
sealed class CropTouchState {
    object Idle : CropTouchState()

    object Move : CropTouchState()

    class CornerTouch : CropTouchState() {
        var corner: Corner = Corner.NONE
    }

    class EdgeTouch : CropTouchState() {
        var edge: Edge = Edge.NONE
    }
}
