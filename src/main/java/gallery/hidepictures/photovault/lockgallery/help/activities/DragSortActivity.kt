package gallery.hidepictures.photovault.lockgallery.help.activities

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.list.ItemAdapter as BindingAdapter
import app.dispatch4.DispatchLambda2
import app.gallery.model.FolderItem
import app.settings.PinnedFolders
import app.ui.adapters.DragSortCallback
import com.google.gson.Gson
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDragSortBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.dialogs.SortGuideDialog

/**
 * The folder-order screen: the folders handed over through ObjectCache under "data_directory" are
 * shown in a grid and reordered by dragging; closing the page saves the order as the custom
 * folder sort ("directory_custom_sort", sort bit 0x40).
 */
class DragSortActivity : SimpleActivity() {

    companion object {
        const val SORT_DEFAULT = 0
        const val REQUEST_CODE = 0

        /** Sort bit of the custom folder order, read by getSortedDirectories. */
        private const val SORT_BY_CUSTOM = 0x40
    }

    /** The drag callback's link back to this screen. */
    class DragSortListener(val activity: DragSortActivity)

    /** Gives every folder row the one grid view type [layoutId]. */
    class SortOrderFunction(private val layoutId: Int) : (Any, Int) -> Any? {
        override fun invoke(model: Any, position: Int): Any? = layoutId
    }

    /** Gives every folder row the one grid view type [layoutId]. */
    class GridItemLayoutFunction(private val layoutId: Int) : (Any, Int) -> Any? {
        override fun invoke(model: Any, position: Int): Any? = layoutId
    }

    val binding: ActivityDragSortBinding by lazy { BindingInflater(this, 0).invoke() as ActivityDragSortBinding }

    val configHelperLazy: Lazy<AppConfig> = lazy { AppConfig.getInstance(this) }

    val config: AppConfig
        get() = configHelperLazy.value

    /** The folders in their current order; the drag callback swaps them in place. */
    val data: ArrayList<FolderItem> = ArrayList()

    var adapter: BindingAdapter? = null

    private var closed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootLayout)
        readFolders()
        binding.toolbar.setNavigationOnClickListener { onClosePressed() }
        ViewCompat.setOnApplyWindowInsetsListener(binding.sortList, WindowInsetsApplier(this, 1))

        val gridAdapter = BindingAdapter()
        val layoutId = View.generateViewId()
        gridAdapter.typePool[FolderItem::class.java] = GridItemLayoutFunction(layoutId)
        gridAdapter.bindingClasses[layoutId] = ZlMainGridItemBinding::class.java
        // Rows are bound by the shared folder-row binder (code 16 back to this screen).
        gridAdapter.onBind = DispatchLambda2(this, 16)
        adapter = gridAdapter
        binding.sortList.layoutManager = GridLayoutManager(this, 3)
        binding.sortList.adapter = gridAdapter
        gridAdapter.setItems(data)
        ItemTouchHelper(DragSortCallback(data, DragSortListener(this))).attachToRecyclerView(binding.sortList)

        if (config.prefs.getBoolean("isCustomSortNew", true) && data.isNotEmpty()) {
            binding.sortList.post { showGuide() }
        }
    }

    /** Reads the folder list that the main screen left in ObjectCache; it is dropped when the screen finishes. */
    private fun readFolders() {
        val cache = ObjectCache.getInstance()
        val list = cache.cache["data_directory"] as? List<*>
        list?.forEach { if (it is FolderItem) data.add(it) }
    }

    override fun onDestroy() {
        if (isFinishing) ObjectCache.getInstance().remove("data_directory")
        super.onDestroy()
    }

    /** Points the guide at the first folder of the grid. */
    private fun showGuide() {
        if (isFinishing || isDestroyed) return
        val first = binding.sortList.getChildAt(0) ?: return
        val location = IntArray(2)
        first.getLocationInWindow(location)
        SortGuideDialog(this, location, first.height / 2f).show()
    }

    private fun onClosePressed() {
        config.prefs.edit().putBoolean("isCustomSortNew", false).apply()
        closePage()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        onClosePressed()
    }

    /** Saves the folder order as the custom folder sort and closes the screen. */
    fun closePage() {
        if (closed) return
        closed = true
        if (data.isNotEmpty()) {
            config.prefs.edit()
                .putString("directory_custom_sort", Gson().toJson(data.map { it.path }))
                .apply()
            PinnedFolders.putInt(SORT_BY_CUSTOM, "directory_sort_order")
            setResult(RESULT_OK)
        }
        finish()
    }
}
