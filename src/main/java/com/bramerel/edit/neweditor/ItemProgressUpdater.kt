/*
 * Updates the progress indicator of one row in a LookupBinderAdapter; setProgress runs it on the
 * UI thread with a Context.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.databinding.EditorItemLookupBinding
import app.list.ItemAdapter as BindingAdapter

class ItemProgressUpdater(
    private val adapter: LookupBinderAdapter,
    private val position: Int,
    private val progress: Int
) : (Context) -> Unit {
    /**
     * If the row is off screen or not bound to that layout, the safe casts make this do nothing.
     */
    override fun invoke(context: Context) {
        ((adapter.recyclerView?.findViewHolderForAdapterPosition(position) as?
                BindingAdapter.AdapterBinding)?.viewBinding
                as? EditorItemLookupBinding)?.progressIndicator?.updateProgress(progress)
    }
}
