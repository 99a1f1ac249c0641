/*
 * Hosts the story home screen: a story-tab pager under a toolbar and a pull-to-refresh layout,
 * with data from StoryViewModel. Each reload goes through loadStoryList and is triggered by
 * onResume, a pull-to-refresh or a local daily-recommend broadcast. Results come back on
 * viewModel.favorites: a list is stored in stories and signalled on refreshChannel, and LoadEnd
 * stops the spinner. Touch dispatch turns pull-to-refresh on or off per gesture. onCreate checks
 * slices of the signing certificate and sets a bottom-inset listener, and a launch with source
 * "fcm" records the notification click and closes when no stories exist.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import analytics.GaUtil
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.liveeventbus.LiveEventBus as AppEventBus
import app.evronex.LiveDataObserver
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import appcontext.AppContextHolder
import tracking.EventTracker
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle as launchOnLifecycle
import gallery.hidepictures.photovault.lockgallery.biz.select.TabPagerAdapter
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryHomeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStoryAllBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import gallery.hidepictures.photovault.lockgallery.notification.StoryNotificationManager
import gallery.hidepictures.photovault.lockgallery.common.utils.SystemBarUtil.isPointInView
import app.callbacks4.BottomMarginInsetListener
import integrity.IntegrityCheckA as SignatureVerifier
import app.dispatch.RadioInitializer
import app.dispatch.IndexedSupplier
import app.actions.SeekBarTouchListener
import logging.Logger
import prefs.PrefUtils
import security.SignatureChecker
import tracking.GaTracker as GaSender
import statusbar.StatusBarUtils
import ui.ThemeUtils
import java.util.Arrays
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoryHomeActivity : BaseActivity<ActivityStoryHomeBinding>() {

    /**
     * Built on first access without locking, so it must only be read on the main thread;
     * dispatchTouchEvent reads it as a list indexed by the pager's current item.
     */
    val fragments by lazy(LazyThreadSafetyMode.NONE, IndexedSupplier(6))

    val viewModel by viewModels<StoryViewModel>()
    /**
     * Compared with "fcm" in bindViews to tell a launch from the daily story notification.
     */
    private val sourceType by lazy(RadioInitializer(this, 11))
    /**
     * Replaced on every HomeListState, before refreshChannel is signalled, so whoever receives the
     * signal sees the new list.
     */
    var stories: List<ImageStory>? = null
    @JvmField var firstLoad = true
    /**
     * With DROP_OLDEST, send never suspends the collector in initViews; once the buffer is full,
     * the oldest pending signal is discarded instead.
     */
    val refreshChannel = Channel<Boolean>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)

    private val recommendReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Reloads both lists, just as a pull-to-refresh does; the receiver stays registered
            // from initViews until onDestroy.
            if (intent?.action == "com.lanbetec.photo.component.story.daily.recommend") {
                loadStoryList()
            }
        }
    }

    override fun initViews() {
        LocalBroadcastManager.getInstance(this).registerReceiver(
            recommendReceiver,
            IntentFilter("com.lanbetec.photo.component.story.daily.recommend")
        )
        // Collection is bound to the activity lifecycle, so the states below are only applied
        // while the activity is alive.
        launchOnLifecycle {
            viewModel.favorites.collect { event ->
                when (event) {
                    is StoryListState.HomeListState -> {
                        stories = event.storyList
                        refreshChannel.send(true)
                    }
                    is StoryListState.Empty -> Unit
                    is StoryListState.LoadEnd -> {
                        // ASSUMED: LoadEnd (posted by getStoryList before the list or Empty) is the
                        // state that stops the spinner; the list and Empty states leave
                        // isRefreshing as it is.
                        viewBinding.refreshLayout.isRefreshing = false
                    }
                    else -> Unit
                }
            }
        }

        // The observation takes this activity as its lifecycle owner, so it stops when the
        // activity is destroyed.
        AppEventBus.get().with("event_story_home_refresh").observe(this, LiveDataObserver(this, 1))
    }

    override fun bindViews(binding: ActivityStoryHomeBinding) {
        // init toolbar
        setSupportActionBar(binding.toolbar)
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which routes it to
        // onBackPressed.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // 监听滑动变化
        binding.viewPager2.registerOnPageChangeCallback(StoryPageChangeCallback(this))
        // 初始化Adapter
        binding.viewPager2.adapter = TabPagerAdapter(this, 1)
        // Keeps up to two pages on each side alive, so the fragments' views stay in place while
        // the user switches tabs.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.isUserInputEnabled = false // forbid scrolling gesture
        binding.tabLayout.bindViewPager(binding.viewPager2)
        binding.switchView.setOnTouchListener(SeekBarTouchListener(this, 3))
        // The spinner started here is stopped only when the view model posts LoadEnd.
        binding.refreshLayout.setOnRefreshListener {
            loadStoryList()
        }
        binding.refreshLayout.setColorSchemeResources(2131099769)
        binding.refreshLayout.setProgressBackgroundColorSchemeColor(ThemeUtils.resolveColor(2130970041, this))
        // open from daily story recommend notification
        if ((sourceType as String?) == "fcm") {
            PrefUtils.put(false, "story_additional_send_notify")
            StoryNotificationManager.pushMessaging(false)
            GaUtil.reportEventGA("story_notice", "notice_story_click")
            GaUtil.reportEventGA("story_notice", "notice_story_click_ok")
            // The story query runs on IO, and finish is called back on Main; lifecycleScope
            // cancels both if the activity is destroyed first.
            lifecycleScope.launch(Dispatchers.IO) {
                val allStories = PictureStoryManager.getAllStories(App.getAppContext())
                withContext(Dispatchers.Main) {
                    if (allStories.isEmpty()) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * The position is ignored: the status bar is transparent for every page.
     */
    override fun applyStatusBarColor(position: Int) {
        StatusBarUtils.setTransparent(this)
    }

    /**
     * load story list data
     */
    fun loadStoryList() {
        // Both lists are reloaded on every load: the recommended stories (tab 0, through
        // viewModel.favorites) and the liked stories (tab 1, through viewModel.likedStories).
        viewModel.getStoryList(this)
        viewModel.getStoryFavoriteList(this)
    }

    /**
     * Decides on every touch event, before children see it, whether the refresh layout may start a
     * pull. Example: a two-finger event gives false; a pager index with no fragment gives false; a
     * binding that cannot be read gives true.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // getOrNull returns null for an index past the list's end; a non-null element must be a
        // StoryBaseFragment or the cast throws.
        val fragment = (fragments as List<*>).getOrNull(viewBinding.viewPager2.currentItem) as StoryBaseFragment?
        viewBinding.refreshLayout.isEnabled = if (fragment == null || event.pointerCount == 2) {
            false
        } else {
            // Raw coordinates are screen-based, not relative to any view, and are passed as they
            // are to isPointInView.
            val x = event.rawX.toInt()
            val y = event.rawY.toInt()
            runCatching {
                // touches on the sticky view keep pull-to-refresh enabled; elsewhere it is on only
                // while the story list is scrolled to its top
                isPointInView((fragment.requireViewBinding() as FragmentStoryAllBinding).stickView, x, y) ||
                    !(fragment.requireViewBinding() as FragmentStoryAllBinding).recyclerView.canScrollVertically(-1)
            }.fold(
                onSuccess = { it },
                onFailure = { true }
            )
        }
        // Runs on every path, so children still get the event whether or not refresh is enabled.
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Sent after super.onBackPressed, so both the hardware back key and the toolbar up arrow
        // report it.
        GaSender.send("story_home", "action", "story_home_back", "SendGA: story_home -> story_home_back")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // verify the signing certificate, sometimes only a random-length prefix of it
        try {
            // Compares the signature characters from 203 up to 234 with the expected constant as
            // bytes. A string too short for the substring throws and is treated as a failure
            // below.
            val actual = SignatureChecker.getSignature(this).substring(203, 234).toByteArray()
            val expected = "16e20536f667431153013060355040b".toByteArray()
            // On even milliseconds only a random prefix is compared. Example: 31 bytes gives end
            // in 0..14, so 1 to 15 bytes are checked; otherwise the whole array is compared.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureChecker.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureChecker.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }
        try {
            // Same check as above, applied to certificate characters 1454 up to 1485 with
            // SignatureVerifier's own random source and failure call.
            val actual = SignatureVerifier.readCert(this).substring(1454, 1485).toByteArray()
            val expected = "5abdd67dcf68875d1a335a9b0e8ecd3".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureVerifier.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureVerifier.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // detect whether the window shows a navigation bar background view
        val decorView = window.decorView as ViewGroup?
        val hasNavigationBar = if (decorView != null) {
            (0 until decorView.childCount).firstOrNull { index ->
                decorView.getChildAt(index).id != View.NO_ID &&
                    resources.getResourceEntryName(decorView.getChildAt(index).id) == "navigationBarBackground"
            } != null
        } else {
            false
        }
        // Needs viewBinding to exist here, that is, already set up by super.onCreate.
        ViewCompat.setOnApplyWindowInsetsListener(
            viewBinding.refreshLayout,
            BottomMarginInsetListener(this, hasNavigationBar)
        )
        // Records 1 under this key each time the screen is created.
        PrefUtils.put(1, "first_use_story_home")
        AppContextHolder.get()
        EventTracker.track(AppContextHolder.get(), "story_home", "action", "story_tab_click_1")
        Logger.log("SendGA: story_home -> story_tab_click_1")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled here so the toolbar arrow takes the same back path, analytics event included.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Also runs on the first show after onCreate, so the lists load without a separate call at
        // startup.
        loadStoryList()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // A failure to unregister is only printed, so it cannot break activity teardown.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(recommendReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }
}
