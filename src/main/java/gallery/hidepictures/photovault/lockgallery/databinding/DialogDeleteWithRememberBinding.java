/*
 * Binds a dialog layout made of a root RelativeLayout, a MyTextView title, a TypeFaceTextView tip
 * and an included bottom-button block that gets its own LayoutBottomBtn2Binding. inflate creates
 * the tree and passes it to bind. bind resolves the two text views by ID, then the root of the
 * bottom block, and gives that root to LayoutBottomBtn2Binding.bind, so the block's own children
 * are resolved there rather than here.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/*  use layout_bottom_btn2 layout*/
public final class DialogDeleteWithRememberBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LayoutBottomBtn2Binding bottomButtons;
    public final MyTextView titleText;
    public final TypeFaceTextView tipsText;

    public DialogDeleteWithRememberBinding(RelativeLayout relativeLayout, LayoutBottomBtn2Binding layoutBottomBtn2Binding, MyTextView myTextView, TypeFaceTextView typeFaceTextView) {
        this.rootView = relativeLayout;
        this.titleText = myTextView;
        this.tipsText = typeFaceTextView;
        this.bottomButtons = layoutBottomBtn2Binding;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogDeleteWithRememberBinding inflate(LayoutInflater inflater) {
        // With no parent and no attach, the new view stands alone until the caller places it.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for layout params during inflation. Attaching is a separate addView
     * step, and it needs a non-null root.
     */
    public static DialogDeleteWithRememberBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732554), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Unlike the bindings that cast the root last, this one casts view to RelativeLayout before
     * any lookup. A root of another type therefore throws ClassCastException before any child is
     * checked.
     */
    public static DialogDeleteWithRememberBinding bind(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view;
        MyTextView myTextView = (MyTextView) AppUtils.findChildViewById(2131362385, view);
        if (myTextView != null) {
            TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findChildViewById(2131362387, view);
            if (typeFaceTextView != null) {
                // The bottom block is taken as a plain View with no cast, because its type is left
                // to LayoutBottomBtn2Binding.bind.
                View findViewById = AppUtils.findChildViewById(2131363048, view);
                if (findViewById != null) {
                    return new DialogDeleteWithRememberBinding(relativeLayout, LayoutBottomBtn2Binding.bind(findViewById), myTextView, typeFaceTextView);
                }
                // Each missing child has its own throw, tested in the order title, tip, bottom
                // block, so only the first absent one is named.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363048)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362387)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362385)));
    }
}
