/*
 * Dispatches on kind to one of four setup or callback actions and casts target and both arguments
 * to that branch's types. Kind 0 registers PuzzleLayout rows, and kind 1 registers Pair rows for
 * the edit-features list, each keyed by a fresh view id. Kind 2 handles a stroke-width change from
 * a ColorFragment, and any other kind forwards a boolean to a RecycleBinDeleteAction.
 */
package com.bramerel.edit.collage.collage

import app.list.ItemAdapter
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.TaggedFunction
import app.editor.callbacks.ColorPickerLambda
import app.dispatch.DispatchingLambda
import app.editor.callbacks.IntConstantFunction2
import com.bramerel.edit.IntConstantFunction
import com.lanbetec.photo.puzzle.PuzzleLayout
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ItemEditFeaturesBinding
import gallery.hidepictures.photovault.lockgallery.databinding.PuzzleLayoutListItemBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.RecycleBinDeleteAction
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.ConstantResultFunction
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.ConstantResultLambda
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditFeaturesFragment
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.SelectionChangeHandler
import me.selnotec.imaging.EditAnalytics
import me.selnotec.imaging.fragment.ColorFragment
import java.lang.reflect.Modifier

class MultiActionHandler(val target: Any?, val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                val host = target as CollageFragment
                val adapter = p1 as ItemAdapter
                val rv = p2 as RecyclerView
                // Each setup call gets a fresh view id. That id is the key linking the item type
                // to its binding class in bindingClasses.
                val generateViewId = View.generateViewId()
                // Interface item types are registered apart from concrete classes
                if (Modifier.isInterface(PuzzleLayout::class.java.modifiers)) {
                    adapter.addInterfaceType(PuzzleLayout::class.java, IntConstantFunction2(generateViewId, 1))
                } else {
                    adapter.typePool[PuzzleLayout::class.java] = IntConstantFunction(generateViewId, 1)
                }
                adapter.bindingClasses[generateViewId] = PuzzleLayoutListItemBinding::class.java
                // Branch 0 sets up the collage layout list: PuzzleLayout rows bound through
                // PuzzleLayoutListItemBinding.
                adapter.onBind = DispatchingLambda(2, host, adapter)
            }
            1 -> {
                val host = target as EditFeaturesFragment
                val adapter = p1 as ItemAdapter
                val rv = p2 as RecyclerView
                // The host keeps this adapter in its viewModel field before any item type is
                // registered.
                host.viewModel = adapter

                val generateViewId = View.generateViewId()
                // Interface item types are registered apart from concrete classes
                if (Modifier.isInterface(Pair::class.java.modifiers)) {
                    // Pair rows get a result function built from the id alone, unlike the
                    // two-argument constant functions used in branch 0.
                    adapter.addInterfaceType(Pair::class.java, ConstantResultFunction(generateViewId))
                } else {
                    adapter.typePool[Pair::class.java] = ConstantResultLambda(generateViewId)
                }
                adapter.bindingClasses[generateViewId] = ItemEditFeaturesBinding::class.java
                adapter.onBind = TaggedFunction(10, adapter, host)
                // Clicks on the tv_operations view inside a row go to ColorPickerLambda with this
                // adapter. Selection changes go to SelectionChangeHandler with both the adapter
                // and the host.
                adapter.onClick(intArrayOf(R.id.tv_operations), ColorPickerLambda(adapter, 2))
                adapter.selectionHandler = SelectionChangeHandler(adapter, host)
            }
            2 -> {
                val value = p1 as Float
                val fromUser = p2 as Boolean
                val frag = target as ColorFragment
                // Only user-driven changes mark the model as user-changed and may trigger the
                // one-time refresh; programmatic changes only update the width.
                if (fromUser) {
                    // The refresh and the thickness event happen only while the fragment is
                    // visible to the user and needsAlphaRefresh is set. Clearing the flag makes
                    // later user changes skip both until the flag is set again.
                    if (frag.isUserVisible && frag.needsAlphaRefresh) {
                        frag.refreshStyleFlags()
                        frag.needsAlphaRefresh = false
                        EditAnalytics.trackEvent("edit_general__edit_thickness", listOf(frag.getModeName()))
                    }
                    frag.getViewModel().userChanged.setValue(true)
                }
                // Runs for every change, so strokeWidthLiveData always holds the latest value,
                // whether or not the user moved it.
                frag.getViewModel().strokeWidthLiveData.setValue(value)
            }
            else -> {
                val dontShow = p1 as Boolean
                val dialog = p2 as Uri
                val binding = target as RecycleBinDeleteAction
                // Forwards the flag unchanged: true calls invoke(true), and false calls
                // invoke(false).
                if (dontShow) binding.invoke(true) else binding.invoke(false)
            }
        }
    }
}
