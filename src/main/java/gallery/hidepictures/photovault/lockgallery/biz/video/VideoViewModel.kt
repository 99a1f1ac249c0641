/*
 * Loads video folders on the IO dispatcher when it receives FetcherMediaData and publishes them as
 * VideoState. Each fetch first resets state to Idle. On a first load it publishes any non-empty
 * folder list found in the in-memory cache. It then runs the full query through MediaDataProvider,
 * emits RefreshDone, publishes the full list and saves the raw result to PageDataCache. Observers
 * can therefore see Idle, then a cached LoadedMedia, then the final LoadedMedia.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import androidx.lifecycle.viewModelScope
import gallery.hidepictures.photovault.lockgallery.App.AppUtils
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent
import gallery.hidepictures.photovault.lockgallery.mvi.MviState
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.gallery.model.FolderItem
class VideoViewModel : BaseViewModel<VideoAction, VideoState, RefreshEvent>() {
    override fun createInitialState(): VideoState {
        return VideoState.Idle
    }

    override fun handleAction(action: VideoAction, state: VideoState) {
        action as VideoAction
        state as VideoState
        when (action) {
            is VideoAction.FetcherMediaData -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The activity's state handler does nothing for Idle, so the previous list
                    // stays on screen until new data arrives.
                    setState(VideoState.Idle)
                    if (action.fistLoad) {
                        // Show the cached folder list before the full scan finishes
                        val p = try {
                            MemoryCache.getInstance().cache["JUST_FOR_VIDEO_DIR_LIST"] as? List<FolderItem>
                        } catch (e: Exception) {
                            // A failed cache lookup counts as no cached list.
                            null
                        }
                        if (p != null) {
                            val initData = ArrayList(
                                p.map {
                                    DirectoryItem(it, false)
                                }
                            )
                            // An empty cached list is skipped, so state stays Idle until the query
                            // returns.
                            if (initData.isNotEmpty()) {
                                setState(VideoState.LoadedMedia(initData))
                            }
                        }
                    }
                    val videos =
                        MediaDataProvider.queryDirs(2, AppUtils.getAppContext(), "")
                    // Emitted before the new state is set, so the spinner can stop just before the
                    // list updates.
                    emitEvent(RefreshEvent.RefreshDone.INSTANCE)
                    val data = ArrayList(
                        videos.map {
                            DirectoryItem(it as FolderItem, false)
                        }
                    )
                    setState(
                        VideoState.LoadedMedia(data)
                    )
                    // Saves the unmapped query result after it has been published.
                    PageDataCache.saveVideoDirData(videos)
                }

            }
        }
    }
}
