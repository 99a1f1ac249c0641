/*
 * inflate builds a LinearLayout-rooted tree and bind resolves five children by ID, storing all
 * five in the binding. The constructor assigns each argument to the field of the same name. bind
 * passes its views positionally, so which view ends up in which field depends on the argument
 * order in its final call. A missing child stops bind with a NullPointerException naming the first
 * absent ID.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import np.NPFog;

/**
 * Binds the brightness (and volume) dialog: its icon, seek bar, title and value texts, and the
 * tappable area; all are required.
 */
public final class DialogBrightnessBinding implements ViewBinding {
    public final LinearLayout rootView;
    /** Tapping it closes the dialog. */
    public final ImageView clickArea;
    /** Shows the brightness or volume level as an icon. */
    public final ImageView ivIcon;
    /**
     * Set from the third lookup in bind.
     */
    public final SeekBar seekBar;
    /** The current value as a number. */
    public final TextView tvValue;
    /**
     * Set from the last lookup in bind.
     */
    public final TextView tvTitle;

    public static DialogBrightnessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogBrightnessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added to viewGroup when z is true, which then requires
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732574), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public DialogBrightnessBinding(LinearLayout linearLayout, ImageView clickArea, ImageView ivIcon,
            SeekBar seekBar, TextView tvValue, TextView tvTitle) {
        this.rootView = linearLayout;
        this.clickArea = clickArea;
        this.ivIcon = ivIcon;
        this.seekBar = seekBar;
        this.tvValue = tvValue;
        this.tvTitle = tvTitle;
    }

    public static DialogBrightnessBinding bind(View view) {
        ImageView brightImage = null;
        SeekBar seekBar = null;
        TextView percentText = null;
        TextView titleText = null;
        ImageView iconImage = (ImageView) AppUtils.findViewByIdRecursive(2131362974, view);
        // The lookups run in order and stop at the first null. The ternary tests in the same
        // order, so with the first four found it reports the title text's ID.
        if (iconImage == null || (brightImage = (ImageView) AppUtils.findViewByIdRecursive(2131362993, view)) == null || (seekBar = (SeekBar) AppUtils.findViewByIdRecursive(2131363741, view)) == null || (percentText = (TextView) AppUtils.findViewByIdRecursive(2131364306, view)) == null || (titleText = (TextView) AppUtils.findViewByIdRecursive(2131364374, view)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(iconImage == null ? 2131362974 : brightImage == null ? 2131362993 : seekBar == null ? 2131363741 : percentText == null ? 2131364306 : 2131364374)));
        }
        // Maps the views positionally. The first ImageView found becomes clickArea, the second
        // becomes ivIcon, the percent text becomes tvValue and the title text becomes tvTitle.
        return new DialogBrightnessBinding((LinearLayout) view, iconImage, brightImage, seekBar,
                percentText, titleText);
    }
}
