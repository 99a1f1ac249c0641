package com.syvinix.easyrv

import android.view.View
import kotlin.jvm.internal.Lambda

/** Invokes the registered click listener, falling back to the adapter's default one. */
internal class BindingViewHolderClickHandler(
    val clickListener: Map.Entry<Int, Pair<((BindingAdapter.BindingViewHolder, Int) -> Unit)?, Boolean>>,
    val holder: BindingAdapter.BindingViewHolder,
) : Lambda<Unit>(1), (View) -> Unit {
    /**
     * The entry's own listener takes precedence. If both it and the default are null, the click
     * does nothing.
     */
    override operator fun invoke(view: View) {
        ((clickListener.value.first ?: holder.adapter.defaultClickListener)?.invoke(holder, view.id))
    }
}
