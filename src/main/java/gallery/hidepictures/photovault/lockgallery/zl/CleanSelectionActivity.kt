/*
 * Shows cleanup candidates in a grid, lets the user select them, deletes the chosen files and
 * hands the surviving list back to the caller. onCreate takes the shared item list from
 * TemDataHolder, starts LoadItemsTask and attaches a SelectionManager to the grid. The delete
 * button asks the adapter to start deleting, and the resulting onItemsSelected call filters the
 * files and runs DeleteFilesTask with a progress callback. finishWithSelection rebuilds the kept
 * list, stores clean records in the background and then calls deliverSelection, which sets the
 * result. cleanType, read from the intent, picks the event names sent at each step and whether the
 * grouped smart-choice layout is shown.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.activity.p_2
import androidx.lifecycle.lifecycleScope
import androidx.constraintlayout.widget.ConstraintLayout
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyGridLayoutManager

import adapters.CleanMediaAdapter
import adapters.GridSpacingDecoration

import base.BaseActivity

import callbacks.MediaSelectionListener

import cleanselection.DeleteProgressCallback
import cleanselection.EmptyItemsCallback
import cleanselection.GridSpanSizeLookup
import cleanselection.LoadItemsTask
import cleanselection.SelectionRangeCallback
import cleanselection.SmartChoiceCheckedListener
import cleanselection.SmartChoiceClickListener

import data.TemDataHolder

import decor.ActivityDecorator

import dialogs.DeleteProgressDialog

import display.DisplayHelper

import extensions.ContextExtensions

import models.FileDirItem

import format.SizeFormatter

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivityCleanSelectionBinding
import app.events.BackgroundExecutor
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

import items.DeleteTask
import items.GroupTitleItem
import items.RecycleItem
import items.RefreshEvent

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import paths.PathChecks

import screen.ActivityConfigurator

import selection.ItemSelector
import selection.SelectionManager

import text.TextHighlighter

import utils.ActivityUtils
import utils.ClickUtils
import utils.DeleteFilesTask
import utils.PathUtils
import ui.ThemeUtils
import app.intent.ViewUtils as VisibilityUtils

import widget.WidgetProvider

class CleanSelectionActivity : BaseActivity(), MediaSelectionListener {

    /**
     * After onCreate this is the same list object held by TemDataHolder.thumbnailItems, so changes
     * made here are visible through the holder too.
     */
    var sourceItems = arrayListOf<RecycleItem>()
    /**
     * In non-grouped mode finishWithSelection points this at sourceItems itself rather than at a
     * copy.
     */
    var selectedItems = arrayListOf<RecycleItem>()
    /**
     * Filled on the UI path and read by insertAll on the background executor; a
     * CopyOnWriteArrayList iterator works on a snapshot, so a later clear() cannot disturb a read
     * that is already running.
     */
    val pendingDeletes = CopyOnWriteArrayList<RefreshEvent>()

    /**
     * Read from the "clean_type" extra, with 0 as the default; any value that matches none of the
     * three compared constants falls into the last, screenshot branch of every event chain.
     */
    var cleanType = 0
    /**
     * Set to the number of files left after filtering in onItemsSelected and returned as the
     * "clean_number" extra.
     */
    var cleanNumber = 0
    /**
     * Checked before starting a delete so that a second tap does nothing while the flag is set;
     * this class only reads it.
     */
    var isDeleting = false
    var isPending = false
    /**
     * Set by onKeyDown on a hardware back press so that onDestroy can send the back-click event
     * once; the on-screen back arrow sends its event directly and never sets this flag, which
     * avoids counting a press twice.
     */
    var isBackPressed = false
    /**
     * Grows by the size of each filtered batch in onItemsSelected and is never reset here, so it
     * totals every batch handled during the activity's life.
     */
    var totalBytes: Long = 0L
    /**
     * Inflated on first access, which is setContentView in onCreate; every later view lookup goes
     * through this same instance.
     */
    val viewBinding: ZlActivityCleanSelectionBinding by lazy {
        ZlActivityCleanSelectionBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the grid. B1 receives the configured media column count, and L is given a
     * GridSpanSizeLookup built from the current adapter.
     */
    fun configureGrid() {
        val layoutManager = viewBinding.mediaGrid.layoutManager as MyGridLayoutManager
        (viewBinding.mediaGrid.layoutParams as RelativeLayout.LayoutParams).apply {
            topMargin = 0
            bottomMargin = 0
        }
        layoutManager.q1(1)
        layoutManager.B1(ContextExtensions.getConfig(this).getMediaColumnCount())
        layoutManager.L = GridSpanSizeLookup(galleryAdapter, layoutManager)
    }

    fun trackBackClick() {
        // Four-way chain on cleanType; the same chain shape repeats for show, delete and
        // delete-result events, each sending its own prefix.
        if (cleanType == 2131886188) p_2.h("clean_similar", "similar_back_click", "TrackHelper", "SendGA: clean_similar -> similar_back_click")
        else if (cleanType == 2131886183) p_2.h("clean_bigvideo", "bigvideo_back_click", "TrackHelper", "SendGA: clean_bigvideo -> bigvideo_back_click")
        else if (cleanType == 2131886304) p_2.h("clean_bin", "bin_back_click", "TrackHelper", "SendGA: clean_bin -> bin_back_click")
        else p_2.h("clean_screenshot", "screenshot_back_click", "TrackHelper", "SendGA: clean_screenshot -> screenshot_back_click")
    }

    /**
     * The finally block schedules deliverSelection on the UI thread even if building the list
     * throws, so a result is always set.
     */
    fun finishWithSelection() {
        try {
            // Non-grouped types keep every source item unchanged, with no renumbering and no clean
            // records.
            if (cleanType != App.groupedCleanType) {
                selectedItems = sourceItems
            } else {
                selectedItems.clear()
                pendingDeletes.clear()
                var groupIndex = 1
                var deleteIndex = 1
                // Only groups that still hold two or more items are kept
                sourceItems.forEachIndexed { index, item ->
                    if (item is GroupTitleItem) {
                        // A header survives only when the two slots after it are both DeleteTask
                        // items. Trace: in [G,D,D,G,D,G,D,D] the headers at 0 and 5 are kept and
                        // become groups 1 and 2, while the one at 3 is dropped.
                        val lastIndex = index + 2
                        if (lastIndex < sourceItems.size && sourceItems[index + 1] is DeleteTask && sourceItems[lastIndex] is DeleteTask) {
                            // Titles are renumbered from 1 in order of the kept headers, so
                            // dropped groups leave no gaps.
                            item.title = getString(2131886834, groupIndex.toString())
                            groupIndex++
                            selectedItems.add(item)
                        }
                    } else if (item is DeleteTask) {
                        val deleteItem = item
                        val previousIndex = index - 1
                        // A DeleteTask at index 0 has no header before it and is never kept.
                        if (previousIndex >= 0) {
                            if (sourceItems[previousIndex] is GroupTitleItem) {
                                val nextIndex = index + 1
                                if (nextIndex < sourceItems.size && sourceItems[nextIndex] is DeleteTask) {
                                    // deleteIndex counts kept groups and stamps each RefreshEvent.
                                    // It does not step for a header at index 0, so the first group
                                    // stays 1. In the trace above, items 1 and 2 get 1 and items 6
                                    // and 7 get 2.
                                    if (previousIndex > 0) deleteIndex++
                                    selectedItems.add(deleteItem)
                                    pendingDeletes.add(
                                        RefreshEvent(null, deleteItem.path, deleteItem.name, deleteItem.parentPath, deleteItem.size, deleteIndex)
                                    )
                                }
                            } else {
                                // Any item that does not follow a header directly is kept
                                // unconditionally, because its group's first item has already
                                // passed the check.
                                selectedItems.add(deleteItem)
                                pendingDeletes.add(
                                    RefreshEvent(null, deleteItem.path, deleteItem.name, deleteItem.parentPath, deleteItem.size, deleteIndex)
                                )
                            }
                        }
                    }
                }
                try {
                    BackgroundExecutor.execute {
                        // Locking on the activity keeps two insertAll calls from overlapping.
                        // deliverSelection can still run before the insert finishes.
                        synchronized(this@CleanSelectionActivity) {
                            ContextExtensions.getCleanRecordDao(this@CleanSelectionActivity).insertAll(pendingDeletes)
                        }
                    }
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        } finally {
            runOnUiThread { deliverSelection() }
        }
    }

    private fun deliverSelection() {
        val result = Intent()
        result.putExtra("clean_number", cleanNumber)
        result.putExtra("clean_type", cleanType)
        // -1 is Activity.RESULT_OK; the count and type extras travel with it.
        setResult(-1, result)
        val resultItems = TemDataHolder.getInstance().selectedItems
        // Replaces the holder's contents rather than its reference, so code already holding that
        // list sees the new items.
        resultItems.clear()
        resultItems.addAll(selectedItems)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2002 triggers a reload, which runs on the IO dispatcher.
        if (requestCode == 2002) {
            this.lifecycleScope.launch(Dispatchers.IO, block = LoadSelectionCoroutine(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Written before super.onCreate, so the flag is false for this screen whatever an earlier
        // visit left behind.
        ContextExtensions.getConfig(this).prefs.edit().putBoolean("isCleanSelectionConfirm", false).apply()
        super.onCreate(savedInstanceState)
        ActivityDecorator.decorate(this)
        ActivityConfigurator.configure(this)
        setContentView(viewBinding.root)
        DisplayHelper.apply(ContextExtensions.getConfig(this).getDisplaySetting(), this)
        // Cast to ArrayList without a check, which assumes the holder was filled with an ArrayList
        // before this activity starts.
        sourceItems = TemDataHolder.getInstance().thumbnailItems as ArrayList<RecycleItem>
        cleanType = intent.getIntExtra("clean_type", 0)
        viewBinding.ivBack.setOnClickListener {
            trackBackClick()
            onBackPressed()
        }
        // Throttled so that rapid taps do not start several deletions.
        ClickUtils.setOnThrottledClick(viewBinding.rlDelete) {
            if (cleanType == 2131886188) p_2.h("clean_similar", "similar_delete_click", "TrackHelper", "SendGA: clean_similar -> similar_delete_click")
            else if (cleanType == 2131886183) p_2.h("clean_bigvideo", "bigvideo_delete_click", "TrackHelper", "SendGA: clean_bigvideo -> bigvideo_delete_click")
            else if (cleanType == 2131886304) p_2.h("clean_bin", "bin_delete_click", "TrackHelper", "SendGA: clean_bin -> bin_delete_click")
            else p_2.h("clean_screenshot", "screenshot_delete_click", "TrackHelper", "SendGA: clean_screenshot -> screenshot_delete_click")
            if (!isDeleting) {
                galleryAdapter?.startDelete(cleanType, true)
            }
        }
        // The grouped type gets the smart-choice row, with the delete button shrunk to fit its
        // content; other types hide the row and stretch the button between 20dp margins.
        if (cleanType == App.groupedCleanType) {
            viewBinding.bottomContainer.setBackgroundColor(ThemeUtils.resolveColor(R.attr.themeMainBg, this))
            viewBinding.switchSmartChoice.apply {
                // The switch cannot be toggled directly; taps go to smartChoiceLayout, whose
                // listener changes it. Its starting state comes from "is_smart_choice_enabled",
                // which defaults to true.
                isClickable = false
                setChecked(ContextExtensions.getConfig(this@CleanSelectionActivity).prefs.getBoolean("is_smart_choice_enabled", true))
            }
            viewBinding.smartChoiceLayout.setOnClickListener(SmartChoiceClickListener(this))
            viewBinding.switchSmartChoice.setOnCheckedChangeListener(SmartChoiceCheckedListener(this))
            viewBinding.switchSmartChoice.visibility = View.VISIBLE
            (viewBinding.rlDelete.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                marginStart = 0
                marginEnd = resources.getDimensionPixelSize(R.dimen.dp_8)
            }
        } else {
            viewBinding.bottomContainer.background = getDrawable(R.drawable.shape_bg_c_c151623)
            viewBinding.smartChoiceLayout.visibility = View.GONE
            (viewBinding.rlDelete.layoutParams as ConstraintLayout.LayoutParams).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                S = false
                marginStart = resources.getDimensionPixelSize(R.dimen.dp_20)
                marginEnd = resources.getDimensionPixelSize(R.dimen.dp_20)
            }
        }
        // Starts with the empty-selection look that updateSelectionUi applies when nothing is
        // picked.
        viewBinding.tvTotalSize.text = "(0 B)"
        viewBinding.tvTotalSize.alpha = 0.5f
        viewBinding.tvDelete.alpha = 0.5f
        val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
        val componentName = ComponentName(applicationContext, WidgetProvider::class.java)
        val widgetIds = appWidgetManager.getAppWidgetIds(componentName)
        // An update broadcast is sent only when at least one widget instance exists.
        if (widgetIds.isNotEmpty()) {
            val updateIntent = Intent(applicationContext, WidgetProvider::class.java)
            updateIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
            updateIntent.putExtra("appWidgetIds", widgetIds)
            sendBroadcast(updateIntent)
        }
        val gridLayoutManager = viewBinding.mediaGrid.layoutManager as MyGridLayoutManager
        // The decoration is added only once, when none is attached yet and G exceeds 1.
        if (viewBinding.mediaGrid.itemDecorationCount <= 0 && gridLayoutManager.G > 1) {
            resources.getDimensionPixelSize(R.dimen.cm_dp_2)
            resources.getDimensionPixelSize(R.dimen.cm_dp_2)
            resources.getDimensionPixelSize(R.dimen.cm_dp_4)
            viewBinding.mediaGrid.l(GridSpacingDecoration())
        }
        TemDataHolder.getInstance().paths?.clear()
        // The loading view stays up until LoadItemsTask, running on the background executor,
        // finishes its work.
        VisibilityUtils.setVisible(viewBinding.loadingView, true)
        BackgroundExecutor.execute(LoadItemsTask(this))
        selectionManager = SelectionManager().apply {
            // The ItemSelector runs in mode 4 and reports range changes through
            // SelectionRangeCallback; m attaches the manager to the grid.
            itemSelector = ItemSelector(SelectionRangeCallback(this@CleanSelectionActivity)).apply { mode = 4 }
        }
        viewBinding.mediaGrid.m(selectionManager!!)
    }

    override fun onItemsSelected(fileDirItems: ArrayList<FileDirItem>) {
        // Skips all work once the activity is going away.
        if (isFinishing || isDestroyed) return
        progressDialog = DeleteProgressDialog(this, 2131886269).apply {
            // The dialog starts at 0 of the count before filtering, so its total can exceed the
            // number of files actually deleted.
            updateProgress(0, fileDirItems.size)
        }
        val freshItems = fileDirItems
            .filter { !PathUtils.isExcludedPath(this, it.path) && PathChecks.isValidPath(it.path) }
            .let { ArrayList(it) }
        // If every file is filtered out, nothing is deleted and the counters stay as they were.
        if (freshItems.isEmpty()) return
        // The total is summed only over the items left after filtering.
        totalBytes += freshItems.map { it.size }.sum()
        updateSelectionUi(arrayListOf())
        // Shared with DeleteProgressCallback, which updates this count from the delete task.
        val doneCount = AtomicReference<Int?>(0)
        cleanNumber = freshItems.size
        val fileCallback = DeleteProgressCallback(this, freshItems, doneCount)
        BackgroundExecutor.execute(DeleteFilesTask(this, freshItems, fileCallback, false))
    }

    override fun onPositionChanged(i: Int) {
        ActivityUtils.refresh(this)
    }

    override fun onMenuChanged(menu: Menu, z: Boolean, i: Int) {
    }

    override fun onDestroy() {
        if (isBackPressed) {
            isBackPressed = false
            trackBackClick()
        }
        super.onDestroy()
        galleryAdapter
        // Skipped on configuration changes, so a rotation keeps the show-all state. A real exit
        // turns it off, clears cached data and drops the database singleton.
        if (ContextExtensions.getConfig(this).prefs.getBoolean("show_all", false) && !isChangingConfigurations) {
            ContextExtensions.getConfig(this).setShowAll(false)
            ContextExtensions.getConfig(this).clearCachedData()
            GalleryDatabase.instance = null
        }
    }

    /**
     * Only records the press; the event itself is sent from onDestroy.
     */
    override fun onKeyDown(i: Int, event: KeyEvent?): Boolean {
        if (i == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            isBackPressed = true
        }
        return super.onKeyDown(i, event)
    }

    /**
     * Shows the formatted byte total and the highlighted item count. For example, two tasks of
     * 1024 and 2048 bytes sum to 3072 before SizeFormatter formats them.
     */
    @SuppressLint("StringFormatInvalid")
    override fun updateSelectionUi(list: ArrayList<DeleteTask>) {
        val formattedSize = SizeFormatter.format(list.map { it.size }.sum())
        viewBinding.tvTotalSize.text = "($formattedSize)"
        TextHighlighter.highlight(
            viewBinding.tvTotalSelected,
            resources.getColor(R.color.c226AF8),
            getString(2131886824),
            list.size.toString()
        )
        if (list.isEmpty()) {
            viewBinding.tvTotalSize.alpha = 0.5f
            viewBinding.tvDelete.alpha = 0.5f
        } else {
            viewBinding.tvTotalSize.alpha = 1.0f
            viewBinding.tvDelete.alpha = 1.0f
        }
        val adapter = galleryAdapter
        if (adapter != null) {
            val maxSelection = adapter.getSelectableCount()
            // min(a, m) >= m holds exactly when a >= m. So with 5 selectable items and 5 keys
            // selected the switch turns off and the method returns. If getSelectableCount returns
            // 0, this is true for any selection.
            if (min(adapter.selectedKeys.size, maxSelection) >= maxSelection) {
                viewBinding.switchSmartChoice.setChecked(false)
                return
            }
        }
        // An empty list also unchecks the switch when the adapter check did not already return.
        if (list.size == 0) {
            viewBinding.switchSmartChoice.setChecked(false)
        }
    }

    override fun onSystemBarsChanged(i: Int) {
        // Makes the navigation bar match the status bar whenever the system bars change.
        window.navigationBarColor = window.statusBarColor
    }

    override fun onOrientationChanged(i: Int) {
    }

    override fun onResume() {
        super.onResume()
        if (cleanType == 2131886188) p_2.h("clean_similar", "similar_show", "TrackHelper", "SendGA: clean_similar -> similar_show")
        else if (cleanType == 2131886183) p_2.h("clean_bigvideo", "bigvideo_show", "TrackHelper", "SendGA: clean_bigvideo -> bigvideo_show")
        else if (cleanType == 2131886304) p_2.h("clean_bin", "bin_show", "TrackHelper", "SendGA: clean_bin -> bin_show")
        else p_2.h("clean_screenshot", "screenshot_show", "TrackHelper", "SendGA: clean_screenshot -> screenshot_show")
        // Runs on every resume, so an empty list keeps triggering EmptyItemsCallback each time the
        // screen returns.
        if (sourceItems.isEmpty()) {
            requestWithCallback(1, "", EmptyItemsCallback(this))
        }
    }

    /**
     * Null until an adapter is set, or when the grid holds a different adapter type, so callers
     * use ?. on it.
     */
    val galleryAdapter: CleanMediaAdapter?
        get() = viewBinding.mediaGrid.adapter as? CleanMediaAdapter

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun trackDeleteResult(activity: CleanSelectionActivity, isSuccess: Boolean) {
            val cleanType = activity.cleanType
            if (cleanType == 2131886188) {
                val event = "similar_delete_ok_${if (isSuccess) "Y" else "N"}"
                com.google.android.gms.internal.ads.a_2.d("clean_similar", event, "SendGA: clean_similar -> ", event, "TrackHelper")
            } else if (cleanType == 2131886183) {
                val event = "bigvideo_delete_ok_${if (isSuccess) "Y" else "N"}"
                com.google.android.gms.internal.ads.a_2.d("clean_bigvideo", event, "SendGA: clean_bigvideo -> ", event, "TrackHelper")
            } else if (cleanType == 2131886304) {
                val event = "bin_delete_ok_${if (isSuccess) "Y" else "N"}"
                com.google.android.gms.internal.ads.a_2.d("clean_bin", event, "SendGA: clean_bin -> ", event, "TrackHelper")
            } else {
                val event = "screenshot_delete_ok_${if (isSuccess) "Y" else "N"}"
                com.google.android.gms.internal.ads.a_2.d("clean_screenshot", event, "SendGA: clean_screenshot -> ", event, "TrackHelper")
            }
        }
    }
}
