package com.bramerel.edit.neweditor.crop

/** An aspect ratio cell of the crop panel, under the name the crop lists use. */
typealias CropOption = CropRatio
