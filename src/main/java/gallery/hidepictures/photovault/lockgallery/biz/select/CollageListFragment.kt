package gallery.hidepictures.photovault.lockgallery.biz.select

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.intent.ClickDebouncer
import app.list.ItemAdapter
import recycler.RecyclerUtils
import app.deferred.ListSetupAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.setupMediaAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.biz.list.paging.PagingWindowController
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import gallery.hidepictures.photovault.lockgallery.mvi.BaseFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The collage tab of the picker: a grid of the device's images from which the user picks the
 * pictures of a collage. The picks are kept in [selectedItems], in the order they were made.
 */
class CollageListFragment : BaseFragment<FragmentCollageListBinding>() {

    /** The strip of picked items' adapter; set by the setup block (ListSetupAction kind 1). */
    var adapter: RecyclerView.Adapter<*>? = null

    /** The grid's adapter, whose cells hand their picks to CollageAdapterCallback. */
    var mediaAdapter: MediaBindingAdapter? = null

    /** Hydrates the visible window of a paged list; null while the list is not paged. */
    internal var pagingController: PagingWindowController? = null

    /** The media filter type the grid shows (Medium.TYPE_IMAGES, ...). */
    var listMode = Medium.TYPE_IMAGES

    /** The models the grid shows. */
    val dataList = ArrayList<MediaModel>()

    /** The picked models, in the order they were picked. */
    val selectedItems = ArrayList<MediaModel>()

    /** Where the reloads of this list run. */
    val dispatcher: CoroutineDispatcher = Dispatchers.Main

    val selectViewModel: ImgSelectViewModel by activityViewModels<ImgSelectViewModel>()

    override fun createViewBinding(container: ViewGroup?): FragmentCollageListBinding =
        FragmentCollageListBinding.inflate(layoutInflater, container, false)

    override fun setupViews(savedInstanceState: Bundle?) {
        val list = requireViewBinding().recyclerView
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.addItemDecoration(CollagePaddingAction(this).invoke() as RecyclerView.ItemDecoration)
        RecyclerUtils.setup(list, ListSetupAction(this, 1))
        list.addOnScrollListener(CollageScrollListener(this))
        mediaAdapter = requireViewBinding().photoList.setupMediaAdapter(4, CollageAdapterCallback(this), null)
        ClickDebouncer.setOnClick(requireViewBinding().bottomLayout, 600L, CollageListActions(this, 0))
    }

    override fun initViews() {
        reload(listMode)
    }

    /** Loads the media of filter type [mode] anew and shows them, keeping the picks. */
    fun reload(mode: Int) {
        listMode = mode
        lifecycleScope.launch(dispatcher) {
            val context = context ?: return@launch
            val media = withContext(Dispatchers.IO) {
                MediaDataProvider.loadMedia(mode, context, "").filterIsInstance<Medium>()
            }
            val picked = selectedItems.map { it.media.path }.toSet()
            updateData(media.map { MediaModel(it, it.path in picked) }, true)
        }
    }

    /** Shows [list] in the grid; [scrollTop] brings the grid back to its first row. */
    fun updateData(list: List<MediaModel>, scrollTop: Boolean) {
        if (list !== dataList) {
            dataList.clear()
            dataList.addAll(list)
        }
        // The detail screen pages through the same models.
        MemoryCache.getInstance().cache["collage_detail_list"] = ArrayList<Any>(dataList)
        mediaAdapter?.setItems(ArrayList(dataList))
        if (scrollTop) requireViewBinding().photoList.scrollToPosition(0)
        pagingController?.refresh()
    }

    /** Picks [model], shown at [position]; a model already picked is not added twice. */
    fun addItem(position: Int, model: MediaModel) {
        if (selectedItems.size >= CollageDetailHelper.getMaxSelectCount()) {
            CollageDetailHelper.showMaxToast()
            return
        }
        model.selected = true
        if (selectedItems.none { it.media.path == model.media.path }) selectedItems.add(model)
        mediaAdapter?.notifyItemChanged(position)
        (adapter as? ItemAdapter)?.setItems(ArrayList(selectedItems))
    }

    /** Drops [model] from the picks; [fromAction] tells an adapter action from a direct tap. */
    fun deleteItem(position: Int, model: MediaModel, fromAction: Boolean) {
        model.selected = false
        selectedItems.removeAll { it.media.path == model.media.path }
        mediaAdapter?.notifyDataSetChanged()
        (adapter as? ItemAdapter)?.setItems(ArrayList(selectedItems))
    }

    /** Puts the medium of [item] into or out of the picks; [notify] redraws its cell. */
    fun toggleSelection(item: WrapperFile, selected: Boolean, notify: Boolean) {
        val index = dataList.indexOfFirst { it.media.path == item.medium.path }
        val model = dataList.getOrNull(index) ?: MediaModel(item.medium, selected)
        if (selected) addItem(index, model) else deleteItem(index, model, false)
        item.selected = model.selected
        if (!notify) return
        if (index >= 0) mediaAdapter?.notifyItemChanged(index)
    }

    /** Shows the medium at [path] full screen, paging through the grid's media, in select mode. */
    fun previewItem(path: String) {
        val activity = activity ?: return
        ViewPagerActivity.start(activity, path, true, dataList.map { it.media })
    }

    companion object {
        /** Opens the collage editor with the picks of [fragment], [item] added when not yet picked. */
        @JvmStatic
        fun openCollage(fragment: CollageListFragment, item: WrapperFile, position: Int) {
            val media = fragment.selectedItems.map { it.media }.toMutableList()
            if (media.none { it.path == item.medium.path }) media.add(item.medium)
            val offset = fragment.requireViewBinding().recyclerView.getChildAt(0)?.height ?: position
            CollageDetailHelper().startCollage(fragment.requireActivity(), media, offset)
        }
    }
}
