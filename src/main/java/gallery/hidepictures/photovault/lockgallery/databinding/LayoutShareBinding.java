/*
 * Binds a share layout with a ConstraintLayout root, and keeps four ImageView icons and four
 * TypeFaceTextView labels as fields. bind checks ten views in a fixed order: a container, the four
 * icons, the first three labels, a title label and then the fourth label. It stops at the first
 * one not found and throws a NullPointerException naming that resource. A binding built by bind
 * therefore has no null fields. The container and the title label must exist but are not kept.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutShareBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Icons and labels form matching pairs by ordinal, from first to fourth. Each field is bound
     * to the ID with the same ordinal prefix.
     */
    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ImageView fourthIcon;

    public final TypeFaceTextView firstLabel;

    public final TypeFaceTextView secondLabel;

    public final TypeFaceTextView thirdLabel;

    public final TypeFaceTextView fourthLabel;

    /**
     * The constructor takes the icons and labels in the same order as the fields and stores them
     * unchecked. Only bind guarantees that none is null.
     */
    public LayoutShareBinding(ConstraintLayout rootView,
                              ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                              ImageView fourthIcon, TypeFaceTextView firstLabel,
                              TypeFaceTextView secondLabel, TypeFaceTextView thirdLabel,
                              TypeFaceTextView fourthLabel) {
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }

    public static LayoutShareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // With attachToRoot false, a non-null parent only supplies layout params. When the flag is
        // true, the explicit addView below needs a non-null parent.
        var root = inflater.inflate(NPFog.d(2124732844), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutShareBinding bind(View rootView) {
        int id;
        // id always holds the ID currently being checked. When a check fails, control drops out of
        // this block with id still naming that view. For example, if all icons are found but
        // second_label is missing, the message names R.id.second_label.
        missingId:
        {
            id = R.id.container;
            // The container is cast to ConstraintLayout, so a container of another view class
            // throws ClassCastException rather than reporting a missing view.
            ConstraintLayout container = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (container != null) {
                id = R.id.first_icon;
                ImageView firstIcon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                if (firstIcon != null) {
                    id = R.id.second_icon;
                    ImageView secondIcon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                    if (secondIcon != null) {
                        id = R.id.third_icon;
                        ImageView thirdIcon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                        if (thirdIcon != null) {
                            id = R.id.fourth_icon;
                            ImageView fourthIcon = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                            if (fourthIcon != null) {
                                id = R.id.first_label;
                                TypeFaceTextView firstLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                if (firstLabel != null) {
                                    id = R.id.second_label;
                                    TypeFaceTextView secondLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                    if (secondLabel != null) {
                                        id = R.id.third_label;
                                        TypeFaceTextView thirdLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                        if (thirdLabel != null) {
                                            // The title label is checked between the third and
                                            // fourth labels. If both it and fourth_label are
                                            // missing, the message names R.id.title_label.
                                            id = R.id.title_label;
                                            TypeFaceTextView titleLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                            if (titleLabel != null) {
                                                id = R.id.fourth_label;
                                                TypeFaceTextView fourthLabel = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                                if (fourthLabel != null) {
                                                    // The root cast runs only after all ten lookups
                                                    // succeed, so a root of the wrong type fails here.
                                                    return new LayoutShareBinding((ConstraintLayout) rootView,
                                                            firstIcon, secondIcon, thirdIcon, fourthIcon,
                                                            firstLabel, secondLabel, thirdLabel,
                                                            fourthLabel);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The reported name comes from the failing resource ID, for example an entry ending in
        // ":id/fourth_icon" when only that icon is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
