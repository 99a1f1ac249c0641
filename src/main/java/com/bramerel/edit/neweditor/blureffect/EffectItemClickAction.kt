/*
 * Click handler for effect list items that ignores the position and runs a coroutine closure on
 * the fragment with the clicked binding and the adapter.
 */
package com.bramerel.edit.neweditor.blureffect

import app.list.ItemAdapter

class EffectItemClickAction(
    private val fragment: EffectFragment,
    private val itemAdapter: ItemAdapter
): Function2<ItemAdapter.AdapterBinding, Int, Unit> {

    override fun invoke(adapterBinding: ItemAdapter.AdapterBinding, position: Int) {
        fragment.runInCoroutine(EffectFragmentInitInternalBindingAdapterClosure1x2x1(adapterBinding,fragment,itemAdapter))
    }
}
