/*
 * Submit handler for the file picker. It records a daily-usage event and gathers the selected
 * files. When that set is not null, it launches the picker's init-view closure with the files on
 * the main dispatcher in the fragment's lifecycle scope.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2;

import android.view.View;
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerFileFragmentInitViewClosure4x1;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import app.events.Analytics;
import launcher.CoroutineLauncher;

import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel;

import java.util.Set;

public final class PickerFileSubmitListener implements View.OnClickListener {

    public final PickerFileFragment fragment;

    public PickerFileSubmitListener(PickerFileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Hiding files counts as a core-operation use, as the other file actions log it (ASSUMED).
        Analytics.trackDailyUsage();
        PickerFileFragment frag = this.fragment;
        Set<MediumParcel> files = frag.collectSelectedFiles();
        // A null set skips the launch, but an empty set still launches.
        if (files != null) {
            LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(frag);
            kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // The lifecycle scope cancels this job when the fragment's lifecycle is destroyed.
            CoroutineLauncher.launch(
                    lifecycleScope,
                    kotlinx.coroutines.Dispatchers.getMain(),
                    null,
                    new PickerFileFragmentInitViewClosure4x1(frag, files),
                    2
            );
        }
    }
}
