/*
 * Binds a layout with a RelativeLayout root. It holds a title text, a top toolbar, three
 * RelativeLayouts with their texts and dividers, a MyRecyclerView, an empty-state text and a
 * LoadingView. Both inflate overloads inflate the layout id returned by NPFog.d and pass the root
 * to bind. bind nests sixteen lookups one inside the next and keeps fourteen of the views it
 * finds; top_bar and the FastStickView under id toolbar only have to exist. The binding is built
 * only at the innermost level, and any null lookup falls through to a NullPointerException naming
 * that resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView;
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView;

import np.NPFog;

public final class DialogMediumPickerBinding implements ViewBinding {
    /**
     * Refers to the same object as rootView. bind casts the root itself instead of looking up a
     * child for this field.
     */
    public final RelativeLayout containerLayout;
    public final MyTextView emptyText;
    /**
     * The divider fields do not follow their ids in order. firstDivider is the view with id
     * second_divider, secondDivider is third_divider, and thirdDivider is first_divider.
     */
    public final View firstDivider;
    public final RelativeLayout firstLayout;
    public final TypeFaceTextView firstText;
    public final RelativeLayout rootView;
    public final MyRecyclerView recyclerView;
    public final View secondDivider;
    public final RelativeLayout secondLayout;
    public final TypeFaceTextView secondText;
    public final View thirdDivider;
    public final RelativeLayout thirdLayout;
    public final TypeFaceTextView thirdText;
    public final Toolbar toolbar;
    public final TypeFaceTextView titleText;

    /** Shown while a folder's media load, in place of the grid and the empty text. */
    public final LoadingView loadingView;

    /**
     * The parameter order differs from the order of the field declarations. bind passes arguments
     * by position, so adding or moving a view means changing this list and the call together.
     */
    public DialogMediumPickerBinding(RelativeLayout rootView, TypeFaceTextView titleText, MyTextView emptyText, MyRecyclerView recyclerView, RelativeLayout containerLayout, RelativeLayout firstLayout, RelativeLayout secondLayout, RelativeLayout thirdLayout, View firstDivider, View secondDivider, View thirdDivider, Toolbar toolbar, TypeFaceTextView firstText, TypeFaceTextView secondText, TypeFaceTextView thirdText, LoadingView loadingView) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.containerLayout = containerLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
        this.toolbar = toolbar;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.loadingView = loadingView;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogMediumPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params unless attachToParent is true. In that case it must
     * be non-null, because addView is called on it before bind runs.
     */
    public static DialogMediumPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732601), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMediumPickerBinding bind(View rootView) {
        // id is reassigned before every lookup so the thrown message names the first view that
        // could not be found. Some ids are numeric literals rather than R.id constants, and they
        // are looked up the same way. Every cast throws ClassCastException if a view under that id
        // has a different type.
        int id = 2131362123;
        TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362123, rootView);
        if (titleText != null) {
            id = R.id.top_bar;
            // top_bar must be present but is not stored.
            if (((LinearLayout) AppUtils.findViewByIdRecursive(R.id.top_bar, rootView)) != null) {
                id = R.id.media_empty_text;
                MyTextView emptyText = (MyTextView) AppUtils.findViewByIdRecursive(R.id.media_empty_text, rootView);
                if (emptyText != null) {
                    id = R.id.media_items;
                    MyRecyclerView recyclerView = (MyRecyclerView) AppUtils.findViewByIdRecursive(R.id.media_items, rootView);
                    if (recyclerView != null) {
                        // There is no lookup at this step: the root doubles as containerLayout.
                        // Because it is cast here, a root that is not a RelativeLayout fails with
                        // ClassCastException only after the first four lookups pass.
                        RelativeLayout containerLayout = (RelativeLayout) rootView;
                        id = R.id.relativeLayout;
                        RelativeLayout firstLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(R.id.relativeLayout, rootView);
                        if (firstLayout != null) {
                            id = R.id.relativeLayout1;
                            RelativeLayout secondLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(R.id.relativeLayout1, rootView);
                            if (secondLayout != null) {
                                id = R.id.relativeLayout2;
                                RelativeLayout thirdLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(R.id.relativeLayout2, rootView);
                                if (thirdLayout != null) {
                                    id = R.id.second_divider;
                                    View firstDivider = AppUtils.findViewByIdRecursive(R.id.second_divider, rootView);
                                    if (firstDivider != null) {
                                        id = R.id.third_divider;
                                        View secondDivider = AppUtils.findViewByIdRecursive(R.id.third_divider, rootView);
                                        if (secondDivider != null) {
                                            id = R.id.first_divider;
                                            View thirdDivider = AppUtils.findViewByIdRecursive(R.id.first_divider, rootView);
                                            if (thirdDivider != null) {
                                                id = R.id.toolbar;
                                                // The FastStickView under id toolbar is only
                                                // checked. The Toolbar field comes from top_toolbar
                                                // on the next step.
                                                if (((FastStickView) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView)) != null) {
                                                    id = R.id.top_toolbar;
                                                    Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(R.id.top_toolbar, rootView);
                                                    if (toolbar != null) {
                                                        id = 2131364300;
                                                        TypeFaceTextView firstText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364300, rootView);
                                                        if (firstText != null) {
                                                            id = 2131364393;
                                                            TypeFaceTextView secondText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364393, rootView);
                                                            if (secondText != null) {
                                                                id = 2131364445;
                                                                TypeFaceTextView thirdText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364445, rootView);
                                                                if (thirdText != null) {
                                                                    // Sixteen checks must all pass. If any view is
                                                                    // missing, no binding is created.
                                                                    id = R.id.loading_view;
                                                                    LoadingView loadingView = (LoadingView) AppUtils.findViewByIdRecursive(R.id.loading_view, rootView);
                                                                    if (loadingView != null) {
                                                                        // Arguments are positional and several share a type:
                                                                        // three RelativeLayouts besides the root, three
                                                                        // Views and three TypeFaceTextViews besides
                                                                        // titleText. Swapping two of the same type would
                                                                        // still compile but bind the wrong views.
                                                                        return new DialogMediumPickerBinding((RelativeLayout) rootView, titleText, emptyText, recyclerView, containerLayout, firstLayout, secondLayout, thirdLayout, firstDivider, secondDivider, thirdDivider, toolbar, firstText, secondText, thirdText, loadingView);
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
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not a valid resource. In
        // that case that exception is raised in place of this NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
