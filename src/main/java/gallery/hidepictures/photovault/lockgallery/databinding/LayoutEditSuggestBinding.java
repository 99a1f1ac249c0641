/*
 * Binds a ConstraintLayout-rooted suggestion layout and keeps its EditText input and RecyclerView
 * list as fields. inflate creates the tree and calls bind, which checks four ids in order: a
 * Layer, the input, the list and a TypeFaceTextView. The Layer and the TypeFaceTextView are
 * checked for presence and type but not stored. A layout lacking either still fails to bind, even
 * though no field needs them.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutEditSuggestBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public final EditText suggestInput;

    public final RecyclerView suggestList;

    public LayoutEditSuggestBinding(@NonNull ConstraintLayout rootView,
                                    EditText suggestInput,
                                    RecyclerView suggestList) {
        this.rootView = rootView;
        this.suggestInput = suggestInput;
        this.suggestList = suggestList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditSuggestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditSuggestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732826), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditSuggestBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // Checked first. If this Layer is missing, the input and the list are never looked up
            // and the error names this id.
            id = 2131362005;
            if ((Layer) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131362526;
            EditText suggestInput = (EditText) AppUtils.findViewByIdRecursive(id, rootView);
            if (suggestInput == null) {break missingId;}

            id = 2131363624;
            RecyclerView suggestList = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
            if (suggestList == null) {break missingId;}

            // Checked last, after both stored views were found, so a missing label throws away
            // those references and raises the exception.
            id = 2131364245;
            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            // Only the two stored children and the cast root reach the instance.
            return new LayoutEditSuggestBinding((ConstraintLayout) rootView, suggestInput, suggestList);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
