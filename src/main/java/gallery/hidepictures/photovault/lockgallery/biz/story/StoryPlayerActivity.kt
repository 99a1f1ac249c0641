/*
 * Plays one image story full screen with its title, its controls, a more-menu popup, a filter
 * picker and an end page. User input is never applied to the player directly: the activity turns
 * it into actions sent to StoryPlayerViewModel, then redraws from the states it collects from the
 * view model's stateSource and eventSource. On start, the navigation callback calls parseIntent,
 * which either starts playback at once or first reloads the story by id ("fcm" source). Two
 * handler messages (1 and 2) are timed by remainTime and titleRemainTime; onPause stores the time
 * left and onResume posts them again. Results from the manager and music screens reach
 * updateStoryData, and the play state is saved as JSON in onSaveInstanceState and read back in
 * onCreate.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import app.util3.ActivityStack
import app.events.Analytics
import app.analytics.AnalyticsConstants
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.Size
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.dispatch4.LambdaDispatcher
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.ImageStoryBean
import com.selvovan.room.bean.StoryBean
import android.content.Context
import com.selvovan.room.bean.story.ImageStoryMusicChange
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.lanbetec.photo.component.artificial.story.PictureStoryManager
import androidx.core.app.ActivityCompat
import app.events.ErrorLogger
import app.events.StartupTask
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import app.intent.ViewUtils.hide as goneView
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycle
import gallery.hidepictures.photovault.lockgallery.biz.observeWithLifecycleCreate
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryManagerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.music.StorySelectMusicActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryLut
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPlaybackController
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.StoryHomeActivityNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dispatch.PanelLayoutFactory
import app.editor.callbacks.ClickDispatcher
import logging.Logger2
import np.NPFog
import org.json.JSONException
import org.json.JSONObject
import permission.PermissionRequester
import prefs.PrefStore
import app.task.TaskRunnable
import app.cache.util.AppSettings
import app.util.ActivityUtils
import app.cache.util.WindowUtils
import app.stats.AppSession
import app.intent.ToastUtils
import app.player.PlayerBundleHelper
import java.io.Serializable
import java.util.ArrayList
import kotlin.random.Random

class StoryPlayerActivity : SimpleBaseActivity<ActivityStoryPlayerBinding>(),
    View.OnClickListener, PermissionRequester {

    /**
     * Filled in onCreate once binding.filterSelector.lutDeferred completes, and also handed to the
     * view model. While it is null or empty, the filter button does nothing and setupIndicator
     * finds no LUT.
     */
    var lutList: List<StoryLut>? = null

    /**
     * Last play state seen, written by both state collectors and by applyPlayerState.
     * onSaveInstanceState writes nothing while it is null.
     */
    var playerState: StoryPlayerState.StoryPlayState? = null
    /**
     * Non-null exactly while the end page is attached. The end collector creates a new page only
     * when this is null, dismissEndFragment clears it, and onSaveInstanceState saves isPlayEnd
     * from it.
     */
    var endFragment: StoryPlayEndFragment? = null

    /**
     * Only one pending callback is held: a second checkOrRequestPermission before the answer
     * replaces the first. It is invoked from onRequestPermissionsResult.
     */
    private var permissionCallback: ((Boolean) -> Unit)? = null

    /**
     * Read only in onSaveInstanceState, where imagePlayer.currentPosition becomes the saved
     * progress, or 0 when this is null.
     */
    var player: StoryPlaybackController? = null
    /**
     * The story on screen. parseIntent, the "fcm" lookup and setStoryAndPrepare replace it, and
     * updateStoryData edits it in place.
     */
    @JvmField var story: ImageStory? = null
    /**
     * Wrapper read from the intent. updateStoryData points its imageStory at the edited story and
     * posts it on "story_data_refresh".
     */
    @JvmField var storyBean: ImageStoryBean? = null


    /**
     * 0 means not measured yet. updateTopMargins fills it, and it is passed to the end page.
     */
    var statusBarHeight = 0

    /**
     * Gives the saved gallery position and the cardGalleryView.activeFlow that setControlsVisible
     * checks before showing controls.
     */
    var fullScreenHelper: PlayerViewAndGalleryMediator? = null

    /**
     * Wall-clock time of the last resume. onPause subtracts the time since then from both
     * countdowns.
     */
    var lastResumeTime: Long = 0

    /**
     * Activity-scoped view model from the viewModels() delegate, so it outlives configuration
     * changes.
     */
    private val viewModel2: StoryPlayerViewModel by viewModels()

    /**
     * Used whenever a story has no music key, at start, in onActivityResult and as
     * updateStoryData's default.
     */
    private val defaultMusicKey: String = StoryDefaultMusic.defaultMusicPath

    /**
     * Both countdowns start from this value and are reset to it by updateTitleViews. Example:
     * resumed, then paused 1000 ms later, titleRemainTime goes from 2400 to 1400, and the next
     * resume posts message 2 after 1400 ms.
     */
    val defaultTitleDuration: Long = 2400L
    var titleRemainTime: Long = 2400L
    var remainTime: Long = 2400L
    /**
     * Read from the "storyBeanFrom" extra. "fcm" makes parseIntent reload the story and makes back
     * open StoryHomeActivity.
     */
    var fromSource = ""

    /**
     * Main-looper handler for messages 1 (remainTime) and 2 (titleRemainTime). All its messages
     * are dropped in onDestroy and when the controls are hidden at play end.
     */
    val handler = PlayerHandler(this, Looper.getMainLooper())

    /**
     * The manager screen's result is handled by StoryEditResultCallback, not by onActivityResult.
     */
    private val managerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StoryEditResultCallback(this))
    private val musicLauncher: ActivityResultLauncher<Intent> =
        // The music picker's answer takes the same path as its request code 104 in onActivityResult.
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(104, result.resultCode, result.data)
        }
    /**
     * Built on first use by PanelLayoutFactory kind 16 and cast to StoryMorePopup. The lazy takes
     * no lock, so it is created only from the thread that first reads it.
     */
    private val morePopup: StoryMorePopup by lazy(LazyThreadSafetyMode.NONE) { PanelLayoutFactory(this, 16).invoke() as StoryMorePopup }
    /**
     * Captures the story's music key just before a picker result is compared with it in
     * onActivityResult.
     */
    private var currentMusicKey: String = ""
    /**
     * Matched in onRequestPermissionsResult so that only this screen's request invokes
     * permissionCallback.
     */
    private val permissionRequestCode = 100
    /**
     * Each filter click cancels the previous job, so at most one coroutine is collecting
     * filterSelectedFlow.
     */
    private var filterJob: Job? = null


    /**
     * Sets up three collectors: every state, play states only, and play-end events that bring up
     * the end page.
     */
    override fun onPostInit() {
        observeWithLifecycleCreate {
            // Every state of the view model (a new timeline, a refreshed story, a music or play
            // list change, a play state) goes to the screen's state handler; the timeline one
            // binds the player view, the pager and the gallery.
            val stateHandler = StoryPlayerActivityBindEventListenerClosure1x1(this@StoryPlayerActivity)
            this@StoryPlayerActivity.getViewModel().stateSource.value.filterNotNull().collect { stateHandler(it) }
        }
        observeWithLifecycleCreate {
            // collectLatest means a newer play state cancels the handling of an older one that is
            // still running.
            this@StoryPlayerActivity.getViewModel().stateSource.value.filterIsInstance<StoryPlayerState.StoryPlayState>().collectLatest {
                this@StoryPlayerActivity.playerState = it
                applyPlayerState(it)
            }
        }

        observeWithLifecycle {
            // Play-end events come from eventSource, not stateSource. The end page is built only
            // when playback has ended and the view model no longer reports playing.
            this@StoryPlayerActivity.getViewModel().eventSource.value.filterIsInstance<StoryPlayerState.StoryPlayState>().collectLatest { state ->
                if (state.isPlayEnd && !getViewModel().isPlaying) {
                    // Switches to full screen and fixes the top margins before the page is added,
                    // so the page gets a measured statusBarHeight.
                    getViewModel().sendAction(FullAction(true))
                    updateTopMargins()
                    this@StoryPlayerActivity.playerState = state
                    binding.fragmentContainer.visibility = View.VISIBLE
                    // One end page per ending. A later end event while it is shown is ignored
                    // until dismissEndFragment clears the field.
                    if (this@StoryPlayerActivity.endFragment == null) {
                        val fragment = if (state.progress == 0.toLong()) {
                            StoryPlayEndFragment.getInstance(
                                story ?: return@collectLatest,
                                statusBarHeight,
                                fromSource
                            )
                        } else {
                            StoryPlayEndFragment.getInstance(
                                story ?: return@collectLatest,
                                statusBarHeight,
                                fromSource
                            )
                        }
                        // The page asks this view model for its recommendations.
                        fragment.viewModel = getViewModel()
                        val fraTransaction = supportFragmentManager.beginTransaction()
                        fraTransaction.replace(
                            binding.fragmentContainer.id,
                            fragment
                        )
                        // commitAllowingStateLoss lets the page be added even after the state has
                        // been saved, where commit would throw.
                        fraTransaction.commitAllowingStateLoss()
                        this@StoryPlayerActivity.endFragment = fragment
                        // Two analytics events are logged each time an end page is created.
                        PlayerBundleHelper.logAndFlush(
                            "story_ply",
                            "action",
                            "story_completepage_show_1",
                            "SendGA: story_ply -> story_completepage_show_1"
                        )
                        PlayerBundleHelper.logAndFlush(
                            "story_ply",
                            "action",
                            "story_completepage_show_2",
                            "SendGA: story_ply -> story_completepage_show_2"
                        )
                    }
                }
            }
        }
    }

    override fun setupViews() {
        // The start callback is StoryDividerOrFinishCallback kind 1 (true: parseIntent, false: finish),
        // the one body that reads this screen's intent on start.
        StoryHomeActivityNavigation.hideNavigation(this, StoryDividerOrFinishCallback(this, 1), 7)
    }

    override fun getStatusBarColor(): Int =com.lanbetec.photo.component.artificial.R.color.md_theme_dark_background

    override fun onPreInit() {
        // "story_data_refresh" is also posted by updateStoryData, so this screen receives its own
        // edits through PlayerBeanObserver.
        LiveEventBus.get().with("event_story_delete_refresh").observe(this, StoryDeleteRefreshObserver(this))

        LiveEventBus.get().with("story_data_refresh")
            .observe(this, PlayerBeanObserver(this))
    }

    fun getViewModel(): StoryPlayerViewModel {
        return viewModel2
    }


    /**
     * A touch while the more popup is open only closes it and leaves full screen
     * (FullAction(false)). It is consumed and never reaches the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        val popup = getPopupHelper()
        // If reading or dismissing the popup throws, the result is false and the touch is
        // dispatched normally.
        val result = runCatching {
            val showing = popup.isShowing
            if (showing) {
                popup.popupWindow?.dismiss()
                popup.isShowing = false
            }
            showing
        }.getOrDefault(false)

        if (result) {
            getViewModel().sendAction(FullAction(false))
            return true
        }

        if (super.dispatchTouchEvent(ev)) {
            return true
        }

        return false
    }

    fun getPopupHelper(): StoryMorePopup = morePopup

    /**
     * Redraws the screen from one play state: popup, control visibility, play icon and both mute
     * icons.
     */
    fun applyPlayerState(state: StoryPlayerState.StoryPlayState) {
        playerState = state
        val fullScreen = state.isFullScreen
        // The popup is closed when playback ends so it cannot stay over the end page.
        if (state.isPlayEnd && getPopupHelper().isShowing) {
            getPopupHelper().popupWindow?.dismiss()
            getPopupHelper().isShowing = false
        }
        // Controls are shown when not full screen. setControlsVisible turns a show request at play
        // end into a hide.
        setControlsVisible(!fullScreen, state.isPlayEnd)
        val playing = state.isPlaying
        // The play/pause icon is only touched when the state asks for it (isChangePlayIcon) and
        // playback has not ended. The end page owns the screen after playback ends.
        if (state.isChangePlayIcon && !state.isPlayEnd) {
            if (playing) binding.imageViewSecondary.setImageResource(R.drawable.belvedere_ic_play)
            else binding.imageViewSecondary.setImageResource(R.drawable.belvedere_ic_pause)
        }
        // The controller's mute button and the overlay mute icon always show the same mute state.
        if (state.isMute) {
            binding.playerController.ivMute.setImageResource(R.drawable.belvedere_ic_mute)
            binding.imageViewTertiary.setImageResource(R.drawable.belvedere_ic_mute)
        } else {
            binding.playerController.ivMute.setImageResource(R.drawable.belvedere_ic_play_controller_unmute)
            binding.imageViewTertiary.setImageResource(R.drawable.belvedere_ic_play_controller_unmute)
        }
    }

    /**
     * Sizes the thumbnail gallery so the selected card sits centered on screen, then fills it with
     * the play list and the story's LUT.
     */
    fun setupIndicator(list: List<String>) {
        val indicator = binding.playerController.cardGallery
        val w = resources.getDimensionPixelSize(R.dimen.story_player_thumb_height)
        // Selected card is square (thumb height on both sides); the other cards use the narrower
        // normal width.
        val selectedSize = Size(
            w,
            resources.getDimensionPixelSize(R.dimen.story_player_thumb_height)
        )
        val normalSize = Size(
            resources.getDimensionPixelSize(R.dimen.story_player_thumb_normal_width),
            resources.getDimensionPixelSize(R.dimen.story_player_thumb_height)
        )
        // Side padding centers the selected card. Example: a 1080 px wide screen and a 200 px card
        // give 440 px on each side.
        val padding = (indicator.resources.displayMetrics.widthPixels - selectedSize.width) / 2
        indicator.setPadding(padding, indicator.paddingTop, padding, indicator.paddingBottom)
        indicator.maxSize = selectedSize
        indicator.minSize = normalSize
        // ASSUMED: the gallery rescales its cards to the new sizes around the current scroll position.
        indicator.updateItemScales()
        val list1 = lutList
        // The LUT whose name equals the story's filterName, or null when LUTs are not loaded or
        // none match.
        val lut = list1?.firstOrNull { it.name == story?.filterName }
        indicator.cardAdapter.setItems(list)
        indicator.playerInfo = lut
    }

    /**
     * Installs a story and restarts playback from position 0 (ContinueAction(0)), then removes any
     * end page 100 ms later.
     */
    fun setStoryAndPrepare(newStory: ImageStory?) {
        story = newStory
        val list = newStory?.playList?.toMutableList() ?: mutableListOf<String>()
        val musicKey = newStory?.musicKey ?: defaultMusicKey
        setupIndicator(list)
        // The view model gets the play list, the story and its music key, or the default key when
        // the story has none.
        getViewModel().sendAction(StoryAction(this,list,story!!,musicKey))
        updateTitleViews()
        getViewModel().sendAction(ContinueAction(0))
        binding.root.postDelayed({ dismissEndFragment() }, 100L)
    }

    /**
     * Plays [newStory] in place of the current one (the end page's "next story" card). A null
     * story is ignored, and the story already set is not prepared a second time.
     */
    fun switchStory(newStory: ImageStory?) {
        if (newStory == null || newStory === story) return
        setStoryAndPrepare(newStory)
    }

    /**
     * Reads the story and its source from the intent. Called from the start callback and from
     * onNewIntent.
     */
    fun parseIntent(intent: Intent) {
        storyBean = intent.getSerializableExtra("imageStoryKey") as? ImageStoryBean
        story = storyBean?.imageStory
        fromSource = intent.getStringExtra("storyBeanFrom").orEmpty()

        if (fromSource == "fcm") {
            // For "fcm" the story is loaded again by id on the IO dispatcher; a story without an
            // id is looked up with 0.
            lifecycleScope.launch(Dispatchers.IO) {
                val it = story?.id
                val id = it?.toInt() ?: 0
                story = this@StoryPlayerActivity.let { ctx ->
                    PictureStoryManager.getStoryById(ctx, id)
                }
                val list = PictureStoryManager.getAllStories(App.getAppContext())
                withContext(Dispatchers.Main) {
                    // Back is pressed when the lookup finds nothing; otherwise the loaded story is
                    // prepared on the main thread.
                    if (story == null) onBackPressed() else setStoryAndPrepare(story)
                }
            }
        } else {
            // On the normal path the story gets recommendStatus 2 before playback starts.
            story?.recommendStatus = 2
            startStoryPlayback()
        }
    }

    /**
     * Calls back with true at once when the permission is held; otherwise stores the callback and
     * asks the system.
     */
    fun checkOrRequestPermission(permissionType: Int, callback: (Boolean) -> Unit) {
        if (ToastUtils.hasPermission(permissionType, this)) {
            callback.invoke(true)
        } else {
            permissionCallback = callback
            ActivityCompat.requestPermissions(
                this,
                arrayOf(ToastUtils.getPermission(permissionType, this)),
                permissionRequestCode
            )
        }
    }

    /**
     * Removes the end page if present. A failed commit is logged, and the container is hidden and
     * the field cleared either way.
     */
    fun dismissEndFragment() {
        val fragment = endFragment
        if (fragment != null) {
            try {
                supportFragmentManager.beginTransaction().apply {
                    remove(fragment)
                }.commit()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
        binding.fragmentContainer.visibility = View.GONE
        endFragment = null
    }

    /**
     * Message 2 is posted again for the time left. lastResumeTime is updated even when nothing is
     * posted, so the next pause measures from here.
     */
    fun resumeTitleTimer() {
        lastResumeTime = System.currentTimeMillis()
        if (titleRemainTime <= 0) return
        Logger2.logDebug("setTitleResumeRemainTime: $titleRemainTime")
        handler.sendEmptyMessageDelayed(2, titleRemainTime)
    }

    /**
     * Same as resumeTitleTimer but for remainTime and message 1.
     */
    fun resumeRemainTimer() {
        lastResumeTime = System.currentTimeMillis()
        if (remainTime <= 0) return
        Logger2.logDebug("setTitleResumeRemainTime: $titleRemainTime")
        handler.sendEmptyMessageDelayed(1, remainTime)
    }

    /**
     * Uses the cached status-bar height, else the window insets, else AppSettings, and applies it
     * as the top margin of the top bar and the title container.
     */
    fun updateTopMargins() {
        var height = statusBarHeight
        if (height == 0) {
            try {
                // Below API 30 the platform insets are read directly, from 30 on through
                // ViewCompat. Null insets throw, and the catch falls back to AppSettings.
                height = if(Build.VERSION.SDK_INT < 30) window.decorView.rootWindowInsets.systemWindowInsetTop else
                    androidx.core.view.ViewCompat.getRootWindowInsets(window.decorView)!!.systemWindowInsetTop
                // A zero inset is treated as unknown, so the fallback value is cached instead.
                if (height <= 0) height = AppSettings.getStatusBarHeight()
            } catch (e: Exception) {
                height = AppSettings.getStatusBarHeight()
            }
        }
        statusBarHeight = height
        (binding.playerController.clTopBar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
        (binding.constraintContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = statusBarHeight
    }

    /**
     * Shows or hides the playback controls and the system bars. playEnd marks a call made while
     * playback is over.
     */
    fun setControlsVisible(visible: Boolean, playEnd: Boolean) {
        binding.playerController.root.visibility
        // Does nothing for a finishing or destroyed activity, so no view is touched after
        // teardown.
        if (!ActivityUtils.isAlive(this)) {
            return
        }
        // While playback is running, the top bar is visible and the gallery's activeFlow is true,
        // the request is ignored.
        if (!playEnd && binding.playerController.clTopBar.visibility == View.VISIBLE && fullScreenHelper?.cardGalleryView?.activeFlow?.value == true) {
            return
        }
        // At play end a show request becomes a hide through a recursive call, so the end page
        // keeps the screen.
        if (playEnd && visible) {
            setControlsVisible(false, true)
            return
        }
        // Showing hides the overlay mute icon, shows the controls, passes false to hideNavigation
        // and reapplies the top margins.
        if (visible) {
            binding.imageViewTertiary.hideView()
            if (playEnd) {
                goneView(binding.textViewPrimary)
                goneView(binding.textViewSecondary)
            }
            binding.playerController.clTopBar.showView()
            binding.playerController.root.showView()
            binding.playerController.clBottomController.showView()
            binding.imageViewSecondary.showView()
            WindowUtils.hideNavigation(this,  binding.storyPlayer,false)
            updateTopMargins()
        } else {
            // At play end, hiding also clears the popup flag, hides the title texts and drops
            // every pending handler message.
            if (playEnd) {
                getPopupHelper().isShowing = false
                binding.imageViewTertiary.hideView()
                goneView(binding.textViewPrimary)
                goneView(binding.textViewSecondary)
                handler.removeCallbacksAndMessages(null)
            }
            binding.playerController.root.hideView()
            binding.playerController.clBottomController.hideView()
            binding.playerController.clStoryPlayerControllerView.hideView()
            // The play icon fades out over 300 ms before HideControlsTask runs; the system bars
            // change at once.
            binding.imageViewSecondary.animate().alpha(0f).setDuration(300L).withEndAction(HideControlsTask(this)).start()
            WindowUtils.makeStatusBarTransparent(this)
            WindowUtils.hideNavigation(this, binding.storyPlayer,true)
        }
    }

    /**
     * Request codes 102 to 104 share one path: the returned story either triggers a music-change
     * event or updates this story.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            102, 103, 104 -> {
                // The key in use before the result, the default when the story's key is empty, for
                // comparison below.
                currentMusicKey = story?.musicKey?.takeIf { it.isNotEmpty() } ?: defaultMusicKey

                val bundleExtra = data?.getBundleExtra("select_bundle")
                val story = bundleExtra?.getSerializable("imageStoryKey") as? ImageStory
                val onlyRefresh = data?.getBooleanExtra("is_only_refresh_data", false)
                val newMusicPath = data?.getStringExtra("new_music_path")
                if (story != null) {
                    // An "only refresh" result with a new music path just posts
                    // ImageStoryMusicChange and returns without changing the story here.
                    if (onlyRefresh == true && !TextUtils.isEmpty(newMusicPath)) {
                        LiveEventBus.get().with("story_data_refresh_music")
                            .post(ImageStoryMusicChange(newMusicPath, story.storyId, story.id))
                        return
                    } else {
                        if (TextUtils.isEmpty(story.musicKey)) {
                            story.musicKey = defaultMusicKey
                        }
                        // A changed key updates only the music (ChangeMusicAction). The other
                        // fields keep the current story's values through the defaults.
                        if (currentMusicKey != story.musicKey) {
                            updateStoryData(this, story.musicKey, isMusicOnly = true)
                        } else {
                            // With the same key, lists, cover, title and subtitle are copied from
                            // the result and the player is refreshed with newFilter true.
                            updateStoryData(this, story.musicKey,
                                ArrayList(story.playList),
                                ArrayList(story.materialList), story.cover,
                                story.title,
                                story.subTitle,
                                false,
                                false,
                                true
                            )
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back closes the end page, then an open filter picker; only with no picker open does it leave
     * the screen.
     */
    @SuppressLint("MissingSuperCall")
    public override fun onBackPressed() {
        if (endFragment != null) {
            dismissEndFragment()
        }
        if (binding.filterSelector.visibility == View.VISIBLE) {
            binding.pagerCoordinator.detachFilterSelector(true)
            return
        }

        // A screen opened from "fcm" with no StoryHomeActivity in the stack opens one first, so
        // leaving lands on the home screen.
        if (fromSource == "fcm" && ActivityStack.activities.none { it is StoryHomeActivity }) {
            val intent = Intent(this, StoryHomeActivity::class.java)
            intent.putExtra("storyBeanFrom", fromSource)
            startActivity(intent)
        }
        super.onBackPressed()
    }

    /**
     * Routes the clicks registered in startStoryPlayback. Each branch sends an action or opens a
     * screen or panel.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // Tapping a guide hides it and tells the view model which guide was dismissed (1 for
            // the indicator guide, 0 for the slide guide).
            binding.indicatorGuide.layout.id -> {
                goneView(binding.indicatorGuide.layout)
                getViewModel().sendAction(HideGuideAction(1))
            }
            binding.hSlideGuide.layout.id -> {
                goneView(binding.hSlideGuide.layout)
                getViewModel().sendAction(HideGuideAction(0))
            }
            binding.imageViewTertiary.id -> {
                // The overlay mute icon sends MuteAction(1) and the controller's button sends
                // MuteAction(3), so the view model can tell the two apart.
                getViewModel().sendAction(MuteAction(1))
            }
            binding.playerController.ivMute.id -> {
                AppSession.getInstance()
                Analytics.logEvent(AppSession.getInstance(), "story_play", "action", "story_mute_click")
                Logger2.log("SendGA: story_play -> story_mute_click")
                getViewModel().sendAction(MuteAction(3))
            }
            // The more button toggles the popup; the tapped state is tracked in isShowing, not
            // read from the window.
            binding.playerController.ivMore.id -> {
                if (getPopupHelper().isShowing) {
                    getPopupHelper().popupWindow?.dismiss()
                    getPopupHelper().isShowing = false
                } else {
                    getPopupHelper().listener = PlayerActivityHolder(this)
                    val popup = getPopupHelper()
                    val current = story
                    val context = popup.context
                    // The popup is placed only when a story exists and its context is not a dead
                    // activity.
                    if (current != null && (context !is Activity || ActivityUtils.isAlive(context))) {
                        // The favorite icon in the popup reflects isFavorite == 1 on the current
                        // story.
                        val isFavorite = current.isFavorite == 1
                        val favoriteIcon = popup.binding.contentLayout.findViewWithTag<View>(2131886577)
                            .findViewById<ImageView>(NPFog.d(2124668440))
                        if (isFavorite) {
                            favoriteIcon.setImageResource(2131231747)
                        } else {
                            favoriteIcon.setImageResource(2131231936)
                        }
                        val popupWindow = popup.popupWindow
                        if (popupWindow != null) {
                            // measure(0, 0) passes an unspecified spec for both sides, so
                            // measuredWidth is the popup's natural width.
                            popup.binding.root.measure(0, 0)
                            val location = IntArray(2)
                            val measuredWidth = popup.binding.root.measuredWidth
                            val anchor = popup.anchor
                            anchor.getLocationOnScreen(location)
                            // Center the popup under the anchor, shifted by its measured width
                            val x = resources.getDimensionPixelSize(2131165836) + (anchor.width / 2 + (location[0] - measuredWidth))
                            // Gravity 0 with screen coordinates, and the top edge at the anchor's
                            // bottom.
                            popupWindow.showAtLocation(anchor, 0, x, anchor.height + location[1])
                        }
                    }
                    getPopupHelper().isShowing = true
                }
            }
            binding.playerController.ivManage.id -> {
                PlayerBundleHelper.logAndFlush(
                    "story_play",
                    "action",
                    "story_manage_click_1",
                    "SendGA: story_play -> story_manage_click_1"
                )
                // Opens the manager with the current story, if any, under "key_story_data".
                managerLauncher.launch(
                    Intent(this, StoryManagerActivity::class.java)
                        .apply {
                            story?.let {
                                putExtra("key_story_data", it as Serializable)
                            }
                        }
                )
            }
            binding.playerController.ivMusic.id -> {
                PlayerBundleHelper.logAndFlush(
                    "story_play",
                    "action",
                    "story_music_click",
                    "SendGA: story_play -> story_music_click"
                )
                story?.let {
                    // Uses the legacy request code 104, so the picker's answer arrives in
                    // onActivityResult.
                    startActivityForResult(
                        Intent(this, StorySelectMusicActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putSerializable("memoryKey", it as Serializable)
                            putExtras(bundle)
                        }
                        , 104
                    )
                }
            }
            // Opens the filter picker: pauses into full screen, marks the story's filter as
            // selected and fades the panel in.
            binding.playerController.ivFilter.id -> {
                AppSession.getInstance()
                Analytics.logEvent(AppSession.getInstance(), "story_play", "action", "story_filter_click")
                Logger2.log("SendGA: story_play -> story_filter_click")
                filterJob?.cancel()
                filterJob = lifecycleScope.launch {
                    // Returns until LUTs are loaded and not empty.
                    val lutList = this@StoryPlayerActivity.lutList ?: return@launch
                    if (lutList.isEmpty()) {
                        return@launch
                    }
                    PlayerBundleHelper.logAndFlush(
                        "story_setting",
                        "action",
                        "filter_show",
                        "SendGA: story_setting -> filter_show"
                    )
                    binding.pagerCoordinator.pageViews.forEach {
                        it.showDrawFadeEnding = false
                    }
                    // Full screen and the mute overlay hidden before the picker covers the player.
                    resetPlayback(this@StoryPlayerActivity)
                    withContext(Dispatchers.IO, StoryPlayerActivityOnClickClosure2x1(this@StoryPlayerActivity))
                    val cur = story?.filterName
                    if (cur != null) {
                        lutList.forEach {
                            it.selected = it.name == cur
                        }
                    }
                    // Falls back to "Original". If no LUT has that name either, none is selected,
                    // selectedFilter is null and the panel index is 0.
                    if (lutList.none { it.selected }) {
                        lutList.firstOrNull { it.name == "Original" }?.selected = true
                    }
                    val selector = binding.filterSelector

                    val lutData = lutList
                    val selectedItem = lutData.firstOrNull { it.selected }
                    selector.selectedFilter = selectedItem
                    selector.luts = lutData
                    val panel = selector.bottomView
                    panel.filters = lutData
                    val selected = lutData.indexOfFirst { it.selected }
                    panel.selectedIndex = selected.takeIf { it >= 0 } ?: 0
                    panel.filterAdapter.setItems(lutData)
                    panel.binding.recyclerView.post(StartupTask(panel, 10))
                    val panelAnimator = selector.hollowView
                    panelAnimator.animateSelected(true)
                    panel.alpha = 0f
                    // The panel fades in after 100 ms and ends with the selector's own animation.
                    // Example: animationDuration 400 gives a 300 ms fade from 100 to 400 ms.
                    ObjectAnimator.ofFloat(panel, "alpha", 0f, 1f).apply {
                        duration = selector.animationDuration - 100L
                        startDelay = 100L
                    }.start()
                    binding.pagerCoordinator.attachFilterSelector(binding.filterSelector)
                    binding.filterSelector.visibility = View.VISIBLE
                    // Collects filter choices for as long as the job lives; the next filter click
                    // cancels it.
                    binding.filterSelector.filterSelectedFlow.collect(StoryPlayerActivityOnClickCollector(this@StoryPlayerActivity))
                }
            }
            binding.imageViewSecondary.id -> {
                getViewModel().sendAction(PlayPauseAction())
            }
        }
    }


    /**
     * Restores a saved play state from the JSON in "storyData" and starts loading the filter LUTs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var s: String? = null
        if (savedInstanceState != null) {
            s = savedInstanceState.getString("storyData")
        }
        if (!TextUtils.isEmpty(s)) {
            val state = StoryPlayerState.StoryPlayState()
            try {
                // Keys are read in order. A missing key throws, later fields keep their defaults,
                // and the partly filled state is still used.
                val jSONObject = JSONObject(s!!)
                state.isPlaying = jSONObject.getBoolean("isPlaying")
                state.isFullScreen = jSONObject.getBoolean("isFullScreen")
                state.currentPosition = jSONObject.getInt("currentPosition")
                state.isMute = jSONObject.getBoolean("isMute")
                state.progress = jSONObject.getLong("progress")
                state.isPlayEnd = jSONObject.getBoolean("isPlayEnd")
                state.isHadPause = jSONObject.getBoolean("isHadPause")
                state.isHadHideMute = jSONObject.getBoolean("isHadHideMute")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            playerState = state
            try {
                // The saved state is applied from a posted task, after the views have been laid
                // out.
                binding.root.post(TaskRunnable(10, this, state))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        lifecycleScope.launch {
            lutList = binding.filterSelector.lutDeferred?.await()
            getViewModel().luts = lutList
        }
        AnalyticsConstants.track(this, 2)
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    @SuppressLint("MissingSuperCall")
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseIntent(intent)
    }

    /**
     * Saves the time left on both countdowns and cancels their messages. Example: 2400 ms left,
     * paused 900 ms after resume, leaves 1500 ms.
     */
    override fun onPause() {
        super.onPause()
        titleRemainTime -= System.currentTimeMillis() - lastResumeTime
        handler.removeMessages(2)
        Logger2.logDebug("setTitlePauseRemainTime: $titleRemainTime")
        remainTime -= System.currentTimeMillis() - lastResumeTime
        handler.removeMessages(1)
        Logger2.logDebug("setTitlePauseRemainTime: $titleRemainTime")
        getViewModel().sendAction(OnPauseAndOnResumeAction(true))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first result is reported, and only for this screen's request code.
        if (requestCode == permissionRequestCode && grantResults.isNotEmpty()) {
            permissionCallback?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTitleTimer()
        resumeRemainTimer()
        getViewModel().sendAction(OnPauseAndOnResumeAction(false))
    }

    @SuppressLint("MissingSuperCall")
    public override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        val c = getViewModel().isPlaying
        val state = playerState
        if (state != null) {
            val fullScreen = state.isFullScreen
            val mute = state.isMute
            val controller = player
            val progress: Long = if (controller != null) controller.imagePlayer.currentPosition else 0L
            // Play end is saved from whether an end page is attached, not from the state's own
            // flag.
            val isPlayEnd = endFragment != null
            val currentPosition = fullScreenHelper?.getCurrentPosition() ?: 0
            // isHadPause is saved as the opposite of the view model's playing flag.
            val isHadPause = !getViewModel().isPlaying
            binding.imageViewTertiary.visibility
            System.currentTimeMillis()
            val storyData = try {
                JSONObject().apply {
                    put("isPlaying", c)
                    put("isFullScreen", fullScreen)
                    put("isMute", mute)
                    put("progress", progress)
                    put("isPlayEnd", isPlayEnd)
                    put("currentPosition", currentPosition)
                    put("isHadPause", isHadPause)
                }.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            bundle.putSerializable("storyData", storyData)
        }
    }

    /**
     * Validates the story, hands it to the view model, enters full screen and wires every control.
     * It goes back when there is no story or the play list is empty.
     */
    fun startStoryPlayback() {
        var imageStoryBean =
            ArrayList<String>()
        try {
            story?.storyId

            imageStoryBean = story?.playList?.let { ArrayList(it) }
                ?: ArrayList<String>()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (story == null || imageStoryBean.size == 0) {
            onBackPressed()
            return
        }

        val musicKey =
            if (TextUtils.isEmpty(story?.musicKey)) defaultMusicKey else story?.musicKey!!

        setupIndicator(imageStoryBean)
        // The story is sent before FullAction(true), so the view model has it when full screen
        // starts.
        getViewModel().sendAction(StoryAction(this,imageStoryBean,story!!,musicKey))
        getViewModel().sendAction(FullAction(true))
        updateTopMargins()
        val gestureLayout = binding.gestureInterceptLayout
        val controllerView = binding.playerController.clBottomController
        // The gesture layout gets the activity and the bottom controller as the view its gestures
        // act on.
        gestureLayout.playerActivity = this@StoryPlayerActivity
        gestureLayout.contentView = controllerView
        // Back and imageViewPrimary get their own listeners; the other controls go through
        // onClick.
        binding.playerController.ivBack.setOnClickListener(StoryActionClickListener(this@StoryPlayerActivity,1))
        binding.imageViewPrimary.setOnClickListener(ClickDispatcher(this,6))
        binding.playerController.ivManage.setOnClickListener(this@StoryPlayerActivity)
        binding.playerController.ivMute.setOnClickListener(this@StoryPlayerActivity)
        binding.playerController.ivMusic.setOnClickListener(this@StoryPlayerActivity)
        binding.playerController.ivFilter.setOnClickListener(this@StoryPlayerActivity)
        binding.playerController.ivMore.setOnClickListener(this@StoryPlayerActivity)
        binding.imageViewTertiary.setOnClickListener(this@StoryPlayerActivity)
        binding.hSlideGuide.layout.setOnClickListener(this@StoryPlayerActivity)
        binding.indicatorGuide.layout.setOnClickListener(this@StoryPlayerActivity)
        binding.imageViewSecondary.setOnClickListener(this@StoryPlayerActivity)
        updateTitleViews()
        binding.filterSelector.hideCallback = { LambdaDispatcher(this, 11).invoke(it) }
        getViewModel().playerCallback = PlayerConditionAction(this, 0)
    }

    /**
     * Resets both countdowns and lays out the title at the story's title location. A story without
     * one (0) gets a random style from 1 to 4, written back on the IO dispatcher.
     */
    fun updateTitleViews() {
        remainTime = defaultTitleDuration
        titleRemainTime = defaultTitleDuration
        story?.let { memorial ->
            val titleStyle = memorial.titleLocation
            val style = if (titleStyle == 0) {
                // No stored title location yet: pick one at random and persist it
                val style = (1..4).random(Random)
                val s = "198版本 数据库中没存，首次展示，标题随机，样式为：${ImageStory.categoryName(style)}，展示后写入数据库，后续样式固定"
                Logger2.log(s)
                this@StoryPlayerActivity.lifecycleScope.launch(
                    Dispatchers.IO,
                    block = StoryPlayerActivityShowTitleAndMuteTypeClosure(this@StoryPlayerActivity, style)
                )
                style
            } else {
                val style = story?.titleLocation ?: 0
                val s = "198版本 数据库中已存，标题位置已固定，样式为：" + ImageStory.categoryName(style)
                Logger2.log(s)
                story?.titleLocation
            }
            // Vertical bias within the parent: 1 near the top and centered, 2 halfway, 3 lower, 4
            // near the top and aligned to start. Other values leave the layout unchanged.
            when (style) {
                1 -> applyTitleLayout(binding.linearContainer, 0.14285f, Gravity.CENTER_HORIZONTAL)
                2 -> applyTitleLayout(binding.linearContainer, 0.5f, Gravity.START)
                3 -> applyTitleLayout(binding.linearContainer, 0.65f, Gravity.START)
                4 -> applyTitleLayout(binding.linearContainer, 0.14285f, Gravity.START)
                else -> {}
            }
            binding.textViewSecondary.text = story?.title
            binding.textViewPrimary.text = story?.subTitle
            binding.textViewSecondary.showView()
            binding.textViewPrimary.alpha = 1.0f
            binding.textViewSecondary.alpha = 1.0f
            binding.imageViewTertiary.showView()
            binding.imageViewTertiary.alpha = 1.0f
            // The subtitle is hidden when it is blank after trimming.
            val str = binding.textViewPrimary.text.trim()
            if (TextUtils.isEmpty(str)) {
                goneView(binding.textViewPrimary)
            } else {
                binding.textViewPrimary.showView()
            }
        }
        val playState = getViewModel().playState
        // The overlay mute icon stays hidden once it was hidden and playback has moved past
        // position 0.
        if (playState.isHadHideMute && playState.currentPosition > 0) {
            this.binding.imageViewTertiary.hideView()
        }
        val propertyView = binding.imageViewPrimary
        PrefStore.getBoolean("story_player_show_property", false)
        // The property view is always hidden, whatever the stored preference holds.
        propertyView.visibility = View.GONE
    }

    override fun requestPermission(permissionType: Int, message: String, isForce: Boolean, callback: (Boolean) -> Unit) {
        PermissionRequester.request(permissionType, callback, message, this, isForce)
    }


    companion object {


        const val DEFAULT_INDEX = 0

        /** Prepares the default music, then opens the player for [imageStory]. */
        suspend fun start(storyBean: StoryBean, context: Context, imageStory: ImageStoryBean) {
            // Runs the start closure inside a coroutineScope, so this suspends until the work it
            // launches in that scope finishes.
            coroutineScope { StoryPlayerActivityCompanionStartClosure(storyBean, context, imageStory).invoke(this) }
        }

        @JvmStatic
        fun resetPlayback(activity: StoryPlayerActivity) {
            activity.getViewModel().sendAction(FullAction(true))
            activity.getViewModel().sendAction(HideFullMuteAction(0))
        }

        @JvmStatic
        fun applyTitleLayout(layout: LinearLayout, bias: Float, gravity: Int) {
            val params = layout.layoutParams as ConstraintLayout.LayoutParams
            params.startToStart = 0
            params.topToTop = 0
            params.endToEnd = 0
            params.bottomToBottom = 0
            params.verticalBias = bias
            layout.layoutParams = params
            layout.gravity = gravity
        }

        @JvmStatic
        @JvmOverloads
        fun updateStoryData(
            activity: StoryPlayerActivity,
            musicKey: String? = activity.defaultMusicKey,
            newPlayList: ArrayList<String> = activity.story?.playList
                ?.let { ArrayList(it) } ?: ArrayList(),
            newMaterialList: ArrayList<String> = activity.story?.materialList
                ?.let { ArrayList(it) } ?: ArrayList(),
            newCover: String? = activity.story?.cover ?: "",
            newTitle: String? = "",
            newSubTitle: String? = null,
            isMusicOnly: Boolean = false,
            fromManager: Boolean = false,
            newFilter: Boolean = false
        ) {
            // Nothing happens when no story is set.
            activity.story?.apply {
                materialList = newMaterialList
                this.musicKey = musicKey!!
                cover = newCover!!
                playList = newPlayList
                // Title and subtitle are replaced only together, and only for a non-empty title.
                // The default "" keeps both.
                if (!TextUtils.isEmpty(newTitle)) {
                    title = newTitle!!
                    subTitle = newSubTitle
                }
                activity.storyBean?.imageStory = activity.story
                LiveEventBus.get().with("story_data_refresh").post(activity.storyBean)
                // Music-only updates send ChangeMusicAction; all others send
                // RefreshStoryPlayerAction with newFilter.
                if (isMusicOnly) {
                    activity.getViewModel().sendAction(ChangeMusicAction(activity, activity.story!!, fromManager))
                } else {
                    activity.getViewModel().sendAction(RefreshStoryPlayerAction(activity, newFilter, activity.story!!))
                }
            }
        }
    }


}
