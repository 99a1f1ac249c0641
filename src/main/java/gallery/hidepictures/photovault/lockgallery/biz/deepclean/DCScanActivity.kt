/*
 * Runs the deep-clean scan screen. onCreate observes the JunkScanViewModel's LiveData, builds
 * JunkAdapter over the view model's junk categories, picks a scan timeout and starts the scan.
 * updateCleanButton turns cleanSize and the checked state of group 1 into the title text and the
 * enabled state of the clean button. The throttled title tap, onActivityResult, onStop and
 * DCScanTimeoutTask (posted on handler) share waitingForResult and stoppedWhileWaiting. Whichever
 * of onActivityResult and DCScanTimeoutTask acts decides when openResultScreen hands the groups to
 * JunkSelectionHolder, opens DCResultActivity and finishes this screen.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import app.dispatch4.DebugDialogCallback
import app.junk.ui.JunkAdapter
import app.media.query.LambdaDispatcher
import ads.loader.AdHelper
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callbacks2.BackgroundRunnable
import app.callbacks2.CallbackAdapter
import gallery.hidepictures.photovault.lockgallery.biz.setThrottledClickListener
import com.ga.editor.basecommon.language.LanguageUtils
import app.deferred.MediaDatabase
import logging.DebugLog
import app.dispatch.CollageAdjustCallback
import app.dispatch.FactoryInvoker
import statusbar.StatusBarUtils
import analytics.Analytics
import app.events.NavBarConfig
import format.SizeFormatter as FileSizeFormatter
import app.junk.ui.FileSizeFormatter as FileSizeUtils
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.applySystemBarsTheme
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog
import kotlinx.coroutines.channels.Channel
import logging.Logger2
import app.sizeselect.JunkCategory
import np.NPFog
import story.personlabel.MediaQueryFunction
import phone.cleaner.cache.junk.clean.JunkScanViewModel
import phone.cleaner.cache.junk.clean.JunkSelectionHolder
import phone.cleaner.cache.junk.clean.ProgressState
import phone.cleaner.cache.junk.data.JunkCacheSettings
import phone.cleaner.cache.junk.utils.JunkProgressRegistry
import app.stats.AppSession
import storage.getAvailableStorageBytes
import kotlin.math.max

class DCScanActivity : BaseActivity() {

    /**
     * Total junk size the scan found. onBackPressed tests it, and openResultScreen sends it and
     * compares it with cleanSize.
     */
    var foundSize = 0L
    var pendingCount = 0
    lateinit var mAdapter: JunkAdapter

    /**
     * Despite its name, this holds the free storage in bytes read in onCreate, not a time.
     * openResultScreen subtracts it from the free bytes read later.
     */
    var startTime = 0L
    var scanStartMillis = 0L
    var retryCount = 0

    /**
     * Size shown on the clean button. A negative value makes updateCleanButton return without
     * changes, and zero selects the ">0" or disabled label.
     */
    var cleanSize = 0L

    /** Bottom navigation-bar inset in px, stored by the insets listener before it sizes the bottom sheet. */
    var navBarInset = 0

    /**
     * Inflated lazily on first use, which is the setContentView call in onCreate.
     */
    val binding by lazy {
        ActivityDeepCleanScanBinding.inflate(layoutInflater)
    }

    val deepCleanHelper = DCGradientAnimState()

    var hasJunkSelected = false

    val viewModel: JunkScanViewModel by viewModels()

    /**
     * Unlimited capacity, so send in the progress closure never suspends waiting for a receiver.
     */
    val progressChannel = Channel<Int>(Channel.UNLIMITED)

    /**
     * The "clear temporary files" step (request 3710, launched by LambdaDispatcher kind 10): true
     * from its launch until it comes back or the result screen opens. stoppedWhileWaiting turns
     * true once this screen stops meanwhile, i.e. the system screen really opened; otherwise
     * progressRunnable (DCScanTimeoutTask, posted on handler 1 s after the launch) takes the step
     * as unsupported and opens the result screen itself. startRealtime is the launch time.
     */
    var waitingForResult = false
    var stoppedWhileWaiting = false
    var startRealtime = 0L
    val handler = Handler(Looper.getMainLooper())
    val progressRunnable = DCScanTimeoutTask(this)

    /**
     * Starts as SCANNING. The gradual progress closure skips its last stage once it reads
     * SCAN_SUCCESS here.
     */
    var progressState: ProgressState? = ProgressState.SCANNING

    companion object {
        const val DEFAULT_FLAG = 0
        const val REQUEST_CODE_NONE = 0
    }

    interface OnWhiteListChangeListener

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        Analytics.logEvent("deep_clean", "deep_clean_back")
        // Back leaves at once only when nothing was found and hasJunkSelected is set. Every other
        // case shows the confirm dialog, and the event suffix "_2" or "_1" records
        // hasJunkSelected.
        if (foundSize <= 0L && hasJunkSelected) {
            finish()
        } else {
            Analytics.logEvent("deep_clean", "deep_quit_show" + if (hasJunkSelected) "_2" else "_1")
            val title = resources.getString(NPFog.d(2126240840))
            val msg = resources.getString(NPFog.d(2126240858))
            DeleteWithRememberDialog(
                this, title, msg, FactoryInvoker(this, 11)::invoke, DCScanFinishAction(this)::invoke
            ).setOnCancelListener(DCScanCancelListener(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.rootLayout)

        // The system bars take the screen's theme colours, as on the result screen (DCResultActivity).
        applySystemBarsTheme()
        StatusBarUtils.applyDefault(this)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, CallbackAdapter(this, 7))
        viewModel.scanProgress.observe(this, DCScanCallback(this, 0)::invoke)
        viewModel.scanResult.observe(this, ScanProgressConsumer(this, 0)::invoke)
        viewModel.totalSizeLive.observe(this, DCScanObserver(this, 0)::invoke)
        viewModel.residualSizeLive.observe(this, androidx.room.s_2(this, 8)::invoke)
        // progressLiveData is declared further down, but field initialisers run when the instance
        // is built, so it already exists here.
        progressLiveData.observe(this, DCScanProgressObserver(this))

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.title = ""
        binding.toolbar.setNavigationOnClickListener(DCScanBackClickListener(this))
        binding.rootLayout.post(
            BackgroundRunnable(9, this, binding)
        )
        // Both views stay disabled until updateCleanButton enables them.
        binding.titleText.setEnabled(false)
        binding.cleanButton.setEnabled(false)
        binding.titleText.setThrottledClickListener(600L, LambdaDispatcher(this, 10))
        startTime = getAvailableStorageBytes()
        // The adapter needs the category list at construction, and !! throws if junkItems has no
        // value yet.
        val junkCategorys = viewModel.junkItems.value!!

        mAdapter = JunkAdapter(
            junkCategorys, CollageAdjustCallback(this, 11),
            DCScanNoopCallback(), DeepCleanGroupCallback()
        )

        binding.junkList.setAdapter(mAdapter)
        binding.junkList.layoutManager = LinearLayoutManager(this)

        (binding.junkList.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }

        // A positive debug timeout wins, otherwise the remote value is used. The unit is seconds:
        // for example, 20 becomes 20000 ms in timeout below.
        val time = if (MediaDatabase.getInstance(this).getDebugJunkScanTimeout() > 0) {
            MediaDatabase.getInstance(this).getDebugJunkScanTimeout()
        } else {
            NavBarConfig.getDeepCleanTimeout(this)
        }
        val from = if (MediaDatabase.getInstance(this).getDebugJunkScanTimeout() > 0) "来自debug" else "来自远端"
        Logger2.log("197DeepClean: 扫描超时时间：$time 秒, $from")
        AdHelper.appContext = this
        val timeout = time * 1000L
        // Repeats the debug test so startScan knows the timeout came from the debug setting.
        val devDebug = MediaDatabase.getInstance(this).getDebugJunkScanTimeout() > 0

        //修复安卓11 展示Android/data的问题
        if (Build.VERSION.SDK_INT >= 30) {
            // Only when no group is enabled is the data-source group inserted at index 1.
            // hasCheckedGroup reads exactly that index.
            val anyNotNeed = mAdapter.expandableList.mGroups.any {
                (it as JunkCategory).enabled
            }
            if (!anyNotNeed) {
                // 如果没有数据源分组，就在第2位添加数据源分组
                (mAdapter.expandableList.mGroups as ArrayList<Any?>).add(1, viewModel.junkDataSource.dataCategory)
                mAdapter.notifyDataSetChanged()
            }
        }

        scanStartMillis = System.currentTimeMillis()
        Logger2.log("197DeepClean: 扫描页面-开始扫描，当前时间：" + scanStartMillis + ", 超时时间：" + timeout)


        JunkCacheSettings.junkPath = getString(NPFog.d(2126240407))

        // The scan starts only after the adapter, the groups and junkPath are in place.
        viewModel.startScan(timeout, devDebug, MediaQueryFunction(3)::invoke)

        AppSession.getContext()
        Analytics.logEvent(AppSession.getContext(), "deep_clean", "action", "deep_scan_show")
        DebugLog.log("SendGA: deep_clean -> deep_scan_show")
    }

    /**
     * Looks only at the group at index 1. With one group or none it is false, and otherwise it is
     * true when that group is enabled and its mSelectState is non-zero.
     */
    fun hasCheckedGroup(): Boolean {
        return if (mAdapter.expandableList.mGroups.size > 1) {
            val cb = mAdapter.expandableList.mGroups[1] as JunkCategory
            cb.enabled && cb.mSelectState != 0
        } else {
            false
        }
    }

    /**
     * Created with the instance, before onCreate observes it.
     */
    val progressLiveData = MutableLiveData<Int>()
    val pendingGroups = ArrayList<Any>()

    class DeepCleanGroupCallback : OnWhiteListChangeListener

    @SuppressLint("DefaultLocale", "SetTextI18n")
    fun updateCleanButton() {
        if (cleanSize < 0) return

        // A zero size enables the button only when group 1 is checked, showing ">0" with a unit.
        // Otherwise it shows the bare label, disabled and in a resource colour.
        if (cleanSize == 0L) {
            if (hasCheckedGroup()) {
                binding.titleText.text = String.format(
                    "%s(>%d%s)", getString(R.string.deep_clean), 0, getString(NPFog.d(2126241030))
                )

                binding.cleanButton.applyState(true)
                binding.titleText.isEnabled = true
                binding.titleText.setTextColor(getColor(R.color.white))
            } else {
                binding.titleText.text = getString(R.string.deep_clean)

                binding.cleanButton.applyState(false)
                binding.titleText.isEnabled = false
                binding.titleText.setTextColor(getColor(NPFog.d(2125453491)))
            }
        } else {
            // A positive size always enables the button. A checked group 1 adds ">" before the
            // size. RTL layouts join FileSizeFormatter's value and unit with a space, and other
            // layouts use FileSizeUtils.formatFileSize.
            if (hasCheckedGroup()) {
                if (LanguageUtils.isRtl(this)) {
                    val fileSizeEntity = FileSizeFormatter.format(this, cleanSize)
                    binding.titleText.text = getString(R.string.deep_clean) + " (>" + fileSizeEntity.value + " " + fileSizeEntity.unit + ")"
                } else {
                    binding.titleText.text = getString(R.string.deep_clean) + " (>" + FileSizeUtils.formatFileSize(this, cleanSize) + ")"
                }
            } else {
                if (LanguageUtils.isRtl(this)) {
                    val fileSizeEntity = FileSizeFormatter.format(this, cleanSize)
                    binding.titleText.text = getString(R.string.deep_clean) + " (" + fileSizeEntity.value + " " + fileSizeEntity.unit + ")"
                } else {
                    binding.titleText.text = getString(R.string.deep_clean) + " (" + FileSizeUtils.formatFileSize(this, cleanSize) + ")"
                }
            }
            binding.cleanButton.applyState(true)
            binding.titleText.isEnabled = true
            binding.titleText.setTextColor(getColor(R.color.white))
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 3710 moves on. Any other result does nothing here.
        if (requestCode == 3710 && resultCode == RESULT_OK) {
            openResultScreen()
        }

    }

    /**
     * Hands the checked groups on and opens DCResultActivity with the scan's sizes, then closes
     * this screen: after the "clear temporary files" step returns (request 3710), or straight
     * away when that step is unsupported or does not open in time (LambdaDispatcher kind 10,
     * DCScanTimeoutTask).
     */
    fun openResultScreen() {
        // The flag is cleared and the pending DCScanTimeoutTask removed first, so that task cannot
        // run after this call.
        waitingForResult = false
        handler.removeCallbacks(progressRunnable)
        JunkSelectionHolder.setGroups(mAdapter.expandableList.mGroups)
        AppSession.getContext()
        Analytics.logEvent(AppSession.getContext(), "deep_clean", "action", "deep_clean_detail_tfiles")
        DebugLog.log("SendGA: deep_clean -> deep_clean_detail_tfiles")

        // Reports the categories before the sizes are read and the result screen opens.
        viewModel.reportJunkCategories(DebugDialogCallback(4))
        val afterGb = getAvailableStorageBytes()
        // Free bytes now minus free bytes at onCreate, floored at zero. For example, 5,000,000
        // then 5,800,000 gives 800,000, and if free space shrank the result is 0.
        val cleanedSize = max(afterGb - startTime, 0L)
        val checked = hasCheckedGroup()
        val fakeJunkFileSize = JunkCacheSettings.fakeJunkFileSize
        // True only when the size to clean equals everything found.
        val cleanAll = foundSize == cleanSize

        Intent(this, DCResultActivity::class.java).apply {
            putExtra("extra_temporary_cleaned_size", cleanedSize)
            putExtra("extra_temporary_checked", checked)
            putExtra("extra_fake_junk_size", fakeJunkFileSize)
            putExtra("extra_clean_all", cleanAll)
            putExtra("extra_find_size", foundSize)
            putExtra("extra_clean_size", cleanSize)
            startActivity(this)
        }

        // Finishing means back from the result screen does not return to the scan.
        finish()
    }

    override fun onStop() {
        super.onStop()
        // The system screen of the "clear temporary files" step covers this one, so a stop while
        // waiting means it opened and DCScanTimeoutTask must leave the result to onActivityResult.
        if (waitingForResult) stoppedWhileWaiting = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a still-pending DCScanTimeoutTask from running against a destroyed screen, and
        // empties the shared progress registry.
        handler.removeCallbacks(progressRunnable)
        JunkProgressRegistry.entries.clear()
        viewModelStore.clear()
    }
}
