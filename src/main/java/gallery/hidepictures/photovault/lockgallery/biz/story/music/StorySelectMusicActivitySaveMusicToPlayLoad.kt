/*
 * Works out the storage key of the chosen music and compares it with the story's current key. When
 * they differ, it logs an event, writes the new key to the story row through the story DAO, and
 * hands the story to a main-thread result step. In every case where a story exists, the screen is
 * then finished. It is meant to run on the IO dispatcher, because the database update blocks.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import android.text.TextUtils

import app.callbacks.Strings

import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Stores the selected music on the story when it differs from the current one.
internal class StorySelectMusicActivitySaveMusicToPlayLoad(
    private val activity: StorySelectMusicActivity,
    private val musicBean: StoryMusicBean,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // With no story loaded, nothing is saved and the screen stays open.
        val i: ImageStory = this.activity.imageStory ?: return
        // Every local bean maps to the default music path; only remote beans get their own key.
        var musicKey: String = StoryDefaultMusic.defaultMusicPath
        // An empty stored key counts as the default path, so picking a local track for a story
        // with no key set is treated as no change.
        val currentMusicKey = if (TextUtils.isEmpty(i.musicKey)) musicKey else i.musicKey
        if (!this.musicBean.isLocal) {
            // For a remote bean the key is remoteDirPath + "/" + the cache file name made from its
            // URL, which is the path of its cached copy.
            musicKey = RemoteS3ResourceManager.remoteDirPath + "/" +
                RemoteS3ResourceManager.generateS3CacheFileName(this.musicBean.remoteUrl)
        }
        val isMusicChange: Boolean = currentMusicKey != musicKey
        if (isMusicChange) {
            Strings.reportEvent("story_setting", "action", "music_ok", "SendGA: story_setting -> music_ok")
            i.musicKey = musicKey
            GalleryDatabase.getInstance(App.getInstance()).storyDao().update(i)
            // Switches to the main thread because setting the result and finishing touch the
            // activity.
            withContext(Dispatchers.Main, StorySelectMusicActivitySaveMusicToPlayResult(this.activity, i))
        }
        this.activity.finish()
    }
}
