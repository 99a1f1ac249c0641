/*
 * Builds a typed view holder for a list-item layout whose root is a LinearLayout, so callers can
 * reach its image and text views without looking them up again. The two inflate methods create the
 * view tree from a layout resource and pass its root to bind. bind looks up each required child in
 * a fixed order, and it either builds the binding or throws with the name of the first id it could
 * not find. Every field is final and set once in the constructor, so a binding stays tied to the
 * one view tree it was built from.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView;

import np.NPFog;

public final class ZlMainImgListItemBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns it and rootLayout holds the
     * same object.
     */
    public final LinearLayout rootView;

    /** The root view again, under the id it carries in the layout. */
    public final LinearLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TypeFaceTextView titleText;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    /**
     * Typed as MySquareImageView, so the layout must declare that class (or a subclass) at this
     * id, or the cast in bind throws ClassCastException.
     */
    public final MySquareImageView photoImage;

    public final ImageView fifthImage;

    public final ImageView sixthImage;

    public final TextView labelText;

    public final ImageView seventhImage;

    /**
     * Performs no lookups and no null checks; a caller that skips bind must supply non-null views
     * itself, and rootView fills both root fields.
     */
    public ZlMainImgListItemBinding(final LinearLayout rootView, final ImageView firstImage, final ImageView secondImage, final TypeFaceTextView titleText, final ImageView thirdImage, final ImageView fourthImage, final MySquareImageView photoImage, final ImageView fifthImage, final ImageView sixthImage, final TextView labelText, final ImageView seventhImage) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.photoImage = photoImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.labelText = labelText;
        this.seventhImage = seventhImage;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup, id is set to the id being tried, so when any lookup returns null control
     * drops out of the nested ifs with id still holding that value. For example, if the first
     * three lookups succeed and 2131362427 returns null, the exception below names that resource
     * and the later ids are never tried.
     */
    public static ZlMainImgListItemBinding bind(final View view) {
        int id = 2131362424;
        ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
        if (firstImage != null) {
            id = 2131362425;
            ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
            if (secondImage != null) {
                id = 2131362426;
                // Required in the layout but not kept as a field
                if ((ImageView) AppUtils.findViewByIdRecursive(id, view) != null) {
                    id = 2131362427;
                    TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view);
                    if (titleText != null) {
                        id = 2131362428;
                        ImageView thirdImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                        if (thirdImage != null) {
                            id = 2131362429;
                            ImageView fourthImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                            if (fourthImage != null) {
                                id = 2131362430;
                                MySquareImageView photoImage = (MySquareImageView) AppUtils.findViewByIdRecursive(id, view);
                                if (photoImage != null) {
                                    id = 2131362985;
                                    ImageView fifthImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                                    if (fifthImage != null) {
                                        id = 2131362948;
                                        ImageView sixthImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                                        if (sixthImage != null) {
                                            id = 2131363499;
                                            TextView labelText = (TextView) AppUtils.findViewByIdRecursive(id, view);
                                            if (labelText != null) {
                                                id = 2131364352;
                                                ImageView seventhImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                                                if (seventhImage != null) {
                                                    // The root is cast to LinearLayout only after every
                                                    // child has been found, so a root of another type
                                                    // throws ClassCastException here rather than the
                                                    // missing-view exception.
                                                    return new ZlMainImgListItemBinding((LinearLayout) view, firstImage, secondImage, titleText, thirdImage, fourthImage, photoImage, fifthImage, sixthImage, labelText, seventhImage);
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
        // getResourceName gives the package:type/entry name of the failing id; the result is only
        // used in the exception message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlMainImgListItemBinding inflate(final LayoutInflater inflater) {
        // With no parent, the inflater has nothing to generate layout params from, so any layout
        // attributes on the XML root are dropped and the view is left unattached.
        return inflate(inflater, null, false);
    }

    public static ZlMainImgListItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is always false, so the call returns the layout root itself rather than the
        // parent; the parent is still used to generate the root's layout params.
        View root = inflater.inflate(NPFog.d(2124733041), parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the view has been attached, so if a required view is missing the
        // exception is thrown with the root already added to parent.
        return bind(root);
    }
}
