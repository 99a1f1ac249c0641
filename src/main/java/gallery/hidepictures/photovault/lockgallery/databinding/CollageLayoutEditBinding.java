/*
 * Binds a layout that is inflated into an existing parent rather than as a separate tree, exposing
 * a GestureFrameLayout and a RatioPuzzleView. inflate requires the parent, attaches the layout to
 * it and then binds against that same parent. As a result, rootView is the caller's ViewGroup and
 * not a view created here.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.lanbetec.photo.puzzle.RatioPuzzleView;

public final class CollageLayoutEditBinding implements ViewBinding {
    public final GestureFrameLayout gestureLayout;
    public final RatioPuzzleView puzzleView;
    public final View rootView;

    public static CollageLayoutEditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // A parent is required because the layout's content goes straight into it. A null parent
        // fails here with the message "parent" before anything is inflated.
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // Two-argument inflate with a non-null root attaches the inflated content to viewGroup.
        // bind is then given the parent, not the returned view.
        layoutInflater.inflate(2131558505, viewGroup);
        return bind(viewGroup);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public CollageLayoutEditBinding(View view, GestureFrameLayout gestureFrameLayout, RatioPuzzleView ratioPuzzleView) {
        this.rootView = view;
        this.gestureLayout = gestureFrameLayout;
        this.puzzleView = ratioPuzzleView;
    }

    /**
     * The root is not cast, so any View is accepted. The gesture layout is looked up first, and
     * its ID is reported when it is null; otherwise the puzzle view's ID is reported.
     */
    public static CollageLayoutEditBinding bind(View view) {
        RatioPuzzleView ratioPuzzleView;
        GestureFrameLayout gestureFrameLayout = (GestureFrameLayout) AppUtils.findViewByIdRecursive(2131363557, view);
        if (gestureFrameLayout == null || (ratioPuzzleView = (RatioPuzzleView) AppUtils.findViewByIdRecursive(2131363560, view)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(gestureFrameLayout == null ? 2131363557 : 2131363560)));
        }
        return new CollageLayoutEditBinding(view, gestureFrameLayout, ratioPuzzleView);
    }
}
