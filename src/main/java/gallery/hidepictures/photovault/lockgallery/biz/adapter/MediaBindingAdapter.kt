/*
 * Drives the media pages' RecyclerView: an adapter over a mixed row list of media files, folders,
 * date section headers and stories, which also answers the fast scroller's questions about row
 * heights and section names. Selection lives on the row objects themselves, in their enabled flag,
 * so each selection method changes rows in items and then asks the grid to rebind them. New lists
 * arrive through updateItems, which runs a DiffUtil pass when itemDiffCallback is set.
 * switchGridOrList rebuilds each row as its grid or list counterpart through that same path and
 * then changes the column count. Reads that may run off the main thread work on a copy of items,
 * taken on the IO dispatcher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ItemAdapter
import app.list.ItemAdapter.AdapterBinding
import app.events.ErrorLogger
import extensions.config
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.CollageMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.HeaderEntranceViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ImgListDirViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.OneKeyTopViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.StoryMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ThumbnailSectionViewHolder
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.dragrecycleview.DragSelectListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView
import gallery.hidepictures.photovault.lockgallery.media.helpers2.DateSectionHelper
import gallery.hidepictures.photovault.lockgallery.common.utils.SpacingItemDecoration
import gallery.hidepictures.photovault.lockgallery.common.utils.SpacingItemDecoration2
import animation.SpanAnimationListener
import app.ui.adapters.GridSpaceItemDecoration2 as LinearItemLayoutManager
import lambdas.DimenLambda
import lambdas.PaddingLambda
import lambdas.SizeLambda
import logging.Logger
import resources.Strings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * Serves the fast scroller as its SectionIndexer through getSectionName, and hears column-count
 * animations through setSpanAnimation; the two listener properties are kept for the view holders
 * and the screen.
 */
