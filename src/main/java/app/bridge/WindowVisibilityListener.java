/*
 * Reports every window visibility change, such as View.VISIBLE or View.GONE, to Jo.a together with
 * the k_2 value given at construction.
 */
package app.bridge;

import android.view.ViewTreeObserver;

import com.inmobi.media.Jo;

import kotlinx.coroutines.channels.k_2;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final k_2 activity;

    public WindowVisibilityListener(k_2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        Jo.a(activity, visibility);
    }
}
