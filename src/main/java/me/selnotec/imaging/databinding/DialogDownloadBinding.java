/*
 * Binds a dialog layout rooted in a ConstraintLayout. bind looks up ten required children in a
 * fixed order, throws on the first one missing, and passes eight of them with the root to the
 * constructor. Every lookup uses a numeric id except the close icon's, which comes from
 * R.id.iv_close.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.selnotec.imaging.R;

/**
 * Binding for a layout rooted in a ConstraintLayout. The lookups also require a menu icon and an
 * options layout, which are checked but not kept. The title view shows the font's name
 * (tvFontName), and ivClose closes the dialog.
 */
public final class DialogDownloadBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * First view looked up by bind; if it is absent, binding stops before any other check.
     */
    public final Button downloadButton;

    public final ImageView iconPreview;

    public final ImageView checkIcon;

    public final ImageView editIcon;

    public final ImageView eyeIcon;

    /**
     * Looked up at 2131364758; the view at 2131364815 goes into tvFontName, not into a field with
     * a title name.
     */
    public final TextView processingDescription;

    /** The dialog's title: the name of the font offered for download. */
    public final TextView tvFontName;

    /** The close icon; a tap dismisses the dialog. */
    public final ImageView ivClose;

    /**
     * Arguments are positional and several share a type, so swapping two ImageView or TextView
     * arguments still compiles but binds the wrong views; bind passes processingTitle into the
     * tvFontName slot.
     */
    public DialogDownloadBinding(ConstraintLayout rootView, Button downloadButton,
                                 ImageView iconPreview, ImageView checkIcon, ImageView editIcon,
                                 ImageView eyeIcon, TextView processingDescription,
                                 TextView tvFontName, ImageView ivClose) {
        this.rootView = rootView;
        this.downloadButton = downloadButton;
        this.iconPreview = iconPreview;
        this.checkIcon = checkIcon;
        this.editIcon = editIcon;
        this.eyeIcon = eyeIcon;
        this.processingDescription = processingDescription;
        this.tvFontName = tvFontName;
        this.ivClose = ivClose;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static DialogDownloadBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogDownloadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is always inflated unattached; when attachToParent is true it is added to
        // parent afterwards, so parent must not be null.
        View root = inflater.inflate(2131558734, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDownloadBinding bind(View rootView) {
        // id is reassigned before each lookup so that, on failure, it still holds the id whose
        // lookup returned null.
        int id = 2131362185;
        Button downloadButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (downloadButton != null) {
            id = 2131363288;
            ImageView iconPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconPreview != null) {
                id = 2131363289;
                ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (checkIcon != null) {
                    id = 2131363302;
                    ImageView editIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (editIcon != null) {
                        id = 2131363318;
                        ImageView eyeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (eyeIcon != null) {
                            id = 2131363352;
                            // If a layout change removes this view or the options layout, bind
                            // throws even though nothing reads them.
                            ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (menuIcon != null) {
                                id = 2131364040;
                                RelativeLayout optionsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (optionsLayout != null) {
                                    id = 2131364758;
                                    TextView processingDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (processingDescription != null) {
                                        id = 2131364815;
                                        // The local name and the stored name differ: this view is
                                        // what tvFontName refers to.
                                        TextView processingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (processingTitle != null) {
                                            // Unlike the other ids, this one comes from the R
                                            // class, so it tracks the generated resource id rather
                                            // than a fixed number.
                                            id = R.id.iv_close;
                                            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivClose != null) {
                                                // Casting the root to ConstraintLayout throws
                                                // ClassCastException if the layout's root is some
                                                // other view type.
                                                return new DialogDownloadBinding((ConstraintLayout) rootView, downloadButton,
                                                    iconPreview, checkIcon, editIcon, eyeIcon, processingDescription,
                                                    processingTitle, ivClose);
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
        // Reached only when a lookup returned null; the message carries that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
