package com.google.ads.mediation.moloco

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.imageeditor.view.ActionDispatcher as MoveFilter // the story-sort row creator (StoryViewSetupLambda kind 1 twin)
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.NativeAd
import app.callbacks3.IdValueFunction as ViewTypeFunction
import com.bramerel.edit.neweditor.ConstantIntFunction
import com.bramerel.edit.neweditor.draw.ConstantResultFunction
import app.media.query.LambdaDispatcher
import gallery.hidepictures.photovault.lockgallery.biz.organize.OrganizeGuideView as DeleteFilesTask // GuideListSetup twin: the guide view holds the adapter
import gallery.hidepictures.photovault.lockgallery.biz.organize.GuideDirectory
import gallery.hidepictures.photovault.lockgallery.biz.organize.InstanceHolder
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StorySortActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStorySortBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import androidx.room.s_2 as MoveOpHandler // the guide list binder (GuideListSetup: s_2(host, 10))
import java.lang.reflect.Modifier
import me.selnotec.imaging.EventTracking
import me.selnotec.imaging.fragment.ColorPickerFragment
import app.list.ItemAdapter as PhotoAdapter
import app.callbacks3.IdValueFunction
import app.callbacks3.IdValueLambda

/**
 * Dispatches on a: each case casts b and both arguments to the types that case expects, so pairing
 * a with the wrong b fails with ClassCastException when invoked.
 * Kind 1, a Moloco SDK VAST-renderer lambda, is left out: nothing passes it.
 */
class c_2(@JvmField val b: Any?, @JvmField val a: Int) : (Any?, Any?) -> Any? {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        when (a) {
            // Only this case returns a computed value; every other case falls through to Unit.
            0 -> { val nativeAd = arg1 as NativeAd?; val error = arg2 as MolocoAdError.AdCreateError?
                return MolocoNativeAd.b(b as MolocoNativeAd, nativeAd, error) }
            2 -> { val adapter = arg1 as PhotoAdapter
                val view = arg2 as RecyclerView
                val task = b as DeleteFilesTask
                task.adapter = adapter
                // each item class gets a generated view type and its binding class
                val headerType = View.generateViewId()
                // Interface types are registered through registerInterfaceType, while concrete
                // classes are keyed directly in typeFactories by their exact class.
                if (Modifier.isInterface(InstanceHolder::class.java.modifiers)) adapter.addInterfaceType(InstanceHolder::class.java, ConstantIntFunction(headerType, 3))
                else adapter.typePool[InstanceHolder::class.java] = IdValueFunction(headerType, 3)
                // bindingTypes maps the generated view type back to the binding to inflate, so it
                // must use the same id registered just above.
                adapter.bindingClasses[headerType] = ItemOrganizePreviewAddBinding::class.java
                // A fresh id per item class keeps the two classes from sharing one view type.
                val viewType = View.generateViewId()
                if (Modifier.isInterface(GuideDirectory::class.java.modifiers)) adapter.addInterfaceType(GuideDirectory::class.java, IdValueLambda(viewType, 2))
                else adapter.typePool[GuideDirectory::class.java] = ConstantResultFunction(viewType, 1)
                adapter.bindingClasses[viewType] = ItemOrganizePreviewBinding::class.java
                adapter.onBind = MoveOpHandler(task, 10) }
            3 -> { val adapter = arg1 as PhotoAdapter
                val view = arg2 as RecyclerView
                val defaultFlag = StorySortActivity.DEFAULT_FLAG
                val albumViewType = View.generateViewId()
                // Same registration pattern as above, with one item class and its own generated
                // view type.
                if (Modifier.isInterface(Medium::class.java.modifiers)) adapter.addInterfaceType(Medium::class.java, ConstantResultFunction(albumViewType, 2))
                else adapter.typePool[Medium::class.java] = ViewTypeFunction(albumViewType, 3)
                adapter.bindingClasses[albumViewType] = ItemStorySortBinding::class.java
                adapter.onBind = LambdaDispatcher(b as StorySortActivity, 13)
                adapter.onCreate = MoveFilter(2) }
            4 -> { val holder = arg1 as PhotoAdapter.AdapterBinding
                val index = arg2 as Int
                val adapterPosition = holder.modelPosition
                val media = b as PhotoAdapter
                // Toggles the check state at the holder's model position: checked becomes
                // unchecked, and unchecked becomes checked.
                if (media.selectedPositions.contains(adapterPosition)) media.setSelected(adapterPosition, false) else media.setSelected(adapterPosition, true) }
            else -> { val offset = arg1 as Float; val isActive = arg2 as Boolean
                val fragment = b as ColorPickerFragment
                // The event is logged once per time needsReloadFifth is set, because the first
                // active update clears it.
                if (isActive && fragment.needsReloadFifth) { fragment.needsReloadFifth = false; EventTracking.Logger2.logEvent("edit_array__edit_array_line") }
                // Offset and active flag are published together as one Pair, so observers always
                // see both from the same update. The line slot is the view model's second
                // (Float, Boolean) LiveData beside fontSpacingLiveData (the character slider's).
                fragment.viewModel.fontSizeLiveData.setValue(kotlin.Pair(offset, isActive)) }
        }
        return kotlin.Unit
    }
}
