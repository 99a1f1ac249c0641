/*
 * Writes a fixed progress value into the progress indicator of the lookup cell at a fixed adapter
 * position.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import app.list.ItemAdapter

class LookupItemRefresher(
    private val adapter: LookupFilterAdapter,
    private val position: Int,
    private val value: Int
) : Function1<Context, Unit> {
    override fun invoke(context: Context) {
        val recyclerView = adapter.getRecyclerView()
        // An off-screen cell or another holder type gives null, so the update is skipped.
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position) as? ItemAdapter.AdapterBinding

        val viewBinding = viewHolder?.getBinding() as? EditorItemLookupBinding
        viewBinding?.progressIndicator?.setProgress(value)
    }
}
