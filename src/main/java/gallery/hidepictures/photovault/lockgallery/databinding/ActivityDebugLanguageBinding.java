/*
 * Binds a screen made of a LinearLayout root and one required RecyclerView. inflate builds the
 * tree and may add it to a parent, bind finds the list by id, and getRoot returns the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class ActivityDebugLanguageBinding implements ViewBinding {
    public final RecyclerView recyclerLanguages;

    public final LinearLayout rootLayout;

    public ActivityDebugLanguageBinding(LinearLayout rootLayout,
            RecyclerView recyclerLanguages) {
        this.rootLayout = rootLayout;
        this.recyclerLanguages = recyclerLanguages;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityDebugLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDebugLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false; addView below attaches only when attachToParent is true, and
        // then parent must be non-null.
        View root = inflater.inflate(NPFog.d(2124732472), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDebugLanguageBinding bind(@NonNull View rootView) {
        // The language list is required; a missing one is reported by its id.
        int id;
        // The labeled block holds a single step. A null result breaks out with id set to
        // R.id.recyclerLanguages, so the message names that list.
        missingId: {
            id = R.id.recyclerLanguages;
            RecyclerView recyclerLanguages = (RecyclerView) AppUtils.findViewByIdRecursive(R.id.recyclerLanguages, rootView);
            if (recyclerLanguages == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after the list was found; a root of another
            // class throws ClassCastException here.
            return new ActivityDebugLanguageBinding((LinearLayout) rootView, recyclerLanguages);
        }
        // getResourceName gives the id's full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
