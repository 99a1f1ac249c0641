/*
 * Shows the video playlist as an overlay that slides in over a host view, keeps the playing item
 * highlighted and scrolled into sight, and lets the user cycle the play mode. show refills
 * itemsList, adds the view to the root view and selects the current path. setLocation then moves
 * the selection as playback advances, scrolling only while the list is idle. While visible,
 * setVisibility ties the view to the activity through a configuration listener and a back
 * callback. animatorSet blocks show and toggleAnimation while a slide animation is running.
 */
package app.items

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.loader.AdHelper
import app.actions.ClickDispatcher
import app.actions.ScrollToPositionRunnable
import app.actions.SeekBarTouchListener
import app.actions.StoryHomeShowEvent
import app.cache.util.ColorResolver
import utils.DensityUtils
import app.deferred.ListSetupAction
import app.dispatch.BiActionRouter
import app.dispatch.CaseInvoker
import app.dispatch3.ActionRunnable
import screen.ScreenUtils
import app.editor.callbacks.ClickHandler
import app.intent.ViewUtils
import app.list.ItemAdapter
import app.list.ScrollByOffsetRunnable
import app.log.Logger2
import app.media.tasks.CallbackDispatcher
import app.prefs.PreferenceStore
import recycler.RecyclerUtils
import app.actions.ScrollToPositionRunnable as ScrollRunnable
import app.stats.AppSession
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutPlayListBinding
import np.NPFog

class PlayListView(context: Context) : FrameLayout(context) {

    /**
     * Inflated and attached to this view at construction, so every child view exists before init
     * runs.
     */
    val binding: LayoutPlayListBinding = LayoutPlayListBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    // -------------------------------------------------------------------------
    // Fields
    // -------------------------------------------------------------------------

    var mode = false
    /**
     * Its selectedPositions holds the highlighted row; show and setLocation replace it with a
     * single index, and setLayerBg reads its first entry.
     */
    var adapter: ItemAdapter? = null
    var currentValue: CaseInvoker? = null
    var listener: BiActionRouter? = null
    /**
     * Receives the new mode after each cyclePlayMode step.
     */
    var changeListener: CallbackDispatcher? = null
    /**
     * Host activity, set by show; setVisibility registers and unregisters callbacks on it.
     */
    var activity: FragmentActivity? = null
    /**
     * Dimming view whose alpha fades between 0 and 0.7 with each slide animation.
     */
    var bgView: View? = null
    var holderListener: PlayListConfigListener? = null
    var backPressedCallback: BackCallback? = null
    /**
     * Backing list handed to the adapter; show replaces its contents and PlayListConfigListener
     * reads its size.
     */
    val itemsList = ArrayList<PlayData>()
    /**
     * Path from the previous setLocation call. It is empty until then, which suppresses scrolling
     * on the first call.
     */
    var lastLocation: String = ""
    /**
     * Last slide animation; while it is started, show and toggleAnimation do nothing.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Latest RecyclerView scroll state from ScrollStateListener; setLocation scrolls only when it
     * is idle.
     */
    var scrollState = 0

    /**
     * Cycle order for cyclePlayMode; after LoopAllMode it wraps back to NoLoopMode.
     */
    val modeProvider: ArrayList<PlayMode> = arrayListOf(
        PlayMode.NoLoopMode,
        PlayMode.RandomMode,
        PlayMode.SingleLoopMode,
        PlayMode.LoopAllMode
    )

    /**
     * Restored from the video_play_mode preference. A missing value gives 0, and any unknown index
     * also maps to NoLoopMode.
     */
    var mode2: PlayMode = modeFromIndex(
        PreferenceStore.getInt(DEFAULT_MODE, "video_play_mode").toInt()
    )