class MediaBindingAdapter(
    val mediaItemClickListener: AdapterDelegate,
    val dragSelectListener: DragSelectListener?
) : ItemAdapter(), FastScrollRecyclerView.SectionIndexer, FastScrollRecyclerView.SpanProvider,
    SpanAnimationListener {

    /**
     * Last measured height for each kind of row. getItemHeight refreshes a value whenever it gets
     * a holder and returns the stored value when it gets none, so each value is 0 until a row of
     * that kind has been measured once.
     */
    private var mediaItemHeight = 0
    private var thumbnailSectionHeight = 0
    private var headerHeight = 0
    private var dirItemHeight = 0
    private var oneKeyTopHeight = 0
    private var storyItemHeight = 0

    /** The screen's delegate, as the view holders call it. */
    val itemClickListener: AdapterDelegate get() = mediaItemClickListener

    /**
     * Read only by toggleSelection when selectionEnabled is set: a tap then always selects the
     * model instead of flipping it.
     */
    var keepSingleSelection = false

    val enabled get() = true

    /**
     * Lazily resolved spacings that getItemHeight adds to measured heights: gridSpacing and
     * decorationSpacing for grid cells, extraPadding for folder rows.
     */
    private val gridSpacing: Int by lazy(DimenLambda(8))
    private val decorationSpacing: Int by lazy(SizeLambda(4))
    private val extraPadding: Int by lazy(PaddingLambda(8))

    /** True while the grid's column count animates; the cells hide their overlays and ignore long presses meanwhile. */
    var spanAnimating = false

    /**
     * Tells which rows of a new list are the old ones again; while it is set, [updateItems] moves
     * the rows that moved, then redraws every row (the ids are positions, see [getItemId]).
     */
    var itemDiffCallback: DiffUtil.ItemCallback<Any>? = null

    /**
     * Takes the plain path (the base class's updateItems) unless a diff callback is set, the
     * adapter already holds a list and a new list is given.
     */
    override fun updateItems(list: List<*>?) {
        val callback = itemDiffCallback
        val current = items
        if (callback == null || current == null || list == null) {
            super.updateItems(list)
            return
        }
        // The snapshot fixes the old rows that the diff compares against; nulls are dropped from
        // the new list, so it may come out shorter than the list passed in.
        val oldItems = ArrayList<Any>(current)
        val newItems = list.filterNotNull()
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldItems.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areItemsTheSame(oldItems[oldPosition], newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int) =
                callback.areContentsTheSame(oldItems[oldPosition], newItems[newPosition])
        })
        // items is the adapter's own list: it takes the new rows in place, then the diff tells
        // the grid which rows moved, came or went.
        current.clear()
        current.addAll(newItems)
        result.dispatchUpdatesTo(this)
        // A cell kept under its id (its old position) is bound again to the row now there.
        notifyItemRangeChanged(0, itemCount)
    }

    /**
     * Number of rows counted by prepareItems: every media item plus each folder that isSpecialPath
     * does not reject.
     */
    var visibleCount: Int = 0
    // The setter takes another JVM name: setSelectionMode(Boolean) below is the one that also redraws.
    @set:JvmName("assignSelectionMode")
    var selectionMode: Boolean = false
    /** The Java callers' name for [selectionMode]. */
    fun isSelectMode(): Boolean = selectionMode
    var singleSelectMode = false
    /** Set once the "restored from private" folder entry has been reported shown for this adapter. */
    var restoreShowLogged = false

    var selectionEnabled = false

    var filterFlag = false
    var modeFlag = false
    var stateFlag = false
    var viewFlag = false
    var optionFlag = false
    var layoutFlag = false

    /** Page state that ContentFragment sets when it builds the adapter. */
    var isEditable = false
    var isPickMode = false
    var isPrivate = false
    var isRecycleBin = false
    /** The private restore page and the organize recycle bin, set with the flags above. */
    var isRestoreBin = false
    var isCleanRecycleBin = false

    /** True while the list shows the "no result" state; ContentFragment then blocks drag and pull. */
    var isNoResult = false

    /** Grid cells show the file name under the thumbnail (the list's "show file names" option). */
    var showFileName = false
    /** The cells of a recycle bin page ([isRecycleBin]) are drawn as bin cells. */
    val fromRecycle: Boolean get() = isRecycleBin
    val inRecycleBin: Boolean get() = isRecycleBin
    /** Selection in the recycle bin: the badge shows the bin's check mark and a tap toggles it. */
    val recycleBinCheck: Boolean get() = isRecycleBin

    /**
     * Runs on the IO dispatcher so the scan stays off the main thread.
     */
    suspend fun isEmptyFolderOnly(): Boolean =
        withContext(Dispatchers.IO, MediaBindingAdapterIsEmptyFolderOnlyClosure2(this))

    suspend fun haveUnPinFolder(): Boolean =
        withContext(Dispatchers.IO, MediaBindingAdapterHaveUnPinFolderClosure2(this))

    /**
     * True while the media are shown in date groups, each under its section header; the grid
     * then keeps its own column count apart from the flat grid's.
     */
    fun isGroupMode(): Boolean = items?.any { it is NewThumbnailSection } == true

    /**
     * Looks only at the first rows, indices 0 to min(5, lastIndex). With 3 rows it checks indices
     * 0 to 2, with 20 rows indices 0 to 5. An empty list counts as true.
     */
    fun areTopItemsFiles(): Boolean {
        val list = ArrayList<Any>(items ?: emptyList())
        if (list.isEmpty()) return true
        val limit = min(5, list.lastIndex)

        return (0..limit).any { list[it] is MediaItem2 }
    }

    /**
     * Filters a copy of items on the IO dispatcher, so a list swapped while the filter runs does
     * not affect it. Any exception is logged and yields an empty list.
     */
    suspend fun getSelectedDirs(): List<DirectoryModel> = withContext(Dispatchers.IO) {
        try {
            @Suppress("UNCHECKED_CAST")
            (ArrayList<Any>(items ?: emptyList()).filter { it is DirectoryModel && it.enabled } as List<DirectoryModel>)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            emptyList()
        }
    }

    suspend fun getSelectedFiles(): List<MediaItem2> = withContext(Dispatchers.IO) {
        try {
            @Suppress("UNCHECKED_CAST")
            (ArrayList<Any>(items ?: emptyList()).filter { it is MediaItem2 && it.enabled } as List<MediaItem2>)
        } catch (e: Exception) {
            ErrorLogger.log(e)
            emptyList()
        }
    }

    /** How many rows selectAll() would select: every media item and every non-special directory. */
    val selectableCount: Int
        get() = (items ?: emptyList<Any>()).count {
            it is MediaItem2 || (it is DirectoryModel && !isSpecialPath(it.directory.path))
        }

    /**
     * Returns the selected media items and folders in row order. Special folders never appear
     * here, because setItemSelected and selectAll keep their flag false.
     */
    override fun getSelectedItems(): ArrayList<Any> {
        return try {
            ArrayList(ArrayList<Any>(items ?: emptyList()).filter {
                (it is MediaItem2 && it.enabled) || (it is DirectoryModel && it.enabled)
            })
        } catch (e: Exception) {
            ErrorLogger.log(e)
            ArrayList()
        }
    }

    /**
     * Clears media and folder rows only; then rebinds every row so each badge redraws.
     */
    fun clearSelection() {
        try {
            items?.forEach {
                when (it) {
                    is MediaItem2 -> it.enabled = false
                    is DirectoryModel -> it.enabled = false
                }
            }
            notifyItemRangeChanged(0, itemCount)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

    }

    /**
     * Positions outside 0 until items.size are ignored. A special folder is always left
     * deselected, whatever isSelected says.
     */
    fun setItemSelected(position: Int, isSelected: Boolean) {
        try {
            if (position >= 0 && position < (items?.size ?: 0)) {
                val myItem = items?.get(position)
                if (myItem != null) {
                    when (myItem) {
                        is MediaItem2 -> myItem.enabled = isSelected
                    }
                    when (myItem) {
                        is DirectoryModel -> {
                            if (!isSpecialPath(myItem.directory.path)) myItem.enabled = isSelected else myItem.enabled = false
                        }
                    }
                    notifyItemChanged(position)
                    // Walks back from the row to the nearest section header at or above it and
                    // rebinds that header too, so the header redraws along with the row's new
                    // state.
                    for (i in position downTo 0) {
                        if (items?.getOrNull(i) is NewThumbnailSection) {
                            notifyItemChanged(i)
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Selects every media item and every folder except the special ones, which are set to false.
     */
    fun selectAll() {
        try {
            items?.forEach {
                when (it) {
                    is MediaItem2 -> it.enabled = true
                }
                when (it) {
                    is DirectoryModel -> {
                        val myItem = isSpecialPath(it.directory.path)
                        it.enabled = !myItem
                    }
                }
            }
            notifyItemRangeChanged(0, itemCount)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

    }

    /**
     * The smart select of the similar-photos clean screen (its select-all box): in each section
     * every photo but the first is selected, so one of each group stays. ASSUMED: the first of a
     * group is the one kept.
     */
    fun selectFilesBySection() {
        try {
            items?.filterIsInstance<NewThumbnailSection>()?.forEach { section ->
                section.childes.forEachIndexed { index, child -> child.enabled = index > 0 }
            }
            // Section children are changed in place, so every row is rebound to show the new
            // flags.
            notifyItemRangeChanged(0, itemCount)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /**
     * Positions are indices into a copy of items. If an exception is thrown part way through, the
     * list holds the positions found up to that point.
     */
    override fun getSelectedPositions(): ArrayList<Int> {
        val list = ArrayList<Int>()
        try {
            for ((index, item) in ArrayList<Any>(this.items ?: emptyList()).withIndex()) {
                when (item) {
                    is MediaItem2 -> if (item.enabled) list.add(index)
                }
                when (item) {
                    is DirectoryModel -> if (item.enabled) list.add(index)
                }
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
        return list
    }

    /**
     * Runs on Main.immediate: when the caller is already on the main thread the work starts at
     * once, without waiting for a new dispatch.
     */
    suspend fun setModels(items: List<Any>, animate: Boolean = false, onComplete: (() -> Unit)? = null) {
        withContext(
            Dispatchers.Main.immediate,
            MediaBindingAdapterSetModelsClosure2(items, this, animate, onComplete)
        )
    }

    /**
     * Changes only media rows. The first media item after each section header is deselected and
     * every other media item is selected, including any that come before the first header.
     * Example: [header, A, B, header, C] leaves A off, B on and C off. Folders keep their state.
     */
    fun invertSelection() {
        try {
            var previousWasHeading = false
            items?.forEach {
                when {
                    it is NewThumbnailSection -> {
                        previousWasHeading = true
                    }
                    it is MediaItem2 && previousWasHeading -> {
                        it.enabled = false
                        previousWasHeading = false
                    }
                    it is MediaItem2 -> {
                        it.enabled = true
                    }
                }

            }
            notifyItemRangeChanged(0, itemCount)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

    }

    /**
     * Turning selection on keeps existing flags; turning it off clears every media and folder
     * flag. Both cases rebind all rows.
     */
    fun setSelectionMode(isActive: Boolean) {
        try {
            selectionMode = isActive
            if (!isActive) {
                items?.forEach {
                    when (it) {
                        is MediaItem2 -> it.enabled = false
                    }

                    when (it) {
                        is DirectoryModel -> it.enabled = false
                    }

                }
            }
            notifyItemRangeChanged(0, itemCount)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

    }

    /**
     * Does nothing unless the layout manager is a GridLayoutManager. Grid mode means more than one
     * column and list mode means exactly one, so a call that asks for the current mode returns
     * early.
     */
    suspend fun switchGridOrList(toGrid: Boolean) {
        withContext(Dispatchers.Main.immediate) {
            val layoutManager = (recyclerView?.layoutManager as? GridLayoutManager) ?: return@withContext
            val oldSpanCount = layoutManager.spanCount
            if (toGrid && oldSpanCount > 1) return@withContext
            if (!toGrid && oldSpanCount == 1) return@withContext
            val context = recyclerView?.context ?: return@withContext
            val config = context.config
            // When switching to grid, the old count is always 1, because of the early return
            // above. Each media, folder or story row overwrites this value with its configured
            // column count, so the last such row decides. With none of them, the grid stays at 1
            // column.
            var newSpanCount = oldSpanCount

            try {
                val items = ArrayList<Any>(this@MediaBindingAdapter.items ?: emptyList())
                val migratedItems = if (toGrid) {
                    items.map {
                        when (it) {
                            is MediaItem2 -> {
                                newSpanCount = config.getMediaColumnCount()
                                MediaItem(it.media, it.enabled)
                            }
                            is DirectoryModel -> {
                                newSpanCount = config.getDirColumnCount()
                                DirectoryItem(it.directory, it.enabled)
                            }
                            is StoryItem -> {
                                newSpanCount = config.getDirColumnCount()
                                ImageStoryEditItem(it.story, it.index)
                            }
                            else -> it
                        }
                    }
                } else {
                    items.map {
                        when (it) {
                            is MediaItem2 -> MediaItemPlain(it.media, it.enabled)
                            is DirectoryModel -> DirectoryItemAlt(it.directory, it.enabled)
                            is StoryItem -> ImageStoryViewItem(it.story, it.index)
                            else -> it
                        }
                    }
                }

                // The rows are swapped first and the column count is set after. An exception
                // during mapping is logged and leaves both the rows and the column count as they
                // were.
                updateItems(migratedItems)

                layoutManager.spanCount = if (toGrid) newSpanCount else 1
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }

    }

    /**
     * Returns the list it was given, unchanged. Its effects are recounting visibleCount and, in
     * selection mode, copying selection onto the new rows.
     */
    fun prepareItems(list: List<Any>?): List<Any>? {
        val x1 = if (list != null) ArrayList<Any>(list) else null

        // Paths come from the rows currently shown, before the swap. A new row keeps its own
        // enabled flag and also gets selected if its path was selected before, so selection
        // survives a reload of the same files.
        val selectedPaths: Set<String> = if (!selectionMode) {
            emptySet()
        } else {
            getSelectedItems().mapNotNull {
                (it as? MediaItem2)?.media?.path
            }.toSet()
        }

        val selectedDirPaths: Set<String> = if (!selectionMode) {
            emptySet()
        } else {
            getSelectedItems().mapNotNull { (it as? DirectoryModel)?.directory?.path }.toSet()
        }

        // Example: 3 media items and 2 folders, one of them special, give a count of 4.
        var count = 0
        visibleCount = 0
        val visibleItems = ArrayList<Any>(x1?.size ?: 0)
        x1?.forEach { item ->
            if (item is MediaItem2) {
                count++
                visibleItems.add(item)
                if (selectionMode) {
                    item.enabled = selectedPaths.contains(item.media.path) || item.enabled
                }
            }
            if (item is DirectoryModel) {
                if (!isSpecialPath(item.directory.path)) {
                    count++
                    visibleItems.add(item)
                    if (selectionMode) {
                        item.enabled = selectedDirPaths.contains(item.directory.path) || item.enabled
                    }
                }
            }
        }
        visibleCount = count
        return list
    }

    /**
     * Maps the view type to its holder class through viewTypeHolders. Unknown types, and any
     * Throwable, give 0.
     */
    override fun getItemHeight(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        viewType: Int
    ): Int {
        val viewHolder = viewHolder as AdapterBinding?

        return try {

            when (viewTypeHolders[viewType]) {
                HeaderEntranceViewHolder::class.java -> {
                    if (viewHolder?.itemView != null) {
                        headerHeight = viewHolder.itemView.measuredHeight
                    }
                    return headerHeight
                }

                ThumbnailSectionViewHolder::class.java -> {
                    if (viewHolder?.itemView != null) {
                        thumbnailSectionHeight = viewHolder.itemView.measuredHeight
                    }
                    return thumbnailSectionHeight
                }

                // Grid and collage cells add the spacing of the last matching item decoration to
                // their measured height. Example: a cell measured at 120 with a
                // SpacingItemDecoration attached yields 120 + decorationSpacing.
                GridMediaFileViewHolder::class.java, CollageMediaFileViewHolder::class.java -> {
                    val count = recyclerView.itemDecorationCount
                    var totalHeight = 0
                    for (i in 0 until count) {
                        val decoration = recyclerView.getItemDecorationAt(i)

                        // the last matching decoration decides the spacing
                        if (decoration is SpacingItemDecoration) {
                            totalHeight = decorationSpacing
                        } else if (decoration is LinearItemLayoutManager) {
                            totalHeight = gridSpacing
                        } else if (decoration is SpacingItemDecoration2) {
                            totalHeight = decorationSpacing
                        }
                    }
                    if (viewHolder?.itemView != null) {
                        mediaItemHeight = viewHolder.itemView.measuredHeight + totalHeight
                    }
                    return mediaItemHeight

                }

                ImgListDirViewHolder::class.java -> {
                    if (viewHolder?.itemView != null) {
                        val topMargin =
                            (viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                ?: 0
                        val bottomMargin =
                            (viewHolder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                                ?: 0
                        // Folder rows add their top and bottom margins (0 when the layout params
                        // carry no margins) and extraPadding to their measured height.
                        dirItemHeight =
                            viewHolder.itemView.measuredHeight + (topMargin + bottomMargin) + extraPadding
                    }
                    return dirItemHeight
                }

                OneKeyTopViewHolder::class.java -> {

                    if (viewHolder?.itemView != null) {
                        oneKeyTopHeight = viewHolder.itemView.measuredHeight
                    }
                    Logger.log("OneKeyTopViewHolder == $oneKeyTopHeight")
                    return oneKeyTopHeight
                }

                StoryMediaFileViewHolder::class.java -> {
                    if (viewHolder?.itemView != null) {
                        storyItemHeight = viewHolder.itemView.measuredHeight
                    }

                    return storyItemHeight
                }

                else -> return (0)
            }
        } catch (e: Throwable) {
            (0)
        }


    }

    /**
     * Ids are positions, so a row's id changes whenever rows before it are inserted or removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Text for the fast scroller bubble at a position. Any exception is logged and yields an empty
     * string.
     */
    override fun getSectionName(position: Int): String {
        try {
            if (!items.isNullOrEmpty()) {
                val firstSection = items?.firstOrNull { it is NewThumbnailSection }
                // When the list has sections, the title comes from the nearest header at or above
                // the position. Rows above the first header take the first header's title.
                if (firstSection != null) {
                    for (i in position downTo 0) {
                        if (getItem(i) is NewThumbnailSection) {
                            return (items?.get(i) as NewThumbnailSection).title
                        }
                    }

                    // No section before this position, take the first available
                    items?.let { list ->
                        val section = list.firstOrNull { it is NewThumbnailSection }
                        return (section as NewThumbnailSection?)?.title ?: ""
                    }
                } else {
                    // Without sections, today and yesterday (the current time minus 86400000 ms,
                    // one day) are formatted the same way as row dates, so resolveDateLabel can
                    // match them by plain string equality.
                    val context = App.getAppContext()
                    val today = DateSectionHelper.formatTimestamp(
                        context,
                        System.currentTimeMillis().toString(),
                        true
                    )
                    val yesterday = DateSectionHelper.formatTimestamp(
                        context,
                        (System.currentTimeMillis() - 86400000).toString(),
                        true
                    )
                    // Uses the nearest media item at or above the position and that folder's
                    // grouping flags. The bit with value 2 picks the modified time and is checked
                    // first; the bit with value 8 picks the taken time. A media item with neither
                    // bit set, or no media item above the position at all, gives an empty string.
                    for (i in position downTo 0) {
                        val item = getItem(i)
                        if (item is MediaItem2) {
                            val grouping = context.config.getFolderGrouping(item.media.parentPath)
                            if (grouping and 2 != 0) {
                                return resolveDateLabel(
                                    DateSectionHelper.formatTimestamp(context, item.media.modified.toString(), true),
                                    today,
                                    yesterday
                                )
                            }
                            if (grouping and 8 != 0) {
                                return resolveDateLabel(
                                    DateSectionHelper.formatTimestamp(context, item.media.taken.toString(), true),
                                    today,
                                    yesterday
                                )
                            }
                            return ""
                        }
                    }
                }
            }
            return ""
        } catch (e: Exception) {
            ErrorLogger.log(e)
            return ""
        }
    }

    suspend fun filterDir(filters: Set<String>): List<Any>? =
        withContext(Dispatchers.IO, MediaBindingAdapterFilterDirClosure2(this, filters))

    companion object {
        // The five fixed folder paths that selection, selectableCount and visibleCount leave out.
        fun isSpecialPath(path: String): Boolean {
            return path == "recycle_bin" || path == "favorites" || path == "video_recent_default_path" || path == "recent_default_path" || path == "restored_from_private"
        }

        // Swaps a label equal to today's or yesterday's formatted date for the localized word. Any
        // other label passes through unchanged. For example, input equal to yesterdayLabel returns
        // the "yesterday" string.
        fun resolveDateLabel(
            input: String,
            todayLabel: String,
            yesterdayLabel: String
        ): String {
            var myItem = input
            if (myItem == todayLabel) {
                myItem = Strings.getString(R.string.today)
            } else {
                if (myItem == yesterdayLabel) {
                    myItem = Strings.getString(R.string.yesterday)
                }
            }
            return myItem

        }
    }

    /**
     * Rebinds every row with the "payload_span_animation" payload, so holders can update just for
     * the animation state instead of doing a full bind.
     */
    override fun setSpanAnimation(isAnimating: Boolean) {
        spanAnimating = isAnimating
        notifyItemRangeChanged(0, itemCount, "payload_span_animation")
    }

    /**
     * Acts only on FlagHolder models. Without selectionEnabled, a tap simply flips the model's
     * flag.
     */
    fun toggleSelection(model: Any, position: Int?) {
        try {
            if (model is FlagHolder) {
                if(selectionEnabled) {

                    // With selectionEnabled, the first other selected FlagHolder is deselected and
                    // redrawn before the tapped model changes, so at most one stays selected
                    // through taps.
                    val selectedItem = getSelectedItems().firstOrNull {
                        it is FlagHolder && it.enabled && it != model
                    }

                    if (selectedItem != null && selectedItem is FlagHolder) {
                        selectedItem.enabled = false
                        notifyItemChanged(items?.indexOf(selectedItem) ?: (0))
                    }

                    if (keepSingleSelection) {
                        model.enabled = true
                    } else {
                        model.enabled = !model.enabled
                    }
                }else{
                    model.enabled = !model.enabled
                }
                notifyItemChanged(position!!)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }

    }
}
