/*
 * Binds a floating video window layout with a CardView root to fifteen typed child views: several
 * frame layouts, control icons, an XVideoView and an ImageView. The two inflate overloads create
 * the view from a layout resource and route it to bind. bind resolves every child by ID in a fixed
 * order and throws NullPointerException with the resource name at the first one that is absent.
 * The root is cast only after all lookups succeed. Every reference is then passed positionally to
 * the constructor, which stores it in a final field for callers to read.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.XVideoView;
import androidx.cardview.widget.CardView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

/**
 * Only references are held here, with no listeners or playback state, so a second binding built on
 * the same root gets a second set of fields pointing at the same views.
 */
public final class FloatingVideoWindowBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final FrameLayout fcw;

    @NonNull
    public final FrameLayout fcwLayout;

    @NonNull
    public final FrameLayout fccw;

    @NonNull
    public final FrameLayout fcwCw;

    @NonNull
    public final FrameLayout floatingVideoWindowHandle;

    @NonNull
    public final AppCompatImageView ivForward;

    @NonNull
    public final AppCompatImageView ivRewind;

    @NonNull
    public final AppCompatImageView ivWindowToggle;

    @NonNull
    public final XVideoView videoView;

    /**
     * A FrameLayout found under ID play_state_icon, distinct from playButton, which is the
     * ImageView found under trf_flip_v.
     */
    @NonNull
    public final FrameLayout playStateIcon;

    @NonNull
    public final AppCompatImageView trfCw;

    @NonNull
    public final AppCompatImageView trfCwCcw;

    @NonNull
    public final AppCompatImageView trfFixedFrame;

    @NonNull
    public final AppCompatImageView trfFlipH;

    /** The plain ImageView found under trf_flip_v; DispatchObserver sets the play-state icon on it. */
    @NonNull
    public final ImageView playButton;

    /**
     * The first parameter is the root; parameters two to sixteen map one-to-one onto the fields in
     * declaration order, from fcw through playButton.
     */
    public FloatingVideoWindowBinding(
            @NonNull CardView cardView,
            @NonNull FrameLayout frameLayout,
            @NonNull FrameLayout frameLayout2,
            @NonNull FrameLayout frameLayout3,
            @NonNull FrameLayout frameLayout4,
            @NonNull FrameLayout frameLayout5,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull XVideoView xVideoView,
            @NonNull FrameLayout frameLayout6,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull AppCompatImageView appCompatImageView5,
            @NonNull AppCompatImageView appCompatImageView6,
            @NonNull AppCompatImageView appCompatImageView7,
            @NonNull ImageView imageView
    ) {
        this.rootView = cardView;
        this.fcw = frameLayout;
        this.fcwLayout = frameLayout2;
        this.fccw = frameLayout3;
        this.fcwCw = frameLayout4;
        this.floatingVideoWindowHandle = frameLayout5;
        this.ivForward = appCompatImageView;
        this.ivRewind = appCompatImageView2;
        this.ivWindowToggle = appCompatImageView3;
        this.videoView = xVideoView;
        this.playStateIcon = frameLayout6;
        this.trfCw = appCompatImageView4;
        this.trfCwCcw = appCompatImageView5;
        this.trfFixedFrame = appCompatImageView6;
        this.trfFlipH = appCompatImageView7;
        this.playButton = imageView;
    }

    @NonNull
    public static FloatingVideoWindowBinding bind(@NonNull View view) {

        // Lookups run in the constructor's parameter order, each through
        // AppUtils.findViewByIdRecursive from the root. Binding stops at the first null, so later
        // IDs are not checked once one is missing.
        int i = R.id.fcw;
        FrameLayout view2 = (FrameLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // IDs use underscores, such as fcw_layout, while fields use camel case, such as fcwLayout;
        // the pairing comes from position in the constructor call, not from the names.
        i = R.id.fcw_layout;
        FrameLayout view3 = (FrameLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.fccw;
        FrameLayout view4 = (FrameLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.fcw_cw;
        FrameLayout view5 = (FrameLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view5 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.floating_video_window_handle;
        FrameLayout view6 = (FrameLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view6 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // Each cast is to a concrete widget type, so a view of another type under the same ID
        // throws ClassCastException here instead of producing a null.
        i = R.id.iv_forward;
        AppCompatImageView view7 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view7 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.iv_rewind;
        AppCompatImageView view8 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view8 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.iv_window_toggle;
        AppCompatImageView view9 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view9 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The view with ID playview is stored in the videoView field.
        i = R.id.playview;
        XVideoView view10 = (XVideoView) AppUtils.findViewByIdRecursive(i, view);
        if (view10 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.play_state_icon;
        FrameLayout view11 = (FrameLayout) AppUtils.findViewByIdRecursive(i, view);
        if (view11 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The four trf_ controls follow as AppCompatImageView, filling trfCw, trfCwCcw,
        // trfFixedFrame and trfFlipH in that order.
        i = R.id.trf_cw;
        AppCompatImageView view12 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view12 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.trf_cw_ccw;
        AppCompatImageView view13 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view13 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.trf_fixed_frame;
        AppCompatImageView view14 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view14 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        i = R.id.trf_flip_h;
        AppCompatImageView view15 = (AppCompatImageView) AppUtils.findViewByIdRecursive(i, view);
        if (view15 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // trf_flip_v is required and looked up as a plain ImageView; it is kept as playButton.
        i = R.id.trf_flip_v;
        ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(i, view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The root must be a CardView; because this check comes last, a layout that lacks a child
        // reports the missing ID first.
        CardView cardView = (CardView) view;
        // The fifteen child views go in lookup order and must match the constructor parameter
        // order exactly, since several adjacent parameters share a type and a swap would still
        // compile.
        FloatingVideoWindowBinding binding = new FloatingVideoWindowBinding(
                cardView, view2, view3, view4, view5, view6, view7, view8, view9, view10, view11, view12, view13, view14, view15, imageView
        );

        return binding;
    }

    @NonNull
    public static FloatingVideoWindowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the window view gets no layout params from its XML root until a caller
        // adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static FloatingVideoWindowBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // attachToRoot is false, so the inflater returns the CardView itself, which bind needs for
        // its cast. If the inflater attached the view, it would return the parent, and the cast in
        // bind would fail.
        View view = layoutInflater.inflate(
                NPFog.d(2124732699), viewGroup, false
        );
        // When z is true, viewGroup must be non-null; the view is added with the layout params the
        // inflater derived from that parent.
        if (z) {
            viewGroup.addView(view);
        }

        return bind(
                view
        );
    }

    @Override
    public final View getRoot() {
        // Returns the CardView root that bind received.
        return rootView;
    }
}
