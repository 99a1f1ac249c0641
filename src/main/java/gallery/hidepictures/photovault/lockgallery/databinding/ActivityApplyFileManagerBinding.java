/*
 * Collects the views of a RelativeLayout-rooted screen: a button, two image views, a nested
 * RelativeLayout and two text views. bind checks ten child ids in a fixed order and updates id
 * before each lookup, so the NullPointerException thrown at the end names the first view that is
 * missing. Four further text views must exist but are not kept. inflate creates the layout, adds
 * it to a parent when asked, and always returns through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import np.NPFog;

public final class ActivityApplyFileManagerBinding implements ViewBinding {
    public final RelativeLayout rootLayout;
    public final Button button;
    public final TextView textView;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final RelativeLayout relativeLayout;
    public final TextView secondTextView;

    /**
     * Stores its arguments as given. Two ImageView and two TextView parameters share a type, so
     * swapping them at a call site still compiles but binds the wrong views.
     */
    public ActivityApplyFileManagerBinding(RelativeLayout rootView, Button button, TextView textView, ImageView firstImageView, ImageView secondImageView, RelativeLayout relativeLayout, TextView secondTextView) {
        this.rootLayout = rootView;
        this.button = button;
        this.textView = textView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.relativeLayout = relativeLayout;
        this.secondTextView = secondTextView;
    }

    public static ActivityApplyFileManagerBinding bind(View rootView) {
        // Each nested if goes on only when the previous view was found. For instance, if
        // 2131363001 is found but 2131363002 is not, id was set to 2131363002 just before that
        // lookup, so control falls out of every block to the throw with that id.
        int id = 2131362128;
        Button button = (Button) AppUtils.findViewByIdRecursive(2131362128, rootView);
        if (button != null) {
            id = 2131362707;
            TextView textView = (TextView) AppUtils.findViewByIdRecursive(2131362707, rootView);
            if (textView != null) {
                id = 2131363001;
                ImageView firstImageView = (ImageView) AppUtils.findViewByIdRecursive(2131363001, rootView);
                if (firstImageView != null) {
                    id = 2131363002;
                    ImageView secondImageView = (ImageView) AppUtils.findViewByIdRecursive(2131363002, rootView);
                    if (secondImageView != null) {
                        id = 2131363691;
                        RelativeLayout relativeLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(2131363691, rootView);
                        if (relativeLayout != null) {
                            id = 2131364363;
                            // Presence checks only: this id and 2131364364 must resolve to a view,
                            // but the result is dropped.
                            if (((TextView) AppUtils.findViewByIdRecursive(2131364363, rootView)) != null) {
                                id = 2131364364;
                                if (((TextView) AppUtils.findViewByIdRecursive(2131364364, rootView)) != null) {
                                    id = 2131364365;
                                    TextView secondTextView = (TextView) AppUtils.findViewByIdRecursive(2131364365, rootView);
                                    if (secondTextView != null) {
                                        id = 2131364366;
                                        if (((TextView) AppUtils.findViewByIdRecursive(2131364366, rootView)) != null) {
                                            id = 2131364367;
                                            if (((TextView) AppUtils.findViewByIdRecursive(2131364367, rootView)) != null) {
                                                // The root is cast to RelativeLayout only here,
                                                // after all ten lookups have succeeded.
                                                return new ActivityApplyFileManagerBinding((RelativeLayout) rootView, button, textView, firstImageView, secondImageView, relativeLayout, secondTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityApplyFileManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated detached so that bind gets the layout root. Attaching afterwards when z is true
     * needs a non-null viewGroup.
     */
    public static ActivityApplyFileManagerBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(NPFog.d(2124732418), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
