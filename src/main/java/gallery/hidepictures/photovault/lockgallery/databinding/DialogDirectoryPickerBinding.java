/*
 * Binds a dialog layout rooted in a CoordinatorLayout and exposes a TypeFaceTextView, a
 * MyRecyclerView and a Toolbar. bind also requires a RelativeLayout and a FastStickView that it
 * does not store, so the layout must contain both or binding fails. inflate creates the tree and
 * passes it to bind, which is where every child is checked. Calling the public constructor
 * directly skips those checks.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;

import np.NPFog;

public final class DialogDirectoryPickerBinding implements ViewBinding {
    public final MyRecyclerView recyclerView;
    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    public final TypeFaceTextView titleText;

    public DialogDirectoryPickerBinding(CoordinatorLayout coordinatorLayout, TypeFaceTextView typeFaceTextView, MyRecyclerView myRecyclerView, Toolbar toolbar2) {
        this.rootView = coordinatorLayout;
        this.titleText = typeFaceTextView;
        this.recyclerView = myRecyclerView;
        this.toolbar = toolbar2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogDirectoryPickerBinding inflate(LayoutInflater inflater) {
        // The no-parent overload: no layout params come from a parent and no attach happens.
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself. addView does that afterwards when attach is true, so
     * root must then be non-null.
     */
    public static DialogDirectoryPickerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attach) {
        View view = inflater.inflate(NPFog.d(2124732548), root, false);
        if (attach) {
            root.addView(view);
        }
        return bind(view);
    }

    /**
     * Five lookups run in the order title, list, RelativeLayout, FastStickView, toolbar, and id
     * keeps whichever one failed first. If the list and the toolbar were both absent, only the
     * list's ID 2131362432 is reported, because the chain stops there.
     */
    public static DialogDirectoryPickerBinding bind(View view) {
        int id;
        TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findChildViewById(2131362132, view);
        if (typeFaceTextView != null) {
            MyRecyclerView myRecyclerView = (MyRecyclerView) AppUtils.findChildViewById(2131362432, view);
            if (myRecyclerView != null) {
                // This lookup is a presence test only; the RelativeLayout is not kept.
                if (((RelativeLayout) AppUtils.findChildViewById(2131362433, view)) != null) {
                    // The root cast sits after three lookups, so a root of the wrong type shows up
                    // only once those three children exist.
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                    // The FastStickView is also required but not stored.
                    if (((FastStickView) AppUtils.findChildViewById(2131363937, view)) != null) {
                        Toolbar toolbar2 = (Toolbar) AppUtils.findChildViewById(2131364137, view);
                        if (toolbar2 != null)
                            return new DialogDirectoryPickerBinding(coordinatorLayout, typeFaceTextView, myRecyclerView, toolbar2);
                        id = 2131364137;
                    } else {
                        id = 2131363937;
                    }
                } else {
                    id = 2131362433;
                }
            } else {
                id = 2131362432;
            }
        } else {
            id = 2131362132;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
