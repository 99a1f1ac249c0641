/*
 * Holds typed references to the views of a layout: a LinearLayout root, a TypeFaceTextView, a
 * MyTextView and a TableLayout. inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order. It returns a filled binding, or throws a
 * NullPointerException that names the first view it could not find.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogPropertiesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TypeFaceTextView text;

    @NonNull
    public final MyTextView message;

    @NonNull
    public final TableLayout table;

    public DialogPropertiesBinding(@NonNull LinearLayout rootView, @NonNull TypeFaceTextView text,
            @NonNull MyTextView message, @NonNull TableLayout table) {
        this.rootView = rootView;
        this.text = text;
        this.message = message;
        this.table = table;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPropertiesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPropertiesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new root rather than the parent, so bind
        // gets the layout's own root; a non-null parent still supplies layout parameters.
        View root = inflater.inflate(NPFog.d(2124732587), parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPropertiesBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so a null result that leaves this block makes
        // the exception below name that view. For example, if properties_text and message are
        // found but table is not, id is R.id.table when the block exits.
        missingId: {
            id = R.id.properties_text;
            TypeFaceTextView text = (TypeFaceTextView) AppUtils.findViewByIdRecursive(
                    R.id.properties_text, rootView);
            if (text != null) {
                id = R.id.message;
                MyTextView message = (MyTextView) AppUtils.findViewByIdRecursive(
                        R.id.message, rootView);
                if (message != null) {
                    id = R.id.table;
                    TableLayout table = (TableLayout) AppUtils.findViewByIdRecursive(
                            R.id.table, rootView);
                    if (table != null) {
                        // A ScrollView must exist under the root, but only the three earlier views
                        // are passed to the constructor.
                        id = R.id.scrollview;
                        ScrollView scrollview = (ScrollView) AppUtils.findViewByIdRecursive(
                                R.id.scrollview, rootView);
                        if (scrollview != null) {
                            // The root is cast to LinearLayout here, so a root of another type
                            // raises ClassCastException instead of the missing-view message.
                            return new DialogPropertiesBinding((LinearLayout) rootView, text,
                                    message, table);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
