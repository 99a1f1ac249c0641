/*
 * Binds a layout with a LinearLayout root that holds a label, two MyEditText inputs and a nested
 * bottom-button section. inflate creates the tree and passes its root to bind. bind finds each
 * required view in a fixed order and returns a binding, or throws naming the first id it could not
 * find. The bottom-button view is wrapped in its own binding through
 * LibLayoutBottomBtn2Binding.bind.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;

import np.NPFog;

public final class DialogRenameStoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Nested binding built from the view found at bottom_buttons, held here instead of the raw
     * view.
     */
    @NonNull
    public final LibLayoutBottomBtn2Binding bottomButtons;

    @NonNull
    public final MyTextView label;

    @NonNull
    public final MyEditText titleInput;

    @NonNull
    public final MyEditText subtitleInput;

    public DialogRenameStoryBinding(@NonNull LinearLayout rootView,
            @NonNull LibLayoutBottomBtn2Binding bottomButtons, @NonNull MyTextView label,
            @NonNull MyEditText titleInput, @NonNull MyEditText subtitleInput) {
        this.rootView = rootView;
        this.bottomButtons = bottomButtons;
        this.label = label;
        this.titleInput = titleInput;
        this.subtitleInput = subtitleInput;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRenameStoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRenameStoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732576), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRenameStoryBinding bind(@NonNull View rootView) {
        int id;
        // Each step first stores the id it is about to look up. A null result falls through to the
        // break, and the code after the block turns that id into the exception text. If label is
        // missing, the message names R.id.label, and title_input and subtitle_input are never
        // searched.
        missingId: {
            id = R.id.bottom_buttons;
            View bottomButtons = AppUtils.findViewByIdRecursive(R.id.bottom_buttons, rootView);
            if (bottomButtons != null) {
                // The nested binding is built as soon as its container is found, so anything its
                // bind throws surfaces before label and the inputs are looked up.
                LibLayoutBottomBtn2Binding binding_bottomButtons = LibLayoutBottomBtn2Binding.bind(bottomButtons);
                id = R.id.label;
                MyTextView label = (MyTextView) AppUtils.findViewByIdRecursive(R.id.label, rootView);
                if (label != null) {
                    id = R.id.title_input;
                    MyEditText titleInput = (MyEditText) AppUtils.findViewByIdRecursive(R.id.title_input, rootView);
                    if (titleInput != null) {
                        id = R.id.subtitle_input;
                        MyEditText subtitleInput = (MyEditText) AppUtils.findViewByIdRecursive(R.id.subtitle_input, rootView);
                        if (subtitleInput != null) {
                            // The root is cast to LinearLayout only after all four lookups
                            // succeed, so a wrong root type gives ClassCastException instead of a
                            // missing-view message.
                            return new DialogRenameStoryBinding((LinearLayout) rootView,
                                    binding_bottomButtons, label, titleInput, subtitleInput);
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
