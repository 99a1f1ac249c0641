/*
 * A deferred UI step whose fields are all fixed by one of two constructors, with target and extra
 * kept untyped and cast back inside run according to type. Since only those constructors set type,
 * each branch's casts match the objects that constructor takes.
 */
package com.bramerel.edit.neweditor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import np.NPFog

/**
 * One runnable with two behaviours picked by the constructor used: 0 scrolls a filter list, 1
 * fills a properties text field.
 * Kind 2, an ExoPlayer ListenerSet event-delivery lambda (its private ListenerHolder), is left out
 * with its constructor: nothing passes it.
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

    override fun run() {
        when(type) {
            0 -> {
                // The layout manager comes from the helper's filterList but the scroll is handed
                // the RecyclerView passed as extra; the cast throws if that list does not use a
                // LinearLayoutManager.
                val layoutManager = (target as FilterPanelHelper).binding.filterList.layoutManager as LinearLayoutManager
                val state = RecyclerView.State()
                layoutManager.smoothScrollToPosition(extra as RecyclerView, state, this.value)
            }
            1 -> {
                // Reading bindingLazy.value builds the binding if needed; the field is found
                // inside its container, the !! throws if the container is absent, and value 42 is
                // written as the text "42".
                val bindingLazy = extra as Lazy<DialogPropertiesBinding>
                val sizeId = NPFog.d(2124668614)
                val dataId = NPFog.d(2124668671)
                (bindingLazy.value.root.findViewById<ViewGroup>(sizeId)!!.findViewById<View>(dataId) as TextView).text = (this.value.toString())
                (target as PropertiesDialog).applyHighlightColor(bindingLazy.value.root.findViewById<ViewGroup>(sizeId)!!.findViewById<View>(dataId) as TextView)
            }
        }
    }

}
