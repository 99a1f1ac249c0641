/*
 * Removes a set of image paths from a story's play list and material list, then repairs the cover
 * and play list and writes the story back through the story DAO. It finally deletes the story when
 * removeEmptyStory is set and no material remains. Both lists are copied, cleaned and
 * deduplicated, then assigned back to the story.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

object StoryMaterialCleaner {

    fun removePaths(story: ImageStory, imagePaths: Set<String>, removeEmptyStory: Boolean) {
        val mutablePlayList = story.playList.toMutableList()
        val mutableMaterialList = story.materialList.toMutableList()
        // remove("") drops only the first empty entry; any later blanks are merged into one by
        // distinct().
        mutablePlayList.remove("")
        mutableMaterialList.remove("")

        // Every occurrence of a removed path is dropped, duplicates included.
        imagePaths.forEach { path ->
            if (mutablePlayList.contains(path)) {
                mutablePlayList.removeAll { it == path }
            }
            if (mutableMaterialList.contains(path)) {
                mutableMaterialList.removeAll { it == path }
            }
        }

        story.playList = mutablePlayList.distinct().toMutableList()
        story.materialList = mutableMaterialList.distinct().toMutableList()

        // When the cover is no longer playable it becomes the first play entry, else the first
        // material, or "" when no material remains.
        if (!story.playList.contains(story.cover)) {
            story.cover = story.playList.firstOrNull() ?: story.materialList.firstOrNull() ?: ""
        }
        // Example: with play [a], materials [a, b] and {a} removed, the play list becomes empty.
        // The cover falls to b, and this step makes [b] the play list.
        if (story.playList.isEmpty() && story.materialList.isNotEmpty()) {
            story.playList = mutableListOf(story.materialList.first())
        }

        // This update runs even when the story is deleted right after.
        GalleryDatabase.getInstance(App.AppUtils.getAppContext()).storyDao().update(story)
        if (removeEmptyStory && story.materialList.isEmpty()) {
            GalleryDatabase.getInstance(App.AppUtils.getAppContext()).storyDao().deleteStory(story.id)
        }
    }
}
