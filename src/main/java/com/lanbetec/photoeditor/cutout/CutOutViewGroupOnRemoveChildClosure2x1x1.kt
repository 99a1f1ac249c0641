package com.lanbetec.photoeditor.cutout

import android.view.View
import me.selnotec.imaging.view.h_2

/**
 * [CutOutViewGroup] 子 View 筛选：仅匹配 [h_2] 类型的子项。
 */
internal object CutOutViewGroupOnRemoveChildClosure2x1x1 : (View) -> Boolean {
    /**
     * Returns true only for children that are h_2 instances; any other view type is left out.
     */
    override fun invoke(it: View): Boolean = it is h_2
}
