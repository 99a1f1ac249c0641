/*
 * Turns an effect-item click into the block from initInternalBlock, built from the holder,
 * fragment and adapter, and launches it in the fragment's scope; viewId is ignored.
 */
package com.bramerel.edit.neweditor.blureffect

import app.list.ItemAdapter as BindingAdapter

internal class EffectItemClickCallback(
    private val fragment: EffectFragment,
    private val bindingAdapter: BindingAdapter,
) : (BindingAdapter.AdapterBinding, Int) -> Unit {
    override fun invoke(
        holder: BindingAdapter.AdapterBinding,
        viewId: Int
    ) {
        fragment.launchInScope(
            initInternalBlock(holder, fragment, bindingAdapter)
        )
    }
}
