/*
 * Click handler for the third-party screen. Each click starts a coroutine on the activity's
 * lifecycleScope that runs the ThirdPartActivityInitViewClosure2x1 work for the activity passed to
 * the constructor.
 */
package gallery.hidepictures.photovault.lockgallery.biz.thridpart;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import launcher.CoroutineLauncher;

public final class ThirdPartClickListener implements View.OnClickListener {
    public final ThirdPartActivity activity;

    public ThirdPartClickListener(ThirdPartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = ThirdPartActivity.DEFAULT_PAGE;
        final ThirdPartActivity activity = this.activity;
        // lifecycleScope ties the launched work to this activity's lifecycle, and the closure
        // holds the same activity.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ThirdPartActivityInitViewClosure2x1(activity), 3);
    }
}
