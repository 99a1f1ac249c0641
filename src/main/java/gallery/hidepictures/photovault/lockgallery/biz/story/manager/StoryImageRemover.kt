package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

/**
 * Logic to remove image paths from a story.
 */
object StoryImageRemover {
    
    /**
     * Remove image paths from the story's materialList and playList.
     * @param story story to update
     * @param imagePaths image paths to remove
     * @param deleteIfEmpty delete story if no materials remain
     */
    fun removeImagesFromStory(story: ImageStory, imagePaths: Set<String>, deleteIfEmpty: Boolean) {
        // 1. Update materialList and playList
        val materialList = story.materialList.toMutableList()
        // Both lists are copied so the story is changed only through the assignments below.
        val playList = story.playList.toMutableList()
        val now = ""
        materialList.remove(now)
        playList.remove(now)
        
        imagePaths.forEach { path ->
            if (materialList.contains(path)) {
                materialList.removeAll { it == path }
            }
            if (playList.contains(path)) {
                playList.removeAll { it == path }
            }
        }
        
        // Dedupe and keep order
        val newPlayList = playList.toSet().toList()
        val newMaterialList = materialList.toSet().toList()
        
        // Update story data
        story.playList = newPlayList.toMutableList()
        story.materialList = newMaterialList.toMutableList()
        
        // Update cover if needed
        if (!story.playList.contains(story.cover)) {
            // The cover is replaced with the first play entry, or the first material if none.
            story.cover = story.playList.firstOrNull() ?: story.materialList.firstOrNull() ?: now
        }
        
        // If playList is empty but materials exist, set first material as play
        if (story.playList.isEmpty() && story.materialList.isNotEmpty()) {
            // Runs after the cover update, so the only play entry equals that new cover.
            story.playList = mutableListOf(newMaterialList.first())
        }
        
        // 2. Save to database
        val storyDao = GalleryDatabase.getInstance(App.getAppContext()).storyDao()
        // The story is saved before any delete, so with deleteIfEmpty false an empty story stays
        // stored.
        storyDao.update(story)
        
        // 3. If no materials remain, delete story
        if (deleteIfEmpty && story.materialList.isEmpty()) {
            val storyId = story.id
            storyDao.deleteStory(storyId)
        }
    }
}
