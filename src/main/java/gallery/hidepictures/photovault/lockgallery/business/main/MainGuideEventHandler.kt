/*
 * Routes events to MainActivity by kind. Kind 0 maps a GuideEvent to showing dialogs, opening the
 * editor or opening the story, and ignores other values. Any other kind reloads data and then
 * leaves selection mode.
 */
package gallery.hidepictures.photovault.lockgallery.business.main

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.guide.GuideHelper
import events.RefreshEvent

class MainGuideEventHandler(
    val activity: MainActivity,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(event: Any?): Any? = when (kind) {
        0 -> {
            val guideEvent = event as GuideHelper.GuideEvent
            when (guideEvent) {
                GuideHelper.GuideEvent.SHOW_DIALOG -> activity.onResumeDialogs()
                GuideHelper.GuideEvent.GO_EDIT -> activity.openEditor(false)
                GuideHelper.GuideEvent.GO_STORY -> activity.openStory()
                else -> {}
            }
            Unit
        }
        else -> {
            // The cast only checks the type: any event that is not a RefreshEvent throws before
            // the refresh.
            event as RefreshEvent

            activity.refreshData()
            activity.exitSelectionMode()
            Unit
        }
    }
}
