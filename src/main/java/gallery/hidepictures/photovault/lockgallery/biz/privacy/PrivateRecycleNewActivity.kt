/*
 * Shows the private folder's recycle bin: a ContentFragment lists the items, and this activity
 * drives loading, search, restore and delete around it. A load runs DeleteExpiredMediaRunnable on
 * MediaRepository.threadPool with a RecycleHandler. The handler's message stops the refresh
 * spinner and passes the rows on. updatePageData keeps the full list in mediaList, which search
 * filters, restore-all reads and the menu and info bar check for emptiness. Restores run on
 * MediaRepository.sharedPool and report to restoreListener, which reloads the list on success. The
 * searching flag, query, mediaList and recycleBeans are shared by these paths, so each path reads
 * whatever the others last wrote.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteOperation
import app.callbacks.Strings

import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.ga.editor.basecommon.language.LanguageUtils

import app.favorite.FolderRefreshEvent

import fileops.FileOperationListener

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.business.main.MediaChecks
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityPrivateRecycleBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.BackupWorker
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.DeleteExpiredMediaRunnable
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateMedium
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerResultViewModel
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import app.feedback.MenuItemBean

import app.gallery.model.FolderItem

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.email.MenuPopup

import dimens.DimenUtils

import security.SignatureChecker

import app.ui.EdgeToEdgeHelper

import app.intent.ActivityHelper
import app.util5.ViewClickUtils
import app.util5.ViewUtils

class PrivateRecycleNewActivity : BaseActivity<ActivityPrivateRecycleBinding>(), MediaListView {
    companion object{
        const val NO_ARG = 0
    }
    /**
     * Created in bindViews and added to contentContainer; null before that, so every use goes
     * through ?. and falls back to a default.
     */
    var contentFragment: ContentFragment? = null
    /**
     * Set only by setLoadingState: true on a submitted search, false on collapse and at the end of
     * bindViews. While true, updatePageData refilters through searchAction and the info bar stays
     * hidden.
     */
    private var searching:Boolean = false
    val isSearching: Boolean get() = searching
    @JvmField var progressHelper: DeleteState? = null
    /** The running delete-all operation of the bin, null once it has reported back. */
    @JvmField var dataHelper: DeleteOperation? = null
    /**
     * Created by restoreFiles only while the activity is alive; dismissProgressDialog nulls it, so
     * progress calls after that do nothing.
     */
    private var restoreProgressDialog: ProgressDialog2? = null
    /**
     * True only from the start of a restore-all until its onDealSuccess coroutine ends; a
     * selection restore sets it false.
     */
    private var restoring = false
    /** Whether the running restore is the bin's restore-all. */
    val isRestoring: Boolean get() = restoring
    /**
     * Replaced on every onCreateOptionsMenu, which runs again after each invalidateOptionsMenu.
     */
    private var searchMenuItem: MenuItem? = null

    /**
     * Set by FolderRefreshEvent and consumed by the next onResume.
     */
    private var needsRefresh: Boolean = false

    override fun selectItems(items: ArrayList<*>, showHidden: Boolean): Boolean {
        return false
    }

    /**
     * initViews observes invalidCleaned to reload; RecycleHandler calls cleanInvalidData after
     * each load message.
     */
    private val pickerViewModel: PickerResultViewModel by viewModels()

    /**
     * Long keys to String values, filled by PrivateFolderManager.loadFolderNames and passed to
     * every restore; cleared before each refill.
     */
    val recycleBeans = HashMap<Long, String>()

    /**
     * Holds the activity only weakly; onDestroy drops its pending messages.
     */
    private val handler = RecycleHandler(this)
    private val binding: ActivityPrivateRecycleBinding
        get() = viewBinding as ActivityPrivateRecycleBinding
    /**
     * The full, unfiltered result of the last load. Search results are derived from it, so it
     * never holds a filtered list.
     */
    var mediaList = arrayListOf<MediaListItem>()

    /**
     * Text of the last submitted search; empty means searchAction shows the whole list.
     */
    var query: String = ""
    /**
     * Stores a copy of the rows. While searching, searchAction reapplies the current query, so a
     * reload during a search keeps the filter. Otherwise the full list goes to the fragment, and
     * the menu is rebuilt so that its items follow the list's emptiness.
     */
    suspend fun updatePageData(result: List<MediaListItem>) {
        mediaList = ArrayList(result)
        if (searching) {
            searchAction()
        } else {
            contentFragment?.setModels(
                result.toMutableList(), 1, false
            )
            invalidateOptionsMenu()
        }
        updateEmptyView()
    }

    /**
     * Turns pull-to-refresh off and shows the bottom delete/restore bar; reload reverses both.
     * updateEmptyView then reads the adapter's selectionMode.
     */
    override fun clearSelection() {
        binding.swipeRefreshLayout.isEnabled = false
        binding.bottomActionsBinding.root.visibility = View.VISIBLE

        updateEmptyView()
    }

    /**
     * Both bottom buttons follow the selected count: with 0 selected both are GONE, with 3 both
     * are VISIBLE.
     */
    override fun notifyItemChanged(slectedSize: Int, loadingData: List<Any>) {
        binding.bottomActionsBinding.firstText.visibility =
            if (slectedSize > 0) View.VISIBLE else View.GONE
        binding.bottomActionsBinding.secondText.visibility = if (slectedSize <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Reports mediaList.size, the full loaded count rather than a search result or the selection,
     * after the bottom bar's next layout.
     */
    override fun setOnCountChangedListener(casCount: (Int) -> Unit) {
        ViewUtils.runOnNextLayout(binding.bottomActionsBinding.root) {
            casCount.invoke(mediaList.size)
        }
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing.
     */
    fun dismissProgressDialog() {
        if (restoreProgressDialog != null) {
            restoreProgressDialog?.dismissSafely()
            restoreProgressDialog = null
        }
    }

    fun scrollToTop() {

    }

    private val listAdapter: MediaListParams = MediaListParams()

    override fun getListAdapter(): MediaListParams {
        return listAdapter
    }

    /**
     * The reverse of clearSelection: pull-to-refresh back on, bottom bar GONE.
     */
    override fun reload() {
        binding.swipeRefreshLayout.isEnabled = true
        binding.bottomActionsBinding.root.visibility = View.GONE

        updateEmptyView()
    }

    override fun refresh() {

    }

    override fun notifyDataChanged() {

    }

    override fun getData() {

    }

    /**
     * The parameter drives the searching flag. true turns searching on and pull-to-refresh off,
     * and false restores both; the info bar is then recomputed.
     */
    fun setLoadingState(loading: Boolean) {
        searching = loading
        if (loading) {
            binding.swipeRefreshLayout.isEnabled = false
        } else {
            binding.swipeRefreshLayout.isEnabled = true
        }
        updateEmptyView()
    }

    /**
     * Opens ViewPagerActivity for the tapped medium instead of selecting it. The method returns
     * true at once, and the launch happens in a coroutine after the fragment's lists are fetched.
     * The selected paths and the full list reach the viewer through ObjectCache, and request code
     * 2002 is matched in onActivityResult.
     */
    override fun canSelectMedium(medium: Medium): Boolean {
        lifecycleScope.launch {

            val mediaList = contentFragment?.getAllMedia() ?: emptyList()

            val pureList = contentFragment?.getSelectedFilesPath() ?: emptyList()
            val path = medium.path
            ObjectCache.getInstance().put(pureList, "select_item_detail")
            // "dataList" is only written when the list is non-empty, so an empty result leaves any
            // earlier cached entry under that key in place.
            if(mediaList.isNotEmpty()) ObjectCache.getInstance().put(mediaList, "dataList")
            startActivityForResult(
                Intent(
                    this@PrivateRecycleNewActivity, ViewPagerActivity::class.java
                ).apply {
                    putExtra("path", path)
                    putExtra("show_all", true)
                    putExtra(
                        "select_enter_detail",
                        contentFragment?.mediaAdapter?.selectionMode ?: false)
                    putExtra("show_private", true)
                    putExtra("show_recycle_bin", false)
                    putExtra("from_recycle_folder",true)
                }, 2002
            )
        }
        return true
    }

    /**
     * Runs MediaChecks.checkDirectory, then returns false, so no folder is selectable on this
     * screen.
     */
    override fun isDirSelectable(item: FolderItem): Boolean {
        MediaChecks.checkDirectory(item)
        return false
    }

    /**
     * Prints the stack trace and nothing else. It guards the onDealSuccess coroutine and is
     * exposed as fileOperator and scope.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
    }

    /** The context the delete tasks launch their coroutine with (DeletePhotosTask, DeletePhotosRunnable): this screen's exception handler. */
    @JvmField val fileOperator: kotlin.coroutines.CoroutineContext = exceptionHandler
    /**
     * The same handler object as fileOperator.
     */
    @JvmField val scope: kotlin.coroutines.CoroutineContext = exceptionHandler

    override fun provideViewBinding(): ActivityPrivateRecycleBinding {
        return ActivityPrivateRecycleBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the toolbar, attaches the list fragment, wires pull-to-refresh, styles the title
     * text and binds back and the two bottom buttons; setLoadingState(false) runs last.
     */
    @SuppressLint("ResourceType")
    override fun bindViews(binding: ActivityPrivateRecycleBinding) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        supportActionBar?.title = resources.getString(R.string.recycle_bin)

        contentFragment = ContentFragment().apply {
            arguments = bundleOf("which_page" to Page.PRIVATE_RECYCLE)
        }
        // commitAllowingStateLoss does not throw if the state is already saved, but the
        // transaction runs later, so the fragment is not attached when this line returns.
        supportFragmentManager.beginTransaction()
            .add(R.id.contentContainer, contentFragment!!, "ContentFragment")
            .commitAllowingStateLoss()

        binding.swipeRefreshLayout.setColorSchemeResources(2131100857, 2131100858, 2131100859)

        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeResource(2131099828)
        // Passes false because the layout already shows its own spinner during a pull.
        binding.swipeRefreshLayout.setOnRefreshListener {
            loadRecycleData(false)
        }
        // Example: "Files <b>30 days</b> left" gives start 6 and, in the string without "<b>", end
        // 13, so the range [6,13) covers "30 days". Only the first tag pair is styled, though
        // every tag is removed. Without both tags, titleView keeps its layout text.
        val html = getString(R.string.all_files_in_the_recycle_bin_will_be_permanently_deleted_after)
        // strip the <b> tags and style the text that was between them
        if (html.isNotEmpty() && (html.contains("<b>") && html.contains("</b>"))) {
            val start = html.indexOf("<b>")
            val noB = html.replace("<b>", "")
            val end = noB.indexOf("</b>")
            val noBB = noB.replace("</b>", "")
            val ssb = SpannableString(noBB)
            if (start != -1 && end != -1) {
                // 为粗体文本设置新字体
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Create a Typeface object with the new font based on the font name
                    val newFontName = "lato_bold.ttf"
                    // The font is loaded from assets on each bindViews call.
                    val newTypeface = Typeface.createFromAsset(assets, newFontName)
                    ssb.setSpan(
                        TypefaceSpan(newTypeface),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                } else {
                    ssb.setSpan(
                        TextAppearanceSpan(this, R.style.bold_title_black),
                        start,
                        end,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                val color = resources.getColor(R.color.home_enter_text_color_default)
                ssb.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Set only inside this branch, so the title changes only when the string has both
                // tags.
                binding.titleView.text = ssb
            }
        }

        // Back is routed straight to finish().
        onBackPressedDispatcher.addCallback {
            finish()
        }

        // The selection's delete, asked about with the selected count.
        ViewClickUtils.setClickListenerWithDelay(
            binding.bottomActionsBinding.firstText, 600L, RecycleTitleClickListener(this)
        )

        // Restores the current selection (loadAll false). The event is reported as soon as the
        // restore is started, whether or not anything is selected.
        ViewClickUtils.setClickListenerWithDelay(binding.bottomActionsBinding.secondText, 600L) {
            restoreFiles(recycleBeans, false)
            Strings.reportEvent(
                "pritrash",
                "action",
                "pritrash_restore",
                "SendGA: pritrash -> pritrash_restore"
            )
        }
        // Clears searching, enables pull-to-refresh and sets the info bar from the still-empty
        // list.
        setLoadingState(false)
    }

    /**
     * size only matters for a partial delete, and only that case reports the delete-show event.
     * After the user confirms, the files are deleted (DeleteAllAction) and the list reloads with the
     * spinner shown.
     */
    internal fun showDeleteDialog(size: Int, isDeleteAll: Boolean) {
        // Example: a partial delete of 3 files formats delete_all_s_files with "3". Delete-all
        // ignores size, which the menu passes as 0.
        val message =
            if (isDeleteAll) resources.getString(R.string.delete_everything) else resources.getString(
                R.string.delete_all_s_files, size.toString()
            )

        if (!isDeleteAll) Strings.reportEvent(
            "pritrash",
            "action",
            "pritrash_delete_show",
            "SendGA: pritrash -> pritrash_delete_show"
        )
        DeleteWithRememberDialog2(
            this,
            message,
            "",
            R.string.delete,
            isPrivate = true,
            showTips = true,
            onCancel = {},
            onConfirm = {
                if (isDeleteAll) {
                    Strings.reportEvent(
                        "pritrash",
                        "action",
                        "pritrash_deleteall_confirm",
                        "SendGA: pritrash -> pritrash_deleteall_confirm"
                    )
                }
                // The delete of the selection, or of the whole bin (its end reloads the list again).
                DeleteAllAction(this, isDeleteAll).invoke()
                loadRecycleData(true)
            },
        )
    }

    /**
     * Shared by both restore paths. Progress is dropped once the activity is finishing or
     * destroyed; success is handled in a lifecycleScope coroutine.
     */
    private val restoreListener: FileOperationListener =
        object : FileOperationListener {
            override fun onUpdateProgress(progressValue: Int, totalValue: Int) {
                if (isFinishing || isDestroyed) return
                restoreProgressDialog?.updateProgress(progressValue, totalValue)

            }

            // The restore-show event fires only for a restore-all and only if mediaList is
            // non-empty. loadRecycleData only starts an async load, so mediaList here is still the
            // list from before the restore. restoring is reset last, after the checks have read
            // it.
            override fun onDealSuccess() {
                lifecycleScope.launch(exceptionHandler) {
                    if (restoring) {
                        val result = mediaList
                        if (!result.isEmpty()) Strings.reportEvent(
                            "pritrash",
                            "action",
                            "pritrash_restore_show",
                            "SendGA: pritrash -> pritrash_restore_show"
                        )
                    }

                    dismissProgressDialog()
                    loadRecycleData(false)


                    restoring = false
                }
            }

            // Only closes the dialog: it neither reloads the list nor resets restoring.
            override fun onDismiss() {
                dismissProgressDialog()
            }
        }

    /**
     * recycleBeans is cleared and then filled again from the stored map (the folder each bin file
     * came from, which restoreFiles puts it back into), so entries from an earlier load do not
     * carry over. onResume repeats the same three steps when a refresh is pending.
     */
    override fun initViews() {
        loadRecycleData(true)
        recycleBeans.clear()
        PrivateFolderManager.loadFolderNames(recycleBeans)
        // Any emission of invalidCleaned reloads without the spinner; LiveData also delivers its
        // current value, if it has one, once the observer becomes active.
        pickerViewModel.invalidCleaned.observe(this) {
            loadRecycleData(false)
        }
    }

    /**
     * loading only decides whether the spinner is shown here. The load always runs on
     * MediaRepository.threadPool with handler, and RecycleHandler stops the spinner when the
     * result arrives.
     */
    fun loadRecycleData(loading: Boolean) {
        if (loading)

            binding.swipeRefreshLayout.setRefreshing(true)

        MediaRepository.threadPool
            .execute(DeleteExpiredMediaRunnable(handler))
    }


    /**
     * With loadAll, every item in mediaList is restored, including items hidden by a search
     * filter. Otherwise only the fragment's current selection is restored. The progress dialog is
     * created only while the activity is alive. The restore still runs without it, and the
     * listener's restoreProgressDialog?. calls then do nothing.
     */
    fun restoreFiles(recycleBeans: HashMap<Long, String>, loadAll: Boolean) {
        if (loadAll) {
            restoring = true
            if (!isFinishing && !isDestroyed) {
                restoreProgressDialog = ProgressDialog2(
                    this, R.string.processing
                )
            }
            // Built from mediaList as it is now; a later reload that replaces mediaList does not
            // change this list.
            val sources = ArrayList<PrivateMedium>()
            for (b in mediaList) {
                sources.add(
                    PrivateMedium(
                        b.media
                    )
                )
            }
            LogUtils.log(recycleBeans.size.toString() + "-all")
            // The restore runs off the main thread; progress and completion come back through
            // restoreListener.
            MediaRepository.sharedPool
                .execute {
                    PrivateFolderManager.restoreFiles(
                        this, sources, recycleBeans, restoreListener
                    )
                }

        } else {
            // Kept false so that onDealSuccess skips the restore-show event.
            restoring = false
            lifecycleScope.launch {
                // temp is null without a fragment. A null or empty selection starts nothing, so no
                // dialog appears and no reload follows.
                val temp = contentFragment?.getSelectedFiles()?.let { res->
                    ArrayList(res.map { PrivateMedium(it) })
                }
                LogUtils.log(temp?.size.toString() + "-not all" )
                LogUtils.log(recycleBeans.size.toString() + "-all" )
                if (temp != null && !temp.isEmpty()) {

                    if (!isFinishing && !isDestroyed) {
                        restoreProgressDialog = ProgressDialog2(
                            this@PrivateRecycleNewActivity,
                            R.string.processing
                        )
                    }

                    MediaRepository.sharedPool
                        .execute {
                            PrivateFolderManager.restoreFiles(
                                this@PrivateRecycleNewActivity, temp, recycleBeans, restoreListener
                            )
                        }
                }
            }
        }
    }

    /**
     * The info bar appears only when the list is non-empty and neither select mode nor search mode
     * is on.
     */
    private fun updateEmptyView() {
        val fragment = contentFragment
        // Falls back to false when the fragment or its adapter is missing. Example: 5 items, not
        // selecting, not searching shows the bar; the same list after a submitted search hides it.
        val selectEnterMode = fragment?.mediaAdapter?.selectionMode ?: false
        // The bin's other mode is search: like the old bin screen's tips bar, the info bar
        // stays hidden while a search is shown.
        val editMode = searching
        val empty = mediaList.isEmpty()
        if (!selectEnterMode && !editMode && !empty) {
            ViewUtils.show(binding.linearLayout)
        } else {
            ViewUtils.hide(binding.linearLayout)
        }
    }

    override fun getRootView(): View? {
        return null
    }

    fun applyWindowInsets(screenWidth: Int) {
        ActivityHelper.setupSystemBars(this)
        ViewUtils.setLightStatusBar(window.decorView, false)
        ViewUtils.setLightNavigationBar(window.decorView, false)
    }

    /**
     * A dark SystemBarStyle with a transparent scrim.
     */
    fun getBackDispatcher(): androidx.activity.SystemBarStyle {
        return androidx.activity.SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }
    /**
     * Resets pull-to-refresh on every touch from the fragment's shouldHandleTouch, or true without
     * a fragment. The value set by setLoadingState, clearSelection or reload therefore lasts only
     * until the next touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        binding.swipeRefreshLayout.isEnabled =
            contentFragment?.shouldHandleTouch(ev) ?: true
        return super.dispatchTouchEvent(ev)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureChecker.verifySignature(this)
        EdgeToEdgeHelper.enable(this)
        // A plain enqueue, not a unique one, so every onCreate, including a recreation, adds
        // another BackupWorker request.
        val dayWorkRequest = OneTimeWorkRequest.Builder(BackupWorker::class.java).build()
        WorkManager.getInstance(App.AppUtils.getAppContext())
            .enqueue(dayWorkRequest)
        LanguageUtils.changeLanguage(
            this,
            AppSettings(App.AppUtils.getInstance()).getLanguageIndex()
        )

        val decorView: View = window.decorView
        // false asks for light navigation bar icons, suited to a dark bar.
        androidx.core.view.WindowInsetsControllerCompat(window, decorView).isAppearanceLightNavigationBars = false
    }

    /**
     * Runs again on every invalidateOptionsMenu (updatePageData, searchAction), so the SearchView
     * and its listeners are rebuilt each time. Search, delete-all and more are shown only when the
     * list is non-empty and selection mode is off.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.menu_private_recycle, menu)
        searchMenuItem = menu.findItem(R.id.actionSearch)
        val searchAllMenu = menu.findItem(R.id.search_all)
        val moreOption = menu.findItem(R.id.more_option)
        val isEmpty = mediaList.isEmpty()
        val selectEnterMode = contentFragment?.mediaAdapter?.selectionMode ?: false

        searchMenuItem?.isVisible = if (!isEmpty && !selectEnterMode) true else false
        searchAllMenu.isVisible = if (!isEmpty && !selectEnterMode) true else false
        moreOption.isVisible = if (!isEmpty && !selectEnterMode) true else false


        val isRTLMode = LanguageUtils.isRtl(this)
        // A hard cast: the actionSearch item must carry a SearchView as its action view.
        val pics = searchMenuItem?.actionView as SearchView
        // Lets the expanded field use the toolbar's full width instead of the SearchView's default
        // limit.
        pics.maxWidth = Int.MAX_VALUE
        pics.isIconified = true
        pics.setQueryHint(resources.getString(R.string.search_among) + "...")
        pics.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
        val chip = pics.findViewById<ImageView>(androidx.appcompat.R.id.search_button)!!
        chip.setImageResource(R.drawable.ic_search_r)
        val blirt = pics.findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)!!
        blirt.setTextColor(Color.WHITE)
        blirt.setHintTextColor(resources.getColor(R.color.default_text_color))
        blirt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        blirt.setTypeface(Typeface.DEFAULT_BOLD)
        blirt.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START)
        blirt.setLayoutDirection(if (isRTLMode) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
        val voffBar = pics.findViewById<LinearLayout>(androidx.appcompat.R.id.search_edit_frame)!!
        voffBar.setLayoutDirection(if (isRTLMode) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
        val cartGro = voffBar.getLayoutParams() as LinearLayout.LayoutParams
        cartGro.leftMargin = 0
        var manlove = getApplicationContext().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // Searchable info for this activity's component, taken from the system SearchManager.
        pics.setSearchableInfo(manlove.getSearchableInfo(getComponentName()))
        // Create a new boolean flag to track the search action
        var isSearchActionSelected = false

        // Set an OnActionExpandListener for the search menu item
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // Mark the search action as active
                isSearchActionSelected = true
                // Delete-all and more stay hidden while the search field is open, and come back on
                // collapse.
                searchAllMenu.isVisible = false
                moreOption.isVisible = false
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Mark the search action as inactive
                isSearchActionSelected = false
                searchAllMenu.isVisible = true
                moreOption.isVisible = true
                // Collapsing clears the searching flag and the query and shows the full list
                // again.
                setLoadingState(false)
                query = ""
                searchAction()
                return true
            }
        })
        pics.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Filters only when the query is non-empty, selection mode was off when the menu was
            // built, and the field is expanded. Returning false leaves the SearchView's default
            // submit handling in place.
            override fun onQueryTextSubmit(s: String): Boolean {
                query = s
                if (query.isNotEmpty() && !selectEnterMode && isSearchActionSelected) {
                    setLoadingState(true)
                    searchAction()
                }
                return false
            }

            // Typing does not filter; only a submit does.
            override fun onQueryTextChange(s: String): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }


    /**
     * Pending handler messages are dropped so that no load result reaches this activity's binding
     * after destroy; the activity is then unregistered.
     */
    override fun onDestroy() {
        dismissProgressDialog()
        handler.removeCallbacksAndMessages(null)
        App.AppUtils.unregisterActivity(this)
        super.onDestroy()
    }

    /**
     * The search item only reports an event here, because the menu item expands itself. Every
     * branch still falls through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == R.id.actionSearch) {
            Strings.reportEvent(
                "pritrash",
                "action",
                "pritrash_search",
                "SendGA: pritrash -> pritrash_search"
            )

        } else if (id == R.id.search_all) {
            Strings.reportEvent(
                "pritrash",
                "action",
                "pritrash_deleteall",
                "SendGA: pritrash -> pritrash_deleteall"
            )
            showDeleteDialog(0, true)
        } else if (id == R.id.more_option) {
            Strings.reportEvent(
                "pritrash",
                "action",
                "pritrash_more",
                "SendGA: pritrash -> pritrash_more"
            )
            // In the popup, position 0 restores the whole bin and any other position asks to
            // delete everything.
            val view = findViewById<View>(R.id.more_option)!!
            val items = ArrayList<MenuItemBean>()
            items.add(
                MenuItemBean(
                    false, 0, 2131887416, false, false
                )
            )
            items.add(
                MenuItemBean(
                    false, 0, 2131887339, false, false
                )
            )
            val mPopup = MenuPopup(
                this, view, items, true, DimenUtils.getDimenPixels(
                    2131165373, this
                )
            ) { position: Int ->
                if (position == 0) restoreFiles(recycleBeans, true) else showDeleteDialog(0, true)
            }
            mPopup.show()
        } else if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        // 2002 matches the viewer launch in canSelectMedium; only RESULT_OK makes the fragment
        // reload.
        if (resultCode == Activity.RESULT_OK && requestCode == 2002) {
            contentFragment?.loadData(false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Reported on every start, including a return from the viewer.
        Strings.reportEvent(
            "pritrash",
            "action",
            "pritrash_show",
            "SendGA: pritrash -> pritrash_show"
        )
    }


    /**
     * Case-insensitive substring match on the medium's name; for example, query "IMG" matches
     * "img_001.jpg". The filter always starts from mediaList, so each search is applied to the
     * full list rather than narrowing the last result.
     */
    private fun searchAction() {
        lifecycleScope.launch {
            val key = query
            val result: List<MediaListItem> =
                if (key.isEmpty()) {
                    mediaList
                } else {
                    mediaList.filter { it.media.name.contains(key, ignoreCase = true) }
                }
            contentFragment?.setModels(result.toMutableList(), 1, false)
            invalidateOptionsMenu()
            updateEmptyView()
        }
    }

    /**
     * Only sets a flag, so several events before the next resume cause a single reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(onRefreshList : FolderRefreshEvent) {
        // the list is reloaded in onResume
        needsRefresh = true
    }

    /**
     * Registers the activity and clears the pin exemption before asking for the pin, then runs any
     * pending refresh.
     */
    override fun onResume() {
        super.onResume()
        App.AppUtils.registerActivity(this);
        App.isPinExempt = false
        App.AppUtils.requestPinOnForeground(this);
        //check refresh should call
        if(needsRefresh){
            needsRefresh = false
            loadRecycleData(true)
            recycleBeans.clear()
            PrivateFolderManager.loadFolderNames(recycleBeans)
        }
    }

    /**
     * Holding the activity in a WeakReference keeps a queued message from retaining a destroyed
     * activity; a cleared reference drops the message.
     */
    class RecycleHandler(activity: PrivateRecycleNewActivity) : Handler() {
        private val activityRef: WeakReference<PrivateRecycleNewActivity> = WeakReference(activity)

        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(message: Message) {
            super.handleMessage(message)
            val activity = activityRef.get() ?: return
            // Only what == 295 is handled. For it, the spinner stops even when obj is not a list,
            // and cleanInvalidData runs on every such message.
            if (message.what == 295) {
                activity.binding.swipeRefreshLayout.isRefreshing = false
                if (message.obj is ArrayList<*>) {
                    activity.lifecycleScope.launch {
                        // DeleteExpiredMediaRunnable sends MediumParcel rows; the closure makes
                        // them MediaListItem rows.
                        PrivateRecycleNewActivityRecycleHandlerHandleMessageClosure(message, activity).invoke(this)
                    }
                }
                activity.pickerViewModel.cleanInvalidData()
            }
        }
    }
}
