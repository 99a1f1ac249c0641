/*
 * Binds a dialog with the same shape and the same child IDs as DialogDeleteWithRememberBinding: a
 * root RelativeLayout, a MyTextView title, a TypeFaceTextView tip and a bottom-button block bound
 * through LayoutBottomBtn2Binding. The two classes differ in the value handed to NPFog.d inside
 * inflate. Control flows from inflate to bind to the constructor, and bind stops at the first
 * child it cannot find.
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

public final class DialogDeleteWithTipsBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LayoutBottomBtn2Binding bottomButtons;
    public final MyTextView titleText;
    public final TypeFaceTextView tipsText;

    public DialogDeleteWithTipsBinding(RelativeLayout relativeLayout, LayoutBottomBtn2Binding layoutBottomBtn2Binding, MyTextView myTextView, TypeFaceTextView typeFaceTextView) {
        this.rootView = relativeLayout;
        this.titleText = myTextView;
        this.tipsText = typeFaceTextView;
        this.bottomButtons = layoutBottomBtn2Binding;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogDeleteWithTipsBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so no parent-derived layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is passed as false so that the layout's own root is returned. addView then
     * attaches it only when attach is true, which requires root to be non-null.
     */
    public static DialogDeleteWithTipsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732555), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    public static DialogDeleteWithTipsBinding bind(View view) {
        // The root cast comes first, so a wrong root type fails before any child lookup.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        MyTextView myTextView = (MyTextView) AppUtils.findChildViewById(2131362385, view);
        if (myTextView != null) {
            TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findChildViewById(2131362387, view);
            if (typeFaceTextView != null) {
                // The included block is found as an untyped View, and LayoutBottomBtn2Binding.bind
                // resolves its inner children.
                View findViewById = AppUtils.findChildViewById(2131363048, view);
                if (findViewById != null) {
                    return new DialogDeleteWithTipsBinding(relativeLayout, LayoutBottomBtn2Binding.bind(findViewById), myTextView, typeFaceTextView);
                }
                // Example: if both text views exist but the bottom block does not, the first two
                // checks pass and this throw names ID 2131363048.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363048)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362387)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362385)));
    }
}
