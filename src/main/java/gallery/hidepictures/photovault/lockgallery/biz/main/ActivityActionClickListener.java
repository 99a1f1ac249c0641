/*
 * Click handler that opens the feedback screen from the main activity and then adds to that
 * activity's lifecycle a self-removing observer wrapping a kind 3 MainCameraAction, in that order.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main;

import android.view.View;

import gallery.hidepictures.photovault.lockgallery.biz.LifecycleExtKt;
import gallery.hidepictures.photovault.lockgallery.zl.feedback.FeedbackActivity;

public final class ActivityActionClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        FeedbackActivity.start(activity, 0, 0);
        LifecycleExtKt.addSelfRemovingObserver(activity, new MainCameraAction(activity, 3));
    }
}
