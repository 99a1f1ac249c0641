/*
 * Runs the deep-clean progress and result screen. On a fresh start it passes the selected junk
 * groups from JunkSelectionHolder to JunkCleanViewModel, sums the selected size and starts a
 * progress animation. Helper classes built with this activity observe the cleaning state and
 * cleaned size, and reach back in through getBinding, getSizeHelper and getCleanModel. Four cards
 * are filled from CLeanModel's LiveData through updateItem, and onActivityResult rebuilds a card
 * when a category screen returns. A restored instance skips cleaning and shows the finished
 * layout. setupRecyclerView must run before observeViewModel, because updateItem reads the
 * adapter.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import app.ui.adapters.DeepCleanAdapter
import analytics.Analytics
import android.animation.AnimatorSet
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanScanFragment
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModelFactory
import androidx.lifecycle.ViewModelProvider
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.applySystemBarsTheme
import app.window.disableNavigationBarContrast
import app.feedback.CleanItem
import app.sizeselect.JunkCategory
import kotlinx.coroutines.launch
import logging.Logger2
import np.NPFog
import phone.cleaner.cache.junk.clean.JunkCleanViewModel
import phone.cleaner.cache.junk.clean.JunkSelectionHolder
import app.pending.ItemRegistry
import app.stats.AppSession
import format.SizeFormatter as FileSizeFormatter
import cleaning.CleanPrefs
import statusbar.StatusBarUtils
import ads.loader.AdHelper
import app.dispatch3.AppUtils

/**
 * The launch values (cleaned sizes and flags) are read from the intent extras in onCreate and
 * written back under the same keys in onSaveInstanceState.
 */
class DCResultActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
        // The callers' name for DEFAULT_VALUE.
        const val REQUEST_CODE = DEFAULT_VALUE
    }

    /**
     * Inflated on first use. setContentView in onCreate uses its root, so later callers, including
     * helpers through getBinding, all share that one binding.
     */
    private val biding: ActivityDeepCleanResultBinding by lazy {
        ActivityDeepCleanResultBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Performs the actual clean. Its isCleaning and cleanedSizeView are observed only when the
     * screen starts fresh.
     */
    private val viewModel: JunkCleanViewModel by viewModels()
    // The store's model, made by CLeanModelFactory (as SwitchSupplier2 kind 14 makes it for this screen).
    private val cModel: CLeanModel by lazy { ViewModelProvider(this, CLeanModelFactory(this))[CLeanModel::class.java] }
    /**
     * The getter is renamed for the JVM so that it does not clash with the explicit
     * getSizeHelper() below.
     */
    @get:JvmName("getSizeHelperProperty")
    private val sizeHelper by lazy { AppConfig(this) }
    /**
     * Assigned only in setupRecyclerView. onActivityResult and updateItem(CleanItem) read it
     * without an isInitialized check, so they must not run before that.
     */
    internal lateinit var adapter: DeepCleanAdapter
    /**
     * While this fragment is visible and not already being removed, a back press only removes the
     * fragment.
     */
    internal var cleanScanFragment: CleanScanFragment? = null
    /**
     * Runs on lifecycleScope, so the progress animation is cancelled when the activity is
     * destroyed.
     */
    internal var scanJob: kotlinx.coroutines.Job? = null
    @set:JvmName("setProgressProperty")
    var  progress  =0
    /**
     * Bytes from extra_temporary_cleaned_size, shown in the header only when cleanSize is 0 and
     * this value is above 0.
     */
    private var temporaryCleanedSize: Long = 0
    /**
     * When cleanSize is also 0, a restored screen shows the no-junk layout.
     */
    internal var temporaryChecked = false
    private var fakeJunkSize: Long = 0
    internal var cleanAll: Boolean = true
    /**
     * A value of 0 on a fresh start hides the item count. Above 0 on a restored start, the
     * formatted size and the selected count are shown.
     */
    internal var cleanSize = 0L
    internal var findSize = 0L
    internal var scanAnimator: AnimatorSet? = null
    internal var hasResult: Boolean = false
    private var scanDone = false
    /**
     * When true, back finishes at once. When false, a confirm dialog is shown first.
     */
    internal var shouldFinish = false
    /** Whether the entries shown after the clean animation are still to be reported (read by the result anim listeners). */
    var needReportShow = true
    // Set once the cleaned size is taken off the stored scan result (DCResultObserver kind 0).
    @JvmField var resultSaved = false
    // The total size of the selected junk, summed when the clean starts.
    @JvmField var currentSelectSize = 0L



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 8888 is the request code that DCResultItemClickHandler passes to startActivityForResult,
        // so only results from the category screens are handled here.
        if (resultCode == Activity.RESULT_OK && requestCode == 8888) {
            data?.let { intent ->
                val itemId = intent.getIntExtra(
                    "clean_type",
                    0
                )
                val itxemId = intent.getIntExtra("clean_number", 0)
                // Read as an int and used only in the log line below.
                val cleanedSize = intent.getIntExtra("clean_count", 0)
                Logger2.log("197DeepClean 清理完成，清理了 $cleanedSize 字节数据，类型为 $itemId")

                //更新列表并删除项目
                val activeItems = ItemRegistry.getInstance().activeItems
                val adapter = adapter
                val currentList = adapter.items
                // Cards are matched by id, and the id is compared with R.string.similar_photos
                // below. If no card matches, the list is left as is, but the stored size is still
                // reduced.
                val indexToUpdate = currentList.indexOfFirst { it.id == itemId }

                if (indexToUpdate != -1) {
                    val oldItem = currentList[indexToUpdate]
                    if (activeItems.isNotEmpty()) {
                        // 计算分组数和总大小
                        val groupCount = if (itemId == R.string.similar_photos) {
                            activeItems.filterIsInstance<ThumbnailSection>().count { group: ThumbnailSection ->
                                group.childKeys.size > 1
                            } // 仅统计有相似照片的组
                        } else {
                            activeItems.filterIsInstance<Medium>().size
                        }
                        // Only Medium entries add size. ThumbnailSection entries add nothing to
                        // the total.
                        val totalSize = activeItems.filterIsInstance<Medium>()
                            .map { it.size }
                            .sum()

                        // 更新为内存中的组数和大小
                        if (groupCount > 0) {
                            currentList[indexToUpdate] = CleanItem.copy(currentList[indexToUpdate], groupCount, totalSize, activeItems)
                        } else {
                            // A similar-photos card with no section of more than one child is
                            // reset to an empty card, even if some Medium entries remain.
                            currentList[indexToUpdate] = CleanItem.copy(currentList[indexToUpdate], 0, 0L, ArrayList())
                        }
                    } else {
                        // 无活跃项时重置
                        currentList[indexToUpdate] = CleanItem.copy(currentList[indexToUpdate], 0, 0L, ArrayList())
                    }
                    // The copy does not carry over the old selection state, so it is restored
                    // here. The card is marked cleaned.
                    currentList[indexToUpdate].selected = oldItem.selected
                    currentList[indexToUpdate].cleaned = true
                    adapter.notifyDataSetChanged()
                }

                val cleanDeleteSize = intent.getLongExtra("clean_delete_size", 0)
                // The bytes cleaned on the select screen join the cleaned total (JunkCachePrefs' clean size).
                CleanPrefs.cleanedStore += cleanDeleteSize
                // The deleted bytes are taken off the stored scan result and clamped at 0.
                // Example: 500 stored minus 800 deleted gives -300, which is reset to 0.
                sizeHelper.setLastCheckCleanResult(sizeHelper.getLastCheckCleanResult() - cleanDeleteSize)
                if (sizeHelper.getLastCheckCleanResult() < 0) {
                    sizeHelper.setLastCheckCleanResult(0)
                }
                sizeHelper.setLastCheckCleanTime(System.currentTimeMillis())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(biding.root)
        // Tied to this activity's lifecycle, so the callback is removed on destroy.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 扫描 Fragment 仍在显示时先将其移除
                if (cleanScanFragment != null && cleanScanFragment!!.isVisible && !cleanScanFragment!!.isRemoving) {
                    // commitAllowingStateLoss lets the removal go through even after the state has
                    // been saved, instead of throwing.
                    supportFragmentManager.beginTransaction().remove(cleanScanFragment!!).commitAllowingStateLoss()
                    return
                }
                if (!shouldFinish) {
                    Analytics.logEvent("deep_clean", "deep_clean_back")
                    Analytics.logEvent("deep_clean", "deep_quit_show_3")
                    val title = resources.getString(NPFog.d(2126240840))
                    val body = resources.getString(NPFog.d(2126240858))
                    // The dialog's second callback finishes the activity. The first callback and
                    // the cancel listener do nothing, so the user stays on the screen.
                    DeleteWithRememberDialog(this@DCResultActivity, title, body, {}, {
                        finish()
                    })
                        .setOnCancelListener { _: DialogInterface? -> }
                } else {
                    finish()
                }
            }
        })
        enableEdgeToEdge()
        applySystemBarsTheme()
        StatusBarUtils.applyDefault(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.window.disableNavigationBarContrast()
        }
        // Pads only the top edge, using the combined status and navigation bar inset, so the
        // toolbar clears the status bar. The insets are returned so that child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(biding.topLayout) { v: View?, insets: WindowInsetsCompat ->
            val navigationBars = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            )
            v!!.setPadding(0, navigationBars.top, 0, 0)
            insets
        }
        // 读取启动参数
        temporaryCleanedSize = intent.getLongExtra("extra_temporary_cleaned_size", 0)
        temporaryChecked = intent.getBooleanExtra("extra_temporary_checked", false)
        fakeJunkSize = intent.getLongExtra("extra_fake_junk_size", 0)
        cleanAll = intent.getBooleanExtra("extra_clean_all", true)
        cleanSize = intent.getLongExtra("extra_clean_size", 0)
        findSize = intent.getLongExtra("extra_find_size", 0)

        // The clean starts only when savedInstanceState is null. A recreated activity treats the
        // clean as done, so it does not run again.
        if (savedInstanceState == null) {
            setupToolbar()
            biding.cleaningAnim.playAnimation()
            // 添加动画
            biding.recyclerView.post {
                biding.recyclerView.scheduleLayoutAnimation()
            }
            // 未显示底部清理时隐藏图标和文本
            if (cleanSize == 0L) {
                // Example: with cleanSize 0 and temporaryCleanedSize 2048, the count is hidden and
                // the formatted 2048 bytes are shown. With both at 0, every size and count view is
                // hidden.
                if (temporaryCleanedSize > 0) {
                    biding.countText.gone()
                    biding.countLabel.gone()
                    val formattedSize = FileSizeFormatter.format(this, temporaryCleanedSize)
                    biding.sizeValueText.text = formattedSize.value
                    biding.sizeUnitText.text = " ${formattedSize.unit}"
                } else {
                    biding.countText.gone()
                    biding.countLabel.gone()
                    biding.sizeValueText.gone()
                    biding.sizeUnitText.gone()
                    biding.sizeLabel.gone()
                }
            }
            setupRecyclerView()

            // The groups are copied into a new list of nullable categories for startClean.
            val filePaths1 = ArrayList<JunkCategory?>()
            val groups = JunkSelectionHolder.groups
            filePaths1.addAll(groups)
            // 开始清理
            viewModel.startClean(this, filePaths1)
            // Only children with selectState 1 are summed. Example: children of 100 (state 1) and
            // 50 (state 0) give 100. Groups with no children add nothing.
            var selectedTotalSize: Long = 0
            for (g in groups) {
                if (g.children.isNotEmpty()) {
                    for (i in g.children) {
                        if (i.selectState == 1) {
                            selectedTotalSize += i.size
                        }
                    }
                }
            }
            // Kept for the helpers, which read it once the clean is running.
            currentSelectSize = selectedTotalSize
            val formattedSize = FileSizeFormatter.format(this, selectedTotalSize)
            Logger2.log(
                "197DeepClean 开始清理，" +
                        " 已选的清理总大小 = $selectedTotalSize," +
                        " 格式化后为 ${formattedSize.value}${formattedSize.unit}"
            )
            // 开始扫描进度动画
            scanJob = lifecycleScope.launch(block = DCResultActivityStartScanProgressAnimClosure(this))

            // 观察清理状态和已清理大小
            viewModel.isCleaning.observe(this, DCResultObserver(this, 0)::invoke)
            // Both helpers receive this activity and work through its fields and getters.
            viewModel.cleanedSizeView.observe(this, DCResultSizeHandler(this, 0)::invoke)
            // 观察清理列表以更新适配器
            observeViewModel()
        } else {
            setupToolbar()
            // 添加返回事件
            biding.toolbar.setNavigationIcon(R.drawable.ic_back_2)
            biding.toolbar.setNavigationOnClickListener {
                finish()
            }
            // 隐藏清理结果部分，显示底部clean部分
            biding.cleaningLayout.gone()
            // Set straight to full opacity, because the cleaning animation is skipped on this
            // path.
            biding.resultLayout.alpha = 1.0f
            biding.bottomLayout.visible()
            biding.doneAnim.playAnimation()
            biding.doneBgAnim.playAnimation()
            // 没有清理内容时显示空状态
            if (cleanSize == 0L && temporaryChecked) {
                biding.noJunkLayout.visible()
                biding.cleanedLayout.gone()
            } else {
                biding.noJunkLayout.gone()
                biding.cleanedLayout.visible()
                val formattedSize = FileSizeFormatter.format(this, cleanSize)
                biding.sizeValueText.text = formattedSize.value
                biding.sizeUnitText.text = " ${formattedSize.unit}"
                if (cleanSize > 0) {
                    val n = JunkSelectionHolder.selectedCount
                    biding.countText.text = String.format("%d", n)
                }
            }
            setupRecyclerView()
            // 观察清理列表以更新适配器
            observeViewModel()
        }

        // 发送 GA 事件
        AppSession.getInstance()
        // Logged on every creation, including a recreated instance.
        Analytics.logEvent(AppSession.getInstance(), "deep_clean", "action", "deep_clean_show")
        AppUtils.logMessage("SendGA: deep_clean -> deep_clean_show")




    }

    /**
     * Uses the same keys as the launch extras.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("extra_temporary_cleaned_size", temporaryCleanedSize)
        outState.putBoolean("extra_temporary_checked", temporaryChecked)
        outState.putLong("extra_fake_junk_size", fakeJunkSize)
        outState.putBoolean("extra_clean_all", cleanAll)
        outState.putLong("extra_find_size", findSize)
        outState.putLong("extra_clean_size", cleanSize)
    }

    /**
     * These public accessors expose the private lazy members to the helper classes.
     */
    fun getSizeHelper(): AppConfig {
        return sizeHelper
    }

    fun getCleanModel(): CLeanModel {
        return cModel
    }

    fun getBinding(): ActivityDeepCleanResultBinding {
        return biding
    }

    /**
     * The navigation click finishes directly, which bypasses the back-press dialog.
     */
    private fun setupToolbar() {
        setSupportActionBar(biding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)  // 启用返回按钮
        // 隐藏标题
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setTitle("")
        biding.toolbar.setNavigationIcon(R.drawable.ic_back)
        biding.toolbar.setNavigationOnClickListener {
            finish()

        }

    }

    /**
     * Builds the four cards in a fixed order, with no data yet. They are filled later by id
     * through updateItem and onActivityResult.
     */
    fun setupRecyclerView() {
        val data: ArrayList<CleanItem> = arrayListOf(
            CleanItem(
                R.string.similar_photos,
                R.string.cleaned_number_by
            ),
            CleanItem(
                R.string.large_file,
                R.string.a_large_files_selected
            ),
            CleanItem(
                R.string.cache_junk,
                R.string.ill_be_cleaned
            )
            ,
            CleanItem(
                R.string.ads_junk,
                R.string.junk_files_will_be_deleted
            )
        )

        // Taps go to DCResultItemClickHandler (the adapter's click): an unscanned entry starts its
        // scan, a scanned one opens CleanSelectActivity for its category with request code 8888,
        // whose result comes back to onActivityResult.
        adapter = DeepCleanAdapter(data, DCResultItemClickHandler(this, 0))

        biding.recyclerView.addItemDecoration(
            CleanResultActivity.SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.ten),
                resources.getDimensionPixelSize(R.dimen.ten),
                resources.getDimensionPixelSize(R.dimen.layout_11)
            )
        )
        // A new adapter is created on each call, which replaces the previous list.
        biding.recyclerView.setAdapter(adapter)


        // 订阅 ViewModel 的数据流
        cModel.initUI(false)


    }


    /**
     * Every observer uses this activity as owner. The section list skips null or empty data and is
     * ignored until the adapter exists.
     */
    fun observeViewModel() {
        cModel.sectionsLiveData.observe(
            this
        ) { data ->
            if (data == null || data.isEmpty()) return@observe
            for (itemClean in data) {
                if (!::adapter.isInitialized) continue
                updateItem(itemClean)
            }
        }
        // Each card's item, as the model posts it when that load ends (ViewActionLambda kind 13 does
        // the same): similar photos (header), the junk summary (trash) and large files (media list).
        cModel.headerLiveData.observe(
            this
        ) { item ->
            updateItem(item)
        }
        cModel.trashLiveData.observe(
            this
        ) { item ->
            updateItem(
                item
            )
        }
        cModel.mediaListLiveData.observe(
            this
        ) { item ->
            updateItem(
                item
            )
        }
    }
    // The overview form of an entry, as a CleanItem (group count, size and folders as its data).
    fun updateItem(item: cleanup.overview.CleanOverviewItem?) {
        // The overview item's group count, size and entries go into a Triple. A null item maps to
        // null, which the overload below ignores.
        updateItem(item?.let { CleanItem(it.titleResId, it.totalPhotoResId, Triple(it.totalPhotosGroup, it.totalPhotosSize, it.items)) })
    }
    fun updateItem(item: CleanItem?) {
        if (item == null) return
        val items = adapter.items
        val itemId = item.id

        // 大小不大于 0 且已清理时，删除项目
        if (item.size <= 0 && item.cleaned ) {
            // Example: an item of size 0 that is marked cleaned is removed with notifyItemRemoved.
            // Size 0 but not cleaned falls to the else branch and only replaces the card.
            val indexToRemove = items.indexOfFirst { it.id == itemId }
            if (indexToRemove != -1) {
                adapter.items.removeAt(indexToRemove)
                adapter.notifyItemRemoved(indexToRemove)
            }
        } else {
            // 更新项目数据
            val indexToUpdate = items.indexOfFirst { it.id == itemId }
            // If the id is not in the list, for example because it was removed earlier, nothing is
            // replaced, but the whole list is still refreshed.
            if (indexToUpdate != -1) {
                items[indexToUpdate] = item
            }
            adapter.notifyDataSetChanged()
        }
    }

}
