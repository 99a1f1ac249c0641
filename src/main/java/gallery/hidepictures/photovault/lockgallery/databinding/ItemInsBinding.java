/*
 * Binds a layout with a ConstraintLayout root after checking seven required children. The children
 * are a Space, two TypeFaceTextViews, two ImageViews, an included layout, and a plain View, which
 * is the only child kept. inflate builds the tree from the layout id that NPFog.d returns and
 * passes it to bind. The included layout is validated by ItemInsShowBinding.bind, so a fault
 * inside it surfaces with that binding's ids.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemInsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Set by bind from id 2131364130 and accepted as any View type.
     */
    public final View separatorView;

    public ItemInsBinding(ConstraintLayout rootView, View separatorView) {
        this.rootView = rootView;
        this.separatorView = separatorView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemInsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemInsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView, not the inflater, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732749), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemInsBinding bind(View rootView) {
        int id;
        // Lookups run in a fixed order, and id always holds the id just tried. The throw below
        // therefore names the first missing child of this layout.
        missingId: {
            id = 2131362050;
            Space space = (Space) AppUtils.findChildViewById(id, rootView);
            if (space != null) {
                id = 2131362842;
                TypeFaceTextView contentTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                if (contentTextView != null) {
                    id = 2131362864;
                    ImageView imageShow = (ImageView) AppUtils.findChildViewById(id, rootView);
                    if (imageShow != null) {
                        id = 2131362868;
                        // Looked up as a plain View because ItemInsShowBinding.bind casts it to
                        // LinearLayout itself.
                        View incShow = AppUtils.findChildViewById(id, rootView);
                        if (incShow != null) {
                            // Runs before the remaining lookups here. If the included layout lacks
                            // one of its own children, the NullPointerException comes from
                            // ItemInsShowBinding and names that child's id.
                            ItemInsShowBinding bindIncShow = ItemInsShowBinding.bind(incShow);
                            id = 2131362869;
                            ImageView ivNext = (ImageView) AppUtils.findChildViewById(id, rootView);
                            if (ivNext != null) {
                                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                id = 2131362874;
                                TypeFaceTextView titleTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                                if (titleTextView != null) {
                                    id = 2131364130;
                                    View viewLine = AppUtils.findChildViewById(id, rootView);
                                    if (viewLine != null) {
                                        // Only the root and the last-found View are stored; the
                                        // other children are reached through the root.
                                        return new ItemInsBinding((ConstraintLayout) rootView, viewLine);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
