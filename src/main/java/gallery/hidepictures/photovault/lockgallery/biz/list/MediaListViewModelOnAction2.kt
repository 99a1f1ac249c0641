/*
 * Loads media for the action's directory, publishes it as adapter items and then emits the empty
 * and loading-done events, in that order. A recent-media path is queried with an empty directory
 * and with locked items shown. Search actions also keep `cachedPathItems`, the last search key and
 * its raw result. When the same key returns data with a different hash, the list is reloaded
 * without the key and sent as a reset state.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import paths.PathUtils
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import app.deferred.MediaDatabase
import kotlinx.coroutines.yield

suspend fun MediaListViewModel.onActionLoad(action: MediaListAction.FetcherMediaData, seq: Int) {
    val startTime = System.currentTimeMillis()
    val beginTime = System.currentTimeMillis()

    // 加载前先更新一次状态
    setState(MediaListState2.Idle)
    val realDirectory = if (
        PathUtils.isRecentMediaPath(action.model.directory)
    ) {
        ""
    } else {
        action.model.directory
    }

    // Video screens always use sort type 2; other screens read the sort setting from the database
    // on each load.
    val sortType = if (action.model.isFromVideoActivity) {
        2
    } else {
        MediaDatabase.getInstance(action.context).filterMedia
    }
    val isShowLocked = PathUtils.isRecentMediaPath(action.model.directory)
    val data = MediaDataProvider.loadMedia(
        context = action.context,
        realDirectory,
        sortType,
        isShowLocked,
        action.searchKey
    )
    // Suspends briefly, so a cancelled load stops here before it builds adapter items.
    yield()

    // 发送加载的媒体列表
    val media = ArrayList(buildAdapterItems(action.context, data, action.model))
    setState(MediaListState2.LoadedMedia(media))

    // 更新空状态
    if (data.isEmpty()) {
        emitEvent(MediaListState.IdleState.INSTANCE)
    }
    // 发送加载完成副作用
    emitEvent(MediaListState.LoadingState.INSTANCE)


    if (!action.isSearch) {
        // 只有搜索时才继续处理
        return
    }
    //判断搜索key是否在变化
    if (cachedPathItems?.first != action.searchKey) {
        // 搜索key变化时只记录本次结果
        cachedPathItems = Pair(action.searchKey, data)
        return
    }
    // Equal hash codes count as unchanged data, so an equal-hash list with different contents also
    // skips the reload.
    val hashCode = cachedPathItems?.second?.hashCode() ?: 0
    val hashCode1 = data.hashCode()
    if (hashCode == hashCode1) {
        // 数据未变化时只记录本次结果
        cachedPathItems = Pair(action.searchKey, data)
        return
    }
    var latestData = data
    // An empty key means `data` is already unfiltered, so the second query is skipped and `data`
    // is reused.
    if (action.searchKey.isNotEmpty()) {
        latestData = MediaDataProvider.loadMedia(
            context = action.context,
            realDirectory,
            sortType,
            isShowLocked,
            ""
        )
    }

    val newData = ArrayList(buildAdapterItems(action.context, latestData, action.model))
    setState(MediaListState2.ResetNoSearchListData(newData))
    // The cache keeps the keyed result `data`, not `latestData`, so the next call compares against
    // what the search returned.
    cachedPathItems = Pair(action.searchKey, data)
}
