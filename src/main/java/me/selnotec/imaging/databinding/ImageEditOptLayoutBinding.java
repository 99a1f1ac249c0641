/*
 * Binds a LinearLayout-rooted layout and exposes only its root. bind requires twelve child views:
 * three image buttons, a color group and a color radio, an inner linear layout, two radio buttons
 * with their radio group, two text views and a view switcher. It checks them in increasing id
 * order. The first view not found ends the labeled block and is reported by resource name in a
 * NullPointerException; views that are found serve only that check.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import me.selnotec.imaging.view.IMGColorGroup;
import me.selnotec.imaging.view.IMGColorRadio;

import np.NPFog;

public final class ImageEditOptLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ImageEditOptLayoutBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageEditOptLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageEditOptLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Because the inflater is told not to attach, the view returned is the layout root, which
        // bind then casts to LinearLayout; the explicit addView does the attaching and throws
        // NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(NPFog.d(2124732715), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageEditOptLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362104;
            ImageButton cutout = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (cutout == null) {
                break missingId;
            }

            id = 2131362141;
            ImageButton clip = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (clip == null) {
                break missingId;
            }

            id = 2131362146;
            ImageButton addText = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (addText == null) {
                break missingId;
            }

            id = 2131362185;
            IMGColorGroup colorGroup = (IMGColorGroup) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorGroup == null) {
                break missingId;
            }

            // This color radio id, 2131362336, differs from the one ImageColorLayoutBinding checks
            // (2131362337), so the two layouts are validated against different radio ids.
            id = 2131362336;
            IMGColorRadio colorBlack = (IMGColorRadio) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorBlack == null) {
                break missingId;
            }

            id = 2131363053;
            LinearLayout optLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (optLayout == null) {
                break missingId;
            }

            // Lookup follows id order, not view nesting, so the two radio buttons are checked
            // before their RadioGroup, id 2131363672.
            id = 2131363606;
            RadioButton colorModeSpray = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorModeSpray == null) {
                break missingId;
            }

            id = 2131363609;
            RadioButton colorModePen = (RadioButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorModePen == null) {
                break missingId;
            }

            id = 2131363672;
            RadioGroup colorMode = (RadioGroup) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorMode == null) {
                break missingId;
            }

            // These two text view ids are also required by ImageTextDialogBinding.
            id = 2131364308;
            TextView textView8 = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (textView8 == null) {
                break missingId;
            }

            id = 2131364335;
            TextView textView9 = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (textView9 == null) {
                break missingId;
            }

            id = 2131364545;
            ViewSwitcher switcher = (ViewSwitcher) AppUtils.findViewByIdRecursive(id, rootView);
            if (switcher == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded; the cast requires a LinearLayout
            // root.
            return new ImageEditOptLayoutBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
