/*
 * Handles the two callbacks of a guide view shown over an edit anchor. a() stores true under
 * show_guide_editor and logs an edit_guide_show action for the guide event, both to analytics and
 * to the local log. b(completed) reports the dismissal to GuideHelper, clears its shared
 * isShowingGuide flag and then passes the next step to the stored callback.
 */
package gallery.hidepictures.photovault.lockgallery.biz.guide;

import android.view.View;

import app.holder.AppHolder;
import app.settings.PinnedFolders;
import app.util3.AppHelpers;
import kotlin.Unit;
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils;

import functions.FilterPredicate;

public final class EditGuideCallback implements com.binioter.guideview.c_2.a_2 {
    public final View anchorView;
    public final FilterPredicate callback;

    public EditGuideCallback(View guideTarget, FilterPredicate onEvent) {
        this.anchorView = guideTarget;
        this.callback = onEvent;
    }

    @Override
    public final void a() {
        GuideHelper.INSTANCE.getClass();
        GuideHelper.settingsLazy.getValue().getClass();
        PinnedFolders.putBoolean("show_guide_editor", true);
        AppHolder.getApp();
        String eventName = "guide";
        AppHelpers.logAnalyticsParam(AppHolder.getApp(), eventName, "action", "edit_guide_show");
        LogUtils.log("SendGA: " + eventName + " -> edit_guide_show");
    }

    @Override
    public final void b(boolean completed) {
        GuideHelper.onGuideDismissed(GuideHelper.INSTANCE, this.anchorView);
        GuideHelper.isShowingGuide = false;

        // This runs after isShowingGuide is cleared, so any work the callback starts sees no guide
        // as showing. completed true sends GO_EDIT, and false sends SHOW_STORY.
        if (completed) {
            callback.invoke(GuideHelper.GuideEvent.GO_EDIT);
        } else {
            callback.invoke(GuideHelper.GuideEvent.SHOW_STORY);
        }
    }
}
