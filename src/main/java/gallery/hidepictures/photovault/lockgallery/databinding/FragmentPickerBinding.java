/*
 * Binds the fragment_picker layout to a holder that keeps its RelativeLayout root and three border
 * views. inflate builds the tree and hands it to bind, which looks up fifteen child IDs in a fixed
 * order. Twelve of the lookups are presence checks only. The three border lookups are held and
 * passed to the constructor. As soon as one ID is missing, bind stops and throws a
 * NullPointerException naming that resource, so a binding is built only when every view is
 * present.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPickerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    /**
     * This is the view found under R.id.vBorder; secondView and thirdView likewise hold
     * vBorderBtnSort and vBorderBtnSort2, all typed as plain View.
     */
    public final View firstView;

    public final View secondView;

    public final View thirdView;

    /**
     * When built through bind, none of the three views is null, since each is checked before this
     * constructor runs.
     */
    public FragmentPickerBinding(RelativeLayout rootView,
            View firstView, View secondView, View thirdView) {
        this.rootView = rootView;

        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches to the parent; attaching happens afterwards through addView, so
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPickerBinding bind(View rootView) {

        // This holds the ID being checked at each step, so the error path knows which one failed.
        int id;
        // Each break leaves the block before the return, which makes the earliest missing ID in
        // the sequence the one named in the exception.
        missingId:
        {
            id = R.id.btn_done_picker;
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.btn_done_picker)) == null) {
                break missingId;
            }

            id = R.id.img_empty_picker;
            if (((FloatDataView) ViewBindings.findChildViewById(rootView, R.id.img_empty_picker)) == null) {
                break missingId;
            }

            // The stub is only checked for presence here. Once inflated, a ViewStub removes itself
            // from the tree, so bind must see the layout before that happens or it stops at this
            // ID.
            id = R.id.list_view_stub;
            if (((ViewStub) ViewBindings.findChildViewById(rootView, R.id.list_view_stub)) == null) {
                break missingId;
            }

            id = R.id.main_folder;
            if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.main_folder)) == null) {
                break missingId;
            }

            id = R.id.progressBarAddFolder;
            if (((LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.progressBarAddFolder)) == null) {
                break missingId;
            }

            id = R.id.rv_folders_picker;
            if (((FastScrollRecyclerView) ViewBindings.findChildViewById(rootView, R.id.rv_folders_picker)) == null) {
                break missingId;
            }

            id = R.id.rv_top_picker;
            if (((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rv_top_picker)) == null) {
                break missingId;
            }

            id = R.id.sort_action_picker;
            if (((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.sort_action_picker)) == null) {
                break missingId;
            }

            id = R.id.top_action_picker;
            if (((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.top_action_picker)) == null) {
                break missingId;
            }

            id = R.id.vBorder;
            // Unlike the checks above, these three lookups keep their result, because they become
            // the binding's fields.
            View firstView = ViewBindings.findChildViewById(rootView, R.id.vBorder);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.vBorderBtnSort;
            View secondView = ViewBindings.findChildViewById(rootView, R.id.vBorderBtnSort);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.vBorderBtnSort2;
            View thirdView = ViewBindings.findChildViewById(rootView, R.id.vBorderBtnSort2);
            if (thirdView == null) {
                break missingId;
            }

            // Presence-only checks resume after the stored views; their place in the order still
            // decides which missing ID is reported first.
            id = R.id.tv_empty_picker;
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.tv_empty_picker)) == null) {
                break missingId;
            }

            id = R.id.tv_name_folder_path;
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.tv_name_folder_path)) == null) {
                break missingId;
            }

            id = R.id.tv_sort_picker;
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.tv_sort_picker)) == null) {
                break missingId;
            }

            // This is reached only when all fifteen lookups succeeded, and the cast assumes the
            // layout root is a RelativeLayout.
            return new FragmentPickerBinding((RelativeLayout) rootView,
                    firstView, secondView, thirdView);
        }
        // This converts the failing numeric ID into its resource name so the message identifies
        // the view.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
