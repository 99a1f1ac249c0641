/*
 * Pull-to-refresh handler for the media list. It clears the activity's should-refresh flag,
 * requests fresh data, launches MediaListActivityInitViewClosure1x1 on the IO dispatcher in the
 * activity's lifecycle scope, and logs the user refresh. Finally it schedules a PostRunnable built
 * from the binding on the swipe layout.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding;
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;

import launcher.CoroutineLauncher;

import scheduling.IoDispatcher;

import app.dispatch6.PostRunnable;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MediaListActivity activity;
    public final ActivityMediaListBinding binding;

    public RefreshListener(MediaListActivity mediaListActivity, ActivityMediaListBinding activityMediaListBinding) {
        this.activity = mediaListActivity;
        this.binding = activityMediaListBinding;
    }

    @Override
    public final void onRefresh() {
        MediaListActivity mediaListActivity = this.activity;
        ActivityMediaListBinding binding = this.binding;
        mediaListActivity.setShouldRefresh(false);
        MediaListActivity.requestData(mediaListActivity);
        // Runs on IoDispatcher rather than the launcher's default, and it is tied to the
        // activity's lifecycle scope.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(mediaListActivity), IoDispatcher.INSTANCE, null, new MediaListActivityInitViewClosure1x1(mediaListActivity, null), 2);
        AppUtils.logEvent("list user refresh");
        // Posted 15000 ms (15 s) after the refresh starts, through the SwipeRefreshLayout's own
        // postDelayed.
        binding.swipeRefreshLayout.postDelayed(new PostRunnable(binding, 11), 15000);
    }
}
