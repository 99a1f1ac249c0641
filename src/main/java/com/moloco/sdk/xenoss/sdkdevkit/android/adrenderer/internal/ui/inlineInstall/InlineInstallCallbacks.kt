/*
 * Runs one of several unrelated two-argument routines, picked by kind. Kind 0 checks whether a
 * PackageManager resolves an Intent to an activity. Kind 1 compares two Booleans. Kind 2 fills a
 * MediaBindingAdapter's item-model, binding and view-holder tables. Kind 3 records a corrupted
 * file's details with a DataStoreCorruptionException, and kind 4 wraps a message in one of two
 * story exceptions. Callers build one instance per kind and cast it to the narrower function type
 * they need, as InlineInstallLauncher does with kind 0. Arguments are cast without checks, so a
 * wrong argument type throws ClassCastException before the routine does anything.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AddDirItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.CollageItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.EmptyMediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.HeaderEntranceItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ImgListDirItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ListDirItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ListMediaFileItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MainFooterItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaGroupItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItemState
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaSectionItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.adapter.OneKeyTopItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem as SelectableMediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.StoryAddItem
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
import gallery.hidepictures.photovault.lockgallery.zl.models.DataStoreCorruptionException
import gallery.hidepictures.photovault.lockgallery.zl.models.StoryBlackUser2Exception
import gallery.hidepictures.photovault.lockgallery.zl.models.StoryUnHandle2Exception
import h9.c_2
import java.io.File
import java.lang.reflect.Modifier

/**
 * Shared two-argument callbacks; [kind] selects which one runs.
 */
