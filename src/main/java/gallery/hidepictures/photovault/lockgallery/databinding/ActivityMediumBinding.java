/*
 * Binds the views of the media viewer screen layout to typed fields so callers reach them without
 * repeated lookups. inflate builds the view tree and hands its root to bind. bind looks up each
 * required child by id against that root, wraps included sub-layouts in their own binding classes,
 * and returns a binding only when every lookup finds a view. The first lookup that returns null
 * ends the chain, and its id becomes the resource name in the thrown NullPointerException. Every
 * field is final and set once in the constructor, and selectTopBar and selectBar hold the same
 * object.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRelativeLayout;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyViewPager;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class ActivityMediumBinding implements ViewBinding {
    /**
     * Root of the tree, taken from the view passed to bind rather than looked up by id; getRoot
     * returns it.
     */
    @NonNull
    public final MyRelativeLayout rootView;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Wraps an included sub-layout; its own bind resolves the children inside it.
     */
    @NonNull
    public final ZlDetailBottomActionsBinding bottomActions;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final ImageButton imageButton;

    @NonNull
    public final Button secondaryButton;

    /**
     * Also stored as selectTopBar, so both fields name one CleanDetailSelectBarBinding instance,
     * and a change made through either is seen through the other.
     */
    @NonNull
    public final CleanDetailSelectBarBinding selectBar;

    @NonNull
    public final CloseSlideLayoutBinding closeSlideLayout;

    @NonNull
    public final LayoutBottomBtnBinding bottomButtons;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView imageView;

    /**
     * Cast to MyViewPager in bind; a view with this id of another type fails the cast with
     * ClassCastException rather than reaching the missing-view error.
     */
    @NonNull
    public final MyViewPager viewPager;

    /** The title bar shown over story pages instead of the action bar. */
    @NonNull
    public final LayoutStoryTitleBarBinding storyTitleBar;

    /** The viewer's top bar (status-bar placeholder first), hidden in select mode. */
    @NonNull
    public final LayoutMediumTopBarBinding topBar;

    /**
     * The select-mode top bar (back arrow, select check, mask): the same included bar as selectBar,
     * under the name the select-mode code uses for its top-bar views.
     */
    @NonNull
    public final CleanDetailSelectBarBinding selectTopBar;

    /** The backdrop behind the slideshow's close layout in portrait mode. */
    @NonNull
    public final LayoutVerCloseSlideBgBinding verCloseSlideBg;

    /**
     * Has one parameter fewer than there are fields: selectTopBar gets no argument of its own and
     * is filled from selectBar.
     */
    public ActivityMediumBinding(@NonNull MyRelativeLayout rootView, @NonNull LinearLayout linearLayout,
                                  @NonNull ZlDetailBottomActionsBinding bottomActions, @NonNull Button primaryButton,
                                  @NonNull ImageButton imageButton, @NonNull Button secondaryButton,
                                  @NonNull CleanDetailSelectBarBinding selectBar,
                                  @NonNull CloseSlideLayoutBinding closeSlideLayout,
                                  @NonNull LayoutBottomBtnBinding bottomButtons, @NonNull Toolbar toolbar,
                                  @NonNull ImageView imageView, @NonNull MyViewPager viewPager,
                                  @NonNull LayoutStoryTitleBarBinding storyTitleBar,
                                  @NonNull LayoutMediumTopBarBinding topBar,
                                  @NonNull LayoutVerCloseSlideBgBinding verCloseSlideBg) {
        this.rootView = rootView;
        this.linearLayout = linearLayout;
        this.bottomActions = bottomActions;
        this.primaryButton = primaryButton;
        this.imageButton = imageButton;
        this.secondaryButton = secondaryButton;
        this.selectBar = selectBar;
        this.closeSlideLayout = closeSlideLayout;
        this.bottomButtons = bottomButtons;
        this.toolbar = toolbar;
        this.imageView = imageView;
        this.viewPager = viewPager;
        this.storyTitleBar = storyTitleBar;
        this.topBar = topBar;
        this.selectTopBar = selectBar;
        this.verCloseSlideBg = verCloseSlideBg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMediumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no parent and no
        // layout params supplied by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMediumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false to the inflater even when a parent is given, so the parent only supplies
        // layout params for the root. With true the inflater would return the parent instead of
        // the new root, and bind would cast the wrong view; attaching is done below by addView
        // instead.
        View root = inflater.inflate(NPFog.d(2124732456), parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMediumBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and left unchanged on failure, so after the chain it holds
        // the id of the first view that was not found.
        id = 2131361900;
        LinearLayout linearLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
        if (linearLayout != null) {
            id = 2131362028;
            View mediumBottomActions = AppUtils.findViewByIdRecursive(id, rootView);
            if (mediumBottomActions != null) {
                // Each included layout is bound as soon as it is found, so anything the nested
                // bind raises surfaces before the later views here are checked.
                ZlDetailBottomActionsBinding bindingMediumBottomActions = ZlDetailBottomActionsBinding.bind(mediumBottomActions);
                id = 2131362066;
                Button btnGoPrivateButton = (Button) AppUtils.findViewByIdRecursive(id, rootView);
                if (btnGoPrivateButton != null) {
                    id = 2131362071;
                    ImageButton tabFavoriteButton = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
                    if (tabFavoriteButton != null) {
                        id = 2131362079;
                        Button hideBottomButton = (Button) AppUtils.findViewByIdRecursive(id, rootView);
                        if (hideBottomButton != null) {
                            id = 2131362238;
                            View tabSelectBar = AppUtils.findViewByIdRecursive(id, rootView);
                            if (tabSelectBar != null) {
                                CleanDetailSelectBarBinding bindingMediumTabSelectBar = CleanDetailSelectBarBinding.bind(tabSelectBar);
                                id = 2131362255;
                                View mediumCloseSlideLayout = AppUtils.findViewByIdRecursive(id, rootView);
                                if (mediumCloseSlideLayout != null) {
                                    CloseSlideLayoutBinding bindingMediumZlCloseSlide = CloseSlideLayoutBinding.bind(mediumCloseSlideLayout);
                                    // The root is cast, not looked up: a root that is not a
                                    // MyRelativeLayout throws ClassCastException here even when
                                    // every child exists.
                                    MyRelativeLayout mediumRootLayout = (MyRelativeLayout)rootView;
                                    id = 2131363059;
                                    View mediumLayoutBottomBtn = AppUtils.findViewByIdRecursive(id, rootView);
                                    if (mediumLayoutBottomBtn != null) {
                                        LayoutBottomBtnBinding bindingMediumLayoutBottomBtn = LayoutBottomBtnBinding.bind(mediumLayoutBottomBtn);
                                        id = 2131364137;
                                        // The same id, 2131364137, is used for the toolbar in
                                        // every other binding alongside this one that has a
                                        // toolbar, so which view it finds depends only on the
                                        // layout the root came from.
                                        Toolbar mediumToolBarLayout = (Toolbar) AppUtils.findViewByIdRecursive(id, rootView);
                                        if (mediumToolBarLayout != null) {
                                            id = 2131364147;
                                            ImageView mediumBackground = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
                                            if (mediumBackground != null) {
                                                id = 2131364532;
                                                MyViewPager mediumViewPager = (MyViewPager) AppUtils.findViewByIdRecursive(id, rootView);
                                                if (mediumViewPager != null) {
                                                    // The last three lookups use R.id constants instead
                                                    // of literal ids; the id variable and the error path
                                                    // work the same way for them.
                                                    id = R.id.storyTitleBar;
                                                    View storyTitleBar = AppUtils.findViewByIdRecursive(id, rootView);
                                                    if (storyTitleBar != null) {
                                                        id = R.id.top_bar;
                                                        View topBar = AppUtils.findViewByIdRecursive(id, rootView);
                                                        if (topBar != null) {
                                                            LayoutMediumTopBarBinding bindingTopBar = LayoutMediumTopBarBinding.bind(topBar);
                                                            id = R.id.ver_close_slide_bg;
                                                            View verCloseSlideBg = AppUtils.findViewByIdRecursive(id, rootView);
                                                            if (verCloseSlideBg != null) {
                                                                // storyTitleBar and verCloseSlideBg are wrapped in
                                                                // their bindings only here, after all lookups have
                                                                // succeeded, unlike the earlier includes, which are
                                                                // bound as they are found.
                                                                return new ActivityMediumBinding(mediumRootLayout, linearLayout, bindingMediumBottomActions, btnGoPrivateButton, tabFavoriteButton, hideBottomButton, bindingMediumTabSelectBar, bindingMediumZlCloseSlide, bindingMediumLayoutBottomBtn, mediumToolBarLayout, mediumBackground, mediumViewPager,
                                                                        LayoutStoryTitleBarBinding.bind(storyTitleBar), bindingTopBar,
                                                                        LayoutVerCloseSlideBgBinding.bind(verCloseSlideBg));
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
        // Reached only when a lookup returned null. For example, if the view pager lookup fails,
        // id is still 2131364532 and the message names that resource. getResourceName itself
        // throws Resources.NotFoundException for an id the resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
