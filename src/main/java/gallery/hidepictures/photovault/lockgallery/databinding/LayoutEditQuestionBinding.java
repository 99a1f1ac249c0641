/*
 * Binds a ConstraintLayout-rooted question layout and exposes six of its children: a Layer, a
 * FrameLayout, two ImageViews, a TextView and a TypeFaceTextView. Both inflate overloads build the
 * tree from a layout resource and pass it to bind. bind resolves the ids one at a time in a fixed
 * order and stops at the first that is missing. The shared id variable and the labeled block send
 * every failure to one NullPointerException that carries the missing view's resource name.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutEditQuestionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Layer helper. It is looked up like any other view, so it must be present
     * in the inflated tree under its id.
     */
    public final Layer questionLayer;

    public final FrameLayout questionFrame;

    public final ImageView questionImage1;

    public final ImageView questionImage2;

    public final TextView questionText;

    public final TypeFaceTextView questionLabel;

    public LayoutEditQuestionBinding(@NonNull ConstraintLayout rootView,
                                     Layer questionLayer,
                                     FrameLayout questionFrame,
                                     ImageView questionImage1,
                                     ImageView questionImage2,
                                     TextView questionText,
                                     TypeFaceTextView questionLabel) {
        this.rootView = rootView;
        this.questionLayer = questionLayer;
        this.questionFrame = questionFrame;
        this.questionImage1 = questionImage1;
        this.questionImage2 = questionImage2;
        this.questionText = questionText;
        this.questionLabel = questionLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732825), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditQuestionBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // LayoutEditSuggestBinding and LayoutEditThanksBinding check the same numeric id for
            // their Layer, so these layouts share one resource id there.
            id = 2131362005;
            Layer questionLayer = (Layer) AppUtils.findViewByIdRecursive(id, rootView);
            if (questionLayer == null) {break missingId;}

            id = 2131362631;
            FrameLayout questionFrame = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (questionFrame == null) {break missingId;}

            id = 2131362899;
            ImageView questionImage1 = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (questionImage1 == null) {break missingId;}

            id = 2131362938;
            ImageView questionImage2 = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (questionImage2 == null) {break missingId;}

            // The two text views have different type rules. questionText only has to be some
            // TextView, while questionLabel must be a TypeFaceTextView or its cast fails.
            id = 2131364228;
            TextView questionText = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (questionText == null) {break missingId;}

            id = 2131364245;
            TypeFaceTextView questionLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (questionLabel == null) {break missingId;}

            // The root is never looked up by id; it is the passed view, cast to ConstraintLayout.
            return new LayoutEditQuestionBinding((ConstraintLayout) rootView, questionLayer, questionFrame,
                    questionImage1, questionImage2, questionText, questionLabel);
        }
        // Reached only by a break, with id still holding the value of the lookup that returned
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
