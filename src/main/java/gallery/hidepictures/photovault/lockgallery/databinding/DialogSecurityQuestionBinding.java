/*
 * Builds a holder for a security question dialog layout whose root must be a ScrollView. Either
 * inflate method builds the view tree and passes it to bind. bind checks that twelve child ids all
 * resolve before it wraps the root, and the first missing one aborts with an exception that names
 * it. Only the root is kept; the children are checked but not stored.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.EditTextWrapper;

import np.NPFog;

public final class DialogSecurityQuestionBinding implements ViewBinding {
    /**
     * The root exactly as bind received it; getRoot returns this same object.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public static DialogSecurityQuestionBinding bind(@NonNull View view) {
        // key always holds the id being looked up, so when a lookup returns null the throw at the
        // end reports that id. The ids are tested in this fixed order, and the first missing one
        // is the one reported.
        int key = 2131361941;
        // Each cast runs before its null check. A missing view gives null and passes the cast, but
        // a view of another type under that id throws ClassCastException instead of the
        // missing-view message.
        if (((EditTextWrapper) AppUtils.findViewByIdRecursive(key, view)) != null) {
            key = 2131362298;
            if (((TextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                key = 2131362324;
                if (((RelativeLayout) AppUtils.findViewByIdRecursive(key, view)) != null) {
                    key = 2131362527;
                    if (((AppCompatEditText) AppUtils.findViewByIdRecursive(key, view)) != null) {
                        key = 2131362530;
                        if (((AppCompatEditText) AppUtils.findViewByIdRecursive(key, view)) != null) {
                            key = 2131363561;
                            if (((LinearLayout) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                key = 2131363562;
                                if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                    key = 2131363633;
                                    if (((ImageView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                        key = 2131364301;
                                        if (((TextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                            key = 2131364358;
                                            if (((TextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                                key = 2131364403;
                                                if (((AppCompatTextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                                    key = 2131364418;
                                                    if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                                                        // Reached only when all twelve lookups succeed; this
                                                        // cast also requires the root itself to be a
                                                        // ScrollView.
                                                        return new DialogSecurityQuestionBinding((ScrollView) view);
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
            }
        }
        // Reached when any lookup returns null. For example, if the first two ids resolve but
        // 2131362324 does not, key is 2131362324 and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogSecurityQuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, so the new view is not added to any view group.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogSecurityQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed but attachToRoot is false, so the parent can supply layout params
        // for the new root while attaching stays under this method's control.
        View inflate = layoutInflater.inflate(NPFog.d(2124732637), viewGroup, false);
        // When z is true the new view is added to viewGroup, so viewGroup must not be null in that
        // case.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional attach, so when z is true its checks and any exception
        // happen with the view already inside viewGroup.
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Stores only the root and runs no lookups, so building the holder directly skips bind's
     * checks.
     */
    public DialogSecurityQuestionBinding(@NonNull ScrollView scrollView) {
        this.rootView = scrollView;
    }
}
