/*
 * Implements c_2.a_2 for the editor guide. a() sets a preference flag and sends an analytics
 * event. b(boolean) runs GuideHelper's dismissal hook, clears GuideHelper's static isShowing flag,
 * and passes one GuideEvent, chosen by the boolean, to the callback given at construction.
 */
package gallery.hidepictures.photovault.lockgallery.biz.guide;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import com.binioter.guideview.c_2;

import app.stats.AppSession;

import tracking.EventTracker;

import logging.Logger2;

import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig;

public final class EditGuideListener implements c_2.a_2 {
    public final View view;
    public final Function1<GuideHelper.GuideEvent, Unit> callback;

    public EditGuideListener(View view, Function1<? super GuideHelper.GuideEvent, Unit> callback) {
        this.view = view;
        // The cast drops the wildcard so the field can be invoked with GuideEvent values; a
        // Function1 that accepts a supertype of GuideEvent also accepts them.
        this.callback = (Function1<GuideHelper.GuideEvent, Unit>) callback;
    }

    @Override
    public void a() {
        ((AppConfig) GuideHelper.config.getValue()).getPrefs().edit().putBoolean("show_guide_editor", true).apply();
        AppSession.getContext();
        EventTracker.sendEvent(AppSession.getContext(), "guide", "action", "edit_guide_show");
        Logger2.log("SendGA: guide -> edit_guide_show");
    }

    @Override
    public void b(boolean z) {
        GuideHelper.onGuideDismissed(GuideHelper.INSTANCE, view);
        // Cleared after onGuideDismissed has run, which is the reverse of the order in
        // HomeGuideListener.
        GuideHelper.isShowing = false;
        // True sends GO_EDIT and false sends SHOW_STORY, so each call delivers exactly one event
        // to the callback.
        if (z) {
            callback.invoke(GuideHelper.GuideEvent.GO_EDIT);
        } else {
            callback.invoke(GuideHelper.GuideEvent.SHOW_STORY);
        }
    }
}
