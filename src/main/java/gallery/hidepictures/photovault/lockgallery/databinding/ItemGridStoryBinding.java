package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView;

import np.NPFog;

/**
 * Binds a layout with a ConstraintLayout root to typed fields for eight of its children. bind
 * requires eleven children in a fixed order. inflate builds the tree from the layout id that
 * NPFog.d returns and passes it to bind. bind throws a NullPointerException naming the first id it
 * cannot find, so a built binding never holds a null child. The first three ids checked gate
 * construction but their views are not kept in fields.
 */
public final class ItemGridStoryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /** The root view again, under the id it carries in the layout. */
    public final ConstraintLayout rootLayout;

    /**
     * Taken from id 2131362633 in bind; when built by bind it is never null.
     */
    public final FrameLayout frameContainer;

    /**
     * Taken from id 2131362918. It is a different view from the MySquareImageView that bind checks
     * under 2131362430.
     */
    public final MySquareImageView photoView;

    public final ImageView thumbView;

    public final ConstraintLayout contentLayout;

    public final TypeFaceTextView titleView;

    public final TypeFaceTextView subtitleView;

    /**
     * Typed as plain View because bind does not cast it; any view under id 2131364511 is accepted.
     */
    public final View overlayView;

    public final ImageView badgeView;

    /**
     * Takes nine arguments for ten fields, because rootLayout is copied from rootView rather than
     * passed in.
     */
    public ItemGridStoryBinding(ConstraintLayout rootView,
            FrameLayout frameContainer, MySquareImageView photoView,
            ImageView thumbView, ConstraintLayout contentLayout,
            TypeFaceTextView titleView, TypeFaceTextView subtitleView,
            View overlayView, ImageView badgeView) {
        this.rootView = rootView;
        this.rootLayout = rootView;
        this.frameContainer = frameContainer;
        this.photoView = photoView;
        this.thumbView = thumbView;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.overlayView = overlayView;
        this.badgeView = badgeView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemGridStoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGridStoryBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does, only when requested, and then needs
        // a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732755), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGridStoryBinding bind(View rootView) {
        int id;
        // The eleven checks nest in this labeled block; the first null breaks out with id set to
        // that view's id. For example, if the title is absent, id is 2131363499 at the throw.
        missingId: {
            id = 2131362161;
            CardView containerCard = (CardView) AppUtils.findChildViewById(id, rootView);
            if (containerCard != null) {
                id = 2131362427;
                TypeFaceTextView arrowTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                if (arrowTextView != null) {
                    id = 2131362430;
                    MySquareImageView imageView = (MySquareImageView) AppUtils.findChildViewById(id, rootView);
                    if (imageView != null) {
                        id = 2131362633;
                        FrameLayout frameContainer = (FrameLayout) AppUtils.findChildViewById(id, rootView);
                        if (frameContainer != null) {
                            id = 2131362918;
                            MySquareImageView photoView = (MySquareImageView) AppUtils.findChildViewById(id, rootView);
                            if (photoView != null) {
                                id = 2131362954;
                                ImageView thumbView = (ImageView) AppUtils.findChildViewById(id, rootView);
                                if (thumbView != null) {
                                    id = 2131363041;
                                    ConstraintLayout contentLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
                                    if (contentLayout != null) {
                                        id = 2131363499;
                                        TypeFaceTextView titleView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                                        if (titleView != null) {
                                            id = 2131364278;
                                            TypeFaceTextView subtitleView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                                            if (subtitleView != null) {
                                                id = 2131364511;
                                                // There is no cast here, so this check cannot fail
                                                // on type, only on absence.
                                                View overlayView = AppUtils.findChildViewById(id, rootView);
                                                if (overlayView != null) {
                                                    id = 2131364516;
                                                    ImageView badgeView = (ImageView) AppUtils.findChildViewById(id, rootView);
                                                    if (badgeView != null) {
                                                        // The argument order must match the constructor
                                                        // exactly. titleView and subtitleView share a type,
                                                        // as do thumbView and badgeView, so swapping either
                                                        // pair would still compile.
                                                        return new ItemGridStoryBinding((ConstraintLayout) rootView,
                                                                frameContainer,
                                                                photoView,
                                                                thumbView,
                                                                contentLayout,
                                                                titleView,
                                                                subtitleView,
                                                                overlayView,
                                                                badgeView);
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
            break missingId;
        }
        // Only reached through the break, with id naming the failed lookup. getResourceName throws
        // Resources.NotFoundException instead if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
