/*
 * Packs several unrelated two-argument callbacks into one function object, where the index given
 * to the constructor picks the branch that invoke runs. Index 0 merges a coroutine context element
 * into an accumulated context and keeps the continuation interceptor outermost. Index 2 fills a
 * MediaBindingAdapter's lookup tables so each item class maps to a generated view type, a binding
 * class and a view holder class. Index 3 forwards story error messages to CrashReporter, index 1
 * only casts its arguments, and any other index renumbers a story sort row for one string payload.
 * The file-level suppression lets branch 0 build CombinedContext, which the Kotlin standard
 * library declares internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lambda

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import crash.CrashReporter
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker1
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker3
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker4
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker5
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker6
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker7
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker8
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker9
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker10
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker11
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker12
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker13
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker14
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker15
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker16
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker17
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker18
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker19
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker20
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker21
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker22
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker23
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker24
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker25
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker26
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker27
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker28
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker29
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker30
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker31
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ConstantIntInvoker32
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ImageStoryEditItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.HeaderEntrance
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ImageStoryViewItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemAlt
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultFilterHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemExtended
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaPlaceholder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.PlaceholderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultSortHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.AddDirViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridDirViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ImgListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ListStoryViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.MainFooterViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.OneKeyTopViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryAddViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StorySortMediaViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ThumbnailSectionViewHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FooterOneKeyTopPlaceHolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemCollageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemGridStoryBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemListStoryBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStoryManagerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStorySortBinding
import gallery.hidepictures.photovault.lockgallery.databinding.MainItemFeedbackBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainHeaderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainImgListItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainListItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemListNewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlThumbnailSectionBinding
import gallery.hidepictures.photovault.lockgallery.zl.models.StoryBlackUser2Exception
import gallery.hidepictures.photovault.lockgallery.zl.models.StoryUnHandle2Exception
import java.lang.reflect.Modifier
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Callers keep one instance per behaviour and call it like a plain (Any, Any) -> Any? lambda;
 * caseIndex is fixed at construction, so one object always runs the same branch. Each branch casts
 * p0 and p1 with `as`, so passing arguments of other types throws ClassCastException instead of
 * falling through.
 */
