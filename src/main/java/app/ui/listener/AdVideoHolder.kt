/*
 * Holds the views and playback state of a floating video window owned by a FloatingVideoService
 * and bound to the given root view. switchToPosition is the main path: it takes an entry from
 * playList, records it as the current index, path and item, clears the prepared and ended flags,
 * copies the choice into playParams and hands the item to the video view. pickRandomIndex supplies
 * positions for it from the same list and currentIndex. reportPlayEvent sends analytics whose
 * category depends on isPrivate, while applySizeLayout, updateSizeIcon and orderedSizes size the
 * controls and window from screen metrics.
 */
package app.ui.listener

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.actions.MultiCallback
import app.events.Analytics as EventLoggerExt
import app.stats.AppSession
import app.util.compat.Logger2
import gallery.hidepictures.photovault.lockgallery.databinding.FloatingVideoWindowBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoService
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoWindowViewModel
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.WindowSize
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.PlayModeEnum
import media.MediaItem as VideoItem
import kotlin.random.Random

/**
 * 视频悬浮窗：负责布局尺寸、播放控制
 */
@SuppressLint("ClickableViewAccessibility")
class AdVideoHolder(
    val service: FloatingVideoService,
    val rootView: View
) {
    val windowManager =
        service.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * bind runs at construction, so rootView must already contain the views this binding expects
     * or creating the holder fails.
     */
    val binding = FloatingVideoWindowBinding.bind(rootView)
    val viewModel = FloatingVideoWindowViewModel()

    // LayoutParams
    var layoutParams: WindowManager.LayoutParams? = null

    var playerListener: app.ui.listener.HiddenListener? = null
    var gestureListener: app.ui.listener.ActivityObserver? = null

    var windowCallback: app.ui.listener.WindowSizeObserver? = null

    var actionHandler: app.ui.listener.AdTimerTask? = null

    // 播放参数
    var isPrivate: Boolean = false
    /**
     * Both flags are cleared by switchToPosition before a new item loads; nothing in this class
     * sets them to true.
     */
    var isPrepared = false
    var isEnded = false
    var currentItem: VideoItem? = null
    var playList: ArrayList<VideoItem>? = null
    /**
     * The position pickRandomIndex steers away from; switchToPosition updates it together with
     * currentPath and currentItem so the three name the same list entry.
     */
    var currentIndex = 0
    var playParams: app.ui.listener.VideoParamFromPip? = null
    var mediaList: ArrayList<Medium>? = null

    // 播放配置
    var playbackSpeed = 1.0f
    var currentPath = ""
    /**
     * Stores the index of a PlayModeEnum entry rather than the entry itself, starting at ORDER.
     */
    var playMode: Int = PlayModeEnum.ORDER.index

    var recentItems: () -> Unit = {}

    // ---------------- 播放控制 ----------------

    /** 随机选择下一个视频位置，列表多于一项时避开当前位置 */
    fun pickRandomIndex(): Int {
        // A missing or empty list yields 0, so callers still get a position even though
        // switchToPosition would then reject it.
        val list = playList ?: return 0
        if (list.isEmpty()) return 0
        var index: Int
        do {
            // Draws until the index differs from currentIndex: with 3 items and currentIndex 1
            // only 0 or 2 comes back, while a one-item list leaves after the first draw with 0
            // because the size check ends the loop.
            index = (0 until list.size).random(Random)
        } while (index == currentIndex && list.size > 1)
        Logger2.validateMessage("  随机选择: $index")
        return index
    }

    /** 切换到指定位置视频播放 */
    fun switchToPosition(position: Int) {
        val list = playList ?: return
        // Out-of-range positions only log and return, leaving currentIndex, currentPath,
        // currentItem and playParams untouched.
        if (position < 0 || position >= list.size) {
            Logger2.validateMessage("❌ 无效的播放位置: $position")
            return
        }
        val videoItem = list[position]
        Logger2.validateMessage("✅ 切换到视频: ${videoItem.name}, 位置: $position")
        binding.videoView.g()
        // The holder's state is switched before the view is started, and both flags are reset so
        // values from the previous item do not carry over.
        currentIndex = position
        currentPath = videoItem.path
        currentItem = videoItem
        isPrepared = false
        isEnded = false

        // 同步到 VideoParamFromPip
        playParams?.apply {
            // Both position fields get the same value; a null playParams skips this block.
            this.currentVideoPosition = position
            this.videoName = videoItem.name
            this.videoPath = videoItem.path
            this.videoPosition = position
        }

        // 设置视频并绑定准备监听器
        binding.videoView.run {
            d(videoItem)
            // A new MultiCallback is built on each switch from this holder, the view and the
            // chosen item, so the prepared callback is tied to the item being loaded.
            setOnPreparedListener(MultiCallback(this@AdVideoHolder, this, videoItem))
            e(videoItem.path)
            start()
        }
    }

    /** 上报播放事件，私密模式使用 detailAction */
    fun reportPlayEvent(action: String, detailAction: String) {
        // The event action is always the literal "action"; isPrivate picks both the category and
        // which argument becomes the label, and the other argument is ignored.
        if (!isPrivate) {
            EventLoggerExt.logSimpleEvent(
                context = AppSession.getApp(),
                category = "video_play",
                action = "action",
                label = action
            )
            Logger2.validateContent("SendGA: video_play -> $action")
        } else {
            EventLoggerExt.logSimpleEvent(
                context = AppSession.getApp(),
                category = "privideo_detail_play",
                action = "action",
                label = detailAction
            )
            Logger2.validateContent("SendGA: privideo_detail_play -> $detailAction")
        }
    }

    // ---------------- 尺寸控制 ----------------
    fun applySizeLayout(size: WindowSize) {
        val context = service
        val widthPixels = context.resources.displayMetrics.widthPixels
        // Example: 1080x2400 gives 0.45 and uses the non-fold sizes, 1800x2000 gives 0.9 and uses
        // the fold sizes; a zero height is treated as not folded instead of dividing by zero.
        val heightPixels = context.resources.displayMetrics.heightPixels
        // 宽高比大于 0.8 视为折叠屏展开模式
        val isFold = heightPixels != 0 && widthPixels.toFloat() / heightPixels > 0.8f

        // 将视图宽高设置为指定尺寸资源的值
        fun update(view: View, resId: Int) {
            // Each view becomes a square of the resource's pixel size; the view must already have
            // layout params, which are edited and reassigned so the change takes effect.
            val lp = view.layoutParams
            val s = context.resources.getDimensionPixelSize(resId)
            lp.width = s
            lp.height = s
            view.layoutParams = lp
        }

        // SMALL and MEDIUM share one set of dimension resources and LARGE uses another, with each
        // view choosing between two resource ids by isFold.
        when (size) {
            WindowSize.SMALL, WindowSize.MEDIUM -> {
                update(binding.imageOne, if (isFold) 2131165344 else 2131165369)
                update(binding.imageTwo, if (isFold) 2131165344 else 2131165369)
                update(binding.imageThree, if (isFold) 2131165344 else 2131165369)
                update(binding.imageFour, if (isFold) 2131165344 else 2131165369)
                update(binding.imageFive, if (isFold) 2131165369 else 2131165393)
                update(binding.imageSix, if (isFold) 2131165434 else 2131165442)
                update(binding.imageSeven, if (isFold) 2131165369 else 2131165393)
            }
            WindowSize.LARGE -> {
                update(binding.imageOne, if (isFold) 2131165369 else 2131165393)
                update(binding.imageTwo, if (isFold) 2131165369 else 2131165393)
                update(binding.imageThree, if (isFold) 2131165369 else 2131165393)
                update(binding.imageFour, if (isFold) 2131165369 else 2131165393)
                update(binding.imageFive, if (isFold) 2131165393 else 2131165417)
                update(binding.imageSix, if (isFold) 2131165442 else 2131165451)
                update(binding.imageSeven, if (isFold) 2131165393 else 2131165417)
            }
        }
    }
    
    /**
     * The icon goes on the first child of frameSix; if that child is not an AppCompatImageView the
     * as? cast gives null and nothing changes.
     */
    fun updateSizeIcon(size: WindowSize) {
        // SMALL and MEDIUM share one drawable and LARGE uses another.
        val icon = when (size) {
            WindowSize.SMALL  -> 2131232009
            WindowSize.MEDIUM -> 2131232009
            WindowSize.LARGE  -> 2131232010
        }
        (binding.frameSix.getChildAt(0) as? AppCompatImageView)?.setImageResource(icon)
    }

    companion object {
        /**
         * 调整宽高顺序；折叠屏展开模式下宽度取一半
         * @param rawWidth 原始宽度
         * @param rawHeight 原始高度
         * @return 调整后的 (宽度, 高度) 对
         */
        @JvmStatic
        fun orderedSizes(rawWidth: Int, rawHeight: Int): Pair<Int, Int> {
            // 判断是否为折叠屏展开模式
            val isUnfoldedFoldable = rawHeight != 0 && (rawWidth.toFloat() / rawHeight.toFloat()) > 0.8f
            
            // The fold test runs first, so a ratio above 0.8 halves the width by integer division,
            // e.g. 1800x2000 becomes (900, 2000) and a width of 1801 also gives 900; a portrait
            // 1080x2400 reaches the last branch and is returned unchanged.
            return when {
                isUnfoldedFoldable -> {
                    // 折叠屏主屏模式：使用屏幕一半宽度
                    val effectiveWidth = rawWidth / 2
                    Logger2.validateMessage("🔄 折叠屏模式: 有效宽度=${effectiveWidth}px")
                    effectiveWidth to rawHeight
                }
                rawWidth > rawHeight -> {
                    // 宽度大于高度时交换
                    rawHeight to rawWidth
                }
                else -> {
                    // 保持原始尺寸
                    rawWidth to rawHeight
                }
            }
        }
    }
}
