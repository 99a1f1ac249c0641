/*
 * Wraps a LinearLayout-rooted dialog layout and keeps its two AppCompatTextViews as firstTextView
 * and secondTextView. inflate builds the tree and bind looks both texts up by ID. If either is
 * absent, bind throws a NullPointerException naming the missing one.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import np.NPFog;

public final class DialogCancelEditConfirmBinding implements ViewBinding {
    public final AppCompatTextView firstTextView;
    public final LinearLayout rootView;
    public final AppCompatTextView secondTextView;

    public static DialogCancelEditConfirmBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogCancelEditConfirmBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and attached by hand when z is true. A null viewGroup in
        // that case fails at addView.
        View inflate = layoutInflater.inflate(NPFog.d(2124732575), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public DialogCancelEditConfirmBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        this.rootView = linearLayout;
        this.firstTextView = appCompatTextView;
        this.secondTextView = appCompatTextView2;
    }

    public static DialogCancelEditConfirmBinding bind(View view) {
        AppCompatTextView secondTextView;
        AppCompatTextView firstTextView = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131364308, view);
        // The second lookup runs only if the first text was found. The message names the first ID
        // when that view is null, and otherwise the second ID.
        if (firstTextView == null || (secondTextView = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131364425, view)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstTextView == null ? 2131364308 : 2131364425)));
        }
        // Casting the root to LinearLayout throws ClassCastException if the given view is another
        // type.
        return new DialogCancelEditConfirmBinding((LinearLayout) view, firstTextView, secondTextView);
    }
}
