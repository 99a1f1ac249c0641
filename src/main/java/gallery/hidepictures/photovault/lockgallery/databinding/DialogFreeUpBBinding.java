/*
 * Binds a scrolling dialog whose root is a NestedScrollView and keeps one child, stored as
 * spacerView. bind runs eight lookups in a fixed nesting and fails with the ID of the first child
 * it cannot find; seven of the lookups are presence checks only. Five of its IDs also appear in
 * DialogFreeUpBinding's bind, where the view found by 2131362012 becomes topView instead of
 * spacerView.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogFreeUpBBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final View spacerView;

    /**
     * The child comes first and the root second, the reverse of the order in DialogFreeUpBinding's
     * constructor.
     */
    public DialogFreeUpBBinding(View view, NestedScrollView nestedScrollView) {
        this.rootView = nestedScrollView;
        this.spacerView = view;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogFreeUpBBinding inflate(LayoutInflater inflater) {
        // The single-argument form inflates with no parent and never attaches.
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The explicit addView is what
     * attaches the view, and it needs root to be non-null.
     */
    public static DialogFreeUpBBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732547), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    public static DialogFreeUpBBinding bind(View view) {
        int id;
        // This child is fetched as a plain View with no cast, so any view type carrying this ID
        // passes the check.
        View findViewById = AppUtils.findChildViewById(2131362012, view);
        if (findViewById != null) {
            if (((TypeFaceButton) AppUtils.findChildViewById(2131362150, view)) != null) {
                if (((ImageView) AppUtils.findChildViewById(2131362766, view)) != null) {
                    // The three LinearLayout checks use consecutive IDs, 2131363140 through
                    // 2131363142, and each of them must be present.
                    if (((LinearLayout) AppUtils.findChildViewById(2131363140, view)) != null) {
                        if (((LinearLayout) AppUtils.findChildViewById(2131363141, view)) != null) {
                            if (((LinearLayout) AppUtils.findChildViewById(2131363142, view)) != null) {
                                if (((TypeFaceTextView) AppUtils.findChildViewById(2131364368, view)) != null) {
                                    if (((TypeFaceTextView) AppUtils.findChildViewById(2131364429, view)) != null) {
                                        // The root is cast to NestedScrollView only after all
                                        // eight lookups succeed. A root of another type then
                                        // throws ClassCastException.
                                        return new DialogFreeUpBBinding(findViewById, (NestedScrollView) view);
                                    }
                                    id = 2131364429;
                                } else {
                                    id = 2131364368;
                                }
                            } else {
                                id = 2131363142;
                            }
                        } else {
                            id = 2131363141;
                        }
                    } else {
                        id = 2131363140;
                    }
                } else {
                    id = 2131362766;
                }
            } else {
                id = 2131362150;
            }
        } else {
            id = 2131362012;
        }
        // Only the first failing ID reaches the message. For example, a layout missing both
        // 2131363141 and 2131364429 reports 2131363141 alone.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
