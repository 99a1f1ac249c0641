/*
 * Runs the one-click clean screen: four clean cards in a CleanAdapter, plus entries for deep clean
 * and quick organize. onCreate builds the cards first. It then wires LiveData from CLeanModel and
 * CleanViewModel, and several event-bus keys, so each card's data reaches the adapter as it loads;
 * much of that work goes through small helper classes built with this activity and a kind number.
 * Results from request 8888 refresh the cards from ItemRegistry, and the remaining size and check
 * time are stored in settings. lastDataSize is kept across recreation in the saved-instance
 * bundle. Back finishes the screen, removes the scan fragment, or returns to MainActivity when
 * return_to_main was passed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import app.util3.ActivityStack
import app.ui.adapters.CleanAdapter
import analytics.AnalyticsLogger
import appcontext.AppContextHolder
import extensions.config
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import events.CleanFinishEvent
import app.events.CompatChecks
import app.deferred.MediaDatabase
import format.SizeFormatter as FileSizeUtils
import format.SizeFormatter
import helpers.Helpers
import app.pending.ItemRegistry
import app.feedback.CleanItem
import logging.ActionLogger
import app.callbacks2.TaggedRunnable
import prefs.PrefStore
import app.config.RemoteConfig
import app.ui.EdgeToEdgeHelper
import app.story2.FolderComparator
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.applySystemBarsTheme
import tracking.EventTracker
import app.dispatch4.ActionDispatcher
import app.dispatch4.CaseDispatchFunction
import app.callbacks2.MediaPathComparator
import app.intent.ClickDebouncer
import app.intent.ViewUtils as VisibilityUtils
import app.window.disableNavigationBarContrast

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as EventHub
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import app.intent.ViewUtils as ViewExt
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.collectRefreshFlow
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanOverviewBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import app.update.LoadingDialog
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import androidx.lifecycle.ViewModelProvider
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModelFactory
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.CancelableDialog
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.CleanViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import phone.cleaner.cache.junk.clean.JunkScanViewModel

/**
 * Many fields are public vars so the helper classes built with this activity can reach them, and
 * onCreate has to run before any of those helpers because it assigns adapter and starts the
 * observers.
 */
class CleanResultActivity : BaseActivity() {

    /**
     * Read from the return_to_main extra in onCreate. When it is true, onBackPressed starts
     * MainActivity and finishes instead of using the default back handling.
     */
    private var returnToMain = false
    /**
     * Checked and reset in onResume: while it is true, the scan fragment is removed if it is still
     * added, so one request removes the fragment at most once.
     */
    var needsFragmentRemoval = false
    /**
     * Sum of all adapter item sizes, recomputed in handleCleanResult just before saveCleanTime
     * stores it.
     */
    var scannedSize = 0L
    /**
     * Added to scannedSize in saveCleanTime. It starts at 0, so the stored total is the card sizes
     * alone until something else sets it.
     */
    var extraSize = 0L
    /**
     * Set by onKeyDown on a back ACTION_DOWN and cleared in onBackPressed, so a hardware back
     * press logs the close click once. The toolbar arrow logs on its own and never sets this flag,
     * so it does not log twice.
     */
    private var backKeyPressed = false
    /**
     * The last data intent from request 8888, stored even when its count matches lastDataSize and
     * nothing is refreshed.
     */
    var resultIntent: Intent? = null
    /**
     * Compared with the clean_count extra so that a result with an unchanged count is skipped;
     * saved under cleanDataSize and read back after recreation.
     */
    var lastDataSize = 0
    /**
     * Assigned in onCreate. onActivityResult and handleCleanResult read it, and any access before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: CleanAdapter
    private var pendingCount = 0
    /**
     * Dismissed in onDestroy when one is set, so it does not stay attached past this window.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set to true in onCreate when the launch intent carries PARAM_FROM_NOTIFICATION; it is never
     * reset here.
     */
    var fromNotification = false

    /** Bits of the "clean_home" show events already logged (2 bin, 4 big video, 8 screenshot), so each is sent once. */
    var cleanCount = 0