class MediaLambdaDispatcher(private val caseIndex: Int) : (kotlin.Any, kotlin.Any) -> Any? {
    /**
     * Only branch 0 returns a meaningful value, the merged CoroutineContext; every other branch
     * returns Unit after its side effects.
     */
    override fun invoke(p0: kotlin.Any, p1: kotlin.Any): kotlin.Any? {
        when (caseIndex) {
            0 -> {
                // Folds an element into the accumulated context, keeping the interceptor last
                val acc = p0 as CoroutineContext
                val element = p1 as CoroutineContext.Element
                // Starts from the bare element, which is the answer when the accumulator holds
                // nothing but an entry with the same key.
                var result: CoroutineContext = element
                // Removing the element's key first makes the new element replace an older entry
                // with that key instead of sitting beside it, so a context never carries two
                // elements with one key.
                val removed = acc.minusKey(element.key)
                // If nothing else is left, for example when acc is only an old Job and element is
                // a new Job, the result is just the new element.
                if (removed !== EmptyCoroutineContext) {
                    // The interceptor is looked up after the removal, so when the incoming element
                    // is itself an interceptor this lookup finds none and the element is appended
                    // last in the branch below.
                    val interceptor = removed[ContinuationInterceptor]
                    result = if (interceptor == null) {
                        // Without an interceptor the element simply goes to the right of what
                        // remains, e.g. removed = Job and element = Name gives
                        // CombinedContext(Job, Name).
                        CombinedContext(removed, element)
                    } else {
                        // Pulls the interceptor out so it can be re-added at the far right, where
                        // lookups of ContinuationInterceptor reach it without walking the whole
                        // chain.
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            // Example: acc = Dispatcher plus Name("a") and element = Name("b");
                            // removed = Dispatcher, left is empty, and the result is
                            // CombinedContext(Name("b"), Dispatcher).
                            CombinedContext(element, interceptor)
                        } else {
                            // Example: acc = Job plus Dispatcher and element = Name; removed keeps
                            // both, left = Job, and the result is
                            // CombinedContext(CombinedContext(Job, Name), Dispatcher).
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
                return result
            }

            1 -> {
                // Only checks the types of a String tag and an Int id and returns Unit without
                // touching any state.
                val tag = p0 as String
                val id = p1 as Int
                return Unit
            }
            2 -> {
                // Registers each item type with its view type, binding class and view holder class
                val adapter = p0 as MediaBindingAdapter
                // The cast still requires a RecyclerView as the second argument, so calling this
                // branch with anything else throws before any registration happens.
                val recyclerView = p1 as RecyclerView

                // View.generateViewId hands out a new process-wide id on each call that never
                // collides with resource ids, so the sixteen view types built here stay distinct
                // from each other and from layout ids.
                val directoryType = View.generateViewId()
                // Reflection decides the registration route: interface types go through
                // addInterfaceType and concrete classes are put straight into typePool, each with
                // its own invoker class wrapping the same view type id.
                val directoryItemImpl = Modifier.isInterface(DirectoryItem::class.java.modifiers)
                if (directoryItemImpl) adapter.addInterfaceType(DirectoryItem::class.java, ConstantIntInvoker18(directoryType))
                else adapter.typePool.put(DirectoryItem::class.java, ConstantIntInvoker29(directoryType))
                // The same id must key both bindingClasses and viewTypeHolders, because the
                // adapter pairs a view type's binding class with its holder class through that
                // shared key; registering one map without the other leaves the view type half
                // defined.
                adapter.bindingClasses.put(directoryType, ZlMainGridItemBinding::class.java)
                adapter.viewTypeHolders.put(directoryType, GridDirViewHolder::class.java)

                // Every block below repeats the same four steps for one item class, so adding a
                // new item kind means generating an id, choosing the route by isInterface, and
                // filling both maps under that id.
                val directoryViewType = View.generateViewId()
                val directoryItemImpl2 = Modifier.isInterface(DirectoryItemAlt::class.java.modifiers)
                if (directoryItemImpl2) adapter.addInterfaceType(DirectoryItemAlt::class.java, ConstantIntInvoker1(directoryViewType))
                else adapter.typePool.put(DirectoryItemAlt::class.java, ConstantIntInvoker2(directoryViewType))
                adapter.bindingClasses.put(directoryViewType, ZlMainListItemBinding::class.java)
                adapter.viewTypeHolders.put(directoryViewType, ListDirViewHolder::class.java)

                val directoryImgListViewType = View.generateViewId()
                val directoryItemMediaPlainModifiers = Modifier.isInterface(DirectoryItemPlain::class.java.modifiers)
                if (directoryItemMediaPlainModifiers) adapter.addInterfaceType(DirectoryItemPlain::class.java, ConstantIntInvoker3(directoryImgListViewType))
                else adapter.typePool.put(DirectoryItemPlain::class.java, ConstantIntInvoker4(directoryImgListViewType))
                adapter.bindingClasses.put(directoryImgListViewType, ZlMainImgListItemBinding::class.java)
                adapter.viewTypeHolders.put(directoryImgListViewType, ImgListDirViewHolder::class.java)

                val directoryAddViewType = View.generateViewId()
                val placeHolderItemImplModifiers = Modifier.isInterface(PlaceholderItem::class.java.modifiers)
                if (placeHolderItemImplModifiers) adapter.addInterfaceType(PlaceholderItem::class.java, ConstantIntInvoker5(directoryAddViewType))
                else adapter.typePool.put(PlaceholderItem::class.java, ConstantIntInvoker6(directoryAddViewType))
                // PlaceholderItem reuses ZlMainGridItemBinding, already used by DirectoryItem, but
                // under its own view type id, so the two share a layout binding while being bound
                // by different holders.
                adapter.bindingClasses.put(directoryAddViewType, ZlMainGridItemBinding::class.java)
                adapter.viewTypeHolders.put(directoryAddViewType, AddDirViewHolder::class.java)

                val headViewType = View.generateViewId()
                val headerEntranceImplModifiers = Modifier.isInterface(HeaderEntrance::class.java.modifiers)
                if (headerEntranceImplModifiers) adapter.addInterfaceType(HeaderEntrance::class.java, ConstantIntInvoker7(headViewType))
                else adapter.typePool.put(HeaderEntrance::class.java, ConstantIntInvoker8(headViewType))
                adapter.bindingClasses.put(headViewType, ZlMainHeaderBinding::class.java)
                adapter.viewTypeHolders.put(headViewType, HeaderEntranceViewHolder::class.java)

                val footViewType = View.generateViewId()
                val defaultFilterHolderImplModifiers = Modifier.isInterface(DefaultFilterHolder::class.java.modifiers)
                if (defaultFilterHolderImplModifiers) adapter.addInterfaceType(DefaultFilterHolder::class.java, ConstantIntInvoker9(footViewType))
                else adapter.typePool.put(DefaultFilterHolder::class.java, ConstantIntInvoker10(footViewType))
                // DefaultFilterHolder rows are inflated with MainItemFeedbackBinding and handled
                // by MainFooterViewHolder under footViewType.
                adapter.bindingClasses.put(footViewType, MainItemFeedbackBinding::class.java)
                adapter.viewTypeHolders.put(footViewType, MainFooterViewHolder::class.java)

                val storyGridViewType = View.generateViewId()
                val imageStoryEditItemImplModifiers = Modifier.isInterface(ImageStoryEditItem::class.java.modifiers)
                if (imageStoryEditItemImplModifiers) adapter.addInterfaceType(ImageStoryEditItem::class.java, ConstantIntInvoker11(storyGridViewType))
                else adapter.typePool.put(ImageStoryEditItem::class.java, ConstantIntInvoker12(storyGridViewType))
                adapter.bindingClasses.put(storyGridViewType, ItemGridStoryBinding::class.java)
                adapter.viewTypeHolders.put(storyGridViewType, GridStoryViewHolder::class.java)

                val storyListViewType = View.generateViewId()
                val imageStoryViewItemImplModifiers = Modifier.isInterface(ImageStoryViewItem::class.java.modifiers)
                if (imageStoryViewItemImplModifiers) adapter.addInterfaceType(ImageStoryViewItem::class.java, ConstantIntInvoker13(storyListViewType))
                else adapter.typePool.put(ImageStoryViewItem::class.java, ConstantIntInvoker14(storyListViewType))
                adapter.bindingClasses.put(storyListViewType, ItemListStoryBinding::class.java)
                adapter.viewTypeHolders.put(storyListViewType, ListStoryViewHolder::class.java)

                val thumbnailSectionGridType = View.generateViewId()
                val thumbnailSectionImplModifiers = Modifier.isInterface(NewThumbnailSection::class.java.modifiers)
                if (thumbnailSectionImplModifiers) adapter.addInterfaceType(NewThumbnailSection::class.java, ConstantIntInvoker15(thumbnailSectionGridType))
                else adapter.typePool.put(NewThumbnailSection::class.java, ConstantIntInvoker16(thumbnailSectionGridType))
                adapter.bindingClasses.put(thumbnailSectionGridType, ZlThumbnailSectionBinding::class.java)
                adapter.viewTypeHolders.put(thumbnailSectionGridType, ThumbnailSectionViewHolder::class.java)

                // MediaItemPlain and MediaItem register separately, one with the list binding and
                // one with the grid binding, so each class gets its own view type.
                val listType = View.generateViewId()
                val itemMediaPlainModifiers = Modifier.isInterface(MediaItemPlain::class.java.modifiers)
                if (itemMediaPlainModifiers) adapter.addInterfaceType(MediaItemPlain::class.java, ConstantIntInvoker17(listType))
                else adapter.typePool.put(MediaItemPlain::class.java, ConstantIntInvoker19(listType))
                adapter.bindingClasses.put(listType, ZlPhotoVideoItemListNewBinding::class.java)
                adapter.viewTypeHolders.put(listType, ListMediaFileViewHolder::class.java)

                val gridType = View.generateViewId()
                val itemMediaModifiers = Modifier.isInterface(MediaItem::class.java.modifiers)
                if (itemMediaModifiers) adapter.addInterfaceType(MediaItem::class.java, ConstantIntInvoker20(gridType))
                else adapter.typePool.put(MediaItem::class.java, ConstantIntInvoker21(gridType))
                adapter.bindingClasses.put(gridType, ZlPhotoVideoItemGridNewBinding::class.java)
                adapter.viewTypeHolders.put(gridType, GridMediaFileViewHolder::class.java)

                val storyMediaType = View.generateViewId()
                val mediaItemExtendedImplModifiers = Modifier.isInterface(MediaItemExtended::class.java.modifiers)
                if (mediaItemExtendedImplModifiers) adapter.addInterfaceType(MediaItemExtended::class.java, ConstantIntInvoker22(storyMediaType))
                else adapter.typePool.put(MediaItemExtended::class.java, ConstantIntInvoker23(storyMediaType))
                adapter.bindingClasses.put(storyMediaType, ItemStoryManagerBinding::class.java)
                adapter.viewTypeHolders.put(storyMediaType, StoryMediaFileViewHolder::class.java)

                // The variable names below are kept as they are; the class and holder on each
                // line, not the id's name, decide what a view type renders.
                val storyAddType = View.generateViewId()
                val defaultSortMediaImplModifiers = Modifier.isInterface(DefaultSortHolder::class.java.modifiers)
                if (defaultSortMediaImplModifiers) adapter.addInterfaceType(DefaultSortHolder::class.java, ConstantIntInvoker24(storyAddType))
                else adapter.typePool.put(DefaultSortHolder::class.java, ConstantIntInvoker25(storyAddType))
                adapter.bindingClasses.put(storyAddType, ItemStoryAddBinding::class.java)
                adapter.viewTypeHolders.put(storyAddType, StoryAddViewHolder::class.java)

                val storySortType = View.generateViewId()
                val mediaPlaceholderModifiers = Modifier.isInterface(MediaPlaceholder::class.java.modifiers)
                if (mediaPlaceholderModifiers) adapter.addInterfaceType(MediaPlaceholder::class.java, ConstantIntInvoker26(storySortType))
                else adapter.typePool.put(MediaPlaceholder::class.java, ConstantIntInvoker27(storySortType))
                adapter.bindingClasses.put(storySortType, ItemStorySortBinding::class.java)
                adapter.viewTypeHolders.put(storySortType, StorySortMediaViewHolder::class.java)

                // Registration runs once per call; calling this branch twice on one adapter
                // replaces each class's mapping with fresh ids and leaves the older ids in
                // bindingClasses and viewTypeHolders.
                val collageType = View.generateViewId()
                val mediaModelModifiers = Modifier.isInterface(MediaModel::class.java.modifiers)
                if (mediaModelModifiers) adapter.addInterfaceType(MediaModel::class.java, ConstantIntInvoker28(collageType))
                else adapter.typePool.put(MediaModel::class.java, ConstantIntInvoker30(collageType))
                adapter.bindingClasses.put(collageType, ItemCollageBinding::class.java)
                adapter.viewTypeHolders.put(collageType, CollageMediaFileViewHolder::class.java)

                // DefaultViewHolder is the last class registered here and maps to the
                // FooterOneKeyTopPlaceHolderBinding layout through OneKeyTopViewHolder.
                val footOneKeyViewType = View.generateViewId()
                val viewHolderImpl2Modifiers = Modifier.isInterface(DefaultViewHolder::class.java.modifiers)
                if (viewHolderImpl2Modifiers) adapter.addInterfaceType(DefaultViewHolder::class.java, ConstantIntInvoker31(footOneKeyViewType))
                else adapter.typePool.put(DefaultViewHolder::class.java, ConstantIntInvoker32(footOneKeyViewType))
                adapter.bindingClasses.put(footOneKeyViewType, FooterOneKeyTopPlaceHolderBinding::class.java)
                adapter.viewTypeHolders.put(footOneKeyViewType, OneKeyTopViewHolder::class.java)
                // Nothing is returned to the caller; the effect of this branch lives entirely in
                // the adapter's typePool and two maps.
                return Unit
            }
            3 -> {
                // Reports story errors by their code
                val msg = p0 as String
                // type is a numeric code that selects which exception class wraps the message
                // before it is recorded.
                val type = p1 as Int

                // Only codes 1 and 2 are handled; any other code, including 0 or a negative value,
                // records nothing and the call still returns Unit.
                when (type) {
                    1 -> {
                        // Example: ("blocked", 1) records a StoryBlackUser2Exception whose message
                        // is "blocked" through the CrashReporter instance.
                        CrashReporter.getInstance().recordException(StoryBlackUser2Exception(msg))
                    }
                    2 -> {
                        // Example: ("timeout", 2) records a StoryUnHandle2Exception carrying
                        // "timeout".
                        CrashReporter.getInstance().recordException(StoryUnHandle2Exception(msg))
                    }
                }
                return Unit
            }
            else -> {
                // Reached for every caseIndex outside 0 to 3, negative values included; p0 must be
                // an ItemAdapter.AdapterBinding or the cast throws.
                val ab = p0 as ItemAdapter.AdapterBinding
                // p1 is left untyped because it is only compared against one payload string; any
                // other value, including non-strings, makes this branch do nothing.
                val index = p1

                // Only the exact "key_story_position" payload updates the row, so other payloads
                // leave the bound views unchanged.
                if (index is String && index == "key_story_position") {
                    (ab.binding as ItemStorySortBinding).let {
                        // The label shows a one-based number built from the zero-based model
                        // position, e.g. modelPosition 0 shows "1" and modelPosition 4 shows "5".
                        it.label.text = "${ab.modelPosition.plus(1)}"
                    }
                }
                // Returns Unit whether or not the label changed.
                return Unit
            }
        }
    }
}
