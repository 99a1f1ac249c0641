/*
 * One click listener type for several screens, chosen by kind, with param1 and param2 cast
 * differently in each case. Kinds 2 and above drive debug screens: one resets a stored time, one
 * toggles a debug feature from its checkbox, and one flips the show-rate preference.
 */
package gallery.hidepictures.photovault.lockgallery.biz.viewholder;

import android.view.View;
import android.widget.CheckBox;

import app.events.DebugPrefs;

import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFeatureDebugBinding;
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment;
import gallery.hidepictures.photovault.lockgallery.debug.DebugFloatingHelper;
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment;

public final class ViewHolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object param1;
    public final Object param2;

    public ViewHolderClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.param1 = obj;
        this.param2 = obj2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                // left out: CollageMediaFileViewHolder.onItemClick(holder, item, view) (README)
                break;
            case 1:
                // left out: ListMediaFileViewHolder.onThumbnailClick(holder, item, view) (README)
                break;
            case 2:
                ((DebugPrefs) this.param1).prefs.edit().putLong("debugExpiredTime", 1800000L).apply();
                ((AdDebugFragment) this.param2).showToast("重置成功");
                break;
            case 3:
                CheckBox cb = (CheckBox) this.param1;
                // The new state is read from the checkbox before it changes. The feature is
                // updated first and the box is then set to match, which keeps the two in step.
                boolean newState = !cb.isChecked();
                ((DebugFloatingHelper.DebugFeature) this.param2).setEnabled(newState);
                cb.setChecked(newState);
                break;
            default:
                FeatureDebugFragment feature = (FeatureDebugFragment) this.param1;
                // A missing key reads as false, so the first click turns debug_show_rate on.
                // toggle33 is then set to the same value, so the switch matches the stored
                // preference.
                boolean show = !feature.getHelper().getPrefs().getBoolean("debug_show_rate", false);
                feature.getHelper().getPrefs().edit().putBoolean("debug_show_rate", show).apply();
                ((FragmentFeatureDebugBinding) this.param2).toggle33.setChecked(show);
                break;
        }
    }
}
