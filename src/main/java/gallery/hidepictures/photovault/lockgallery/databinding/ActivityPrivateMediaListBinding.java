/*
 * Binds the views of one inflated layout. inflate builds the view tree and hands it to bind, which
 * looks up two required children by resource id and wraps the root RelativeLayout and the
 * container FrameLayout in an immutable holder. If a child cannot be found, bind throws a
 * NullPointerException naming that id's resource, so a caller gets either a complete binding or an
 * exception.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

public final class ActivityPrivateMediaListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    public ActivityPrivateMediaListBinding(
        @NonNull RelativeLayout rootView,
        @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPrivateMediaListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPrivateMediaListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false, so it only supplies layout params and the attach
        // happens below. If attachToParent is true with a null parent, addView throws.
        View root = inflater.inflate(2131558455, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPrivateMediaListBinding bind(@NonNull View rootView) {


        // Holds the id being looked up, so that after a break the code below the block reports
        // exactly the lookup that came back null.
        int id;
        missingId: {
            id = 2131362089;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362089);
            if (container == null) {
                break missingId;
            }

            RelativeLayout rootLayout = (RelativeLayout) rootView;

            // The toolbar must be present for binding to succeed, although only the root and the
            // container are kept.
            id = 2131364513;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, 2131364513);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityPrivateMediaListBinding(rootLayout, container);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