    /**
     * Works like viewModels(): the second, third and fourth arguments are ViewModelLazy's store,
     * factory and extras producers. The model is created on the first read of value, which happens
     * in onCreate.
     */
    private val cleanViewModel = ViewModelLazy(
        CleanViewModel::class,
        CleanResultActivitySpecialInlinedViewModelsDefaultClosure2(this),
        CleanResultActivitySpecialInlinedViewModelsDefaultClosure(this),
        CleanResultActivitySpecialInlinedViewModelsDefaultClosure3(null, this)
    )
    /**
     * Same lazy pattern for JunkScanViewModel. It is public so code holding this activity can read
     * it, and the model exists only after the first read of value.
     */
    val junkScanViewModel = ViewModelLazy(
        JunkScanViewModel::class,
        CleanResultActivitySpecialInlinedViewModelsDefaultClosure5(this),
        CleanResultActivitySpecialInlinedViewModelsDefaultClosure4(this),
        CleanResultActivitySpecialInlinedViewModelsDefaultClosure6(null, this)
    )

    /** The clean list's view model (ActionDispatcher kind 5 reads it when quick organize opens). */
    fun getCleanViewModel(): CleanViewModel = cleanViewModel.value

    /** The cleaner's model of this screen, made with the context it needs (CLeanModelFactory). */
    val cleanModel by lazy {
        // ViewModelProvider keeps one CLeanModel per activity ViewModelStore, so every read of
        // cleanModel, including after a configuration change, returns the same instance.
        ViewModelProvider(this, CLeanModelFactory(this))[CLeanModel::class.java]
    }

    /** The "scanning" dialog that DispatchRunnable (kind 14) shows; CleanSelectLauncher dismisses it. */
    @JvmField var scanDialog: CancelableDialog? = null

    /**
     * Shows scanDialog (DispatchRunnable kind 14). CleanItemClickHandler posts it 300 ms ahead of a
     * clean; CleanSelectLauncher removes it when the clean answers first.
     */
    val cleanAction: Runnable = app.callbacks2.DispatchRunnable(this, 14)
    /**
     * Back handling and onResume remove it only when it is non-null and isAdded, so a reference
     * kept after removal does not lead to a second remove.
     */
    var scanFragment: CleanScanFragment? = null

    /**
     * Inflated on first access. setContentView in onCreate is that first use, so all later binding
     * calls see the same view tree.
     */
    val binding: ActivityCleanOverviewBinding by lazy {
        ActivityCleanOverviewBinding.inflate(layoutInflater)
    }

    companion object {

        const val DEFAULT_MODE = 0
        const val REQUEST_CODE = 0
        const val DEFAULT_INT = 0
        const val ZERO = 0
        const val flags = 0
        @JvmStatic
        fun reportCloseClick() {
            AnalyticsLogger.send("clean_home", "action", "clean_close_click", "SendGA: clean_home -> clean_close_click")
        }
    }

    /**
     * Only request code 8888 with non-null data is handled, whatever resultCode is. Every call
     * still ends in super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 8888 && data != null) {
            val newType = data.getIntExtra("clean_type", 0)
            val newNumber = data.getIntExtra("clean_number", 0)
            val newSize = data.getIntExtra("clean_count", 0)
            resultIntent = data

            // A result whose clean_count equals lastDataSize is ignored. For example, with
            // lastDataSize 0, a clean_count of 3 is applied and a clean_count of 0 is skipped.
            if (lastDataSize != newSize) {
                // Media and storage results are applied at once only when the compress-picture
                // card exists and is no longer loading; otherwise CleanViewModel.updateRelation
                // gets the current items and the type.
                if (newType == R.string.clean_type_clinging_notification || newType == R.string.clean_type_compress_picture) {
                    val storageClean = adapter.items.firstOrNull { it.type == R.string.clean_type_compress_picture }
                    if (storageClean != null && !storageClean.loading) {
                        handleCleanResult(data)
                    } else {
                        cleanViewModel.value.updateRelation(adapter.items, newType)
                    }
                } else {
                    // Any other type, including 0 when the clean_type extra is missing, is applied
                    // right away.
                    handleCleanResult(data)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The close click is logged only if a hardware back ACTION_DOWN came first, and the flag is
     * reset so the same press does not log again.
     */
    override fun onBackPressed() {
        if (backKeyPressed) {
            backKeyPressed = false
            reportCloseClick()
        }

        backPressed = true
        // The back-ad code 1004 (App.lastErrorCode) is set only when MainActivity is the top of the
        // stack when back is handled.
        if (ActivityStack.getTopActivity() is MainActivity) {
            App.lastErrorCode = 1004
        }
        // Without return_to_main, super handles back. With it, CLEAR_TOP closes the activities
        // above an existing MainActivity before this screen finishes.
        if (!returnToMain) {
            super.onBackPressed()
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        }
    }

