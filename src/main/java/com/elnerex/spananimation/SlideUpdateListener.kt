package com.elnerex.spananimation

/**
 * Callbacks of a pinch gesture seen by [FadeUpdateListener].
 */
interface SlideUpdateListener {

    interface ScaleCallback {
        /** The pinch changed; the detector holds the factor since the last call. */
        fun onScale(detector: FadeUpdateListener)

        /** A pinch starts; false ignores the rest of it. */
        fun onScaleBegin(detector: FadeUpdateListener): Boolean

        /** The pinch ended. */
        fun onScaleEnd(detector: FadeUpdateListener)
    }
}
