/*
 * Checks that a layout with a LinearLayout root contains eight required children, and keeps only
 * the root. The children are a CardView, two TypeFaceTextViews, four ImageViews and a
 * MySquareImageView. inflate builds the tree from the layout id that NPFog.d returns and hands it
 * to bind. bind checks the ids one by one in a fixed order and throws a NullPointerException
 * naming the first id with no view.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView;

import np.NPFog;

public final class ItemFolderGridBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ItemFolderGridBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFolderGridBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFolderGridBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the addView below attaches only when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(NPFog.d(2124732752), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFolderGridBinding bind(View rootView) {
        int id;
        // Each check nests inside the previous one, so a single null ends the chain. The labeled
        // break sends every failure to the one throw below, with id still set to the id that
        // failed.
        missingId: {
            id = 2131362163;
            // Each cast runs before its null check. A view under the right id but of another type
            // throws ClassCastException, not the missing-view error.
            CardView cardView = (CardView) AppUtils.findChildViewById(id, rootView);
            if (cardView != null) {
                id = 2131362333;
                TypeFaceTextView folderNameTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                if (folderNameTextView != null) {
                    id = 2131362424;
                    ImageView ftpServerImageView = (ImageView) AppUtils.findChildViewById(id, rootView);
                    if (ftpServerImageView != null) {
                        id = 2131362771;
                        MySquareImageView imageThumbnailSmallSquare = (MySquareImageView) AppUtils.findChildViewById(id, rootView);
                        if (imageThumbnailSmallSquare != null) {
                            id = 2131363014;
                            ImageView protectionImageView = (ImageView) AppUtils.findChildViewById(id, rootView);
                            if (protectionImageView != null) {
                                // Reaching this point means the first five lookups succeeded. If
                                // this one fails, id stays 2131363398 and the message names that
                                // resource.
                                id = 2131363398;
                                TypeFaceTextView subfolderCountTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                                if (subfolderCountTextView != null) {
                                    id = 2131363503;
                                    ImageView thumbnailTypeImageView = (ImageView) AppUtils.findChildViewById(id, rootView);
                                    if (thumbnailTypeImageView != null) {
                                        id = 2131364352;
                                        ImageView videoImageView = (ImageView) AppUtils.findChildViewById(id, rootView);
                                        if (videoImageView != null) {
                                            // The root is cast to LinearLayout only after all
                                            // eight children are found; none of the children are
                                            // passed on.
                                            return new ItemFolderGridBinding((LinearLayout) rootView);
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
        // getResourceName resolves the failing id to its full name for the message, and throws
        // Resources.NotFoundException instead if the id is unknown.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
