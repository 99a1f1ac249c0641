/*
 * Implements the c_2.a_2 callbacks for a home-screen guide: a() records that the guide was shown,
 * and b() ends the guide state, notifies the host and EventBus subscribers, and reports one of two
 * analytics events.
 */
package gallery.hidepictures.photovault.lockgallery.biz.guide

import android.view.View


import app.stats.AppSession

import app.events.Analytics

import com.binioter.guideview.c_2

import gallery.hidepictures.photovault.lockgallery.biz.main.MainGuideCallback

import app.favorite.GuideDialogEvent
import org.greenrobot.eventbus.EventBus

import kotlin.jvm.internal.Ref

import prefs.PreferenceStore

import logging.Logger2

class HomeGuideListener2(
    val anchor: View?,
    val host: MainGuideCallback,
    val isVersionTwo: Ref.BooleanRef
) : c_2.a_2 {

    /**
     * Writes false to show_guide_two_story, then logs story_guide_show2 both to analytics and to
     * the local log.
     */
    override fun a() {
        PreferenceStore.put(false, "show_guide_two_story")
        AppSession.getInstance()
        Analytics.logEvent(AppSession.getInstance(), "home", "action", "story_guide_show2")
        Logger2.log("SendGA: home -> story_guide_show2")
    }

    /**
     * Clears isGuiding and lets GuideHelper handle the anchor before the host and EventBus are
     * notified; flag is not read. isVersionTwo is a shared ref read at call time, so the event
     * reported follows its current value.
     */
    override fun b(flag: Boolean) {
        GuideHelper.isGuiding = false
        GuideHelper.onGuideDismissed(anchor)
        host.invoke(GuideHelper.GuideEvent.SHOW_DIALOG)
        EventBus.getDefault().post(GuideDialogEvent())
        if (isVersionTwo.element) {
            Analytics.reportEvent("home", "action", "story_guide_2_0", "SendGA: home -> story_guide_2_0")
        } else {
            Analytics.reportEvent("home", "action", "story_guide_2_1", "SendGA: home -> story_guide_2_1")
        }
    }
}
