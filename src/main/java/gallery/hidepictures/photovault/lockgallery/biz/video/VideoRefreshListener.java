/*
 * Pull-to-refresh handler for the video screen. It flags the activity as refreshing, asks it to
 * reload through getData(), starts a coroutine on its lifecycleScope, logs the user refresh, and
 * schedules a runnable on the swipe layout for later.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video;

import app.dispatch3.DispatchRunnable2;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import launcher.CoroutineLauncher;

import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoBinding;
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils;

public final class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VideoActivity videoActivity;
    public final ActivityVideoBinding binding;

    public VideoRefreshListener(VideoActivity videoActivity, ActivityVideoBinding activityVideoBinding) {
        this.videoActivity = videoActivity;
        this.binding = activityVideoBinding;
    }

    @Override
    public final void onRefresh() {
        VideoActivity videoActivity = this.videoActivity;

        // Set before getData() so the reload's completion stops the spinner this pull started.
        videoActivity.needsRefresh = true;

        videoActivity.getData();

        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(videoActivity), null, null, new VideoActivityInitRefreshLayoutClosure1x1x1(null), 3);
        AppUtils.logEvent("video user refresh");

        // postDelayed takes milliseconds, so 15000 runs the DispatchRunnable2 on the layout's UI
        // thread 15 seconds after the pull.
        binding.swipeRefreshLayout.postDelayed(new DispatchRunnable2(binding, 10), 15000L);
    }
}
