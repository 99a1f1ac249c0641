/*
 * Binds a LinearLayout root that holds six tab layouts and a center image. On bind it also
 * requires six text views, which the binding does not keep. inflate builds the tree from a layout
 * resource and passes it to bind. bind looks up each child by its R.id constant in a fixed order
 * and throws, naming the first one absent. The constructor only stores what it is given.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlMainBottomActionsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout firstTabLayout;
    @NonNull
    public final LinearLayout secondTabLayout;
    @NonNull
    public final LinearLayout thirdTabLayout;
    /**
     * The center image sits between the third and fourth tab layouts, both in the constructor's
     * parameter order and in bind's lookup order.
     */
    @NonNull
    public final ImageView centerButton;
    @NonNull
    public final LinearLayout fourthTabLayout;
    @NonNull
    public final LinearLayout fifthTabLayout;
    @NonNull
    public final LinearLayout sixthTabLayout;

    /**
     * Six of the parameters share the type LinearLayout, so swapping two tab layouts here compiles
     * without error. bind passes them in lookup order.
     */
    public ZlMainBottomActionsBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout firstTabLayout, @NonNull LinearLayout secondTabLayout,
                                       @NonNull LinearLayout thirdTabLayout, @NonNull ImageView centerButton,
                                       @NonNull LinearLayout fourthTabLayout, @NonNull LinearLayout fifthTabLayout,
                                       @NonNull LinearLayout sixthTabLayout) {
        // rootLayout is the field that getRoot returns.
        this.rootLayout = rootView;
        this.firstTabLayout = firstTabLayout;
        this.secondTabLayout = secondTabLayout;
        this.thirdTabLayout = thirdTabLayout;
        this.centerButton = centerButton;
        this.fourthTabLayout = fourthTabLayout;
        this.fifthTabLayout = fifthTabLayout;
        this.sixthTabLayout = sixthTabLayout;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ZlMainBottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlMainBottomActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only lends layout parameters. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(NPFog.d(2124733046), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlMainBottomActionsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out with id holding the ID just tried, so the throw below can
        // report it.
        missingId: {
            // IDs come from the generated R class here. Removing or renaming an ID in the layout
            // therefore fails at compile time rather than at bind time.
            id = R.id.first_tab_layout;
            LinearLayout firstTabLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (firstTabLayout == null) {
                break missingId;
            }

            id = R.id.second_tab_layout;
            LinearLayout secondTabLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (secondTabLayout == null) {
                break missingId;
            }

            id = R.id.third_tab_layout;
            LinearLayout thirdTabLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (thirdTabLayout == null) {
                break missingId;
            }

            id = R.id.center_button;
            ImageView centerButton = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (centerButton == null) {
                break missingId;
            }

            id = R.id.fourth_tab_layout;
            LinearLayout fourthTabLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (fourthTabLayout == null) {
                break missingId;
            }

            id = R.id.fifth_tab_layout;
            LinearLayout fifthTabLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (fifthTabLayout == null) {
                break missingId;
            }

            id = R.id.sixth_tab_layout;
            LinearLayout sixthTabLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (sixthTabLayout == null) {
                break missingId;
            }

            // text17 through text22 must all exist for bind to succeed, but none of them is stored
            // in the binding.
            id = R.id.text17;
            TypeFaceTextView text17 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text17 == null) {
                break missingId;
            }

            id = R.id.text18;
            TypeFaceTextView text18 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text18 == null) {
                break missingId;
            }

            id = R.id.text19;
            TypeFaceTextView text19 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text19 == null) {
                break missingId;
            }

            id = R.id.text20;
            TypeFaceTextView text20 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text20 == null) {
                break missingId;
            }

            id = R.id.text21;
            TypeFaceTextView text21 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text21 == null) {
                break missingId;
            }

            id = R.id.text22;
            TypeFaceTextView text22 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text22 == null) {
                break missingId;
            }

            // The root is cast only after all thirteen lookups succeed. A root that is not a
            // LinearLayout then throws ClassCastException.
            return new ZlMainBottomActionsBinding((LinearLayout) rootView, firstTabLayout,
                    secondTabLayout, thirdTabLayout, centerButton, fourthTabLayout, fifthTabLayout,
                    sixthTabLayout);
        }
        // getResourceName turns the failing ID into its resource name for the message. It throws
        // Resources.NotFoundException if the ID is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
