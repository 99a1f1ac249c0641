/*
 * Implements c_2.a_2 for the home story guide. a() stores false under show_guide_story through
 * PreferenceStore and logs an analytics event. b(boolean) clears GuideHelper's shared isShowing
 * flag, runs the dismissal hook, and then asks GuideHelper to show the next guide for the same
 * view, activity and tab. The boolean passed to b is not read.
 */
package gallery.hidepictures.photovault.lockgallery.biz.guide;

import android.view.View;

import com.binioter.guideview.c_2;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainGuideCallback;

import app.stats.AppSession;

import tracking.EventTracker;

import logging.Logger2;

import prefs.PreferenceStore;

public final class HomeGuideListener implements c_2.a_2 {
    public final View view;
    public final MainActivity activity;
    public final MainGuideCallback mainTab;

    public HomeGuideListener(View view, MainActivity activity, MainGuideCallback mainTab) {
        this.view = view;
        this.activity = activity;
        this.mainTab = mainTab;
    }

    @Override
    public void a() {
        // Stores false, whereas the editor guide stores true under its own key.
        PreferenceStore.put(Boolean.FALSE, "show_guide_story");
        AppSession.getContext();
        EventTracker.sendEvent(AppSession.getContext(), "home", "action", "story_guide_show1");
        Logger2.log("SendGA: home -> story_guide_show1");
    }

    @Override
    public void b(boolean z) {
        // The flag is cleared before onGuideDismissed, and showNextGuide runs last, after both.
        GuideHelper.isShowing = false;
        GuideHelper.onGuideDismissed(GuideHelper.INSTANCE, view);
        GuideHelper.showNextGuide(view, activity, mainTab);
    }
}
