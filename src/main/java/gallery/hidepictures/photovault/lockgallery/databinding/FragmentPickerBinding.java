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

import util.ViewFinder;

/**
 * Binding for fragment_picker. Keeps the root and the three border views; every other child is
 * only checked to exist.
 */
public final class FragmentPickerBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    /**
     * No checks are made here; bind() passes views it has already found to be non-null.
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
        // Inflates detached and adds the root by hand afterwards, so bind() always gets the layout
        // root. Passing parent still gives the root its layout params.
        View root = inflater.inflate(R.layout.fragment_picker, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every listed child must be present, or this throws naming the first missing one in check
     * order. Moving a check changes which ID gets reported when several are missing.
     */
    public static FragmentPickerBinding bind(View rootView) {

        int id;
        missingId:
        {
            id = R.id.btn_done_picker;
            if (((TypeFaceTextView) ViewFinder.findChildViewById(R.id.btn_done_picker, rootView)) == null) {
                break missingId;
            }

            id = R.id.img_empty_picker;
            if (((FloatDataView) ViewFinder.findChildViewById(R.id.img_empty_picker, rootView)) == null) {
                break missingId;
            }

            id = R.id.list_view_stub;
            // The stub is found only while it is still uninflated. Once inflated it leaves the
            // tree, so binding that same tree again would fail on this ID.
            if (((ViewStub) ViewFinder.findChildViewById(R.id.list_view_stub, rootView)) == null) {
                break missingId;
            }

            id = R.id.main_folder;
            if (((LinearLayout) ViewFinder.findChildViewById(R.id.main_folder, rootView)) == null) {
                break missingId;
            }

            id = R.id.progressBarAddFolder;
            if (((LottieAnimationView) ViewFinder.findChildViewById(R.id.progressBarAddFolder, rootView)) == null) {
                break missingId;
            }

            id = R.id.rv_folders_picker;
            if (((FastScrollRecyclerView) ViewFinder.findChildViewById(R.id.rv_folders_picker, rootView)) == null) {
                break missingId;
            }

            id = R.id.rv_top_picker;
            if (((RelativeLayout) ViewFinder.findChildViewById(R.id.rv_top_picker, rootView)) == null) {
                break missingId;
            }

            id = R.id.sort_action_picker;
            if (((RelativeLayout) ViewFinder.findChildViewById(R.id.sort_action_picker, rootView)) == null) {
                break missingId;
            }

            id = R.id.top_action_picker;
            if (((RelativeLayout) ViewFinder.findChildViewById(R.id.top_action_picker, rootView)) == null) {
                break missingId;
            }

            id = R.id.vBorder;
            // Kept as a plain View with no cast, so these three borders can be any view type in
            // the layout.
            View firstView = ViewFinder.findChildViewById(R.id.vBorder, rootView);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.vBorderBtnSort;
            View secondView = ViewFinder.findChildViewById(R.id.vBorderBtnSort, rootView);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.vBorderBtnSort2;
            View thirdView = ViewFinder.findChildViewById(R.id.vBorderBtnSort2, rootView);
            if (thirdView == null) {
                break missingId;
            }

            id = R.id.tv_empty_picker;
            if (((TypeFaceTextView) ViewFinder.findChildViewById(R.id.tv_empty_picker, rootView)) == null) {
                break missingId;
            }

            id = R.id.tv_name_folder_path;
            if (((TypeFaceTextView) ViewFinder.findChildViewById(R.id.tv_name_folder_path, rootView)) == null) {
                break missingId;
            }

            id = R.id.tv_sort_picker;
            if (((TypeFaceTextView) ViewFinder.findChildViewById(R.id.tv_sort_picker, rootView)) == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or the cast throws ClassCastException.
            return new FragmentPickerBinding((RelativeLayout) rootView,
                    firstView, secondView, thirdView);
        }
        // Only reached through a break, with id left on the missing view. getResourceName throws
        // if that ID has no resource name.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
