/*
 * Click listener with two unrelated behaviors, picked by mode, all of its state passed in as
 * untyped objects. Mode 0 moves the selected layout in CollageFragment, refreshes the two affected
 * rows and publishes the new index to the activity-scoped CollageViewModel. Any other mode reads a
 * number from the ad debug screen and stores it as the splash minimum time.
 */
package com.bramerel.edit.collage.collage;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ItemAdapter;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding;
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment;
import app.events.DebugPrefs;

public final class TabOrDebugClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Mode 0 expects CollageFragment; other modes expect DebugPrefs.
     */
    public final Object owner;
    /**
     * Mode 0 expects the item's ItemAdapter.AdapterBinding; other modes expect
     * FragmentAdDebugBinding.
     */
    public final Object holder;
    /**
     * Mode 0 expects ItemAdapter; other modes expect AdDebugFragment.
     */
    public final Object target;

    public TabOrDebugClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.mode = i;
        this.owner = obj;
        this.holder = obj2;
        this.target = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                CollageFragment collageFragment = (CollageFragment) owner;
                // The old index is saved before it is overwritten, so both the row losing the
                // selection and the row gaining it can be redrawn.
                int i = collageFragment.getSelectedIndex();
                collageFragment.setSelectedIndex(((ItemAdapter.AdapterBinding) holder).getModelPosition());
                RecyclerView.Adapter adapter = (ItemAdapter) target;
                // Clicking the row that is already selected notifies the same position twice,
                // which only redraws it.
                adapter.notifyItemChanged(i);
                adapter.notifyItemChanged(collageFragment.getSelectedIndex());
                // The ViewModel is scoped to the activity, so other fragments observing the layout
                // index see the new value.
                new ViewModelProvider(collageFragment.requireActivity()).get(CollageViewModel.class).get_layoutIndex().setValue(collageFragment.getSelectedIndex());
                return;
            default:
                DebugPrefs debugPrefs = (DebugPrefs) owner;
                FragmentAdDebugBinding fragmentAdDebugBinding = (FragmentAdDebugBinding) holder;
                AdDebugFragment adDebugFragment = (AdDebugFragment) target;
                try {
                    // An empty or non-numeric field, or one beyond the long range, throws here and
                    // goes to the error toast, leaving the stored value unchanged.
                    long parseLong = Long.parseLong(fragmentAdDebugBinding.etSplashMinTime.getText().toString());
                    // apply() writes to disk asynchronously, so the toast can show before the
                    // write finishes.
                    debugPrefs.prefs.edit().putLong("debugSplashMinTime", parseLong).apply();
                    adDebugFragment.showToast("设置成功");
                    return;
                } catch (Exception e) {
                    adDebugFragment.showToast("请输入正确的数字");
                    return;
                }
        }
    }
}
