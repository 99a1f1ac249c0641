package com.lanbetec.photoeditor.croprotateperspective.crop

/** How the crop frame may be dragged: freely, or keeping the chosen aspect ratio. */
enum class AspectMode {
    FREE,
    ASPECT,
}
