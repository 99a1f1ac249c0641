package com.lanbetec.photo.component.artificial.detect.vision.label

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * Finds what a picture shows for the story maker: labels with a confidence each. A picture is
 * first made ready with [prepareBitmap], then [detectLabels] starts the work; its result and its
 * failure are delivered on [executor].
 */
interface LabelDetector {

    /** [bitmap] made ready for labelling (e.g. scaled to the input size), or null when there is none. */
    fun prepareBitmap(bitmap: Bitmap?): Bitmap?

    /** Starts labelling [bitmap], which is turned by [rotation] degrees. */
    fun detectLabels(rotation: Int, bitmap: Bitmap): Task<List<ImageLabel>>

    /** The executor that the detector's results and failures are delivered on. */
    fun executor(): Executor

    /** Releases what the detector holds; one that holds nothing does nothing. */
    fun stop() {}
}
