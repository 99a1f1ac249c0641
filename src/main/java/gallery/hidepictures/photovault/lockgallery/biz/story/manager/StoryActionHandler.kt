package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import ads.loader.AdHelper
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import app.dispatch.CollageAdjustCallback
import app.dispatch.SwitchRunnable
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItemPlain
import gallery.hidepictures.photovault.lockgallery.biz.select.SelectionListener
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemStorySortBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.launch
import app.deferred.MediaDatabase
import popup.AdViewManager
import app.list.ItemAdapter
import app.list.ItemAdapter.AdapterBinding
import app.stats.AppSession
import app.intent.ViewUtils

class StoryActionHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    /**
     * Kind 0 needs a StoryManagerActivity, kind 1 an ArrayList of FolderItem with a
     * StoryFolderFragment, and other kinds an AdapterBinding with a StorySortActivity target.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val adsCloseBottom = p1 as ImageView
                AppSession.getContext()
                AdHelper.logSimpleEvent(AppSession.getContext(), "story_manage", "action", "reorder_click")
                val activity = target as StoryManagerActivity
                activity.lifecycleScope.launch {
                    val context = activity
                    context.apply {
                        // With zero or one item there is nothing to reorder, so the screen closes
                        // at once.
                        if (context.adapter?.items?.isEmpty() == true || context.adapter?.items?.size == 1) {
                            context.close()
                            return@launch
                        }
                        // Each bind appends the medium to validReorderList and resyncs, so the
                        // list grows with every bind call.
                        val func =  { medium: Medium ->
                            context.validReorderList.add(medium)
                            context.syncReorderList()
                        }
                        var adapter: ItemAdapter<Medium, AdapterBinding<Medium, ItemStorySortBinding>>? =
                            context.adapter
                        // The adapter is created once; later calls only feed it new items.
                        if (adapter == null) {
                            adapter = ItemAdapter(
                                fragment = context,
                                activity = context,
                                adds = StorySortActivity.DEFAULT_INDEX,
                                preloadCount = StorySortActivity.DEFAULT_INDEX,
                                createViewBinding = {
                                    inflater, parent ->
                                    ItemStorySortBinding.inflate(inflater, parent, false)
                                },
                                onBind = func,
                            )
                        } else {
                            adapter.setItems(
                                context.validReorderList,
                                context.storyData,
                            )
                        }
                        context.adapter = adapter
                        context.binding.selectRecyclerView.adapter = context.adapter
                        context.list =
                            context.viewModel.getGalleryMediaData(context.adapter?.items?.map { it.adds })?.first()
                        // When the models already equal the freshly loaded gallery media, the
                        // screen closes after wiring the adapter.
                        if (context.adapter?.items == context.list) {
                            context.close()
                            return@launch
                        }
                    }
                }
            }
            1 -> {
                val list = p1 as ArrayList<FolderItem>
                val fragment = target as StoryFolderFragment
                // Only the entry whose path equals currentDirPath is marked checkable, which marks
                // the current folder.
                val dirData = list.map { dir ->
                    DirectoryItemPlain(directory = dir, enabled = dir.path == fragment.currentDirPath)
                }
                // A showing popup only gets its items replaced, keeping its position and state.
                if (fragment.folderAdapter?.isShowing() == true) {
                    fragment.folderAdapter?.adapter?.setItems(dirData)
                } else {
                    val selectionListener = fragment.requireActivity() as? SelectionListener
                    // Falls back to 0 when the host activity does not implement SelectionListener.
                    val selectedItemsSize: Int = selectionListener?.selectedCount ?: 0
                    val containerView = fragment.requireViewBinding().root
                    val onCreate = StoryDirectoryHandler(fragment, 0)
                    val callback =
                        CollageAdjustCallback(fragment, 14)
                    val rect = fragment.tempRect1
                    val rect2 = fragment.tempRect2
                    val adapter = AdViewManager(
                        context = fragment.requireActivity(),
                        containerView = containerView,
                        dirList = dirData,
                        tempRect1 = rect,
                        tempRect2 = rect2,
                        selectedFolderCount = selectedItemsSize,
                        onLongPress = onCreate,
                        callback = callback
                    )
                    fragment.folderAdapter = adapter
                    ViewUtils.withNext(
                        fragment.requireViewBinding().firstImage,
                        SwitchRunnable(fragment, 11),
                    )
                }
            }
            else -> {
                val adaper = p1 as AdapterBinding<Medium, ItemStorySortBinding>
                val adds = adaper.model
                val binding = adaper.binding
                MediaDatabase.loadThumbnail(
                    context = target as StorySortActivity,
                    type = adds.type,
                    path = adds.path,
                    key = adds.key,
                    imageView = binding.image,
                    vs = null,
                )
                // Labels are 1-based: modelPosition 0 shows "1", position 4 shows "5".
                val labelString = "${adaper.modelPosition + 1}"
                binding.label.text = labelString
            }
        }
        return Unit
    }
}
