/*
 * Saves the one selected path as the story's cover, returns the story with RESULT_OK and closes
 * the screen. With no selection it returns and the screen stays open; picking the current cover
 * closes it without saving or setting a result.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story

import analytics.AnalyticsHelper
import android.app.Activity
import android.content.Intent

/**
 * 将选中项设为故事封面
 */
internal suspend fun StoryCoverActivity.confirmCover() {
    val story = story ?: return
    val fragment = contentFragment ?: return
    val coverPick = fragment.getSelectedFilesPath().firstOrNull() ?: return
    if (cover != null && cover == coverPick) {
        finish()
        return
    }
    AnalyticsHelper.sendGA("story_setting", "action", "cover_ok", "SendGA: story_setting -> cover_ok")
    StoryFeatureManager.updateStoryCover(this, story, coverPick)
    val data = Intent().apply {
        putExtra("key_story_result", this@confirmCover.story)
    }
    setResult(Activity.RESULT_OK, data)
    finish()
}
