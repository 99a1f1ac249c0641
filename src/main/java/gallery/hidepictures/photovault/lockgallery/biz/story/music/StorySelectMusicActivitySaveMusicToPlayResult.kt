/*
 * Packs the updated story into an intent bundle and sets it as the activity result.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music

import android.content.Intent
import android.os.Bundle

import com.selvovan.room.bean.story.ImageStory

import java.io.Serializable

import kotlinx.coroutines.CoroutineScope

// Returns the updated story to the caller and closes the screen.
internal class StorySelectMusicActivitySaveMusicToPlayResult(
    private val activity: StorySelectMusicActivity,
    private val story: ImageStory,
) : suspend (CoroutineScope) -> Unit {
    public override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the story is not Serializable.
        val s: Serializable = this.story as Serializable
        val intent: android.content.Intent = Intent()
        // The caller reads false here as a full story update rather than a data refresh only.
        intent.putExtra("is_only_refresh_data", false)
        // The key is sent blank; the new music is carried inside the story's own field.
        intent.putExtra("new_music_path", "")
        val extras: android.os.Bundle = Bundle()
        extras.putSerializable("imageStoryKey", s)
        intent.putExtra("select_bundle", extras)
        // Result code 104 is what the caller must match to read the bundle.
        this.activity.setResult(104, intent)
        this.activity.finish()
    }
}
