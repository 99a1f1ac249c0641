/*
 * Builds the story music list from a bundled JSON catalog and plays a chosen track on a shared
 * player. onAction branches on the action type: list requests parse the catalog on the IO
 * dispatcher and publish list state, play requests load either the built-in default track or a
 * cached remote file, and pause or resume acts only while the player is ready. musicPlayer must be
 * assigned before any play, pause or resume action and before onCleared.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.ga.editor.basecommon.mvpvm.MVIViewModel
import com.ga.editor.basecommon.mvpvm.MviAction
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class StoryMusicViewModel(application: Application) : MVIViewModel(application) {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which includes
     * onCleared when no player was ever set.
     */
    lateinit var musicPlayer: MusicPlayer

    val audioPath = StoryDefaultMusic.defaultMusicPath

    override fun onAction(action: MviAction) {
        if (action is ObtainMusicListAction) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    //解析音乐列表 JSON 数据
                    val jsonString = StoryMusicCatalog.storyMusicJson
                    val jsonArray = JSONArray(jsonString)
                    val musicBeanList = mutableListOf<StoryMusicBean>()

                    for (i in 0 until jsonArray.length()) {
                        val jsonObject: JSONObject = jsonArray.getJSONObject(i)
                        // The opt getters give defaults for missing keys instead of throwing, so
                        // an entry without "local" counts as remote.
                        val name = jsonObject.optString("name")
                        val isLocal = jsonObject.optBoolean("local")
                        val remoteUrl = jsonObject.optString("remoteUrl")
                        val md5 = jsonObject.optString("md5")
                        musicBeanList.add(
                            StoryMusicBean(
                                storyMusicName = name,
                                isLocal = isLocal,
                                remoteUrl = remoteUrl,
                                md5 = md5
                            )
                        )
                    }
                    // A copy is published so later changes to the builder list cannot reach
                    // observers.
                    val list = ArrayList(musicBeanList)
                    updateState(StoryMusicState.ListMusicState(list))
                }
            }
        } else if (action is PlayMusicAction) {
            viewModelScope.launch {
                // The cache path is derived from remoteUrl for every entry, but it only matters
                // when isLocal is false.
                val cachePath = RemoteS3ResourceManager.remoteDirPath + "/" + RemoteS3ResourceManager.generateS3CacheFileName(action.musicBean.remoteUrl)
                //仅播放已缓存到本地的音乐或内置音乐
                if (File(cachePath).exists() || action.musicBean.isLocal) {
                    with(musicPlayer) {
                        // Player.REPEAT_MODE_ONE
                        player.repeatMode = 1
                        // Every local entry plays the same audioPath, whatever its name; remote
                        // entries play their cached file.
                        val mediaItem = MediaItem.fromUri(Uri.parse(if (action.musicBean.isLocal) audioPath else cachePath))
                        val mediaSource =
                            DefaultMediaSourceFactory(DefaultDataSource.Factory(activity)).createMediaSource(
                                mediaItem
                            )
                        player.setMediaSource(
                            mediaSource
                        )
                        // Each play request adds a new listener bound to this musicPlayer.
                        val playerListener = MusicPlayerListener(this)
                        player.apply {
                            addListener(playerListener)
                            prepare()
                        }
                        player.playWhenReady = true
                        player.play()
                    }
                }
            }
        } else if (action is OnPauseAndOnResumeAction) {
            // Player.STATE_READY
            if (musicPlayer.player.playbackState != 3) return
            // Any running fade-out is cancelled before pausing.
            if (action.isPause) {
                musicPlayer.fadeOutJob?.cancel(null)
                musicPlayer.player.pause()
            } else {
                // Resume only sets playWhenReady, so playback continues from the paused position.
                musicPlayer.player.playWhenReady = true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The fade job is cancelled before release, so it is not left running against a released
        // player.
        musicPlayer.fadeOutJob?.cancel(null)
        musicPlayer.player.release()
    }

}
