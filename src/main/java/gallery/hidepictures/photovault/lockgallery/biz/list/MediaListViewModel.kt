/*
 * Backs a media list screen. Fetch intents are run on an IO coroutine through a closure that holds
 * the view model and the action. For the visible range, video durations are preloaded from a
 * path-to-duration map that is cached for one minute, written back to the media database, and then
 * signalled to the list through a NotifyDataSetChanged state. The page-type checks read
 * currentPage and listState and return false until those are set, and they decide which analytics
 * event each send method reports. buildAdapterItems turns raw rows into adapter items and files
 * each medium under the section that comes before it.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.player.PlayerBundleHelper
import app.events.ErrorLogger
import ads.loader.AdHelper
import app.deferred.MediaDatabase
import extensions.getDuration
import extensions.getDurations
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.adapter.toMediaItem
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.mvi.MviEffect
import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent
import gallery.hidepictures.photovault.lockgallery.mvi.MviState
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import logging.logMessage
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import paths.isPrivateBannedPath
import paths.isRecentPath
import paths.isRecycleBinPath
import paths.isRestorePath
import app.stats.AppSession

class MediaListViewModel : BaseViewModel<MviIntent, MviState, MviEffect>() {

    /**
     * The state flow is created on first access, starting from the Idle state returned by
     * createInitialState.
     */
    val stateLazy = lazy { MutableStateFlow(createInitialState()) }
    // The Java callers' name for [stateLazy].
    @JvmField val stateDelegate = stateLazy
    /**
     * The effect provider is also created lazily and holds a reference back to this view model.
     */
    val effectLazy = lazy { MediaListFlowProvider(this) }

    /** 缓存的字符串键与对应列表数据 */
    var cachedPathItems: Pair<String, List<Any?>>? = null

    /** 当前页面的类型 */
    var currentPage: Page? = null

    /** 当前列表的状态 */
    var listState: MediaListParams? = null

    override fun createInitialState(): MviState = MediaListState2.Idle

    override fun handleAction(action: MviIntent, state: MviState) {
        // An intent of any other type fails this cast with a ClassCastException instead of being
        // ignored.
        action as MediaListAction
        state as MediaListState2
        when (action) {
            is MediaListAction.FetcherMediaData -> viewModelScope.launch(
                Dispatchers.IO,
                block = MediaListViewModelOnActionClosure(this, action)
            )
        }
    }

    // ==================== Duration 预加载 ====================

    /**
     * duration 预加载任务，每次调用会取消上一次
     */
    var durationJob: Job? = null

    /**
     * duration 缓存：path -> duration，1 分钟内有效。
     */
    @Volatile var durationCache: HashMap<String, Int>? = null
    /**
     * This is the wall-clock time in milliseconds when durationCache was last filled; the
     * 60-second freshness check compares against it.
     */
    @Volatile var durationCacheTime: Long = 0L

    /**
     * 预加载指定范围（前后各扩展 10 项）内媒体的视频 duration。
     *
     *  1. 每次调用先 cancel 上一次任务；
     *  2. duration 字典缓存 1 分钟，期间重复调用直接复用；
     *  3. 每处理 1 个 video 调用 yield()；
     *  4. 批量更新数据库后发送 NotifyDataSetChanged 状态。
     */
    fun ensureDurationForRange(list: ArrayList<Any>?, range: IntRange) {
        // Nothing is launched for a null list, an empty list or an empty range, and the previous
        // durationJob keeps running.
        if (list == null || list.isEmpty() || range.isEmpty()) return

        // The window is padded by 10 on each side and clamped to the list. For example, range
        // 5..20 on a list of 25 gives 0..24.
        val safeStart = (range.first - 10).coerceAtLeast(0)
        val safeEnd = (range.last + 10).coerceAtMost(list.size - 1)
        // A range that lies entirely past the list, such as 40..50 on 25 items, gives start 30 and
        // end 24, so the call stops here.
        if (safeStart > safeEnd) return

        // 复制一份当前范围内的快照，供 IO 协程读取
        val adaptersCache: List<Any> = try {
            // The window is copied so the IO coroutine never reads the caller's list while it
            // changes; any failure while copying ends the call quietly.
            list.subList(safeStart, safeEnd + 1).toList()
        } catch (e: Exception) {
            return
        }

        // The earlier job is cancelled, so only the most recent range goes on loading.
        durationJob?.cancel()
        durationJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // Only MediaItem entries count; sections and other rows in the window are skipped.
                val mediaItems = adaptersCache.filterIsInstance<MediaItem>()

                val needDurations = mediaItems.filter {
                    it.media.isVideo() && it.media.videoDuration <= 0
                }
                if (needDurations.isEmpty()) return@launch

                val now = System.currentTimeMillis()
                var map = durationCache
                // The cache is reused while it is younger than 60000 ms. A map filled at t=0 is
                // reused at t=59999 and reloaded at t=60000.
                if (map == null || (now - durationCacheTime) >= 60_000L) {
                    map = getDurations()
                    durationCache = map
                    durationCacheTime = now
                }

                val updatedMedia = ArrayList<Medium>(needDurations.size)
                for (item in needDurations) {
                    // Suspending before each video lets a cancel from a newer call stop the loop
                    // between items.
                    yield()
                    val m = item.media
                    // A missing or non-positive cached value falls back to a per-path getDuration
                    // lookup.
                    m.videoDuration = map?.get(m.path)
                        ?.takeIf { it > 0 }
                        ?: getDuration(m.path, false)
                    // Only media that now have a positive duration are saved, so one that still
                    // reads 0 is looked up again on the next call.
                    if (m.videoDuration > 0) {
                        updatedMedia.add(m)
                    }
                }

                if (updatedMedia.isEmpty()) return@launch

                // All found durations go to the database in one batch, and the list is told to
                // refresh only afterwards.
                MediaDatabase.getMediaDao(App.instance).updateMedia(updatedMedia)
                updateState { MediaListState2.NotifyDataSetChanged() }
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                // Any other failure is logged, and the state is not updated.
                ErrorLogger.log(e)
            }
        }
    }

    // ---- 页面类型判断 ----

    /** 是否是普通列表页面（LIST，且不是 Recycle_bin / Recent） */
    fun isRegularListPage(): Boolean {
        // This returns false until currentPage has been set.
        val page = currentPage ?: return false
        return page is Page.LIST && page !is Page.RECYCLE && page !is Page.RECENT
    }

    /** The files page, as the select-mode GA events name it: the plain list page. */
    fun isFromFilesPage(): Boolean = isRegularListPage()

    /** 是否是 LIST 页面，且目录不是私密禁止路径、页面不是 Recycle_bin */
    fun isPinnableListPage(): Boolean {
        val page = currentPage ?: return false
        // listState must also be set, because its directory decides the private-banned check.
        val params = listState ?: return false
        return page is Page.LIST
                && !isPrivateBannedPath(params.directory)
                && page !is Page.RECYCLE
    }

    /** 是否是 LIST 或 Recent 页面，但不是 Recycle_bin（用于选择模式 GA 事件） */
    fun isListOrRecentNotRecycle(): Boolean {
        val page = currentPage ?: return false
        return (page is Page.LIST || page is Page.RECENT) && page !is Page.RECYCLE
    }

    // ---- GA 统计 ----

    /** params 为空时跳过；根据目录判断 trash / recent，否则普通列表页上报 file */
    fun sendShowAnalytics(params: MediaListParams?) {
        params ?: return
        // The recycle-bin path wins over the recent path. When neither matches and the page is not
        // a plain list page, no event is sent.
        val isRecycleBin = isRecycleBinPath(params.directory)
        val isRecent = isRecentPath(params.directory)
        when {
            isRecycleBin -> PlayerBundleHelper.logAndFlush("trash", "action", "trash_show", "SendGA: trash -> trash_show")
            isRecent -> PlayerBundleHelper.logAndFlush("recent", "action", "recent_show", "SendGA: recent -> recent_show")
            isRegularListPage() -> PlayerBundleHelper.logAndFlush("file", "action", "file_show", "SendGA: file -> file_show")
        }
    }

    /**
     * Pin 按钮点击统计。
     * @param isPin_toggle true 时上报 _1 事件，否则上报 _2 事件。
     * @param params 列表参数，空时跳过。
     */
    fun sendPinClickAnalytics(isPin_toggle: Boolean, params: MediaListParams?) {
        params ?: return
        val isRecycleBin = isRecycleBinPath(params.directory)
        val isRecent = isRecentPath(params.directory)
        val isPrivateBanned = isPrivateBannedPath(params.directory)
        // Precedence is recycle bin, then private-banned path, then pinnable list. The last branch
        // checks the stored listState rather than params.
        when {
            isRecycleBin -> {
                val event = if (isPin_toggle) "file_more2_pin_click_1" else "file_more2_pin_click_2"
                AdHelper.logSimpleEvent(AppSession.getContext(), "file_more2", "action", event)
                logMessage("SendGA: file_more2 -> $event")
            }

            isPrivateBanned -> {
                val event = if (isPin_toggle) "file_more3_pin_click_1" else "file_more3_pin_click_2"
                AdHelper.logSimpleEvent(AppSession.getContext(), "file_more3", "action", event)
                logMessage("SendGA: file_more3 -> $event")
            }

            isPinnableListPage() -> {
                val event = if (isPin_toggle) "file_more1_pin_click_1" else "file_more1_pin_click_2"
                AdHelper.logSimpleEvent(AppSession.getContext(), "file_more1", "action", event)
                logMessage("SendGA: file_more1 -> $event")
            }
        }
    }

    /** 选择模式关闭按钮点击 GA 发送：来自视频 Activity 时不统计 */
    fun sendSelectCloseAnalytics(params: MediaListParams?) {
        params ?: return
        val isRecycleBin = isRecycleBinPath(params.directory)
        // Selections opened from the video activity send nothing, whatever the directory.
        if (params.isFromVideoActivity) return
        val isRestoreMode = isRestorePath(params.directory)
        // Here restore is checked before the recycle bin, while sendSelectShowAnalytics checks the
        // recycle bin first.
        when {
            isRestoreMode -> PlayerBundleHelper.logAndFlush(
                "restore_select", "action", "restore_close_click",
                "SendGA: restore_select -> restore_close_click"
            )
            isRecycleBin -> PlayerBundleHelper.logAndFlush(
                "trash_select", "action", "trashs_close_click",
                "SendGA: trash_select -> trashs_close_click"
            )
            isListOrRecentNotRecycle() -> PlayerBundleHelper.logAndFlush(
                "file_select", "action", "files_close_click",
                "SendGA: file_select -> files_close_click"
            )
            // The private list event is only sent when no earlier branch matched.
            currentPage is Page.PRIVATE_LIST -> PlayerBundleHelper.logAndFlush(
                "private_file_select", "action", "pvtfiles_close_click",
                "SendGA: private_file_select -> pvtfiles_close_click"
            )
        }
    }

    /** 进入选择模式时发送 GA */
    fun sendSelectShowAnalytics(params: MediaListParams?) {
        params ?: return
        val isRecycleBin = isRecycleBinPath(params.directory)
        val isRestoreMode = isRestorePath(params.directory)
        when {
            isRecycleBin -> PlayerBundleHelper.logAndFlush(
                "trash_select", "action", "trashs_show",
                "SendGA: trash_select -> trashs_show"
            )
            isRestoreMode -> PlayerBundleHelper.logAndFlush(
                "restore_select", "action", "restore_select_show",
                "SendGA: restore_select -> restore_select_show"
            )
            isListOrRecentNotRecycle() -> PlayerBundleHelper.logAndFlush(
                "file_select", "action", "files_show",
                "SendGA: file_select -> files_show"
            )
            currentPage is Page.PRIVATE_LIST -> PlayerBundleHelper.logAndFlush(
                "private_file_select", "action", "pvtfiles_show",
                "SendGA: private_file_select -> pvtfiles_show"
            )
        }
    }

    // ---- 媒体对象转换 ----

    /**
     * 将原始媒体列表转换为 Adapter 可用的媒体项列表。
     * 支持分组、视频详情标记和封面选中标记。
     */
    fun buildAdapterItems(
        context: Context,
        original: List<*>,
        model: MediaListParams
    ): List<Any?> {
        // When this is true, the preference is read again for every Medium in the list.
        val isVideo_change_pictures = model.isFromVideoActivity
        var thumbnailSection: NewThumbnailSection? = null
        // The output keeps the input's size and order. Rows that are neither sections nor media
        // pass through unchanged.
        return original.map {
            when (it) {
                is ThumbnailSection -> NewThumbnailSection(it.title, ArrayList()).apply {
                    // Each new section replaces the previous one, so every following medium is
                    // added to the latest section's children. Media that come before the first
                    // section go into none.
                    thumbnailSection = this
                }

                is Medium -> {
                    val isVideoDetailType = if (isVideo_change_pictures) {
                        MediaDatabase.getInstance(context).prefs
                            .getBoolean("IsVideoDetailTypeDefault", true)
                    } else {
                        true
                    }
                    it.toMediaItem(isVideoDetailType).apply {
                        if (model.isSetCover) {
                            // In cover-setting mode, only the item whose path equals directoryTmb
                            // is enabled; all others are disabled.
                            this.enabled = model.directoryTmb == this.media.path
                        }
                        thumbnailSection?.childes?.add(this)
                    }
                }

                else -> {
                    it
                }
            }
        }
    }
}
