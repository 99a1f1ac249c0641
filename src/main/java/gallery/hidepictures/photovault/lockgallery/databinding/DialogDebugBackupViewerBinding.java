/*
 * Binds a debug backup viewer dialog: a LinearLayout root holding two Buttons, a ScrollView and
 * two TextViews, all kept as public fields. The inflate methods feed the inflated root to bind.
 * bind finds the five children one after another by resource id and builds the binding only when
 * every lookup succeeds. The failure path reports the first missing view by resource name.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class DialogDebugBackupViewerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The parameter order (buttons, scroll view, then text views) differs from the field order;
     * bind passes its arguments in this order.
     */
    public DialogDebugBackupViewerBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton, @NonNull Button secondButton, @NonNull ScrollView scrollView, @NonNull TextView firstTextView, @NonNull TextView secondTextView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scrollView = scrollView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDebugBackupViewerBinding bind(@NonNull View rootView) {
        // Trace: if the first button is found but the second lookup returns null, i is 2131362070
        // at the throw, so the message gives that id's resource name.
        int i = 2131362069;
        Button firstButton = (Button) AppUtils.findViewByIdRecursive(2131362069, rootView);
        if (firstButton != null) {
            i = 2131362070;
            Button secondButton = (Button) AppUtils.findViewByIdRecursive(2131362070, rootView);
            if (secondButton != null) {
                i = 2131363979;
                ScrollView scrollView = (ScrollView) AppUtils.findViewByIdRecursive(2131363979, rootView);
                if (scrollView != null) {
                    i = 2131364188;
                    TextView firstTextView = (TextView) AppUtils.findViewByIdRecursive(2131364188, rootView);
                    if (firstTextView != null) {
                        i = 2131364189;
                        TextView secondTextView = (TextView) AppUtils.findViewByIdRecursive(2131364189, rootView);
                        if (secondTextView != null) {
                            // The cast requires the layout root to be a LinearLayout; any other
                            // root fails with a ClassCastException.
                            return new DialogDebugBackupViewerBinding((LinearLayout) rootView, firstButton, secondButton, scrollView, firstTextView, secondTextView);
                        }
                    }
                }
            }
        }
        // A missing view is reported as a NullPointerException, so callers that handle this
        // failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogDebugBackupViewerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDebugBackupViewerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only supplies layout params; attaching, if asked for, is done by hand
        // next.
        View root = inflater.inflate(NPFog.d(2124732558), parent, false);
        // This path needs a non-null parent even though the parameter is marked Nullable.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
