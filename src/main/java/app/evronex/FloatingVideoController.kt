/*
 * Runs a floating video window for FloatingVideoService. It holds the window's binding,
 * WindowManager params and a view model, plus the current item, its index in a playlist and
 * start/completion flags. initData takes the start arguments, observeData ties view-model changes
 * to the views, and initListener wires dragging and the buttons. playAt switches to another
 * playlist entry by resetting that state and reloading the video view, while initDataMap clears
 * the per-video state. applyLayoutSize and updateIcon resize the controls for the three window
 * sizes, and normalizeSize folds a screen size into an effective width and height.
 */
package app.evronex

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.dispatch6.ActionClickListener as FullScreenClickListener
import app.dispatch6.ClickDispatcher2
import app.dispatch6.ClickHandler2
import app.dispatch6.MultiClickListener
import app.dispatch7.CacheInitializer
import app.holder.AppHolder
import app.playback.PlaybackTask
import app.util3.AppHelpers
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoService
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoWindowViewModel
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.PlayState
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.WindowSize
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.PlayModeEnum
import media.MediaItem
import app.gallery.model.PrivateFolder

/**
 * 悬浮视频窗口控制器
 */
@SuppressLint("ClickableViewAccessibility")
internal class FloatingVideoController(
    val service: FloatingVideoService,
    val rootView: View
) {

    /**
     * Taken from the service context; DragTouchListener passes rootView and windowParams to it on
     * every move.
     */
    val windowManager =
        service.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    /**
     * Bound to the same rootView that the drag listener moves, so the video view and buttons
     * travel with the window.
     */
    val binding = FloatingVideoWindowBinding.bind(rootView)

    // ── ViewModel ──
    val viewModel = FloatingVideoWindowViewModel()

    // ── 窗口布局参数 ──
    var windowParams: WindowManager.LayoutParams? = null

    // ── 依赖 ──
    var privateFolder: PrivateFolder? = null

    // ── 回调接口 ──
    var onInteractionListener: OnInteractionListener? = null

    /** Told when the window's close button shuts the floating player (before the service stops). */
    var closeCallback: CloseCallback? = null

    /** Listener for the floating window being closed by the user. */
    fun interface CloseCallback {
        fun onClose()
    }

    // ── 本地状态 ──
    var zoom: Float = 1.0f
    var isPrivateDetail: Boolean = false
    /**
     * initData, playAt and initDataMap all reset isCompleted and isStarted to false whenever the
     * current item changes.
     */
    var isCompleted: Boolean = false
    var isStarted: Boolean = false
    var currentUrl: String = ""
    var currentItem: MediaItem? = null
    /**
     * Index into playList: playAt sets it only after a bounds check, and pickRandomIndex tries to
     * avoid it.
     */
    var currentIndex: Int = 0
    /**
     * While null, playAt returns at once and pickRandomIndex returns 0.
     */
    var playList: ArrayList<MediaItem>? = null
    var videoParams: VideoParams? = null
    var mediaList: ArrayList<Medium>? = null
    /**
     * initData overwrites this with its repeatMode, and initDataMap leaves it unchanged.
     */
    var playMode: Int = PlayModeEnum.ORDER.index
    var pageProvider: () -> Any? = CacheInitializer(1)

    /** Run once playback has started (TaskRunner kind 5, posted by VideoPreparedCallback). */
    var callback: () -> Unit = {}

    // ── ViewModel 观察者：observeData 注册（observeForever），服务销毁时移除 ──
    var mutedObserver: Observer<in Boolean>? = null
    /**
     * Kept so the very same instances can later be passed to removeObserver, since observeForever
     * registrations are never dropped on their own.
     */
    var playStateObserver: Observer<in PlayState>? = null
    var windowSizeObserver: Observer<in WindowSize>? = null

    // ====================================================================
    // 初始化
    // ====================================================================

    /** Takes over what the service was started with; the window plays [item] from [url]. */
    fun initData(
        url: String,
        fromPrivate: Boolean,
        item: MediaItem,
        mute: Boolean,
        speed: Float,
        onStarted: () -> Unit,
        list: ArrayList<MediaItem>?,
        position: Int,
        repeatMode: Int,
        params: VideoParams?,
        medias: ArrayList<Medium>?,
    ) {
        // Copies every argument as given; position is not checked against list here, and only
        // playAt does a bounds check.
        currentUrl = url
        isPrivateDetail = fromPrivate
        currentItem = item
        // VideoPreparedCallback hands zoom to setSpeed, so it holds the playback speed.
        zoom = speed
        callback = onStarted
        playList = list
        currentIndex = position
        playMode = repeatMode
        videoParams = params
        mediaList = medias
        isCompleted = false
        isStarted = false
        // LiveData.setValue must run on the main thread. If observeData has already registered the
        // mute observer, it fires right away and sets the volume.
        viewModel.muted.value = mute
    }

    /** Size changes re-layout the window, play state changes swap the play icon, mute sets the volume. */
    fun observeData(binding: FloatingVideoWindowBinding) {
        // Each observer is stored in its field before it is registered. A second call registers
        // another set and overwrites the saved references.
        val sizeObserver = LiveDataObserver(this, 0)
        windowSizeObserver = sizeObserver
        viewModel.windowSize.observeForever(sizeObserver)
        val stateObserver = DispatchObserver(binding, 0)
        playStateObserver = stateObserver
        viewModel.playState.observeForever(stateObserver)
        // A LiveData that already holds a value delivers it to a newly added observer, so a mute
        // set earlier by initData applies here. Only true mutes; false or null gives volume 1f.
        val muteObserver = Observer<Boolean> { muted ->
            binding.videoView.setVolume(if (muted == true) 0f else 1f)
        }
        mutedObserver = muteObserver
        viewModel.muted.observeForever(muteObserver)
    }

    /**
     * Dragging [rootView] moves the window; the buttons play/pause, step back, step forward, cycle
     * the window size, close the window, go back to the full player and mute. The control layer
     * fades out after taps (see OnInteractionListener).
     */
    fun initListener(binding: FloatingVideoWindowBinding, rootView: View) {
        // Created before the touch listener is attached, so DragTouchListener's onDragStart call
        // on touch down finds it set.
        onInteractionListener = OnInteractionListener(binding.fcwLayout)
        // DragTouchListener consumes down and move events on rootView, so the whole window surface
        // can be dragged.
        rootView.setOnTouchListener(DragTouchListener(this))
        binding.playButton.setOnClickListener(ClickHandler2(target = this, kind = 1))
        binding.ivRewind.setOnClickListener(MultiClickListener(this, 3))
        binding.ivForward.setOnClickListener(ClickDispatcher2(this, 3))
        binding.ivWindowToggle.setOnClickListener(DispatchClickListener(this, 0))
        binding.trfCw.setOnClickListener(ClickDispatcher(this, 0))
        binding.trfFixedFrame.setOnClickListener(FullScreenClickListener(this, 2))
        binding.trfCwCcw.setOnClickListener(ActionClickListener(0, this, binding))
    }

    /** Drops the playlist and per-video state, so nothing of the closed window is kept. */
    fun initDataMap() {
        // After this, playAt returns immediately until a new playList is set. zoom,
        // isPrivateDetail, playMode, windowParams and the observers are kept.
        playList = null
        mediaList = null
        videoParams = null
        currentItem = null
        currentUrl = ""
        currentIndex = 0
        isCompleted = false
        isStarted = false
        callback = {}
    }

    // ====================================================================
    // 窗口大小
    // ====================================================================

    fun applyLayoutSize(size: WindowSize) {
        // Metrics are read on every call, so a rotation or a change of screen is picked up the
        // next time a size is applied.
        val displayMetrics = service.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // 宽高比大于 0.8 视为折叠屏展开态
        val isFoldable = screenHeight != 0 && screenWidth.toFloat() / screenHeight > 0.8f

        // 以下数值均为 dimen 资源 ID
        when (size) {
            // SMALL and MEDIUM share every size. Each view gets equal width and height. On
            // foldables LARGE reuses the dimen that SMALL/MEDIUM use on a regular screen, e.g.
            // ivForward gets 2131165372 in both cases.
            WindowSize.SMALL, WindowSize.MEDIUM -> {
                binding.ivForward.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                            else service.resources.getDimensionPixelSize(2131165372)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                             else service.resources.getDimensionPixelSize(2131165372)
                    // The block edits the existing params object, and assigning it back through
                    // setLayoutParams is what makes the view request a new layout.
                    binding.ivForward.layoutParams = this
                }
                binding.ivRewind.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                            else service.resources.getDimensionPixelSize(2131165372)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                             else service.resources.getDimensionPixelSize(2131165372)
                    binding.ivRewind.layoutParams = this
                }
                binding.ivWindowToggle.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                            else service.resources.getDimensionPixelSize(2131165372)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                             else service.resources.getDimensionPixelSize(2131165372)
                    binding.ivWindowToggle.layoutParams = this
                }
                binding.trfCwCcw.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                            else service.resources.getDimensionPixelSize(2131165372)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165347)
                             else service.resources.getDimensionPixelSize(2131165372)
                    binding.trfCwCcw.layoutParams = this
                }
                // trfCw and trfFixedFrame use the next pair up (2131165372 on foldables,
                // 2131165396 otherwise), and trfFlipH has its own pair.
                binding.trfCw.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                            else service.resources.getDimensionPixelSize(2131165396)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                             else service.resources.getDimensionPixelSize(2131165396)
                    binding.trfCw.layoutParams = this
                }
                binding.trfFlipH.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165437)
                            else service.resources.getDimensionPixelSize(2131165445)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165437)
                             else service.resources.getDimensionPixelSize(2131165445)
                    binding.trfFlipH.layoutParams = this
                }
                binding.trfFixedFrame.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                            else service.resources.getDimensionPixelSize(2131165396)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                             else service.resources.getDimensionPixelSize(2131165396)
                    binding.trfFixedFrame.layoutParams = this
                }
            }
            // In LARGE, ivForward, ivRewind, ivWindowToggle and trfCwCcw share one pair, trfCw and
            // trfFixedFrame share the next, and trfFlipH again has its own. Only child views are
            // resized; windowParams and the window itself are not touched.
            WindowSize.LARGE -> {
                binding.ivForward.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                            else service.resources.getDimensionPixelSize(2131165396)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                             else service.resources.getDimensionPixelSize(2131165396)
                    binding.ivForward.layoutParams = this
                }
                binding.ivRewind.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                            else service.resources.getDimensionPixelSize(2131165396)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                             else service.resources.getDimensionPixelSize(2131165396)
                    binding.ivRewind.layoutParams = this
                }
                binding.ivWindowToggle.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                            else service.resources.getDimensionPixelSize(2131165396)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                             else service.resources.getDimensionPixelSize(2131165396)
                    binding.ivWindowToggle.layoutParams = this
                }
                binding.trfCw.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165396)
                            else service.resources.getDimensionPixelSize(2131165420)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165396)
                             else service.resources.getDimensionPixelSize(2131165420)
                    binding.trfCw.layoutParams = this
                }
                binding.trfFixedFrame.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165396)
                            else service.resources.getDimensionPixelSize(2131165420)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165396)
                             else service.resources.getDimensionPixelSize(2131165420)
                    binding.trfFixedFrame.layoutParams = this
                }
                binding.trfFlipH.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165445)
                            else service.resources.getDimensionPixelSize(2131165454)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165445)
                             else service.resources.getDimensionPixelSize(2131165454)
                    binding.trfFlipH.layoutParams = this
                }
                binding.trfCwCcw.layoutParams.apply {
                    width = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                            else service.resources.getDimensionPixelSize(2131165396)
                    height = if (isFoldable) service.resources.getDimensionPixelSize(2131165372)
                             else service.resources.getDimensionPixelSize(2131165396)
                    binding.trfCwCcw.layoutParams = this
                }
            }
        }
    }

    fun updateIcon(size: WindowSize) {
        // Only the first child of playStateIcon is changed; if it is missing or is not an
        // AppCompatImageView, the call does nothing.
        val finalImageView = binding.playStateIcon.getChildAt(0) as? AppCompatImageView
        // drawable 资源 ID
        finalImageView?.setImageResource(
            when (size) {
                // The when is an expression, so it must cover every WindowSize; a new size will
                // not compile until it is mapped here.
                WindowSize.LARGE -> 2131232198
                WindowSize.MEDIUM, WindowSize.SMALL -> 2131232197
            }
        )
    }

    // ====================================================================
    // 视频播放
    // ====================================================================

    fun playAt(index: Int) {
        // A missing playlist returns silently, and an out-of-range index is logged and returns
        // before any state changes.
        val list = playList ?: return

        if (index !in list.indices) {
            LogUtils.info("❌ 无效的播放位置: $index")
            return
        }

        val item = list[index]
        LogUtils.info("✅ 切换到视频: ${item.name}, 位置: $index")

        binding.videoView.g()
        // Index, URL, item and flags are updated before the new source is loaded, so the prepared
        // listener and other readers see the new item.
        currentIndex = index
        currentUrl = item.path
        currentItem = item
        isCompleted = false
        isStarted = false
        // A null videoParams is skipped; otherwise both position fields are set to index, together
        // with the new name and path.
        videoParams?.currentVideoPosition = index
        videoParams?.videoName = item.name
        videoParams?.videoPath = item.path
        videoParams?.videoPosition = index

        binding.videoView.d(2, item)

        // A new PlaybackTask for this item replaces the previous listener and is attached before
        // the source is set, so it is in place for this item's preparation.
        binding.videoView.setOnPreparedListener(PlaybackTask(this, binding.videoView, item))

        // ── 设置新视频源 ──
        binding.videoView.f(item.path)
        binding.videoView.start()
    }

    /** 从当前播放列表中随机选一个不同于当前片 的下标 */
    fun pickRandomIndex(): Int {
        // For example, size 3 with currentIndex 1 returns 0 or 2, and size 1 always returns 0.
        val size = playList?.size ?: return 0
        if (size == 0) return 0
        var next = (0 until size).random()
        // 如果列表只有1个，哪怕随到当前也没办法，只有多于1个时才做防重复
        if (size > 1) while (next == currentIndex) next = (0 until size).random()
        LogUtils.log("  随机选择: $next")
        return next
    }

    // ====================================================================
    // 发送播放事件统计
    // ====================================================================
    fun sendPlayEvent(action: String, detailAction: String) {
        // isPrivateDetail picks both the event name and which argument is sent under the key
        // "action"; the other argument is ignored.
        if (!isPrivateDetail) {
            AppHelpers.logAnalyticsParam(AppHolder.app, "video_play", "action", action)
            LogUtils.log("SendGA: video_play -> $action")
        } else {
            AppHelpers.logAnalyticsParam(AppHolder.app, "privideo_detail_play", "action", detailAction)
            LogUtils.log("SendGA: privideo_detail_play -> $detailAction")
        }
    }

    companion object {

        /**
         * 屏幕尺寸归一化：折叠屏检测 + 宽高纠正
         *
         *   - 判断条件：height != 0 && width / height > 0.8f 时视为折叠屏展开态，
         *     有效宽度 = width / 2
         *
         * @return Pair(effectiveWindowWidth, effectiveWindowHeight)
         *         - 折叠屏展开态：width = 原width/2, height = 原height
         *         - 其余情况：宽大于高时交换 width/height，否则原样返回
         */
        fun normalizeSize(width: Int, height: Int): Pair<Int, Int> {
            // Example: 1800×2000 gives 0.9, so the result is (900, 2000). 1080×2400 gives 0.45 and
            // falls through, and since width ≤ height it is returned unchanged.
            if (height != 0 && width / height.toFloat() > 0.8f) {
                // 展开态：逻辑宽度 = 物理宽度 / 2
                val logicalWidth = width / 2
                LogUtils.info("🔄 折叠屏模式: 有效宽度=${logicalWidth}px")
                return Pair(logicalWidth, height)
            }

            // 其余情况：宽大于高时交换
            return if (width > height) Pair(height, width) else Pair(width, height)
        }
    }
}
