/*
 * Holds an optional filter property passed as adjust edit parameters.
 */
package com.lanbetec.photoeditor.adjust

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import params.EditParams

data class AdjustManagerOptions(
    val filterProperty: FilterProperty? = null
) : EditParams
