/*
 * Pairs an edit type with the GPU filter property applied for it.
 */
package com.lanbetec.photoeditor.step

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

class EditFilter(val editType: EditType, val filter: FilterProperty)
