/*
 * Shows the media of one folder or of a special page (recent, recycle bin, favorites,
 * restored_from_private, or a cover picker) and returns to the caller whether the list changed.
 * onCreate copies the launch intent's extras into the shared MediaListParams in state and sends
 * the first fetch to the view model. bindViews picks the page kind and adds a ContentFragment,
 * which draws the items and owns selection. Each list handed to loadData goes to the fragment,
 * records a hash the first time, and rebuilds the options menu. The menu's search view feeds a
 * shared flow whose collector re-fetches with the new query. onBackPressed compares the current
 * list's hash with the first one to fill the list_data_changed result, and the companion start and
 * DirectoryLauncher.launch open the screen from outside.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import com.lanbetec.photoeditor.view.EditorAction
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import app.dispatch4.ActionDispatcher
import android.annotation.SuppressLint
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.MenuItemCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import app.dispatch.ActionTask
import app.dispatch.SwitchSupplier
import ui.event.ActionBase
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import app.evronex.DispatchObserver as LoadingStateObserver
import com.ga.editor.basecommon.mvpvm.ShowLoadingObserver
import com.bramerel.edit.DatabaseQueryFunction
import app.events.CompatChecks
import app.events.ErrorLogger
import crash.CrashReporter
import app.callbacks3.DeferredActionRunnable
import app.dialogs.ShowHdAdDialog
import dimens.DimenUtils
import events.FileEvent
import app.favorite.BannerLoadedEvent
import events.RecycleBinChangedEvent
import app.deferred.ActivityCallbackTask
import app.deferred.DeferredActionTask as CollageToastAction
import app.deferred.ShareHelper
import extensions.config
import app.dispatch7.getFolderTitle
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.handleSetCover
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainViewModel
import gallery.hidepictures.photovault.lockgallery.biz.RestoreHelper
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.biz.collectRefreshFlow
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import viewext.visibleIf
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import permission.PermissionUtil
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.BannerHelper as BannerAdManager
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import logging.DebugLog
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import integrity.IntegrityCheckA as SignatureChecker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.actions.HeaderClickListener4
import app.events.Analytics
import app.feedback.MenuItemBean
import np.NPFog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import logging.Logger2
import app.email.MenuPopup
import app.callbacks2.DelayedToastTask
import app.callbacks2.VideoFrameRenderedListener
import app.stats.AppSession
import app.util3.ActivityStack
import app.dispatch3.AppUtils
import storage.KeyValueStore
import app.utils2.CoroutineSuspender
import app.player.PlayerBundleHelper
import signature.SignatureVerifier
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.ToastUtils
import ui.ThemeUtils
import viewutils.ViewHelper
import java.io.File

class MediaListActivity : BaseActivity<ActivityMediaListBinding>(), MediaListView {

    /**
     * Prefix for this screen's DebugLog lines; assigned in the init block.
     */
    val tag: String

    /**
     * Created on first use. Every exit branch of onBackPressed calls reset on it, and onResume
     * runs its handleOnResume in a coroutine.
     */
    private val unlockHelper by lazy { UnlockFlagResetHelper(this) }

    /**
     * The one parameter object shared across this screen. onCreate fills it from the intent,
     * onDirectoryRenamed and the saved-state restore change its directory, onStart and reloadData
     * hand it to the view model, and getListAdapter returns it.
     */
    val state: MediaListParams

    /**
     * Scoped to this activity by viewModels(), so it lives across configuration changes while the
     * activity's fields are rebuilt.
     */
    val viewModel: MediaListViewModel by viewModels()
    /** The Java callers' names for [viewBinding] and [viewModel]. */
    fun getBinding(): ActivityMediaListBinding = viewBinding
    fun getListViewModel(): MediaListViewModel = viewModel
    /**
     * One list instance, cleared and refilled each time onCreateOptionsMenu runs, then handed as
     * is to the MenuPopup opened by the action_others item.
     */
    private val menuItems: ArrayList<MenuItemBean>
    private val helper: app.util.compat.Logger2

    /**
     * Kept as a field because onDestroy must pass the very same instance to
     * removeOnGlobalLayoutListener that bindViews added.
     */
    private val layoutListener: ContentLayoutListener

    override fun reload() {

    }

    /**
     * The first value of list is read as the picked item. In set-cover mode the text turns the
     * accent colour only when that item's path differs from state.directoryTmb. For example,
     * picking the folder's current cover keeps isCoverChanged false. In the recycle bin the delete
     * bar's buttons are enabled only while i is above zero.
     */
    override fun notifyItemChanged(
        i: Int, list: List<Any>
    ) {
        if (state.isSetCover) {
            val msg = list?.firstOrNull()
            val item: MediaItem2? = if (msg is MediaItem2) msg else null
            // An empty list, or a first value that is not a MediaItem2, gives false.
            isCoverChanged = item?.let { it.media.path != state.directoryTmb } ?: false

            viewBinding.tvEmpty.text = getString(NPFog.d(2126240933))
            viewBinding.tvEmpty.setTextColor(
                this.resources.getColor(
                    if (isCoverChanged) R.color.accent_color else NPFog.d(2125453806)
                )
            )
        }

        if (isRecycleBin()) {
            viewBinding.deleteBar.setButtonsEnabled(i > 0)
        }
    }

    /**
     * This screen sets its own window-insets listener on the binding root in onCreate.
     */
    override val shouldApplyInsets: Boolean
        get() = false

    /**
     * Undoes startSelect: the toolbar comes back, the delete bar is switched off and
     * pull-to-refresh is allowed again.
     */
    override fun clearSelection() {
        viewBinding.toolbar.visibility = View.VISIBLE
        viewBinding.deleteBar.setButtonsEnabled(false)
        viewBinding.swipeRefreshLayout.isEnabled = true
    }

    override fun provideViewBinding(): ActivityMediaListBinding {
        return ActivityMediaListBinding.inflate(layoutInflater)
    }

    override fun resetView() {
        DebugLog.e("${tag} media_empty_import: import")
        // The dialog is kept in pickDialog so that a RESULT_OK for request 2004 in
        // onActivityResult can reload the folder the dialog is showing.
        pickDialog = PickMediumDialog(
            // The picked media are imported into this folder (EditorAction kind 3: root check, then the move with progress).
            this, null, state.isFromVideoActivity, { paths -> if (paths.isNotEmpty()) EditorAction(this, 3, paths, CopyProgressDialog(this, paths.size)).invoke() }, 2
        )
    }

    override fun initViews() {
        // The helper is stored for loadData, which calls finishLoading on it, and it is registered
        // as a lifecycle observer so it follows this activity's lifecycle.
        ListCompareHelper(state, ActionTask(this@MediaListActivity, 17), viewBinding).let {
            compareHelper = it
            lifecycle.addObserver(it)
        }

        observeWithLifecycle(MediaListActivityInitEventClosure(this@MediaListActivity))
        observeWithLifecycle(MediaListActivityInitEventClosure3(this@MediaListActivity))
        observeWithLifecycle(MediaListActivityInitEventClosure4(this@MediaListActivity))
        collectRefreshFlow(action = MediaListActivityInitEventClosure2(this@MediaListActivity))
        // Observers are bound to this activity as lifecycle owner, so they stop receiving events
        // when it is destroyed.
        LiveEventBus
            .get().with("event_lock_files")
            .observe(this, LoadingStateObserver(this, 1))
    }

    override fun bindViews(binding: ActivityMediaListBinding) {
        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        val config = config
        config.prefs.getBoolean("animate_gifs", false)
        config.getFolderSorting(state.directory)
        config.prefs.getString("date_format", "")
        // GUESS: no time-format setting exists (dates always get " HH:mm"); the key follows date_format's.
        config.prefs.getString("time_format", "HH:mm")
        config.prefs.getBoolean("display_file_names", false)
        config.getMediaColumnCount()
        toolbar.popupTheme = R.style.AppTheme_PopupOverlay
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // Title choice: the cover picker has its own string; otherwise recent pages use a fixed
        // string and every other page shows getFolderTitle of state.directory.
        if (!state.isSetCover) {
            supportActionBar?.setTitle(
                if (isRecentPage())
                    getResources().getString(NPFog.d(2126240887))
                else
                    getFolderTitle(state.directory)
            )
        } else {
            supportActionBar?.setTitle(
                resources.getString(NPFog.d(2126240997))
            )
        }
        val fragment = ContentFragment()

        val bundle = Bundle()
        // Page kind: both recent paths give RECENT, the recycle-bin path gives RECYCLE, and any
        // other page gives LIST with the intent's "directory" extra (an empty string if it is
        // missing). onDirectoryRenamed updates that extra so it matches state.directory.
        val whichPage = if (Logger2.isRecentPath(state.directory) || state.directory == "video_recent_default_path") {
            arrayOf<Pair<String, Any>>(
                "which_page" to Page.RECENT
            )
        } else if (Logger2.isRecycleBinPath(state.directory)) {
            arrayOf<Pair<String, Any>>(
                "which_page" to Page.RECYCLE
            )
        } else {
            arrayOf<Pair<String, Any>>(
                "which_page" to Page.LIST(intent.getStringExtra("directory") ?: "")
            )
        }
        // Each pair is copied into the bundle by its runtime type, checked in order. A String also
        // matches the CharSequence branch first, so it is stored with putCharSequence. A Page
        // value must be Serializable or Parcelable to be stored; any value that matches no branch
        // throws IllegalArgumentException.
        whichPage.forEach { (key, value) ->
            when (value) {
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is String -> bundle.putString(key, value)
                is Float -> bundle.putFloat(key, value)
                is Double -> bundle.putDouble(key, value)
                is Char -> bundle.putChar(key, value)
                is Short -> bundle.putShort(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is java.io.Serializable -> bundle.putSerializable(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is Parcelable -> bundle.putParcelable(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                else -> throw IllegalArgumentException("Intent extra $key has wrong type ${value.javaClass.name}")
            }
        }
        fragment.arguments = bundle
        contentFragment = fragment
        // allowStateLoss lets the add go through even when the state has already been saved. The
        // non-null assertion on contentFragment holds because it was assigned just above.
        supportFragmentManager.commit(allowStateLoss = true) {
            add(
                R.id.content_frame,
                contentFragment!!,
                "ContentFragment"
            )
        }

        binding.swipeRefreshLayout.setColorSchemeResources(R.color.accent_color)
        binding.swipeRefreshLayout.setProgressBackgroundColorSchemeColor(
            ThemeUtils.resolveColor(
                R.attr.preview_background_color,
                this
            )
        )
        binding.swipeRefreshLayout.setOnRefreshListener(RefreshListener(this, binding))

        // The spinner starts at once, and the runnable is posted to run 10000 ms later. onDestroy
        // removes every callback still queued on this view's handler, so the runnable does not run
        // after the screen is gone.
        viewBinding.swipeRefreshLayout.isRefreshing = true
        viewBinding.swipeRefreshLayout.postDelayed(
            DeferredActionRunnable(
                this,
                18
            ),
            10000L
        )

        showAd()
        binding.bottomBar.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        // Only the recycle bin wires the delete bar's two buttons and its end-of-animation
        // listener.
        if (isRecycleBin()) {
            viewBinding.deleteBar.setClickListeners(
                RecycleBinTask(this, 0)::invoke,
                SwitchSupplier(this, 7)::invoke
            )
            viewBinding.deleteBar.setOnAnimEndListener(
                ActionDispatcher(this, 7)::invoke
            )
        }
        // On both recent pages tvEmpty is shown as a tappable header.
        if (state.directory == "video_recent_default_path" || state.directory == "recent_default_path") {
            viewBinding.tvEmpty.visibility = View.VISIBLE
            viewBinding.tvEmpty.setOnClickListener(HeaderClickListener4(this, 4))
        }
        // In set-cover mode tvEmpty acts as the confirm control. It starts in the plain text
        // colour, and notifyItemChanged switches it to the accent colour once a different cover is
        // picked.
        if (state.isSetCover) {
            viewBinding.tvEmpty.visibility = View.VISIBLE
            viewBinding.tvEmpty.text = getString(NPFog.d(2126240933))
            viewBinding.tvEmpty.setTextColor(
                ResourcesCompat.getColor(
                    this.getResources(), R.color.text_color, null
                )
            )
            viewBinding.tvEmpty.setOnClickListener(
                SetCoverClickListener(
                    this
                )
            )
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Runs on every touch, so it overrides whatever startSelect or clearSelection last set:
        // pull-to-refresh follows the fragment's shouldHandleTouch, and with no fragment it is
        // enabled.
        viewBinding.swipeRefreshLayout.isEnabled = contentFragment?.shouldHandleTouch(event) ?: true
        if (event.action == MotionEvent.ACTION_DOWN) {
            // A tap on the screen first closes an open popup of the list
            if (contentFragment?.moreMenuPopup?.dismiss() == true) {
                // Returning true consumes the ACTION_DOWN, so a tap that closes the popup does not
                // also reach the list below.
                return true
            }
        }
        CoroutineSuspender.dismissSnackOnTouch(this, event)
        return super.dispatchTouchEvent(event)
    }

    /**
     * The state fields are filled and the first fetch is sent before super.onCreate runs the base
     * class's setup. The fetch's last argument is true here, while requestData always sends false.
     */
    override fun onCreate(bundle: Bundle?) {
        LiveEventBus.get().with("event_collage_save_back").observe(this,
            ShowLoadingObserver(this, 1))
        val intent = intent
        state.directory = intent.getStringExtra("directory") ?: ""
        state.isSetCover = intent.getBooleanExtra("is_set_cover", false)
        state.directoryTmb = intent.getStringExtra("directory_tmb") ?: ""
        state.isFromVideoActivity = intent.getBooleanExtra("is_from_video_activity", false)
        state.isFromPrivateByToast = intent.getBooleanExtra("is_from_private_by_toast", false)
        state.isEmptyDir = intent.getBooleanExtra("is_empty_dir", false)
        state.thirdPartyIntent = intent.getBooleanExtra("third_party_intent", false)
        state.allowMultiple = intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        state.showMediaFromMainFolder = intent.getBooleanExtra("show_media_from_main_folder", false)
        state.returnToMain = intent.getBooleanExtra("return_to_main", false)
        // The cover picker allows one choice only, whatever EXTRA_ALLOW_MULTIPLE said.
        if (state.isSetCover) {
            state.allowMultiple = false
        }
        if (state.returnToMain) {
            // The path extra is read only for screens that go back to MainActivity on exit.
            state.path = intent.getStringExtra("path") ?: ""
        }

        if (state.directory == "restored_from_private") {
            AppSession.getInstance()
            Analytics.logEvent(AppSession.getInstance(), "home", "action", "home_restore_click")
            AppSession.getInstance()
            lifecycleScope.launch {
                MediaListActivityTrackSpecialUnlockedClosure(this@MediaListActivity).invoke(this)
            }
        }

        // Example: a normal folder gives 1. A screen opened from the video activity gives 1 while
        // the preference IsVideoDetailTypeDefault is true (its default), and 2 once it is false.
        // The value goes to ContentFragment.setModels in loadData.
        viewMode = if (!state.isFromVideoActivity || config.prefs.getBoolean("IsVideoDetailTypeDefault", true)) {
            1
        } else {
            2
        }

        if (state.returnToMain) {
            // The home list goes back to all media (filter 15), the filter MainViewModel.preLoadData reads ahead.
            AppConfig.getInstance(this).filterMedia = 15
            MainViewModel.preLoadData()
        }
        viewModel.sendAction(MediaListAction.FetcherMediaData(this, state, searchQuery, isSearching, true))
        super.onCreate(bundle)
        val binding = viewBinding
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, VideoFrameRenderedListener(this, 10))

        // A non-null bundle means the activity is being recreated. The saved selection mode is
        // kept for request 2002. A saved directory that is non-empty and differs from the intent's
        // directory wins: state, the intent extra and the title follow it, and the data is fetched
        // again.
        if (bundle != null) {
            BannerAdManager.loadBanner(this, 1)
            saveState =
                bundle.getSerializable("key_save_state") as? ListSaveState
            val dir = bundle.getString("key_current_dir")
            val tmb = bundle.getString("key_current_tmb")
            if (!dir.isNullOrEmpty() && dir != state.directory) {
                state.directory = dir
                getIntent().putExtra("directory", dir)
                if (!state.isSetCover) {
                    supportActionBar?.setTitle(
                        PathUtils.getFilenameFromPath(dir)
                    )
                }
                requestData()
            }
            if (!tmb.isNullOrEmpty()) {
                state.directoryTmb = tmb
                getIntent().putExtra("directory_tmb", tmb)
            }
        }
        // Compare parts of the signing certificate with the expected values
        try {
            // The substring from index 349 up to 380 is 31 characters, the same length as the
            // constant below. A certificate string too short for it throws, and the catch below
            // calls fail.
            val signature = SignatureChecker.readCert(this)
            val bytes = signature.substring(349, 380).toByteArray(Charsets.UTF_8)

            val hex_build_c1 =
                "23730303530383134343033365a3076".toByteArray(Charsets.UTF_8)

            // When the current millisecond count is even, only bytes from index 0 up to a random
            // bound of at most half the array are compared. Otherwise the whole arrays must be
            // equal. Any mismatch calls fail.
            if (System.currentTimeMillis() % 2 == 0L) {
                for (i in 0..SignatureChecker.random.nextInt(0, bytes.size / 2))
                    if (bytes[i] != hex_build_c1[i])
                        SignatureChecker.fail()
            } else if (!hex_build_c1.contentEquals(bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        // The same check against a second certificate reading, using characters 80 up to 111, also
        // 31 characters.
        try {
            val signature = SignatureVerifier.getSignature(this)
            val bytes = signature.substring(80, 111).toByteArray(Charsets.UTF_8)

            val hex_build_c2 =
                "06035504061302434e310e300c06035".toByteArray(Charsets.UTF_8)

            if (System.currentTimeMillis() % 2 == 0L) {
                for (i in 0..SignatureVerifier.random.nextInt(0, bytes.size / 2))
                    if (bytes[i] != hex_build_c2[i])
                        SignatureVerifier.fail()
            } else if (!hex_build_c2.contentEquals(bytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        config.getMediaColumnCount()
        DebugLog.e("$tag onCreate")
        // runCatching drops any exception from fitting the first child of the decor view around
        // the navigation bar.
        runCatching {
            if (CompatChecks.isNavBarHidden(this@MediaListActivity)) {
                val view = (this@MediaListActivity.window.decorView as ViewGroup).getChildAt(0)
                ActivityHelper.fitNavigationBar(this@MediaListActivity, view, false)
            }
        }
        PermissionUtil.launchPhotoVideo(this, DatabaseQueryFunction(2))
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Makes icons visible in the overflow menu; this call needs the restricted MenuBuilder
        // API, hence the annotation.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        // On recent pages, with no media loaded yet, or in the cover picker, the menu is left
        // empty. Because loadData invalidates the menu after each load while not searching, the
        // items appear once data arrives.
        if (isRecentPage()) {
            return true
        }
        if (mediaList.isNullOrEmpty()) {
            return true
        }
        if (state.isSetCover) {
            return true
        }

        menuInflater.inflate(R.menu.menu_media_list, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        searchMenuItem = menu.findItem(R.id.action_search)
        // Local to this menu build and captured by both listeners. It records whether the user
        // typed, so collapsing the search re-fetches only when the query actually changed.
        var isQueryChanged = false
        val others = menu.findItem(R.id.action_others)
        // A shared flow with no buffer: each emit from onQueryTextChange suspends until the
        // collector below has taken it. Each collected query is stored in searchQuery and followed
        // by a fetch.
        val searchFlow = MutableSharedFlow<String>()
        observeWithLifecycle {
            searchFlow.collect { query ->
                searchQuery = query
                requestData()
            }
        }
        val searchView = searchMenuItem?.actionView as? SearchView
        if (searchView != null) {
            // The hint and the search plate follow the app language's direction, so the text
            // starts at the right edge in right-to-left languages.
            val layoutDirection =
                if (LanguageUtils.isRtl(this)) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            searchView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START

            val searchClose =
                searchView.findViewById<ImageView>(NPFog.d(2124668834))
            searchClose?.setImageResource(R.drawable.ic_baseline_close_24)
            val searchViewHint =
                searchView.findViewById<TextView>(NPFog.d(2124668895))
            searchViewHint?.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            searchViewHint?.layoutDirection = layoutDirection
            if (searchViewHint != null) {
                try {
                    searchViewHint.typeface = ResourcesCompat.getFont(
                        this, R.font.time_new_roman
                    )
                } catch (e: Resources.NotFoundException) {
                    e.printStackTrace()
                }
            }
            val searchPlateId = NPFog.d(2124668835)
            val searchPlate =
                searchView.findViewById<LinearLayout>(searchPlateId)
            searchPlate?.layoutDirection = layoutDirection
            val rootLayout =
                searchView.findViewById<LinearLayout>(searchPlateId)?.layoutParams as? LinearLayout.LayoutParams
            rootLayout?.leftMargin = 0
            // setSearchableInfo runs once the lifecycle has reached at least CREATED.
            lifecycleScope.launchWhenCreated {
                searchView.setSearchableInfo(searchManager?.getSearchableInfo(componentName))
            }
            searchView.isSubmitButtonEnabled = false
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    return false
                }

                // Every keystroke, including clearing the field, emits the text (null becomes an
                // empty string), so the list is re-fetched as the user types.
                override fun onQueryTextChange(newText: String?): Boolean {
                    isQueryChanged = true
                    lifecycleScope.launch { searchFlow.emit(newText.orEmpty()) }
                    return true
                }
            })
        }

        val collapseSearch = menu.findItem(R.id.action_collapse_search)
        val deletePermanently = menu.findItem(R.id.action_delete_permanently)
        // While the search is expanded, the camera, more and delete items are hidden. On collapse
        // they return, with delete only in the recycle bin, and a changed query is cleared and
        // re-fetched. The assertion relies on R.menu.menu_media_list containing action_search.
        MenuItemCompat.setOnActionExpandListener(searchMenuItem!!, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                isSearching = false
                collapseSearch?.isVisible = true
                others?.isVisible = true
                deletePermanently?.isVisible = isRecycleBin()
                if (isQueryChanged) {
                    isQueryChanged = false
                    searchQuery = ""
                    requestData()
                }
                return true
            }

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                isSearching = true
                collapseSearch?.isVisible = false
                others?.isVisible = false
                deletePermanently?.isVisible = false
                return true
            }
        })
        menu.findItem(R.id.action_delete_permanently).isVisible = isRecycleBin()
        // The popup's entries depend on the page: restored_from_private gets a fixed three, and
        // other pages add entries by condition. The int values are passed on as they stand.
        menuItems.let {
            it.clear()
            if (state.directory == "restored_from_private") {
                it.add(MenuItemBean(0, 2131887332, 60, false, false))
                it.add(MenuItemBean(0, 2131887393, 60, false, false))
                it.add(MenuItemBean(0, 2131886417, 60, false, false))

            } else {
                it.add(MenuItemBean(0, 2131887332, 60, false, false))
                if (state.isFromVideoActivity) {
                    it.add(MenuItemBean(0, 2131886256, 60, false, false))
                }
                if (isRecycleBin()) {
                    it.add(MenuItemBean(0, 2131887257, 60, false, false))
                }
                it.add(MenuItemBean(0, 2131887408, 60, false, false))
                if (!(isRecycleBin() || isFavorites())) {
                    var count = 0
                    // The entry is added only when state.directory contains none of the excluded
                    // paths. Example: one match makes count 1, and the entry is skipped.
                    ErrorLogger.excludedPaths.forEach { if (state.directory.contains(it)) count++ }
                    if (count <= 0) it.add(MenuItemBean(0, 2131887244, 60, false, false))
                }
                // Added only when the loaded list holds at least one MediaItem2 whose media is an
                // image.
                if (mediaList.isNullOrEmpty().not() &&
                    mediaList?.let { list -> list.filterIsInstance<MediaItem2>().count {
                        it.media.isImage()
                    } > 0 } == true) {
                    it.add(MenuItemBean(0, 2131887393, 60, false, false))
                }
                if (state.isFromVideoActivity) {
                    if (config.prefs.getBoolean("IsVideoDetailTypeDefault", true)) {
                        it.add(MenuItemBean(0, 2131886417, 60, false, false))
                    }
                } else {
                    it.add(MenuItemBean(0, 2131886417, 60, false, false))
                }
                val contains =
                    this@MediaListActivity.config.pinnedFolders.contains(state.directory)
                // The only entry built with 12 and the pinned flag; the flag is true when
                // state.directory is among the pinned folders.
                val item42 =
                    if (isRecycleBin()) 2131887142 else 2131887141
                it.add(MenuItemBean(0, item42, 12, false, contains))
                if (!isRecycleBin()) {
                    it.add(MenuItemBean(0, 2131886869, 60, false, false))
                }
                if (!state.isFromVideoActivity && ToastUtils.hasAllFilesAccess(this@MediaListActivity) && !isRecycleBin()) {
                    it.add(MenuItemBean(0, 2131886343, 60, false, false))
                }
                if (ErrorLogger.isEnabled() && isFavorites()) {
                    it.add(MenuItemBean(0, 2131886356, 60, false, false))
                }
            }
        }
        //Check if ic_filter is showing/hiding

        val bb = if (config.prefs.getBoolean("isUpdateUser", true))
                if (isFavorites())
                    config.prefs.getBoolean("isShowMediaFavorite", true)
                else if (isRecycleBin())
                    config.prefs.getBoolean("isShowMediaRecycle", true)
                else
                    config.prefs.getBoolean("isShowMediaMoreNew", true)
            else false

        val drawableId =
            if (this@MediaListActivity.config.prefs.getBoolean("isUpdateUser", true) &&
                bb) R.drawable.ic_filter_app_active else R.drawable.ic_filter_app
        val item3 = menu.findItem(R.id.action_others)

        if (item3 != null) {
            // mutate gives this drawable its own state, so the tint does not change other users of
            // the same resource. Dark mode tints it white; otherwise a colour resource is used.
            val icon = getDrawable(drawableId)
            if (ThemeUtils.isDarkMode(this@MediaListActivity)) {
                icon?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            } else if (icon != null) {
                icon.mutate().setColorFilter(
                    this@MediaListActivity.resources.getColor(NPFog.d(2125453523)),
                    PorterDuff.Mode.SRC_IN
                )
            }
            item3.icon = icon
        }
        return true
    }

    /**
     * The handler can be null once the view is detached, hence the safe call inside a try.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewBinding.bottomBar.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        try {
            val handler = viewBinding.swipeRefreshLayout.handler
            handler?.removeCallbacksAndMessages(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun getRootView(): View {
        return viewBinding.bottomBar
    }

    override fun getData() {
        requestData()
    }

    override fun reloadData() {
        viewModel.listState = state
    }

    /**
     * Only sets a flag. onBackPressed then reports list_data_changed as true whatever the hash
     * comparison gives.
     */
    override fun refresh() {
        dataChanged = true
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        resultData: Intent?
    ) {
        // Request 1008 is handled whatever the result code, and the fragment leaves select mode
        // once the cover has been handled. For 2002 the bottom actions come back if the screen was
        // in select mode when saved but the adapter has left it. For 2004 the pick dialog reloads
        // its current folder. The super call runs for every request.
        if (requestCode == 1008) {
            handleSetCover(resultData, contentFragment?.mediaAdapter) {
                contentFragment?.exitSelectMode()
            }
        } else if (resultCode == RESULT_OK && requestCode == 2002) {
            if (saveState?.isSelectMode == true && contentFragment?.mediaAdapter?.selectionMode == false) {
                contentFragment?.showBottomActions(null)
            }
            contentFragment?.handleSelectToDetail(saveState?.isSelectMode ?: false)
        } else if (resultCode == RESULT_OK && requestCode == 2004) {
            pickDialog?.let { it.loadMedia(it.currentPath) }
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    @Deprecated(message = "Deprecated in Java")
    override fun onBackPressed() {
        // false is posted on the same channel onCreate observes with ShowLoadingObserver.
        LiveEventBus.get().with("event_collage_save_back").post(false)
        if (state.directory == "restored_from_private") {
            // The guide flag is set only when the restored folder was reached from the toast and
            // the guide has not been shown yet.
            if (state.isFromPrivateByToast && !KeyValueStore.getBoolean("restored_folder_guide_shown", false)) {
                KeyValueStore.put(true, "show_restored_folder_guide")
            }
        }
        // The value depends on whether this was a recent page, and it is set only when
        // MainActivity is on top of the activity stack.
        if (ActivityStack.getTopActivity() is MainActivity) {
            App.lastErrorCode = if (Logger2.isAnyRecentPath(state.directory)) 1002 else 1001
        }
        // Exit paths: the cover picker returns RESULT_CANCELED; a back handled by the fragment
        // keeps the screen open; returnToMain opens MainActivity in place of a result; otherwise
        // RESULT_OK with list_data_changed.
        if (state.isSetCover) {
            unlockHelper.reset()
            setResult(Activity.RESULT_CANCELED)

            finish()
        } else {
            if (contentFragment?.onBackPressed() == true) {
                unlockHelper.reset()
            } else {
                PlayerBundleHelper.sendEventWithLog(
                    "restore", "action", "restore_back_click", "SendGA: restore -> restore_back_click"
                )
                if (state.returnToMain) {
                    unlockHelper.reset()
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                    return
                }

                val z1 = Logger2.isRecycleBinPath(state.directory)
                val z2 = Logger2.isAnyRecentPath(state.directory)
                if (z1) {
                    PlayerBundleHelper.sendEvent(
                        "trash", "action", "trash_back_click"
                    )
                } else if (z2) {
                    PlayerBundleHelper.sendEvent(
                        "recent", "action", "recent_back_click"
                    )
                } else if (viewModel.isRegularListPage()) {
                    PlayerBundleHelper.sendEvent(
                        "file", "action", "file_back_click"
                    )
                }

                val intent = Intent()
                try {
                    // The list's hashCode depends on its contents. Example: the first load had 20
                    // items and one was deleted, so the hash differs and the extra is true. With
                    // no list loaded, 0 is compared. If building the extra throws, the error is
                    // logged and the result goes out without it.
                    intent.putExtra(
                        "list_data_changed",
                        (mediaList
                            ?.toMutableList()
                            ?.hashCode() ?: 0) != dataHashCode
                                || dataChanged
                    )
                } catch (e: Exception) {
                    ErrorLogger.log(e)
                }

                setResult(RESULT_OK, intent)
                unlockHelper.reset()
                finish()
                super.onBackPressed()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(n_: BannerLoadedEvent?) {
        // Only banner events of type 1 are shown, and never in the recycle bin.
        if (n_ != null && n_.type == 1 && !isRecycleBin()) {
            BannerAdManager.showBanner(this, viewBinding.bottomBar, 1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
            // Preventing multiple clicks, using threshold of 0.5 second
            val currentTimeMillis = System.currentTimeMillis()
            // Example: taps at 1000 ms and 1300 ms; the second is within 500 ms and is swallowed
            // with true. lastClickTime moves only on accepted taps, so a burst is measured from
            // its first tap.
            if (currentTimeMillis - lastClickTime < 500) {
                return true
            }
            lastClickTime = currentTimeMillis

            when (item.itemId) {

                R.id.action_others -> {
                    val p_1 = Logger2.isRecycleBinPath(state.directory)
                    val p_2 = Logger2.isAnyRecentPath(state.directory)
                    val p_3 = Logger2.isRestorePath(state.directory)
                    if (p_1) {
                        PlayerBundleHelper.sendEvent(
                            "trash", "action", "trash_more_click"
                        )
                    } else if (p_3) {
                        PlayerBundleHelper.sendEvent(
                            "restore", "action", "restore_more_click"
                        )
                    } else if (!p_2 && viewModel.isRegularListPage()) {
                        PlayerBundleHelper.sendEvent(
                            "file", "action", "file_more_click"
                        )
                    }
                    if (Logger2.isFolderPath(state.directory)) {
                        PlayerBundleHelper.sendEvent(
                            "file_more3", "action", "file_more3_show"
                        )
                    }

                    // One flag is cleared per tap: the page's own flag if it is still set,
                    // otherwise isShowMediaMoreNew. So on favorites with its flag already off, the
                    // general flag is cleared instead.
                    if (isFavorites()
                        && config.prefs.getBoolean("isShowMediaFavorite", true)
                    ) {
                        config.prefs.edit()
                            .putBoolean("isShowMediaFavorite", false).apply()
                    } else if (isRecycleBin()
                        && config.prefs.getBoolean("isShowMediaRecycle", true)
                    ) {
                        config.prefs.edit()
                            .putBoolean("isShowMediaRecycle", false).apply()
                    } else if (config.prefs.getBoolean("isShowMediaMoreNew", true)) {
                        config.prefs.edit()
                            .putBoolean("isShowMediaMoreNew", false).apply()
                    }
                    // The popup is narrower (x175) on the restored page and x200 elsewhere. The
                    // chosen entry goes to MediaListMenuListener.
                    MenuPopup(
                        this,
                        viewBinding.toolbar,
                        menuItems,
                        false,
                        if (state.directory == "restored_from_private"
                        ) {

                            DimenUtils.getDimenPixels(R.dimen.x175, this)
                        }
                        else {
                            DimenUtils.getDimenPixels(R.dimen.x200, this)
                        },
                        MediaListMenuListener(this)::invoke

                    ).show()
                    // Rebuilds the menu so the filter icon reflects the flag that was just
                    // cleared.
                    invalidateOptionsMenu()
                }

                R.id.action_delete_permanently -> {
                    if (Logger2.isRecycleBinPath(state.directory)) {
                        PlayerBundleHelper.sendEvent(
                            "trash", "action", "trash_delete_click"
                        )
                    }
                    // The deleting runs in a coroutine tied to this activity's lifecycle.
                    lifecycleScope.launch {
                        MediaListActivityEmptyRecycleBinClosure(this@MediaListActivity).invoke(this)
                    }
                }

                R.id.action_collapse_search -> {
                    // The dialog appears only on the first tap while StorageUtils reports the HD
                    // option as enabled; a null result counts as not enabled. is_show_hd is saved
                    // before the dialog shows, so later taps go straight to the camera.
                    if (config.prefs.getBoolean("is_show_hd", false)
                        || StorageUtils.isShowHdEnabled() != true
                    ) {
                        // GUESS: this item opens the camera (the HD-camera promo dialog comes first, once); ShareHelper has no share().
                        ShareHelper.launchCamera(this)
                    } else {
                        config.prefs.edit().putBoolean("is_show_hd", true).apply()
                        ShowHdAdDialog(this, true, null) {
                            ShareHelper.launchCamera(this)
                        }.show()
                        invalidateOptionsMenu()
                    }
                }

                android.R.id.home -> onBackPressed()

                else -> {
                    return super.onOptionsItemSelected(item)
                }
            }

            return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RecycleBinChangedEvent) {
    }

    override fun onPause() {
        super.onPause()
        // Cleared again in onResume.
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        // The unlock check runs in a coroutine. In the recycle bin the early return skips the
        // banner calls, still inside the try.
        isPaused = false
        lifecycleScope.launch { unlockHelper.handleOnResume() }

        try {
            if (isRecycleBin()) {
                return
            }
            BannerAdManager.showBanner(this, viewBinding.bottomBar, 1)
            BannerAdManager.destroyBanner(this, 1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three values are read back in onCreate when the activity is recreated: the select
        // mode for request 2002, and the directory and thumbnail when they differ or are set.
        outState.putSerializable(
            "key_save_state", ListSaveState(
                contentFragment?.mediaAdapter?.selectionMode == true
            )
        )
        outState.putString("key_current_dir", state.directory)
        outState.putString("key_current_tmb", state.directoryTmb)
    }

    override fun onStart() {
        super.onStart()
        // Hands the current state to the view model each time the screen becomes visible.
        viewModel.listState = state
    }

    override fun onStop() {
        super.onStop()
        // Collapsing runs the collapse listener, so a changed query is cleared and re-fetched when
        // the screen stops.
        if (searchMenuItem != null) {
            searchMenuItem?.collapseActionView()
        }
    }

    override fun getListAdapter(): MediaListParams {
        return this.state
    }

    override fun startSelect() {
        // The toolbar stays only in the cover picker. Pull-to-refresh is switched off here, but
        // the next touch resets it through dispatchTouchEvent.
        viewBinding.toolbar.visibility = if (state.isSetCover) View.VISIBLE else View.GONE

        if (isRecycleBin()) {
            lifecycleScope.launch {
                // The coroutine ends quietly when there is no fragment. Otherwise the delete
                // buttons are enabled only when at least one file path is selected.
                val photoItems = contentFragment?.getSelectedFilesPath() ?: return@launch
                viewBinding.deleteBar.setButtonsEnabled(photoItems.isNotEmpty())
            }
        }
        viewBinding.swipeRefreshLayout.isEnabled = false
    }

    override fun selectItems(list: ArrayList<*>, refresh: Boolean) = false

    override fun getActivity(): Activity = this@MediaListActivity

    override fun setOnCountChangedListener(l_: (Int) -> Unit) {
        // In the recycle bin the callback is posted on the delete bar's view and runs later. On
        // every other page it is called at once with 0.
        if (Logger2.isRecycleBinPath(state.directory)) {
            ViewHelper.postOnView(
                ActivityCallbackTask(3, this@MediaListActivity, l_)::invoke,
                viewBinding.deleteBar
            )
        } else l_(0)
    }

    override fun applyStatusBarColor(i: Int) {
        ActivityHelper.setupStatusBar(this@MediaListActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: FileEvent) {
        if (event.success) {
            // Success events only. When the shown folder is DCIM/Collage, select mode is just
            // exited. Anywhere else a snack is shown for 3000 ms above the bottom bar, reusing the
            // SnackView already in the window when one is found.
            val s1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                .absolutePath + "/Collage"
            if (state.directory == s1) {
                contentFragment?.exitSelectMode()
            } else {
                val view = window.decorView.findViewById<View>(NPFog.d(2124668898))
                val snackView = if (view == null) SnackView(this) else view as SnackView
                contentFragment?.exitSelectMode()
                PlayerBundleHelper.sendEvent(
                    "collage_result", "action", "toast_show"
                )
                val file: File = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM
                )
                // Creates DCIM if it is missing and logs whether that succeeded.
                if (!file.exists()) {
                    DebugLog.d(
                        "showCollageToast,isSuccess==${file.mkdirs()}"
                    )
                }
                val measuredHeight = viewBinding.bottomBar.measuredHeight
                snackView.show(
                    this,
                    getString(NPFog.d(2126240931)),
                    measuredHeight,
                    3000L,
                    CollageToastAction(4, file, this)::invoke
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateEvent(event: ActionBase) {
        // Only Idle sets the flag, which loadData passes to compareHelper.finishLoading.
        if (event is ActionBase.Idle) {
            shouldRefresh = true
        }
    }

    suspend fun loadData(list: ArrayList<Any>) {
        // The compare helper gets each list before the fragment does.
        compareHelper?.finishLoading(list, shouldRefresh)

        // An empty favorites list closes the screen. While searching, an empty result keeps it
        // open.
        if (isFavorites() && list.isEmpty() && !isSearching) {
            finish()
            return
        }

        // mediaList is set before setModels, so the menu built after this load sees the new list.
        initHashCode(list)
        contentFragment?.setModels(list, viewMode)

        // Shown only when the list has items and the page is a recent page or the cover picker.
        viewBinding.tvEmpty.visibleIf(
            !(list.isEmpty()) && (isRecentPage() || state.isSetCover)
        )
        // Indexes 0 through 29, the first 30 entries of mediaList.
        viewModel.ensureDurationForRange(
            mediaList,
            0 until 30
        )

        // Skipped while searching, so the menu is not rebuilt under the open search view.
        if (!isSearching) {
            invalidateOptionsMenu()
        }

        // The first-open task runs only for ordinary folders (not recent, not recycle_bin, not the
        // cover picker) while first_open_media_activity is still true.
        if (state.directory != "recent_default_path"
            && state.directory != "video_recent_default_path"
            && state.directory != "recycle_bin"
            && config.prefs.getBoolean("first_open_media_activity", true)
            && !state.isSetCover
        ) {
            runOnUiThread(
                DelayedToastTask(
                    9, list, this
                )
            )
        }
    }

    /**
     * The shown folder was renamed (RenameDirectoryAction): the screen follows it to [newPath], as
     * the saved-state restore in onCreate does, and the caller is told the list changed.
     */
    fun onDirectoryRenamed(newPath: String, newTmb: String) {
        // An empty path or the same path is ignored.
        if (newPath.isEmpty() || newPath == state.directory) return
        state.directory = newPath
        state.directoryTmb = newTmb
        // The intent extras follow the new path, so the LIST page read from "directory" and any
        // later recreation use the renamed folder.
        intent.putExtra("directory", newPath)
        intent.putExtra("directory_tmb", newTmb)
        if (!state.isSetCover) {
            supportActionBar?.setTitle(PathUtils.getFilenameFromPath(newPath))
        }
        // Marks the result as changed before fetching the renamed folder's media.
        refresh()
        requestData()
    }

    fun requestData() {
        // Uses the current searchQuery and isSearching, so a fetch during a search stays filtered.
        viewModel.sendAction(
            MediaListAction.FetcherMediaData(this, state, searchQuery, isSearching, false)
        )
    }

    fun initHashCode(list: ArrayList<Any>) {
        mediaList = list
        // The hash is taken from the first list only, so back compares against what was first
        // shown. Later loads just replace mediaList.
        if (!hashCodeInitialized) {
            hashCodeInitialized = true
            // Main.immediate runs the block at once when already on the main thread.
            lifecycleScope.launch(Dispatchers.Main.immediate) {
                dataHashCode = list.toMutableList().hashCode()
            }
        }
    }

    fun showAd() {
        // Recent pages always ask for the RECENT ad. Other pages ask for the LIST ad only once
        // first_open_media_activity has been cleared.
        if (isRecentPage()) {
            SplashFullAdHelper.showSplashAd(this, AdShowType.RECENT, null)
        } else if (state.directory != "recent_default_path"
            && state.directory != "video_recent_default_path"
            && !config.prefs.getBoolean("first_open_media_activity", true)
        ) {
            SplashFullAdHelper.showSplashAd(this, AdShowType.LIST, null)
        }
    }

    fun isFavorites() = state.directory == "favorites"

    fun isRecentPage(): Boolean = Logger2.isRecentPath(state.directory)
            || state.directory == "video_recent_default_path"

    fun isRecycleBin() = state.directory == "recycle_bin"

    /**
     * Restores the given recycle-bin files (the top menu's restore-all); the helper follows this
     * screen's lifecycle and the list reloads through MediaListCallback. An empty list does nothing.
     */
    fun restoreFiles(paths: List<String>) {
        if (paths.isEmpty()) return
        val restoreHelper = RestoreHelper(this)
        // The helper is added as an observer before the restore starts, so it follows this
        // activity's lifecycle.
        lifecycle.addObserver(restoreHelper)
        restoreHelper.restoreFiles(ArrayList(paths), MediaListCallback(this, 1))
    }

    companion object {

        const val companionMarker = 0
        // The Java callers' name for [companionMarker].
        const val sentinel = companionMarker

        /** The Java callers' static form of [requestData]. */
        @JvmStatic fun requestData(activity: MediaListActivity) = activity.requestData()
        /**
         * Fills a fresh MediaListParams with dir, lets block adjust it, and starts the screen for
         * a result with requestCode (0 by default). A failure to start is recorded and not
         * rethrown.
         */
        fun start(
            activity: Activity,
            dir: String,
            requestCode: Int = 0,
            block: ((MediaListParams) -> Unit)? = null
        ) {
            AppUtils.incrementAskMainCount(activity)
            val params = MediaListParams()
            params.directory = dir
            block?.invoke(params)
            try {
                activity.startActivityForResult(params.toIntent(activity), requestCode)
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
            }
        }
    }

    /**
     * Opens the media list of a folder and hands the screen's result to [launch]'s callback, for
     * callers that are not set up to receive onActivityResult themselves.
     */
    object DirectoryLauncher {

        /**
         * Makes each registration key unique. Example: two launches with request code 5 use
         * media_list_5_1 and media_list_5_2, so they do not collide.
         */
        private val nextKey = java.util.concurrent.atomic.AtomicInteger()

        /**
         * The result is delivered once, after which the one-off registration is removed. A launch
         * that fails is recorded, like [start], and the callback is not called.
         */
        fun launch(
            activity: androidx.activity.ComponentActivity,
            dir: String,
            requestCode: Int,
            onResult: (Int, Intent?) -> Unit
        ) {
            val params = MediaListParams()
            params.directory = dir
            // Declared first so the callback can refer to it and unregister itself.
            var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            // A registry entry registered without a LifecycleOwner can be made at any time but
            // stays until unregister is called, hence the unregister in the callback and in the
            // catch.
            launcher = activity.activityResultRegistry.register(
                "media_list_" + requestCode + "_" + nextKey.incrementAndGet(),
                androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                onResult(result.resultCode, result.data)
            }
            try {
                launcher.launch(params.toIntent(activity))
            } catch (e: Exception) {
                launcher.unregister()
                CrashReporter.getInstance().recordException(e)
            }
        }
    }

    /**
     * Gives values to the vals declared above without an initializer. Properties declared below
     * this block are initialised after it, in source order.
     */
    init {
        tag = "MediaListActivity"
        state = MediaListParams()
        helper = app.util.compat.Logger2(26)
        layoutListener = ContentLayoutListener(this, 0)
        menuItems = ArrayList()
    }

    /**
     * 1 or 2, chosen in onCreate and passed to setModels.
     */
    var viewMode = 1
    var lockingFiles = false
    var contentFragment: ContentFragment? = null

    var pendingData: ArrayList<*>? = null
    /**
     * Set by refresh. Forces list_data_changed to true on back.
     */
    private var dataChanged = false
    var pendingReselect = false
    /**
     * Ensures dataHashCode is taken from the first list only.
     */
    private var hashCodeInitialized = false
    /**
     * Hash of the first loaded list, compared in onBackPressed.
     */
    var dataHashCode = 0
    var mediaList: ArrayList<Any>? = null

    private var pickDialog: PickMediumDialog? = null

    var isFirstLoad = true
    var isPaused = false
    var compareHelper: ListCompareHelper? = null
    /**
     * Starts true and is set true again by each Idle event; handed to finishLoading on every load.
     */
    var shouldRefresh = true
    private var isLoading = false
    /**
     * Restored from the saved bundle in onCreate; read for request 2002.
     */
    private var saveState: ListSaveState? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * True while the search view is expanded. It is sent with each fetch and keeps an empty
     * favorites result from closing the screen.
     */
    private var isSearching = false
    var searchQuery = ""
    var isCoverChanged = false
    /**
     * Time of the last accepted options-item tap, for the 500 ms check.
     */
    private var lastClickTime = 0L

}
