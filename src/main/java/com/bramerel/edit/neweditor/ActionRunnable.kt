package com.bramerel.edit.neweditor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import events.ListenerRegistry
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import java.util.concurrent.CopyOnWriteArraySet
import np.NPFog

/**
 * One runnable with three behaviours picked by the constructor used: 0 scrolls a filter list, 1
 * fills a properties text field, 2 delivers an event to listeners.
 */
class ActionRunnable: Runnable {
    val type : Int
    val value : Int
    val target: Any
    val extra: Any
    constructor(value : Int, target: PropertiesDialog, extra : Lazy<DialogPropertiesBinding>) {
        this.type = 1
        this.value = value
        this.target = target
        this.extra = extra
    }
    constructor(target : FilterPanelHelper, extra: RecyclerView, value: Int) {
        this.type = 0
        this.target = target
        this.extra = extra
        this.value = value
    }
    constructor(target: CopyOnWriteArraySet<*>, value : Int, extra: ListenerRegistry.Event) {
        this.type = 2
        this.target = target
        this.value = value
        this.extra = extra
    }

    override fun run() {
        when(type) {
            0 -> {
                val layoutManager = (target as FilterPanelHelper).binding.filterList.layoutManager as LinearLayoutManager
                val state = RecyclerView.State()
                // Smooth-scrolls the panel's list so the item at value is brought into view.
                layoutManager.smoothScrollToPosition(extra as RecyclerView, state, this.value)
            }
            1 -> {
                val bindingLazy = extra as Lazy<DialogPropertiesBinding>
                // Both ids are looked up from the bound root each time; the size group must
                // contain the data text view or the cast fails.
                val sizeId = NPFog.d(2124668614)
                val dataId = NPFog.d(2124668671)
                (bindingLazy.value.root.findViewById<ViewGroup>(sizeId)!!.findViewById<View>(dataId) as TextView).text = (this.value.toString())
                (target as PropertiesDialog).updatePropertyView(bindingLazy.value.root.findViewById<ViewGroup>(sizeId)!!.findViewById<View>(dataId) as TextView)
            }
            else -> {
                // Iterates a snapshot of the set, so listeners added or removed during delivery do
                // not disturb this loop.
                for (holder in target as CopyOnWriteArraySet<*>) {
                    holder as ListenerRegistry.Holder
                    // Released holders are skipped and get neither the flag nor the event.
                    if (!holder.released) {
                        val value = this.value
                        // -1 means no flag; the event is still delivered and marked pending.
                        if (value != -1) {
                            holder.flags.add(value)
                        }
                        holder.hasPendingEvent = true
                        (extra as ListenerRegistry.Event).invoke(holder.listener)
                    }
                }
            }
        }
    }

}
