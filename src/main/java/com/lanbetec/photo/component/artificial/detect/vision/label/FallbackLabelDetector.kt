package com.lanbetec.photo.component.artificial.detect.vision.label

import android.graphics.Bitmap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor

/**
 * The label detector used where the platform image labeler cannot run (old Android versions, or
 * when building the labeler fails): it finds no labels, so every picture is stored with the empty
 * mark and the story maker falls back to dates and places. Results are delivered on [executor].
 */
class FallbackLabelDetector(private val executor: Executor) : LabelDetector {

    override fun prepareBitmap(bitmap: Bitmap?): Bitmap? =
        bitmap?.takeIf { !it.isRecycled && it.width > 0 && it.height > 0 }

    override fun detectLabels(rotation: Int, bitmap: Bitmap): Task<List<ImageLabel>> =
        Tasks.forResult(emptyList())

    override fun executor(): Executor = executor
}
