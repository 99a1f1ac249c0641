package gallery.hidepictures.photovault.lockgallery.biz.story

import androidx.lifecycle.Observer
import com.selvovan.room.bean.story.ImageStory

/**
 * The story player's observer of "event_story_delete_refresh", which
 * StoryFeatureManager.deleteStoryFile posts with the story whose invalid files it removed: when
 * that is the story being played, the player takes its new play list, material list and cover
 * (through updateStoryData, which also refreshes the player), as the manager screen's
 * StoryChangedObserver refreshes its own data.
 */
class StoryDeleteRefreshObserver(private val activity: StoryPlayerActivity) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val changed = value as? ImageStory ?: return
        val current = activity.story ?: return
        if (changed.id != current.id) return
        StoryPlayerActivity.updateStoryData(
            activity,
            current.musicKey,
            newPlayList = ArrayList(changed.playList),
            newMaterialList = ArrayList(changed.materialList),
            newCover = changed.cover
        )
    }
}
