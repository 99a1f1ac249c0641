/*
 * Builds a typed view holder for a list-item layout with a LinearLayout root, like the image list
 * item but with an extra LottieAnimationView. The inflate methods create the tree from a layout
 * resource and pass its root to bind. bind checks twelve ids in a fixed order, where every id
 * except the animation view's matches the image list item's sequence. It returns a binding only if
 * all twelve ids resolve, and otherwise it throws with the name of the first missing id. Fields
 * are final and set once, so the binding always refers to the tree it was created from.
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

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView;

import np.NPFog;

public final class ZlMainListItemBinding implements ViewBinding {
    /**
     * Holds the view passed to bind; rootLayout below refers to the same object.
     */
    public final LinearLayout rootView;

    /** The root view again, under the id it carries in the layout. */
    public final LinearLayout rootLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final TypeFaceTextView titleText;

    public final ImageView thirdImage;

    public final ImageView fourthImage;

    public final MySquareImageView photoImage;

    public final ImageView fifthImage;

    public final ImageView sixthImage;

    /**
     * Must be a LottieAnimationView or a subclass; any other class at id 2131363231 makes the cast
     * in bind throw ClassCastException.
     */
    public final LottieAnimationView animationView;

    public final TextView labelText;

    public final ImageView seventhImage;

    /**
     * Stores the views exactly as given, with no checks; only bind verifies that they exist.
     */
    public ZlMainListItemBinding(final LinearLayout rootView, final ImageView firstImage, final ImageView secondImage, final TypeFaceTextView titleText, final ImageView thirdImage, final ImageView fourthImage, final MySquareImageView photoImage, final ImageView fifthImage, final ImageView sixthImage, final LottieAnimationView animationView, final TextView labelText, final ImageView seventhImage) {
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
        this.animationView = animationView;
        this.labelText = labelText;
        this.seventhImage = seventhImage;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Each step records the id it is about to try, so after the nested ifs fall through, id is the
     * first lookup that returned null. For example, a layout that lacks only the animation view
     * passes the first nine checks and fails at 2131363231, so the message names that resource.
     */
    public static ZlMainListItemBinding bind(final View view) {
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
                                            id = 2131363231;
                                            // This is the only lookup the image list item does not
                                            // make; it sits between sixthImage and labelText, so
                                            // it is tried only after those earlier views are
                                            // found.
                                            LottieAnimationView animationView = (LottieAnimationView) AppUtils.findViewByIdRecursive(id, view);
                                            if (animationView != null) {
                                                id = 2131363499;
                                                TextView labelText = (TextView) AppUtils.findViewByIdRecursive(id, view);
                                                if (labelText != null) {
                                                    id = 2131364352;
                                                    ImageView seventhImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                                                    if (seventhImage != null) {
                                                        // The root is cast to LinearLayout only once all
                                                        // children are present, so a root of the wrong type
                                                        // surfaces as ClassCastException.
                                                        return new ZlMainListItemBinding((LinearLayout) view, firstImage, secondImage, titleText, thirdImage, fourthImage, photoImage, fifthImage, sixthImage, animationView, labelText, seventhImage);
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
        }
        // The id left over from the loop chain is turned into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlMainListItemBinding inflate(final LayoutInflater inflater) {
        // Neither a parent nor attachment is used, so layout attributes on the XML root are not
        // applied.
        return inflate(inflater, null, false);
    }

    public static ZlMainListItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToRoot false so the layout root is what comes back; a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(NPFog.d(2124733042), parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        // Attachment happens before bind, so a missing view throws with the root already in the
        // parent.
        return bind(root);
    }
}
