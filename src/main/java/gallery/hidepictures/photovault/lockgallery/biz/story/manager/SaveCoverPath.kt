package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import app.deferred.MediaDatabase

fun StoryManagerActivity.saveCoverPath(startPath: String) {
    val firstMedium = MediaDatabase.getDatabase(this).getMediumByPath(startPath)
    // Story time comes from the capture time when it is positive, else from the modified time; an
    // unknown path leaves it unchanged.
    firstMedium?.let { m -> currentStory!!.createTime = if (m.taken > 0) m.taken else m.modified }
    val dispatcher = MediaDatabase.getStoryWriter(this)
    // Saves even when no medium was found, and throws if currentStory is null.
    dispatcher.saveStory(currentStory!!)
}
