package com.lanbetec.photo.component.artificial.detect.vision.label

import com.selvovan.room.bean.story.PictureAttribute

/** Told the labels found on one picture, by its path; an empty list when labelling failed. */
interface LabelResultCallback {
    fun onLabelsDetected(filePath: String, labels: List<PictureAttribute>)
}
