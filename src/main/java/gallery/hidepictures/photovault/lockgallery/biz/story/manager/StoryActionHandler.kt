/*
 * A single callback type whose kind, fixed at construction, selects one of three jobs. Kind 0
 * hands the argument to StoryManagerClickListener type 1. Kind 1 feeds a folder list to the folder
 * fragment's picker. It either refreshes the open picker's items or builds a PhotoPickerPopup that
 * reports picks to StoryDirectoryHandler kind 0 and dismissal to CollageAdjustCallback kind 14.
 * Any other kind binds a story-sort row by loading its thumbnail and numbering it. invoke always
 * returns Unit.
 */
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
import app.list.ItemAdapter
import app.list.ItemAdapter.AdapterBinding
import app.stats.AppSession
import app.intent.ViewUtils
import app.ui3.PhotoPickerPopup

class StoryActionHandler(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // Each branch casts target, and the argument, to its own types. A mismatched kind and
        // target therefore fails with ClassCastException when invoked, not when constructed.
        when (kind) {
            // Kind 0 (the reorder tap) is the same work as StoryManagerClickListener type 1, which
            // the manager screen uses; it runs through that.
            0 -> StoryManagerClickListener(target as StoryManagerActivity, 1).invoke(p1)
            1 -> {
                val list = p1 as ArrayList<FolderItem>
                val fragment = target as StoryFolderFragment
                // Only the folder whose path equals currentDirPath gets enabled = true; every
                // other entry gets false.
                val dirData = list.map { dir ->
                    DirectoryItemPlain(directory = dir, enabled = dir.path == fragment.currentDirPath)
                }
                // An open picker only has its items replaced, so repeated folder deliveries don't
                // stack a second popup.
                if (fragment.selectionListener?.isShowing() == true) {
                    fragment.selectionListener?.adapter?.setItems(dirData)
                } else {
                    val selectionListener = fragment.requireActivity() as? SelectionListener
                    // Falls back to 0 when the activity isn't a SelectionListener.
                    val selectedItemsSize: Int = selectionListener?.selectedCount ?: 0
                    val containerView = fragment.requireViewBinding().rootView
                    val onCreate = StoryDirectoryHandler(fragment, 0)
                    val callback =
                        CollageAdjustCallback(fragment, 14)
                    val rect = fragment.tempRect1
                    val rect2 = fragment.tempRect2
                    val adapter = PhotoPickerPopup(
                        activity = fragment.requireActivity(),
                        focusView = containerView,
                        items = ArrayList<Any>(dirData) as ArrayList<FolderItem>,
                        anchorRect = rect,
                        rightRect = rect2,
                        minHeight = selectedItemsSize,
                        onItemSelected = onCreate as (FolderItem) -> Unit,
                        onDismiss = callback as () -> Unit
                    )
                    // Keeping the popup on the fragment lets the next call here, and
                    // StoryEventHandler kind 0, find it through isShowing.
                    fragment.selectionListener = adapter
                    ViewUtils.withNext(
                        fragment.requireViewBinding().firstImage,
                        SwitchRunnable(fragment, 11),
                    )
                }
            }
            else -> {
                val adaper = p1 as AdapterBinding
                val adds = adaper.model as Medium
                val binding = adaper.binding as ItemStorySortBinding
                MediaDatabase.loadThumbnail(
                    ctx = target as StorySortActivity,
                    type = adds.type,
                    path = adds.path,
                    key = adds.getKey(),
                    targetImageView = binding.image,
                    targetVideoView = null,
                )
                // Labels are 1-based: modelPosition 0 shows "1".
                val labelString = "${adaper.modelPosition + 1}"
                binding.label.text = labelString
            }
        }
        return Unit
    }
}
