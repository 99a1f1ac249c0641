/*
 * A Runnable that scrolls NewEmailFragment's NestedScrollView back to the fragment's saved scrollY
 * and then logs the restored position.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import androidx.core.widget.NestedScrollView;

import app.dispatch3.AppUtils;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentNewSetEmailBinding;

public final class ScrollRestoreRunnable implements Runnable {
    public final NewEmailFragment fragment;

    public ScrollRestoreRunnable(NewEmailFragment newEmailFragment) {
        this.fragment = newEmailFragment;
    }

    @Override
    public final void run() {
        NewEmailFragment newEmailFragment = this.fragment;
        FragmentNewSetEmailBinding fragmentNewSetEmailBinding = newEmailFragment.binding;
        // If either the binding or its scroll view is null, the scroll is skipped, but the log
        // line below still runs.
        if (fragmentNewSetEmailBinding != null) {
            NestedScrollView nestedScrollView = fragmentNewSetEmailBinding.scrollView;
            if (nestedScrollView != null) {
                // The x position is always 0, so only the vertical position is restored.
                nestedScrollView.scrollTo(0, newEmailFragment.scrollY);
            }
        }
        AppUtils.logEvent("202版本, setOnApplyWindowInsetsListener: 键盘隐藏，恢复滚动位置到 " + newEmailFragment.scrollY);
    }
}
