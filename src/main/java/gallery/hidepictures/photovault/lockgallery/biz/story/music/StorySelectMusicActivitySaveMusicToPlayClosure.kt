/*
 * Runs on the IO dispatcher and saves the chosen music to the story only when its key changes. The
 * current key is the story's musicKey, or the default music path when that is empty. On a change
 * it logs an event and updates the story in the database. Then, on the main thread, it returns the
 * story in a bundle with result code 104 and finishes the activity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.player.PlayerBundleHelper

internal class StorySelectMusicActivitySaveMusicToPlayClosure(
    private val activity: StorySelectMusicActivity,
    private val musicBean: StoryMusicBean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            // With no story the block returns at once, so nothing is saved and finish below is not
            // reached.
            val story = activity.imageStory ?: return@withContext
            val oldMusicKey = StoryDefaultMusic.defaultMusicPath
            val currentMusicKey = if (TextUtils.isEmpty(story.musicKey)) {
                oldMusicKey
            } else {
                story.musicKey
            }

            // Local music always maps to the default path; for example, a story with an empty
            // musicKey plus a local pick gives equal keys, so nothing is saved.
            val newMusicKey = if (musicBean.isLocal) {
                oldMusicKey
            } else {
                "${RemoteS3ResourceManager.getRemoteDirPath()}/${RemoteS3ResourceManager.generateS3CacheFileName(musicBean.remoteUrl)}"
            }

            // Only persist and hand the story back when the chosen music actually changed
            if (currentMusicKey != newMusicKey) {
                PlayerBundleHelper.logAndFlush("story_setting", "action", "music_ok", "SendGA: story_setting -> music_ok")
                story.musicKey = newMusicKey
                GalleryDatabase.getInstance(App.getAppContext()).storyDao().update(story)
                withContext(Dispatchers.Main) {
                    val intent = Intent().apply {
                        putExtra("is_only_refresh_data", false)
                        putExtra("new_music_path", "")
                        val bundle = Bundle().apply {
                            putSerializable("imageStoryKey", story)
                        }
                        putExtra("select_bundle", bundle)
                    }
                    activity.setResult(104, intent)
                    activity.finish()
                }
            }

            // Reached for both changed and unchanged music; when unchanged, the screen closes with
            // no result set.
            activity.finish()
        }
    }
}
