/*
 * Binds a RelativeLayout-rooted screen built from an AppBarLayout, a collapsing toolbar, scrolling
 * content and a RecyclerView, and exposes seven of its children as fields. Both inflate overloads
 * create the tree from a layout resource and hand it to bind. bind walks twelve ids in a fixed
 * order, storing some views and only checking others. The labeled block and the shared id variable
 * send any missing view to one NullPointerException that names it. Because bind returns only after
 * every lookup succeeds, each field of an instance it builds is non-null.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutInsBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    public final AppBarLayout appBarLayout;

    public final LinearLayout contentLayout;

    public final RecyclerView recyclerView;

    /**
     * A RelativeLayout found by id beneath the root. It is a separate view from rootView even
     * though both have the same type.
     */
    public final RelativeLayout relativeContainer;

    /**
     * The androidx appcompat Toolbar, so an android.widget.Toolbar under this id would fail the
     * cast in bind.
     */
    public final Toolbar toolbar;

    public final TypeFaceTextView titleText;

    public final TypeFaceTextView subtitleText;

    public LayoutInsBinding(@NonNull RelativeLayout rootView,
                            AppBarLayout appBarLayout,
                            LinearLayout contentLayout,
                            RecyclerView recyclerView,
                            RelativeLayout relativeContainer,
                            Toolbar toolbar,
                            TypeFaceTextView titleText,
                            TypeFaceTextView subtitleText) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.relativeContainer = relativeContainer;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the root; addView does that when asked, so bind always
        // receives the inflated root itself and never the parent.
        View root = inflater.inflate(NPFog.d(2124732819), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInsBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            // Lookups go in a fixed order. If the AppBarLayout is missing, nothing else is
            // searched and the error names this id.
            id = 2131361942;
            AppBarLayout appBarLayout = (AppBarLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (appBarLayout == null) {break missingId;}

            // The CollapsingToolbarLayout checked here, and the ImageView, TypeFaceTextView and
            // AppCompatImageView checked next, must exist but are not stored. They are reachable
            // only through getRoot.
            id = 2131362267;
            if ((CollapsingToolbarLayout) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131362841;
            if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131362844;
            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131362996;
            if ((AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131363054;
            LinearLayout contentLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (contentLayout == null) {break missingId;}

            // The NestedScrollView is also required but not kept. It is checked between the
            // contentLayout and recyclerView lookups, so its absence is reported before the list
            // is searched.
            id = 2131363422;
            if ((NestedScrollView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131363625;
            RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
            if (recyclerView == null) {break missingId;}

            id = 2131363699;
            RelativeLayout relativeContainer = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (relativeContainer == null) {break missingId;}

            id = 2131364137;
            Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
            if (toolbar == null) {break missingId;}

            // titleText and subtitleText have the same type and adjacent ids. If both are missing,
            // the error names titleText, because it is checked first.
            id = 2131364331;
            TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (titleText == null) {break missingId;}

            id = 2131364332;
            TypeFaceTextView subtitleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (subtitleText == null) {break missingId;}

            // The argument order must match the constructor's parameter order. Swapping the two
            // TypeFaceTextView arguments would still compile and would bind each field to the
            // wrong view.
            return new LayoutInsBinding((RelativeLayout) rootView, appBarLayout, contentLayout, recyclerView, relativeContainer,
                    toolbar, titleText, subtitleText);
        }
        // The id still holds the lookup that returned null, so the message names exactly the
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
