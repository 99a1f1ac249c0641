/*
 * Binds a LinearLayout root holding a MyTextView message_view, a BottomFeedbackView feedbackView
 * and a header view, which is wrapped in its own ZlMainHeaderBinding. bind looks the three
 * children up in a fixed order and throws on the first absent one, so a layout missing several
 * reports only the earliest. Both inflate overloads route through bind, so in an instance they
 * return the three looked-up views are non-null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomFeedbackView;

import np.NPFog;

public final class LayoutMainEmptyBinding implements ViewBinding {
    public final BottomFeedbackView feedbackView;
    public final MyTextView messageView;
    /**
     * rootLayout and rootView always end up as the same LinearLayout object, because bind passes
     * the one cast root for both constructor arguments.
     */
    public final LinearLayout rootLayout;
    public final LinearLayout rootView;
    /**
     * Built by passing the header view to ZlMainHeaderBinding.bind, so any check that method makes
     * runs while this binding is being created.
     */
    public final ZlMainHeaderBinding headerBinding;

    public LayoutMainEmptyBinding(LinearLayout rootView2, MyTextView messageView2, BottomFeedbackView feedbackView2, ZlMainHeaderBinding headerBinding, LinearLayout rootLayout2) {
        this.rootView = rootView2;
        this.messageView = messageView2;
        this.feedbackView = feedbackView2;
        this.headerBinding = headerBinding;
        this.rootLayout = rootLayout2;
    }

    /**
     * Lookups run message_view, then feedbackView, then header; e.g. with both feedbackView and
     * header missing, the exception names feedbackView and header is never looked up.
     */
    public static LayoutMainEmptyBinding bind(View rootView2) {
        View findViewByIdRecursive = ViewBindings.findChildViewById(rootView2, R.id.message_view);
        if (findViewByIdRecursive != null) {
            MyTextView myTextView = (MyTextView) findViewByIdRecursive;
            View findViewByIdRecursive2 = ViewBindings.findChildViewById(rootView2, R.id.feedbackView);
            if (findViewByIdRecursive2 != null) {
                BottomFeedbackView bottomFeedbackView = (BottomFeedbackView) findViewByIdRecursive2;
                View findViewByIdRecursive3 = ViewBindings.findChildViewById(rootView2, R.id.header);
                if (findViewByIdRecursive3 != null) {
                    ZlMainHeaderBinding headerBinding = ZlMainHeaderBinding.bind(findViewByIdRecursive3);
                    LinearLayout rootView3 = (LinearLayout) rootView2;
                    return new LayoutMainEmptyBinding((LinearLayout) rootView2, myTextView, bottomFeedbackView, headerBinding, rootView3);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.header)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.feedbackView)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.message_view)));
    }

    public static LayoutMainEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attach set to false and then added by hand; if attachToParent is
     * true while parent is null, parent.addView throws NullPointerException.
     */
    public static LayoutMainEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732814), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
