package com.lanbetec.photoeditor.step

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

/** The filter a lookup or adjust step applied, with the kind of step it came from. */
class EditFilterPair(val type: EditType, val property: FilterProperty)
