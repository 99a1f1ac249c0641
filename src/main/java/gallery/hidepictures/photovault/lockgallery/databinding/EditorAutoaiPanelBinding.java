/*
 * Binds a panel layout whose root is a ConstraintLayout, keeping a reference to the root and to
 * one child, contentView. Both inflate overloads inflate the layout and pass its root to bind.
 * bind checks six children in a fixed order before it builds the binding. The first child found
 * missing stops construction with a NullPointerException that names that child's resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class EditorAutoaiPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View contentView;

    public EditorAutoaiPanelBinding(ConstraintLayout rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no parent-derived layout params and is returned detached.
     */
    public static EditorAutoaiPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only shapes the root's layout params here, because attachToRoot is false.
     * Attaching is done by addView afterwards, so attachToParent true needs a non-null parent.
     */
    public static EditorAutoaiPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732669), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorAutoaiPanelBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than the missing-view message.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // id is reassigned before each lookup so that the throw at the end names the first absent
        // child. For example, if the ImageView lookup returns null, id is 2131362160.
        int id = 2131361925;
        // The first five children must exist, but only their presence is checked and none is kept
        // in a field.
        if ((LottieAnimationView) AppUtils.findChildViewById(2131361925, rootView) != null) {
            id = 2131362160;
            if ((ImageView) AppUtils.findChildViewById(2131362160, rootView) != null) {
                id = 2131362212;
                if ((ConstraintLayout) AppUtils.findChildViewById(2131362212, rootView) != null) {
                    id = 2131362721;
                    if ((Guideline) AppUtils.findChildViewById(2131362721, rootView) != null) {
                        id = 2131364427;
                        if ((TypeFaceTextView) AppUtils.findChildViewById(2131364427, rootView) != null) {
                            id = 2131364520;
                            View contentView = AppUtils.findChildViewById(2131364520, rootView);
                            if (contentView != null) {
                                return new EditorAutoaiPanelBinding(layout, contentView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
