/*
 * Click handler that acts only when the activity reports isCoverChanged. In that case it counts a
 * daily usage and launches MediaListActivityHandleSetCoverClickClosure in the activity's lifecycle
 * scope; otherwise the click does nothing.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.events.Analytics;

import launcher.CoroutineLauncher;

public final class SetCoverClickListener implements View.OnClickListener {
    public final MediaListActivity activity;

    public SetCoverClickListener(MediaListActivity mediaListActivity) {
        this.activity = mediaListActivity;
    }

    @Override
    public final void onClick(View view) {
        MediaListActivity mediaListActivity = this.activity;
        // An unchanged cover means no analytics and no coroutine, so clicks made without a change
        // are ignored.
        if (mediaListActivity.isCoverChanged()) {
            // A core tool use (the daily usage count the other confirm clicks make).
            Analytics.trackDailyUsage();
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mediaListActivity), null, null, new MediaListActivityHandleSetCoverClickClosure(mediaListActivity, null), 3);
        }
    }
}
