/*
 * On back press, hands the stored story back as the result and finishes; a null dbStory leaves the
 * activity open.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import com.selvovan.room.bean.story.ImageStory
import kotlinx.coroutines.CoroutineScope

internal class StoryManagerActivityOnCreateHandleOnBackPressedClosure1x1x1(
    private val activity: StoryManagerActivity,
    private val dbStory: ImageStory?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.saveAndFinish(dbStory ?: return)
    }
}
