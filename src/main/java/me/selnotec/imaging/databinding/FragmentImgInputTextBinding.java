/*
 * Binds a layout rooted at a FrameLayout that contains a text view, an inner content frame, a
 * MyNestScrollView and a StickerEditView, and exposes each as a final field. Callers obtain it
 * through inflate, which creates the root and defers to bind. bind checks the four children in
 * order and throws a NullPointerException with the resource name of the first one missing, so a
 * successful bind leaves every field non-null.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.selnotec.imaging.view.MyNestScrollView;
import me.selnotec.imaging.view.StickerEditView;

import np.NPFog;

public final class FragmentImgInputTextBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout contentLayout;

    public final MyNestScrollView scrollView;

    public final StickerEditView stickerEditView;

    public final TextView textView;

    /**
     * Argument order puts textView second, ahead of contentLayout, unlike the field declarations;
     * the call in bind follows this order.
     */
    public FragmentImgInputTextBinding(FrameLayout rootView, TextView textView,
            FrameLayout contentLayout, MyNestScrollView scrollView,
            StickerEditView stickerEditView) {
        this.rootView = rootView;
        this.textView = textView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.stickerEditView = stickerEditView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentImgInputTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImgInputTextBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Creating the view with attachToRoot false and adding it afterwards means the same layout
        // root is returned whether or not attachToParent is set, so bind always receives the
        // inflated root rather than the parent.
        View root = inflater.inflate(NPFog.d(2124732673), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentImgInputTextBinding bind(View rootView) {
        int id;
        // Lookups run textView, contentLayout, scrollView, stickerEditView; id is updated before
        // each one, so a break carries the id of the view that was not found, for example
        // 2131363764 when only the scroll view is absent.
        missingId: {
            id = 2131362483;
            TextView textView = (TextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (textView == null) {
                break missingId;
            }

            id = 2131362835;
            FrameLayout contentLayout = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363764;
            MyNestScrollView scrollView = (MyNestScrollView) AppUtils.findViewByIdRecursive(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131363938;
            StickerEditView stickerEditView = (StickerEditView) AppUtils.findViewByIdRecursive(id, rootView);
            if (stickerEditView == null) {
                break missingId;
            }

            return new FragmentImgInputTextBinding((FrameLayout) rootView, textView,
                    contentLayout, scrollView, stickerEditView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
