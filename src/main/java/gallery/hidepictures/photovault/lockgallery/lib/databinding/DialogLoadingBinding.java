/*
 * View binding for the dialog_loading layout. inflate builds the view tree without attaching it,
 * adds it to the parent only on request, and then passes it to bind. bind checks that the progress
 * bar and the message text view exist under the root and wraps the root LinearLayout. Neither
 * child is kept, so callers reach them through getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogLoadingBinding implements ViewBinding {

    public final LinearLayout rootView;

    public DialogLoadingBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static DialogLoadingBinding bind(View rootView) {
        int id = R.id.lottie_circle_icon;
        if (((ProgressBar) ViewBindings.findChildViewById(rootView, R.id.lottie_circle_icon)) != null) {
            LinearLayout root = (LinearLayout) rootView;
            // id is moved forward before each lookup, so the exception names the view whose lookup
            // just failed, with the progress bar checked first.
            id = R.id.tv_message;
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message)) != null) {
                return new DialogLoadingBinding(root);
            }
        }
        // Reached when either child is absent; this also assumes rootView is a LinearLayout,
        // because of the cast above.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLoadingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand afterward; parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
