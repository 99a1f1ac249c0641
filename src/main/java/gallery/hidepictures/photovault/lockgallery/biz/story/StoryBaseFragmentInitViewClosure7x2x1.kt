/*
 * A suspend block that logs theme-click events for one story, then loads that story's stored
 * record from the gallery database and opens StoryPlayerActivity with it. theme_click2 is sent on
 * every run, while theme_click_ is sent only once, guarded by a persistent PrefStore flag. The
 * database read runs on the caller's dispatcher, and only the activity start moves to the main
 * dispatcher.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import com.selvovan.room.bean.StoryBean
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.ImageStoryBean
import app.events.Analytics
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import prefs.PrefStore

internal class StoryBaseFragmentInitViewClosure7x2x1(
    private val item: ImageStory,
    private val fragment: StoryBaseFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val themeNumber = StoryUtils.formatNumberKey(item.storyId)
        var key = "theme_click2_$themeNumber"
        Analytics.logEvent("story_theme", key)

        val customConfigKey = "theme_click$themeNumber"
        if (!PrefStore.getBoolean(customConfigKey, false)) {
            PrefStore.putBoolean(true, customConfigKey)

            key = "theme_click_$themeNumber"
            Analytics.logEvent("story_theme", key)
        }

        // The row's current title, subtitle and music key overwrite the stored values, so the
        // player shows what the list showed. If the lookup returns null, the bean is still built
        // and carries a null imageStory.
        var imageStoryAdd = GalleryDatabase.getInstance(fragment.requireContext()).storyDao()
            .getStoryByIntId(item.id.toInt())
        imageStoryAdd?.apply { this.title = item.title }
        imageStoryAdd?.apply { this.subTitle = item.subTitle }
        imageStoryAdd?.apply { this.musicKey = item.musicKey }

        // Starting an activity needs the main thread; takenTime comes from the list item's
        // createTime.
        withContext(Dispatchers.Main) {
            val context = fragment.requireContext()
            val bean = StoryBean()
            val storyBean = ImageStoryBean()
            storyBean.imageStory = imageStoryAdd
            storyBean.takenTime = item.createTime

            StoryPlayerActivity.start(bean, context, storyBean)
        }
    }
}