    companion object {
        const val DEFAULT_MODE = 0

        @JvmStatic
        var scrimForGuideEnabled: Boolean = false

        // Takes the two screen sides in either order. Near-square screens, with a ratio above 0.8,
        // get 60% of the shorter side; others get the shorter side itself. E.g. 1080×2340 gives
        // 1080, 1800×2000 gives 1080, and 0×0 gives 0.
        fun calcPreviewWidth(w: Int, h: Int): Float {
            val minV = if (w > h) h else w
            val maxV = if (w < h) h else w
            return if (maxV != 0 && minV / maxV.toFloat() > 0.8f) 0.6f * minV
            else if (maxV > minV) minV.toFloat()
            else maxV.toFloat()
        }

        // True when the row is on screen but clipped. E.g. with visible rows 2..8 and fully
        // visible rows 3..7, position 2 gives true and 5 gives false. A non-linear layout manager
        // always gives false.
        fun isPartiallyVisible(recyclerView: RecyclerView, targetPosition: Int): Boolean {
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()
            val firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition()
            return targetPosition in firstVisible..lastVisible &&
                (targetPosition < firstCompletelyVisible || targetPosition > lastCompletelyVisible)
        }

        fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
            val lm = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Offset 0 puts the row at the list's top edge.
            lm.scrollToPositionWithOffset(position, 0)
        }