    /**
     * Order matters here. The binding must be the content view before the insets listeners and
     * toolbar touch its views, and adapter must exist before the LiveData observers whose handlers
     * update it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EdgeToEdgeHelper.enable(this)
        applySystemBarsTheme()
        setContentView(binding.root)
        // Navigation-bar contrast enforcement exists from Android 10 (Q), so the call is limited
        // to that level and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.disableNavigationBarContrast()
        }

        LanguageUtils.changeLanguage(this, config.getLanguage())
        // show_clean_new is written as false every time this screen is created, not only the first
        // time.
        config.prefs.edit().putBoolean("show_clean_new", false).apply()
        val returnToMainIntent = intent
        returnToMain = returnToMainIntent?.getBooleanExtra("return_to_main", false) ?: false
        // Top padding follows the system-bar inset, while the sides and bottom keep their existing
        // padding. If getInsets throws IllegalArgumentException, the padding is left unchanged and
        // the insets are passed on as they are.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.clContainer
        ) { view, insets ->
            try {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    view.paddingLeft,
                    systemBars.top,
                    view.paddingRight,
                    view.paddingBottom
                )
                insets
            } catch (e: IllegalArgumentException) {
                insets
            }
        }
        // This container gets the left, right and bottom system-bar insets and no top padding, so
        // its content sits clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.bottomContainer
        ) { view, insets ->
            try {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(
                    systemBars.left,
                    0,
                    systemBars.right,
                    systemBars.bottom
                )
                insets
            } catch (e: IllegalArgumentException) {
                insets
            }
        }
        // Side padding is the bar inset plus 40 px; for example, a 24 px left inset gives 64 px.
        // Top and bottom stay 0, so vertical insets are left to the outer containers.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.recyclerView
        ) { _, insets ->
            try {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.recyclerView.setPadding(
                    systemBars.left + 40, 0,
                    systemBars.right + 40, 0
                )
                insets
            } catch (e: IllegalArgumentException) {
                insets
            }
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setTitle(getString(R.string.one_click_clean))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
            setHomeAsUpIndicator(R.drawable.lib_mux_main_back)
        }
        // In right-to-left languages the header image is mirrored horizontally.
        if (LanguageUtils.isRtl(this)) {
            binding.ivHeader.scaleX = -1f
        }
        // The card type ids are stored on App. They are the same string resource ids used as the
        // CleanItem types below, so comparisons by id match.
        App.typeCompressPicture = R.string.clean_type_compress_picture
        App.typeCleanJunk = R.string.clean_type_clean_junk
        App.typeAvsScanning = R.string.clean_type_avs_scanning
        App.typeClingingNotification = R.string.clean_type_clinging_notification
        // Card order is fixed: compress picture (storage), clean junk, clinging notification
        // (media), then virus scanning. Each item pairs its type id with a description id.
        val cleanList = arrayListOf(
            CleanItem(
                R.string.clean_type_compress_picture,
                R.string.clean_storage_clean_desc
            ),
            CleanItem(
                R.string.clean_type_clean_junk,
                R.string.clean_junk_clean_desc
            ),
            CleanItem(
                R.string.clean_type_clinging_notification,
                R.string.clean_media_clean_desc
            ),
            CleanItem(
                R.string.clean_type_avs_scanning,
                R.string.clean_virus_scanning_desc
            ),
        )
        adapter = CleanAdapter(cleanList, CleanItemClickHandler(this, 0))
        binding.recyclerView.adapter = adapter
        // Every card gets card_margin on the left and right and the second dimension below it.
        // topSpace is 0, so the first card gets no extra top offset.
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.card_margin),
                0,
                resources.getDimensionPixelSize(2131165320)
            )
        )
        // The model posts each card's item when its load ends (CLeanModelInitUIClosure); each handler puts
        // it in the adapter and logs that card's show event once: similar photos (header), the bin
        // summary (trash), large files (media list) and screenshots (all items).
        cleanModel.headerLiveData.observe(this) { item ->
            MediaPathComparator(this, 13).invoke(item)
        }
        cleanModel.trashLiveData.observe(this) { item ->
            CaseDispatchFunction(this, 7).invoke(item)
        }
        cleanModel.mediaListLiveData.observe(this) { item ->
            CleanHomeCallback(this, 1).invoke(item)
        }
        cleanModel.allItemsLiveData.observe(this) { item ->
            CleanScanCallback(this, 1).invoke(item)
        }
        // The scan fragment sets done when its scan ends: the picked card's data is fetched and shown.
        cleanModel.doneLiveData.observe(this) { done ->
            CleanResultHandler(this, 0).invoke(done)
        }
        // is_similar_shut defaults to "yes" when the remote value is unset, and shutOff is true
        // only for exactly "yes", because String.equals is case-sensitive.
        val similarShut = RemoteConfig.getString("is_similar_shut", "yes")
        val shutOff = similarShut.equals("yes")
        // updateRelation posts (title id, remaining groups); CleanHomeObserver kind 0 applies it to the
        // adapter and then any pending result.
        val cleanLiveData = cleanViewModel.value.cleanResult
        cleanLiveData.observe(this, CleanHomeObserver(this, 0))
        cleanModel.sectionsLiveData.observe(this) { sections -> CleanResultHandler(this, 1).invoke(sections) }
        // Registered with this activity as lifecycle owner, so the callback is active only while
        // the activity is at least started and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val frag = scanFragment
                    // If no scan fragment is attached (not added), back closes the screen;
                    // otherwise back removes only the fragment and the screen stays open.
                    if (frag == null || !frag.isAdded) {
                        finish()
                        return
                    }
                    val beginTransaction = supportFragmentManager.beginTransaction()
                    beginTransaction.remove(frag)
                    beginTransaction.commit()
                }
            })
        // The cards reload only for refreshes flagged isFromRefreshByMsAndWa or
        // isFromContentObserver; other refresh sources are ignored here.
        collectRefreshFlow {
            if (it.isFromRefreshByMsAndWa || it.isFromContentObserver) {
                cleanModel.initUI(true)
            }
        }
        // Both callback arguments are ignored. The cards are loaded with initUI(true) only when
        // the splash ad helper calls back, not directly from onCreate.
        SplashFullAdHelper.showSplashAd(this, AdShowType.CLEAN, { _, _ ->
            cleanModel.initUI(true)
        })
        // A notification launch logs the click and click_ok events together at once, then logs the
        // notification type.
        val isNotify = intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false)
        if (isNotify) {
            fromNotification = true
            val type = intent.getStringExtra("PARAM_NOTIFICATION_TYPE")
            EventTracker.log("notice_clean", "notice_clean_click")
            EventTracker.log("notice_clean", "notice_clean_click_ok")
            LogUtils.log("tester, v193, 通知跳转：清理页面，通知类型是：" + type)
        }
        val show = CompatChecks.VersionChecks.isOlderThan197 && config.isNewFeature()
        // The saved preference takes priority; the install-version and new-feature checks (as the
        // debug switch of the same key) only supply the default when nothing has been stored yet.
        val showNew = PrefStore.getBoolean("show_clean_junk_new", show)
        VisibilityUtils.setVisible(binding.deepCleanNewTag, showNew)
        VisibilityUtils.setVisible(binding.deepCleanNewDot, showNew)
        // Deep-clean taps pass through ClickDebouncer with a 600 ms window before reaching
        // FolderComparator kind 6.
        ClickDebouncer.setOnClick(binding.deepCleanEntry, 600L, FolderComparator(this, 6))
        if (showNew) {
            AnalyticsLogger.send("clean_home", "action", "deep_tag_show", "SendGA: clean_home -> deep_tag_show")
        }

        // 快速整理功能
        val shouldShowTag = CompatChecks.VersionChecks.isOlderThan197 && config.isNewFeature()
        // Same rule as the deep-clean tag but under its own key, so each tag is stored and hidden
        // separately; a shown tag logs quick_tag_show on every create.
        val quickOrganizeCleanShow = PrefStore.getBoolean("show_clean_organize_new", shouldShowTag)
        VisibilityUtils.setVisible(binding.quickOrganizeNewTag, quickOrganizeCleanShow)
        VisibilityUtils.setVisible(binding.quickOrganizeNewDot, quickOrganizeCleanShow)
        if (quickOrganizeCleanShow) {
            AnalyticsLogger.send("clean_home", "action", "quick_tag_show", "SendGA: clean_home -> quick_tag_show")
        }

        // Uses the same 600 ms debounce window as the deep-clean entry.
        ClickDebouncer.setOnClick(binding.quickOrganizeEntry, 600L, ActionDispatcher(this, 5))

        // 注册快速整理完成事件监听
        EventHub.get().with("event_quick_organize_finish")
            .observe(this, Observer<Any?> { cleanModel.initUI(true) }) // GUESS: nothing posts this event; the cards reload as on a media refresh

        EventHub.get().with("event_show_clean_good")
            .observe(this, CleanHomeObserver(this, 1))

        // The deep-clean work runs on the IO dispatcher inside lifecycleScope, so it is cancelled
        // when the activity is destroyed; the branches below show the stored value in the
        // meantime.
        lifecycleScope.launch(Dispatchers.IO, block = CleanResultActivityInitDeepCleanClosure(this))
        // The stored deep_clean value picks the label: 0 plays the loading animation, a positive
        // value shows the formatted size, and -1 shows 0 with the calculating text. The first two
        // checks use getLong and the last uses getLongValue.
        if (PrefStore.getLong("deep_clean") == 0L) {
            ViewExt.show(binding.deepCleanLoading)
            binding.deepCleanLoading.playAnimation()
            ViewExt.hide(binding.deepCleanSize)
        } else if (PrefStore.getLong("deep_clean") > 0) {
            val result = SizeFormatter.format(this, PrefStore.getLongValue("deep_clean"))
            binding.deepCleanLoading.cancelAnimation()
            ViewExt.hide(binding.deepCleanLoading)
            ViewExt.show(binding.deepCleanSize)
            binding.deepCleanSize.setText(result.value + result.unit)
        } else if (PrefStore.getLongValue("deep_clean") == -1L) {
            binding.deepCleanSize.text =
                String.format("%d%s", 0, getString(R.string.calclating))
        }

        // Both entry show events are logged on every create, whether or not the tags are visible.
        EventTracker.log("clean_home", "deep_clean_show")
        EventTracker.log("clean_home", "quick_organize_show")

        val trackDayCount = config.sessionNumber()
        val trackDayCountShowOrganizeFirst =
            PrefStore.getInt(config.sessionNumber(), "track_organize_first").toInt()
        // The "first show" event is logged at most once, and only on the run number stored under
        // "track_organize_first"; after that the flag is stored as false.
        if (trackDayCount == trackDayCountShowOrganizeFirst) {
            if (PrefStore.getBoolean("quick_organize_show_first", true)) {
                EventTracker.log("organize_first", "quick_organize_show_first")
                PrefStore.put(false, "quick_organize_show_first")
                PrefStore.put(config.sessionNumber(), "track_organize_first")
            }
        }
        // Deep-clean recommendation events for this screen are handled by CleanResultObserver kind
        // 0, tied to this activity's lifecycle.
        EventHub.get().with("event_clean_rcmd_form_deep_clean")
            .observe(this, CleanResultObserver(this, 0))
    }


    override fun onDestroy() {
        // The dialog is dismissed before super.onDestroy, while its window is still attached.
        loadingDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread whatever thread posted the
     * event, and any CleanFinishEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CleanFinishEvent) {
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the down half of a back key press sets the flag, so the up event cannot set it a
        // second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
            backKeyPressed = true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The toolbar arrow logs the close click itself and then runs the same back path, including
     * the return_to_main branch.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            reportCloseClick()
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The default of 0 means a bundle without the key makes any nonzero clean_count count as a
        // change.
        lastDataSize = savedInstanceState.getInt("cleanDataSize", 0)
    }

    /**
     * clean1_show is logged on every resume, including returns from the select screen.
     */
    override fun onResume() {
        super.onResume()
        ActionLogger.log(
            AppContextHolder.get(),
            "clean_home",
            "action",
            "clean1_show"
        )
        // The items handed to the select screen are cleared every time this screen resumes.
        ItemRegistry.getInstance().items.clear()
        if (needsFragmentRemoval) {
            needsFragmentRemoval = false
            val frag = scanFragment
            if (frag != null && frag.isAdded) {
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.remove(frag)
                beginTransaction.commit()
            }
        }
    }