class _DataBindingViewHolder(
    val kind: Int
) : (Any?, Any?) -> Any? {

    /**
     * Kinds 0 and 1 return a Boolean and every other kind returns Unit, so callers must know which
     * kind they hold to use the result. Any kind outside 0 to 4 falls to the else branch, which
     * only checks the argument types.
     */
    override fun invoke(obj: Any?, arg: Any?): Any {
        when (this.kind) {
            0 -> {
                val manager = obj as PackageManager
                val intent = arg as Intent
                // The result is true when the PackageManager finds an activity that matches the
                // intent, and false when none does.
                return intent.resolveActivity(manager) != null
            }

            1 -> {
                // Both arguments must be non-null Booleans, because a null fails the cast and
                // throws. For example, true and true give true, and true and false give false.
                return (obj as Boolean) == (arg as Boolean)
            }

            2 -> {
                val adapter = obj as MediaBindingAdapter
                // The cast runs before any table is touched, so a wrong second argument throws
                // without registering anything.
                arg as RecyclerView

                // The three tables are linked by a generated id. A model class maps to a lambda
                // that yields the id, and that id keys both the binding class and the view-holder
                // class. All three entries must be written with the same id, or a model would map
                // to a view type that has no layout or holder.
                val modelFactories = adapter.factories
                val bindingClasses = adapter.layouts
                val viewHolderClasses = adapter.holders

                // Each item model gets a fresh view type id bound to its binding and view holder.
                val mediaItemInterfaceFactory = View.generateViewId()
                // An object's runtime class is never an interface, so an interface type can't be
                // matched as an exact class key. Interface types therefore go through
                // addInterfaceFactory, and concrete classes go straight into the factory table.
                if (Modifier.isInterface(SelectableMediaItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(SelectableMediaItem::class.java, { mediaItemInterfaceFactory })
                } else {
                    modelFactories.put(SelectableMediaItem::class.java, { mediaItemInterfaceFactory })
                }
                // ZlMainGridItemBinding is also used for AddDirItem below. The separate ids still
                // keep GridDirViewHolder and AddDirViewHolder apart even though they share a
                // layout.
                bindingClasses.put(mediaItemInterfaceFactory, ZlMainGridItemBinding::class.java)
                viewHolderClasses.put(mediaItemInterfaceFactory, GridDirViewHolder::class.java)

                val listDirItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(ListDirItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(ListDirItem::class.java, { listDirItemInterfaceFactory })
                } else {
                    modelFactories.put(ListDirItem::class.java, { listDirItemInterfaceFactory })
                }
                bindingClasses.put(listDirItemInterfaceFactory, ZlMainListItemBinding::class.java)
                viewHolderClasses.put(listDirItemInterfaceFactory, ListDirViewHolder::class.java)

                val imgListDirItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(ImgListDirItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(ImgListDirItem::class.java, { imgListDirItemInterfaceFactory })
                } else {
                    modelFactories.put(ImgListDirItem::class.java, { imgListDirItemInterfaceFactory })
                }
                bindingClasses.put(imgListDirItemInterfaceFactory, ZlMainImgListItemBinding::class.java)
                viewHolderClasses.put(imgListDirItemInterfaceFactory, ImgListDirViewHolder::class.java)

                // This block follows the same three-step pattern as the others: pick an id,
                // register the model under it, then bind the layout and holder to the same id.
                val addDirItemAlias = View.generateViewId()
                if (Modifier.isInterface(AddDirItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(AddDirItem::class.java, { addDirItemAlias })
                } else {
                    modelFactories.put(AddDirItem::class.java, { addDirItemAlias })
                }
                bindingClasses.put(addDirItemAlias, ZlMainGridItemBinding::class.java)
                viewHolderClasses.put(addDirItemAlias, AddDirViewHolder::class.java)

                val headerEntranceItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(HeaderEntranceItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(HeaderEntranceItem::class.java, { headerEntranceItemInterfaceFactory })
                } else {
                    modelFactories.put(HeaderEntranceItem::class.java, { headerEntranceItemInterfaceFactory })
                }
                bindingClasses.put(headerEntranceItemInterfaceFactory, ZlMainHeaderBinding::class.java)
                viewHolderClasses.put(headerEntranceItemInterfaceFactory, HeaderEntranceViewHolder::class.java)

                val mainFooterItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(MainFooterItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(MainFooterItem::class.java, { mainFooterItemInterfaceFactory })
                } else {
                    modelFactories.put(MainFooterItem::class.java, { mainFooterItemInterfaceFactory })
                }
                bindingClasses.put(mainFooterItemInterfaceFactory, MainItemFeedbackBinding::class.java)
                viewHolderClasses.put(mainFooterItemInterfaceFactory, MainFooterViewHolder::class.java)

                // The story-related models start here. Each still pairs one binding class with one
                // holder class under its own id.
                val mediaGroupItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(MediaGroupItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(MediaGroupItem::class.java, { mediaGroupItemInterfaceFactory })
                } else {
                    modelFactories.put(MediaGroupItem::class.java, { mediaGroupItemInterfaceFactory })
                }
                bindingClasses.put(mediaGroupItemInterfaceFactory, ItemGridStoryBinding::class.java)
                viewHolderClasses.put(mediaGroupItemInterfaceFactory, GridStoryViewHolder::class.java)

                val mediaSectionItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(MediaSectionItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(MediaSectionItem::class.java, { mediaSectionItemInterfaceFactory })
                } else {
                    modelFactories.put(MediaSectionItem::class.java, { mediaSectionItemInterfaceFactory })
                }
                bindingClasses.put(mediaSectionItemInterfaceFactory, ItemListStoryBinding::class.java)
                viewHolderClasses.put(mediaSectionItemInterfaceFactory, ListStoryViewHolder::class.java)

                val thumbnailSectionInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(NewThumbnailSection::class.java.modifiers)) {
                    adapter.addInterfaceFactory(NewThumbnailSection::class.java, { thumbnailSectionInterfaceFactory })
                } else {
                    modelFactories.put(NewThumbnailSection::class.java, { thumbnailSectionInterfaceFactory })
                }
                bindingClasses.put(thumbnailSectionInterfaceFactory, ZlThumbnailSectionBinding::class.java)
                viewHolderClasses.put(thumbnailSectionInterfaceFactory, ThumbnailSectionViewHolder::class.java)

                val listMediaFileItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(ListMediaFileItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(ListMediaFileItem::class.java, { listMediaFileItemInterfaceFactory })
                } else {
                    modelFactories.put(ListMediaFileItem::class.java, { listMediaFileItemInterfaceFactory })
                }
                bindingClasses.put(listMediaFileItemInterfaceFactory, ZlPhotoVideoItemListNewBinding::class.java)
                viewHolderClasses.put(listMediaFileItemInterfaceFactory, ListMediaFileViewHolder::class.java)

                // MediaListItem uses the grid binding and GridMediaFileViewHolder, while
                // ListMediaFileItem above uses the list binding. Which one is used depends on the
                // model type and not on any layout setting in this routine.
                val mediaListItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(MediaListItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(MediaListItem::class.java, { mediaListItemInterfaceFactory })
                } else {
                    modelFactories.put(MediaListItem::class.java, { mediaListItemInterfaceFactory })
                }
                bindingClasses.put(mediaListItemInterfaceFactory, ZlPhotoVideoItemGridNewBinding::class.java)
                viewHolderClasses.put(mediaListItemInterfaceFactory, GridMediaFileViewHolder::class.java)

                val mediaItemStateInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(MediaItemState::class.java.modifiers)) {
                    adapter.addInterfaceFactory(MediaItemState::class.java, { mediaItemStateInterfaceFactory })
                } else {
                    modelFactories.put(MediaItemState::class.java, { mediaItemStateInterfaceFactory })
                }
                bindingClasses.put(mediaItemStateInterfaceFactory, ItemStoryManagerBinding::class.java)
                viewHolderClasses.put(mediaItemStateInterfaceFactory, StoryMediaFileViewHolder::class.java)

                val storyAddItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(StoryAddItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(StoryAddItem::class.java, { storyAddItemInterfaceFactory })
                } else {
                    modelFactories.put(StoryAddItem::class.java, { storyAddItemInterfaceFactory })
                }
                bindingClasses.put(storyAddItemInterfaceFactory, ItemStoryAddBinding::class.java)
                viewHolderClasses.put(storyAddItemInterfaceFactory, StoryAddViewHolder::class.java)

                // EmptyMediaItem is paired with the story-sort binding and holder here. Any change
                // to that pairing only needs to happen in these two lines.
                val emptyMediaItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(EmptyMediaItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(EmptyMediaItem::class.java, { emptyMediaItemInterfaceFactory })
                } else {
                    modelFactories.put(EmptyMediaItem::class.java, { emptyMediaItemInterfaceFactory })
                }
                bindingClasses.put(emptyMediaItemInterfaceFactory, ItemStorySortBinding::class.java)
                viewHolderClasses.put(emptyMediaItemInterfaceFactory, StorySortMediaViewHolder::class.java)

                val collageItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(CollageItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(CollageItem::class.java, { collageItemInterfaceFactory })
                } else {
                    modelFactories.put(CollageItem::class.java, { collageItemInterfaceFactory })
                }
                bindingClasses.put(collageItemInterfaceFactory, ItemCollageBinding::class.java)
                viewHolderClasses.put(collageItemInterfaceFactory, CollageMediaFileViewHolder::class.java)

                // OneKeyTopItem is the last registration. Adding a model type means repeating this
                // three-step block with a fresh id.
                val oneKeyTopItemInterfaceFactory = View.generateViewId()
                if (Modifier.isInterface(OneKeyTopItem::class.java.modifiers)) {
                    adapter.addInterfaceFactory(OneKeyTopItem::class.java, { oneKeyTopItemInterfaceFactory })
                } else {
                    modelFactories.put(OneKeyTopItem::class.java, { oneKeyTopItemInterfaceFactory })
                }
                bindingClasses.put(oneKeyTopItemInterfaceFactory, FooterOneKeyTopPlaceHolderBinding::class.java)
                viewHolderClasses.put(oneKeyTopItemInterfaceFactory, OneKeyTopViewHolder::class.java)

                // The registration returns Unit. Its effect is only the changes made to the
                // adapter's tables.
                return Unit
            }

            3 -> {
                // These casts run outside runCatching, so a wrong argument type still throws to
                // the caller.
                val corruptedFile = obj as File
                // The throwable may be null, and then the exception built below has no cause.
                val t = arg as Throwable?
                runCatching {
                    c_2.a().apply {
                        // The file name, size and absolute path are each passed under their own
                        // string key before the exception is built.
                        e("datastore_file_name", corruptedFile.name)
                        // Unlike e, d takes the value first and the key second. File.length()
                        // returns 0 for a missing file, so a deleted file is reported as 0 bytes.
                        d(corruptedFile.length(), "datastore_file_size")
                        e("datastore_file_path", corruptedFile.absolutePath)

                        // The message repeats the name and reads the size a second time. If the
                        // file changes in between, the size in the message can differ from the
                        // value passed above.
                        val exception = DataStoreCorruptionException(
                            "KotPref DataStore file corrupted: ${corruptedFile.name} (${corruptedFile.length()} bytes)",
                            t,
                        )

                        // c receives the exception only after the three entries above were passed
                        // in, so they are already in place when it is called.
                        c(exception)
                    }
                }
                return Unit
            }

            4 -> {
                val msg = obj as String
                // A type of 1 picks StoryBlackUser2Exception and 2 picks StoryUnHandle2Exception.
                // Any other value matches no branch, so nothing is built or passed on and the
                // routine just returns Unit.
                val type = arg as Int
                when (type) {
                    1 -> c_2.a().c(StoryBlackUser2Exception(msg))
                    2 -> c_2.a().c(StoryUnHandle2Exception(msg))
                }
                return Unit
            }

            else -> {
                // This branch only checks that the arguments are a Boolean and a String, so a
                // wrong type or a null throws. It changes no state and returns Unit.
                obj as Boolean
                arg as String
                return Unit
            }
        }
    }
}
