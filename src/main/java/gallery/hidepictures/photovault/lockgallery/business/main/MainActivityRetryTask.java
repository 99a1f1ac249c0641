/*
 * Runnable for the main activity, chosen by kind: kind 0 is a timed check that ends
 * pull-to-refresh once data has arrived or the retries run out, and any other kind hides loading,
 * leaves selection mode and reloads data.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding;

public final class MainActivityRetryTask implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityRetryTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0: {
                int requestCode = MainActivity.REQUEST_CODE;
                // Acts only while the activity is alive and the refresh header is still refreshing.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && ((ActivityMainBinding) mainActivity.requireViewBinding()).refreshLayout.isRefreshing()) {
                    // While data is still pending, check again later up to 4 times before stopping the refresh
                    if (!mainActivity.isDataPending || mainActivity.retryCount >= 4) {
                        ((ActivityMainBinding) mainActivity.requireViewBinding()).refreshLayout.finishRefresh();
                    } else {
                        // The counter lives on the activity, so it persists across reposts. For
                        // example, with retryCount from 0 to 3 the task reposts hideBarsRunnable
                        // after 8000 ms, and at 4 the refresh finishes even if data is still
                        // pending.
                        mainActivity.retryCount++;
                        ((ActivityMainBinding) mainActivity.requireViewBinding()).refreshLayout.postDelayed(mainActivity.hideBarsRunnable, 8000);
                    }
                }
                return;
            }
            default: {
                // Loading is hidden and selection cleared before the reload starts.
                mainActivity.hideLoading();
                int requestCode = MainActivity.REQUEST_CODE;
                mainActivity.exitSelectionMode();
                MainActivity.refreshData(mainActivity, false, false, 31);
                return;
            }
        }
    }
}
