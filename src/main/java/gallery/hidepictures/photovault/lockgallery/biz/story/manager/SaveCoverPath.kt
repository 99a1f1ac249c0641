/*
 * Sets currentStory's createTime from the medium found at startPath, then saves the story through
 * storyDao.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase

fun StoryManagerActivity.saveCoverPath(startPath: String) {
    val firstMedium = GalleryDatabase.getInstance(this).mediaDao().findByPath(startPath)
    // Taken 0 and modified 500 give 500; when no medium matches, createTime stays unchanged.
    firstMedium?.let { m -> currentStory!!.createTime = if (m.taken > 0) m.taken else m.modified }
    val dispatcher = GalleryDatabase.getInstance(this).storyDao()
    dispatcher.saveStory(currentStory!!)
}
