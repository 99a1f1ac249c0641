/*
 * Suspending back-press callback: on the IO dispatcher it reloads the current story by id,
 * replaces its play and material lists with the activity's current lists passed through
 * StoryUtils.sortStringsByOrder against the original story's material list, and updates the row;
 * the reloaded story, or null, then goes to a follow-up closure on the main dispatcher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StoryManagerActivityOnCreateHandleOnBackPressedClosure1x1(
    private val storyManagerActivity: StoryManagerActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val newStoryInfo = withContext(Dispatchers.IO) {
            val storyDao = GalleryDatabase.getInstance(storyManagerActivity).storyDao()
            val currentStoryInfo = storyManagerActivity.currentStory!!
            // Null when no stored story has this id; the let block is then skipped, so nothing is
            // written.
            val newStoryInfo: ImageStory? = storyDao.getStoryById(currentStoryInfo.id)

            newStoryInfo?.let {
                // Both lists come from the activity's in-memory story, not the reloaded row, so
                // they overwrite what was stored.
                val newPlayList =
                    StoryUtils.sortStringsByOrder(
                        storyManagerActivity.originalStory!!.materialList,
                        storyManagerActivity.currentStory!!.playList
                    )
                val newDataList =
                    StoryUtils.sortStringsByOrder(
                        storyManagerActivity.originalStory!!.materialList,
                        storyManagerActivity.currentStory!!.materialList
                    )

                it.playList = newPlayList
                it.materialList = newDataList

                GalleryDatabase.getInstance(storyManagerActivity).storyDao().update(it)
            }
            newStoryInfo
        }

        withContext(
            Dispatchers.Main,
            StoryManagerActivityOnCreateHandleOnBackPressedClosure1x1x1(storyManagerActivity, newStoryInfo)
        )
    }
}