        // Slides the target in or out while fading it and bgView over 300 ms, and starts the set
        // at once. In landscape it moves along X: from the view's width to the right, or from a
        // full screen width to the left in right-to-left layouts. In portrait it moves along Y
        // from one view height below. The started set is returned for the caller to keep.
        fun createSlideAnimator(
            playListView: PlayListView,
            targetView: View,
            isShow: Boolean
        ): AnimatorSet? {
            val isLandscape = playListView.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            if (isLandscape) {
                // Translation is preset to the animation's start point before the view is made
                // visible.
                targetView.translationY = 0f
                val isRtl = LanguageUtils.isRtl(playListView.context)
                targetView.translationX = if (isShow) {
                    if (!isRtl) targetView.width.toFloat()
                    else (ScreenUtils.getScreenWidth(playListView.context) * -1).toFloat()
                } else {
                    if (!isRtl) 0f
                    else -(ScreenUtils.getScreenWidth(playListView.context).toFloat() - targetView.width)
                }
            } else {
                targetView.translationX = 0f
                targetView.translationY = if (isShow) targetView.height.toFloat() else 0f
            }
            val prop = if (isLandscape) "translationX" else "translationY"
            val distance = if (isLandscape) {
                if (LanguageUtils.isRtl(playListView.context))
                    (ScreenUtils.getScreenWidth(playListView.context) * -1).toFloat()
                else targetView.width.toFloat()
            } else {
                targetView.height.toFloat()
            }
            if (isShow) ViewUtils.show(targetView)
            val transAnim = if (isShow) ObjectAnimator.ofFloat(targetView, prop, distance, 0f)
            else ObjectAnimator.ofFloat(targetView, prop, 0f, distance)
            val alphaAnim = if (isShow) ObjectAnimator.ofFloat(targetView, "alpha", 0f, 1f)
            else ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f)
            val bgAnim = if (isShow) ObjectAnimator.ofFloat(playListView.bgView, "alpha", 0f, 0.7f)
            else ObjectAnimator.ofFloat(playListView.bgView, "alpha", 0.7f, 0f)
            val animSet = AnimatorSet().apply {
                playTogether(transAnim, alphaAnim, bgAnim)
                duration = 300L
                // Both listeners receive this view; the end listener also gets the direction.
                addListener(AnimationStartListener(playListView))
                addListener(AnimationListener(playListView, isShow))
            }
            animSet.start()
            return animSet
        }

        fun scrollToTop(playListView: PlayListView) {
            val rv = playListView.binding.recyclerView
            scrollToPosition(rv, 0)
        }

        fun cyclePlayMode(playListView: PlayListView) {
            val modes = playListView.modeProvider
            // Next mode in modeProvider order, wrapped by the modulo; e.g. index 3 (LoopAllMode)
            // goes to index 0.
            val next = modes[(modes.indexOf(playListView.mode2) + 1) % modes.size]
            playListView.setPlayMode(next)
            playListView.changeListener?.invoke(next)
            // mode is set from show's scroll argument and selects which analytics event name is
            // logged.
            // The reported value ends in "_y" or "_n" depending on scrimForGuideEnabled.
            val switchValue = if (scrimForGuideEnabled) "_y" else "_n"
            if (!playListView.mode) {
                val param = next.analyticsName + switchValue
                AdHelper.logSimpleEvent(AppSession.getInstance(), "video_play", "action", param)
                Logger2.log("SendGA: video_play -> $param")
            } else {
                // This when lists every mode with no else, so a new PlayMode must be named here
                // before the code compiles.
                val param = when (next) {
                    PlayMode.NoLoopMode -> "privideo_play_noloop"
                    PlayMode.RandomMode -> "privideo_play_random"
                    PlayMode.SingleLoopMode -> "privideo_play_sloop"
                    PlayMode.LoopAllMode -> "privideo_play_loopall"
                } + switchValue
                AdHelper.logSimpleEvent(AppSession.getInstance(), "privideo_detail_play", "action", param)
                Logger2.log("SendGA: privideo_detail_play -> $param")
            }
        }

        fun applyLayerBg(view: PlayListView, isLandscape: Boolean) {
            view.setLayerBg(isLandscape)
        }

        fun toggleAnimation(playListView: PlayListView, flags: Int) {
            // A clear bit 0 sets playAnim and a clear bit 1 sets isBgView; e.g. flags 0 makes both
            // true, flags 3 both false.
            val playAnim = (flags and 1) == 0
            val isBgView = (flags and 2) == 0
            val anim = playListView.animatorSet
            // Hides only when no slide is running and the view is visible. It slides itself out
            // through createSlideAnimator, and the end listener receives both flags.
            if (anim == null || !anim.isStarted) {
                if (playListView.visibility == View.VISIBLE) {
                    val animatorSet = createSlideAnimator(playListView, playListView, false)
                    playListView.animatorSet = animatorSet
                    animatorSet?.addListener(AnimationEndListener(playListView, playAnim, isBgView))
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------

    init {
        // The title's text direction follows the app language.
        if (LanguageUtils.isRtl(context)) {
            binding.titleText.textDirection  = TEXT_DIRECTION_RTL
        } else {
            binding.titleText.textDirection  = TEXT_DIRECTION_INHERIT
        }
        binding.playButton.setOnClickListener(ClickDispatcher(this, 25))
        binding.subtitleText.setOnClickListener(ClickHandler(this, 23))
        binding.rootView.setOnTouchListener(SeekBarTouchListener(this, 7))

        val recyclerView = binding.recyclerView
        RecyclerUtils.setupLayout(recyclerView, 0, 31)
        // itemsList is handed to the adapter here and again in show after it is refilled.
        RecyclerUtils.setup(recyclerView, ListSetupAction(this, 3)).setItems(itemsList)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // Keeps scrollState current for setLocation.
        recyclerView.addOnScrollListener(ScrollStateListener(this))
        val activity = ColorResolver.getTopActivity()
        // Results are not used.
        DensityUtils.getScreenHeight(activity)
        DensityUtils.getScreenWidth(activity)
    }

    // -------------------------------------------------------------------------
    // Private helpers
    // -------------------------------------------------------------------------

    private fun setPlayMode(playMode: PlayMode) {
        // Label, stored mode and end-side icon change together, so the subtitle always matches
        // mode2.
        binding.subtitleText.text = this.resources.getString(playMode.labelRes)
        mode2 = playMode
        binding.subtitleText.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            this.resources.getDrawable(playMode.iconRes),
            null
        )
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun setLayerBg(isLandscape: Boolean) {
        val rv = binding.recyclerView
        // With no selection, row 0 is used. If that row has no bound view holder, the child swaps
        // are skipped but the layer background still changes.
        val selectedPosition = adapter?.selectedPositions?.firstOrNull() ?: 0
        val holder = rv.findViewHolderForAdapterPosition(selectedPosition)
        val portraitView = holder?.itemView
            ?.findViewById<View>(
                NPFog.d(2124665475)
            )
        val landscapeView = holder?.itemView
            ?.findViewById<View>(
                NPFog.d(2124665532)
            )
        // Landscape shows one child view and hides the other, portrait does the reverse, and each
        // uses its own layer drawable.
        val drawable = if (isLandscape) {
            portraitView?.let { ViewUtils.hide(it) }
            landscapeView?.let { ViewUtils.show(it) }
            this.resources.getDrawable(NPFog.d(2124537458))
        } else {
            landscapeView?.let { ViewUtils.hide(it) }
            portraitView?.let { ViewUtils.show(it) }
            this.resources.getDrawable(NPFog.d(2124537450))
        }
        binding.layer.background = drawable
    }

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    fun show(
        activity: FragmentActivity,
        rootView: ViewGroup,
        ivPlayViewBg: View,
        items: ArrayList<PlayData>,
        currentPath: String,
        playMode: PlayMode,
        isListMode: Boolean,
        scroll: Boolean
    ) {
        // These three are stored even when a running animation turns the rest of show into a
        // no-op.
        this.activity = activity
        this.bgView = ivPlayViewBg
        this.mode = scroll
        val anim = animatorSet
        // A started animation blocks the refresh, so a show called during a slide keeps the old
        // list.
        if (anim == null || !anim.isStarted) {
            itemsList.clear()
            itemsList.addAll(items)
            val isLandscape = resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE

            // Added invisible, so nothing is drawn before the posted PositionRunnable runs. The
            // index check keeps the view from being added to rootView twice.
            this.visibility = View.INVISIBLE
            if (rootView.indexOfChild(this) == -1) {
                rootView.addView(this)
            }
            // Counts above 9999 show as 9999+, e.g. 12000 items; the is_up_999 preference forces
            // that label regardless of the count.
            val itemsNum = if (items.size > 9999) "9999+" else items.size.toString()
            val format = activity.getString(NPFog.d(2126240528))
            if (PreferenceStore.getBoolean("is_up_999")) {
                binding.titleText.text = String.format(format, "9999+")
            } else {
                binding.titleText.text = String.format(format, itemsNum)
            }
            setPlayMode(playMode)
            val rv = binding.recyclerView
            RecyclerUtils.adapterOf(rv).setItems(this.itemsList)
            // Selects and scrolls only if currentPath is in the list; otherwise the previous
            // selection stays.
            val position = this.itemsList.indexOfFirst { it.path == currentPath }
            if (position != -1) {
                adapter?.selectedPositions?.clear()
                adapter?.selectedPositions?.add(position)
                adapter?.notifyDataSetChanged()
                // For a clipped row, the posted offset is its negative top when cut off at the top
                // (e.g. -40). Otherwise it is how far its bottom passes the list, e.g. bottom 1900
                // in an 1800 list gives 100.
                val isPartiallyVisible = isPartiallyVisible(rv, position)

                if (isListMode) {
                    // In list mode, a row among the last three scrolls to the final row. E.g. with
                    // 10 items, position 8 targets 9, while position 5 targets 5.
                    val targetPos = if (position >= items.size - 3) items.size - 1
                    else position
                    rv.post(ScrollRunnable(targetPos, 1, this))
                } else if (isPartiallyVisible) {
                    // Tham số cuộn tại vị trí được nhìn thấy một phần trên m.hình nhưng chưa hoàn toàn nhìn thấy
                    rv.post(
                        StoryHomeShowEvent(
                            if ((rv.layoutManager?.findViewByPosition(
                                    position
                                )?.top ?: 0) < 0
                            ) rv.layoutManager?.findViewByPosition(position)?.top ?: 0
                            else (rv.layoutManager?.findViewByPosition(
                                position
                            )?.bottom
                                ?: 0) - rv.height,
                            3,
                            this
                        )
                    )
                }
            }
            // Layer background and row views are refreshed for the current orientation on every
            // show.
            setLayerBg(isLandscape)
            val screenWidth = DensityUtils.getScreenWidth(this.activity)
            val screenHeight = DensityUtils.getScreenHeight(this.activity)
            // Screen size is read now and given to a runnable posted to the list's message queue.
            rv.post(PositionRunnable(this, screenWidth, screenHeight))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Moves the highlight to currentPath as playback changes and scrolls it into view. A path not
     * in the list is ignored entirely, and lastLocation is left as it was.
     */
    fun setLocation(currentPath: String) {
        val position = this.itemsList.indexOfFirst { it.path == currentPath }
        if (position != -1) {
            val adapter = adapter
            adapter?.selectedPositions?.clear()
            adapter?.selectedPositions?.add(position)
            adapter?.notifyDataSetChanged()
            val rv = binding.recyclerView
            val isPartiallyVisible = isPartiallyVisible(rv, position)
            val lm = rv.layoutManager as? LinearLayoutManager
            // True when the row is completely visible; such a row is scrolled only if it also
            // counts as clipped.
            val canScroll = lm != null &&
                lm.findFirstCompletelyVisibleItemPosition() <= position &&
                position <= lm.findLastCompletelyVisibleItemPosition()
            val lm2 = rv.layoutManager
            // Scrolls only when a previous location exists, the path changed and the list is idle,
            // so the first call and repeated paths just record the path.
            if (lm2 is LinearLayoutManager && lastLocation.length > 0 &&
                lastLocation != currentPath && scrollState == RecyclerView.SCROLL_STATE_IDLE
            ) {
                when {
                    // A wrap to row 0 in loop-all mode gets its own posted action ahead of the
                    // general case.
                    mode2 == PlayMode.LoopAllMode && position == 0 ->
                        rv.post(ActionRunnable(this, 9))

                    mode2 == PlayMode.NoLoopMode || mode2 == PlayMode.LoopAllMode ||
                        mode2 == PlayMode.SingleLoopMode -> {
                        // Only clipped or off-screen rows are scrolled; the clipped-row offset
                        // matches the one in show.
                        if (isPartiallyVisible || !canScroll) {
                            rv.post(
                                ScrollByOffsetRunnable(
                                    if (isPartiallyVisible) {
                                        if ((lm2.findViewByPosition(position)?.top ?: 0) < 0)
                                            lm2.findViewByPosition(position)?.top ?: 0
                                        else
                                            (lm2.findViewByPosition(position)?.bottom
                                                ?: 0) - rv.height
                                    } else {
                                        // For a row below the screen, the distance is estimated
                                        // from the last visible row: its overhang plus one of its
                                        // heights per row beyond it. E.g. last row 6 with bottom
                                        // 1850, list 1800, row height 150 and target 8 gives 50 +
                                        // 2×150 = 350.
                                        val last = (lm2 as LinearLayoutManager)
                                            .findLastVisibleItemPosition()
                                        (lm2.findViewByPosition(last)?.bottom ?: 0) - rv.height +
                                            (position - last) * (lm2.findViewByPosition(last)
                                                ?.height ?: 0)
                                    },
                                    2,
                                    this
                                )
                            )
                        }
                    }

                    // Random mode scrolls to the row by position instead of by an offset.
                    mode2 == PlayMode.RandomMode ->
                        rv.post(ScrollToPositionRunnable(position, 1, this))
                }
            }
            // Recorded even when no scroll ran, so the next call compares against it.
            lastLocation = currentPath
        }
    }

    /**
     * Showing registers a new configuration listener and back callback on the activity. Hiding
     * unregisters them only while the activity is alive and only once a listener has been
     * registered.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == VISIBLE) {
            val configListener = PlayListConfigListener(this)
            holderListener = configListener
            activity?.registerComponentCallbacks(configListener)
            val backCallback = BackCallback(this)
            backPressedCallback = backCallback
            activity?.onBackPressedDispatcher?.addCallback(backCallback)
        } else if (ColorResolver.isActivityAlive(activity)) {
            holderListener?.let {
                activity?.unregisterComponentCallbacks(it)
                backPressedCallback?.b()
            }
        }
    }
}
