/*
 * Handles the two callbacks of the story guide view. a() writes false under show_guide_story
 * through FileWriter and logs a story_guide_show1 action for the home event. b clears
 * GuideHelper's shared isShowingGuide flag, reports the dismissal of the anchor, and asks
 * GuideHelper to show the next guide with the same anchor, activity and handler.
 */
package gallery.hidepictures.photovault.lockgallery.biz.guide;

import android.view.View;

import app.holder.AppHolder;
import app.util3.AppHelpers;
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.business.main.MainGuideEventHandler;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;
import storage.FileWriter;

public final class StoryGuideCallback implements com.binioter.guideview.c_2.a_2 {
    public final MainActivity mainActivity;
    public final MainGuideEventHandler homeFragment;
    public final View anchorView;

    public StoryGuideCallback(View guideTarget, MainActivity mainActivity, MainGuideEventHandler homeFragment) {
        this.anchorView = guideTarget;
        this.mainActivity = mainActivity;
        this.homeFragment = homeFragment;
    }

    @Override
    public final void a() {
        FileWriter.write(false, "show_guide_story");
        AppHolder.getApp();
        String eventName = "home";
        AppHelpers.logAnalyticsParam(AppHolder.getApp(), eventName, "action", "story_guide_show1");
        LogUtils.log("SendGA: " + eventName + " -> story_guide_show1");
    }

    @Override
    public final void b(boolean completed) {
        // A completed guide and a closed one take this same path to showNextGuide. The flag is
        // cleared first, so both later calls run with no guide marked as showing, unlike the edit
        // guide, which clears it after onGuideDismissed.
        GuideHelper.isShowingGuide = false;
        GuideHelper.onGuideDismissed(GuideHelper.INSTANCE, anchorView);
        GuideHelper.showNextGuide(anchorView, mainActivity, homeFragment);
    }
}
