package com.bramerel.edit.neweditor.blureffect

import Fa.d_2

internal class EffectItemClickCallback(
    private val fragment: EffectFragment,
    private val bindingAdapter: d_2,
) : (d_2.a_2, Int) -> Unit {
    override fun invoke(
        holder: d_2.a_2,
        viewId: Int
    ) {
        // viewId is ignored; every registered click id runs the same block.
        fragment.launchInScope(
            initInternalBlock(holder, fragment, bindingAdapter)
        )
    }
}