    /**
     * Written after super so that lastDataSize is added to the bundle the framework has already
     * filled.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("cleanDataSize", lastDataSize)
    }

    /**
     * Shows the same display as the positive branch in onCreate: it stops the loading animation
     * and shows the freshly read deep_clean size. It touches views, so it must run on the main
     * thread.
     */
    @SuppressLint("SetTextI18n")
    fun refreshDeepCleanText() {
        binding.deepCleanLoading.cancelAnimation()
        ViewExt.hide(binding.deepCleanLoading)
        ViewExt.show(binding.deepCleanSize)
        val result = SizeFormatter.format(this, PrefStore.getLongValue("deep_clean"))
        binding.deepCleanSize.text = result.value + result.unit
    }

    /**
     * Sets fixed offsets for each card: left, right and bottom for every item, and top only for
     * adapter position 0.
     */
    class SpacingItemDecoration(
        private val horizontalSpace: Int,
        private val topSpace: Int,
        private val bottomSpace: Int,
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, so such a
            // view never gets the top offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = topSpace
            }
            outRect.left = horizontalSpace
            outRect.right = horizontalSpace
            outRect.bottom = bottomSpace
        }
    }

    /**
     * Applies a select-screen result: the matching card section is refreshed, the remaining total
     * is saved, and a freed-size dialog is posted when there is a size to show.
     */
    fun handleCleanResult(data: Intent) {
        // The select screen leaves what is still there in ItemRegistry.activeItems (DeleteResultCollector).
        val groupedFiles = ItemRegistry.getInstance().activeItems
        val cleanType = data.getIntExtra("clean_type", 0)
        // activeItems is copied into a new list, so later changes to the registry do not alter the
        // list given to updateSection.
        adapter.updateSection(ArrayList<Any>(groupedFiles), cleanType)
        val deletedSize = data.getLongExtra("clean_delete_size", 0L)
        // The deleted byte count from clean_delete_size is formatted without a Context; a missing
        // extra gives 0.
        val formattedSize = FileSizeUtils.format(deletedSize)

        // scannedSize is the sum of every item's size after the groups are updated; saveCleanTime
        // then stores it plus extraSize as the bytes still to clean (the home header's result).
        scannedSize = adapter.items.map { it.size }.sum()
        saveCleanTime()

        // When something was deleted, the start-clean rate prompt may show later ("start_clean_can_show")
        // only if the user has not rated five stars and it has not been shown yet (as
        // LockFinishRunnable does for the private prompt).
        if (deletedSize > 0) {
            if (!MediaDatabase.getInstance(this).isFiveStared() && !config.prefs.getBoolean("start_clean_showed", false)) {
                MediaDatabase.getInstance(this).setStartCleanCanShow(true)
            }
            // Handler() with no Looper uses the calling thread's looper, the main thread here, so
            // the dialog runs 300 ms later on that thread.
            Handler().postDelayed(TaggedRunnable(9, this, formattedSize), 300)
        } else if (!TextUtils.isEmpty(formattedSize)) {
            // GUESS: the same freed-size dialog as above (TaggedRunnable kind 9, FreeSpaceDialogHelper).
            Handler().postDelayed(TaggedRunnable(9, this, formattedSize), 300)
        }
    }

    /**
     * Writes the total and the current time with no checks, so callers must update scannedSize
     * first, as handleCleanResult does.
     */
    fun saveCleanTime() {
        // The total is stored as "last_check_clean_result" beside its check time, as the deep scan does.
        AppSettings.setLastCheckCleanResult(scannedSize + extraSize)
        Helpers.putLongPref(
            config, "last_check_clean_time",
            System.currentTimeMillis()
        )
    }

}
