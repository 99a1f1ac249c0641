/*
 * Implements two guide callbacks: one clears the stored "show_guide_two_story" flag and logs a
 * home analytics event, the other ends guiding, notifies the main-screen handler and the event
 * bus, then reports one of two events chosen by a shared flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.guide

import android.view.View
import app.util3.AppHelpers
import app.holder.AppHolder
import org.greenrobot.eventbus.EventBus
import com.binioter.guideview.c
import app.favorite.GuideDialogEvent
import gallery.hidepictures.photovault.lockgallery.business.main.MainGuideEventHandler
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import storage.FileWriter
import analytics.Analytics
import kotlin.jvm.internal.Ref

class StoryGuideListener(
    @JvmField val anchorView: View,
    @JvmField val guideEventCallback: MainGuideEventHandler,
    @JvmField val storyVariantFlag: Ref.BooleanRef
) : c.a {
    override fun a() {
        FileWriter.put(false, "show_guide_two_story")
        AppHolder.app
        AppHelpers.logAnalyticsParam(AppHolder.app,
            "home",
            "action",
            "story_guide_show2")
        LogUtils.log("SendGA: home -> story_guide_show2")
    }

    override fun b(showDialogNext: Boolean) {
        // Cleared before the notifications below, so any code they trigger already sees guiding as
        // finished.
        GuideHelper.isGuiding = false

        GuideHelper.onGuideDismissed(anchorView)
        guideEventCallback(GuideHelper.GuideEvent.SHOW_DIALOG)
        EventBus.getDefault().post(GuideDialogEvent())

        // The flag is a shared BooleanRef, so its value is read at this call, not when the
        // listener was built; true reports story_guide_2_0, false reports story_guide_2_1.
        if (storyVariantFlag.element) {
            Analytics.reportEvent("home", "action", "story_guide_2_0", "SendGA: home -> story_guide_2_0")
        } else {
            Analytics.reportEvent("home", "action", "story_guide_2_1", "SendGA: home -> story_guide_2_1")
        }
    }
}
