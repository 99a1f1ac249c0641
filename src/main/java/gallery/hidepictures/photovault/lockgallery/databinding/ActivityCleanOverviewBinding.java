/*
 * Gathers the views of the clean overview screen from a ConstraintLayout-rooted tree. bind walks a
 * long chain of lookups through AppUtils.findViewByIdRecursive, first by numeric ids and then,
 * inside the labeled cleanViews block, by R.id constants. The local id is updated before every
 * lookup, so whichever lookup fails first supplies the id named in the single NullPointerException
 * at the end. Several lookups only test that a view exists and keep nothing. inflate creates the
 * layout, attaches it to a parent when asked, and returns through bind; getRoot hands back the
 * root field.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;
import np.NPFog;

/**
 * Binding for a ConstraintLayout-rooted layout; thirty child views are required and twenty-four are
 * kept, plus the root.
 */
public final class ActivityCleanOverviewBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout contentLayout;
    /**
     * Found under id 2131362377. It is required, so bind fails if it is absent.
     */
    public final LottieAnimationView animationView;
    /**
     * Filled by the lookup of 2131362886. The lookup right after it, 2131362887, is only a
     * presence check.
     */
    public final ImageView firstImageView;
    /**
     * secondImageView, thirdImageView, fourthImageView and fifthImageView come from 2131362923,
     * 2131362924, 2131362935 and 2131362936. Each pair is preceded by an AppCompatImageView
     * presence check: 2131362922 before the second and 2131362934 before the fourth.
     */
    public final ImageView secondImageView;
    public final ImageView thirdImageView;
    public final ImageView fourthImageView;
    public final ImageView fifthImageView;
    /**
     * headerLayout and footerLayout come from 2131363043 and 2131363045. Both are
     * ConstraintLayout, so swapping their order in the constructor call would still compile.
     */
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout footerLayout;
    /**
     * Filled from 2131363135, the lookup just before the list.
     */
    public final LinearLayout linearLayout;
    /**
     * The list from 2131363729. bind only checks that it exists and sets nothing on it.
     */
    public final RecyclerView recyclerView;
    /**
     * Found under 2131364137, the same id that ActivityAppBinding uses for its toolbar.
     */
    public final Toolbar toolbar;
    /**
     * Filled from 2131364214. The three TypeFaceTextView lookups after it, 2131364215, 2131364232
     * and 2131364233, are presence checks only.
     */
    public final TypeFaceTextView typeFaceTextView;

    /** The container under the status bar; the clean screen pads its top by the inset and by the model's topPadding. */
    public final ConstraintLayout clContainer;

    /** The bottom area, padded by the navigation bar's side insets. */
    public final ViewGroup bottomContainer;

    /** The header picture, mirrored for right-to-left languages. */
    public final ImageView ivHeader;

    /** The deep-clean card; a tap opens the deep clean. */
    public final ConstraintLayout deepCleanEntry;

    /** Plays while the deep-clean size is being counted. */
    public final LottieAnimationView deepCleanLoading;

    /** The size the deep clean can free, shown once counted. */
    public final TypeFaceTextView deepCleanSize;

    /** The "new" tag and dot of the deep-clean card. */
    public final TypeFaceTextView deepCleanNewTag;
    /**
     * Held as a plain View and cast only to View, so any view type with this id satisfies bind.
     */
    public final View deepCleanNewDot;

    /** The quick-organize card; a tap opens the quick organize. */
    public final ConstraintLayout quickOrganizeEntry;

    /** The "new" tag and dot of the quick-organize card. */
    public final TypeFaceTextView quickOrganizeNewTag;
    /**
     * Like deepCleanNewDot: any view under this id passes the View cast.
     */
    public final View quickOrganizeNewDot;

    /**
     * Assigns each argument to its field without checks. The twenty-five parameters, many of a
     * shared type, must arrive in exactly this order, because the compiler cannot catch two
     * ImageViews or two ConstraintLayouts swapped at the call site.
     */
    public ActivityCleanOverviewBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, LottieAnimationView animationView, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, ImageView fifthImageView, ConstraintLayout headerLayout, ConstraintLayout footerLayout, LinearLayout linearLayout, RecyclerView recyclerView, Toolbar toolbar, TypeFaceTextView typeFaceTextView, ConstraintLayout clContainer, ViewGroup bottomContainer, ImageView ivHeader, ConstraintLayout deepCleanEntry, LottieAnimationView deepCleanLoading, TypeFaceTextView deepCleanSize, TypeFaceTextView deepCleanNewTag, View deepCleanNewDot, ConstraintLayout quickOrganizeEntry, TypeFaceTextView quickOrganizeNewTag, View quickOrganizeNewDot) {
        this.rootLayout = rootView;
        this.contentLayout = constraintLayout;
        this.animationView = animationView;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.fifthImageView = fifthImageView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.typeFaceTextView = typeFaceTextView;
        this.clContainer = clContainer;
        this.bottomContainer = bottomContainer;
        this.ivHeader = ivHeader;
        this.deepCleanEntry = deepCleanEntry;
        this.deepCleanLoading = deepCleanLoading;
        this.deepCleanSize = deepCleanSize;
        this.deepCleanNewTag = deepCleanNewTag;
        this.deepCleanNewDot = deepCleanNewDot;
        this.quickOrganizeEntry = quickOrganizeEntry;
        this.quickOrganizeNewTag = quickOrganizeNewTag;
        this.quickOrganizeNewDot = quickOrganizeNewDot;
    }

    /**
     * Returns a binding only when every lookup below succeeds. Otherwise every nested block is
     * left and the method ends in the throw, so it never returns null.
     */
    public static ActivityCleanOverviewBinding bind(View rootView) {
        // id starts at the first id checked, so a missing Barrier produces a message naming
        // 2131361998.
        int id = 2131361998;
        // The Barrier is required but not stored; in bind it only gates the rest of the chain.
        if (((Barrier) AppUtils.findViewByIdRecursive(2131361998, rootView)) != null) {
            // The root is cast only after the Barrier check. If the Barrier is found but the root
            // is another type, this line throws a ClassCastException rather than the missing-view
            // exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = 2131362377;
            LottieAnimationView animationView = (LottieAnimationView) AppUtils.findViewByIdRecursive(2131362377, rootView);
            if (animationView != null) {
                id = 2131362886;
                ImageView firstImageView = (ImageView) AppUtils.findViewByIdRecursive(2131362886, rootView);
                if (firstImageView != null) {
                    id = 2131362887;
                    if (((ImageView) AppUtils.findViewByIdRecursive(2131362887, rootView)) != null) {
                        id = 2131362922;
                        // An AppCompatImageView presence check; the view is not kept.
                        if (((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362922, rootView)) != null) {
                            id = 2131362923;
                            ImageView secondImageView = (ImageView) AppUtils.findViewByIdRecursive(2131362923, rootView);
                            if (secondImageView != null) {
                                id = 2131362924;
                                ImageView thirdImageView = (ImageView) AppUtils.findViewByIdRecursive(2131362924, rootView);
                                if (thirdImageView != null) {
                                    id = 2131362934;
                                    // The second AppCompatImageView presence check; it gates
                                    // fourthImageView and fifthImageView.
                                    if (((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362934, rootView)) != null) {
                                        id = 2131362935;
                                        ImageView fourthImageView = (ImageView) AppUtils.findViewByIdRecursive(2131362935, rootView);
                                        if (fourthImageView != null) {
                                            id = 2131362936;
                                            ImageView fifthImageView = (ImageView) AppUtils.findViewByIdRecursive(2131362936, rootView);
                                            if (fifthImageView != null) {
                                                id = 2131363043;
                                                ConstraintLayout headerLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363043, rootView);
                                                if (headerLayout != null) {
                                                    id = 2131363045;
                                                    ConstraintLayout footerLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(2131363045, rootView);
                                                    if (footerLayout != null) {
                                                        id = 2131363135;
                                                        LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363135, rootView);
                                                        if (linearLayout != null) {
                                                            id = 2131363729;
                                                            RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(2131363729, rootView);
                                                            if (recyclerView != null) {
                                                                id = 2131364137;
                                                                Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(2131364137, rootView);
                                                                if (toolbar != null) {
                                                                    id = 2131364214;
                                                                    TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364214, rootView);
                                                                    if (typeFaceTextView != null) {
                                                                        id = 2131364215;
                                                                        // Three presence-only checks end the numeric part of
                                                                        // the chain; nothing from them reaches the binding.
                                                                        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364215, rootView)) != null) {
                                                                            id = 2131364232;
                                                                            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364232, rootView)) != null) {
                                                                                id = 2131364233;
                                                                                if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364233, rootView)) != null) {
                                                                                    // The same root object is passed twice, so
                                                                                    // rootLayout and contentLayout always refer to the
                                                                                    // same view.
                                                                                    // The clean screen's cards and containers; a missing one is reported like the views above.
                                                                                    cleanViews: {
                                                                                        // From here ids come from R.id constants. A break
                                                                                        // out of cleanViews skips the return and falls
                                                                                        // through to the throw at the end of bind, with id
                                                                                        // still set to the missing view. For example, if
                                                                                        // everything up to deepCleanLoading is found but
                                                                                        // deepCleanSize is not, id equals R.id.deepCleanSize
                                                                                        // and the message names that resource.
                                                                                        id = R.id.clContainer;
                                                                                        ConstraintLayout clContainer = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (clContainer == null) {
                                                                                            // Each null test breaks out of the labeled block
                                                                                            // instead of nesting another if. This keeps the
                                                                                            // eleven R.id lookups flat while they report
                                                                                            // failures the same way as the nested ones.
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.bottomContainer;
                                                                                        // Cast only to ViewGroup, so any container type
                                                                                        // under this id is accepted.
                                                                                        ViewGroup bottomContainer = (ViewGroup) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (bottomContainer == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.ivHeader;
                                                                                        ImageView ivHeader = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (ivHeader == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        // The deep-clean and quick-organize lookups follow
                                                                                        // the same pattern: set id, look up, break on null.
                                                                                        // Adding a view here needs all three steps, or a
                                                                                        // failure would report the previous id.
                                                                                        id = R.id.deepCleanEntry;
                                                                                        ConstraintLayout deepCleanEntry = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (deepCleanEntry == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.deepCleanLoading;
                                                                                        LottieAnimationView deepCleanLoading = (LottieAnimationView) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (deepCleanLoading == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.deepCleanSize;
                                                                                        TypeFaceTextView deepCleanSize = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (deepCleanSize == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.deepCleanNewTag;
                                                                                        TypeFaceTextView deepCleanNewTag = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (deepCleanNewTag == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.deepCleanNewDot;
                                                                                        View deepCleanNewDot = (View) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (deepCleanNewDot == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.quickOrganizeEntry;
                                                                                        ConstraintLayout quickOrganizeEntry = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (quickOrganizeEntry == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.quickOrganizeNewTag;
                                                                                        TypeFaceTextView quickOrganizeNewTag = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (quickOrganizeNewTag == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        id = R.id.quickOrganizeNewDot;
                                                                                        View quickOrganizeNewDot = (View) AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (quickOrganizeNewDot == null) {
                                                                                            break cleanViews;
                                                                                        }
                                                                                        // Reached only when the whole chain has succeeded.
                                                                                        // Several arguments share a type, so reordering them
                                                                                        // here would compile yet wire views into the wrong
                                                                                        // fields.
                                                                                        return new ActivityCleanOverviewBinding(constraintLayout, constraintLayout, animationView, firstImageView, secondImageView, thirdImageView, fourthImageView, fifthImageView, headerLayout, footerLayout, linearLayout, recyclerView, toolbar, typeFaceTextView, clContainer, bottomContainer, ivHeader, deepCleanEntry, deepCleanLoading, deepCleanSize, deepCleanNewTag, deepCleanNewDot, quickOrganizeEntry, quickOrganizeNewTag, quickOrganizeNewDot);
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
                    }
                }
            }
        }


        // Builds the message from the id of the first failed lookup, turned into its resource name
        // by Resources.getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Creates the layout with no parent and never attaches it.
     */
    public static ActivityCleanOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so that bind receives the ConstraintLayout root rather than viewGroup; the
     * root cast in bind depends on this.
     */
    public static ActivityCleanOverviewBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean z) {
        View inflate = inflater.inflate(NPFog.d(2124732419), viewGroup, false);
        // Attaching happens after inflation and before bind. When z is true, viewGroup must be
        // non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns rootLayout, the same view that bind received.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
