/*
 * Binds a crop editor layout whose ConstraintLayout root holds a tools row, a title, a frame
 * container, three image views, a divider, a tab layout and a pager. Both inflate overloads
 * inflate the layout and pass its root to bind. bind first confirms one extra ConstraintLayout
 * child and then looks up nine stored children one after another. The first absent child ends
 * construction with a NullPointerException naming its resource. Otherwise the root is cast and the
 * children are passed to the constructor in positional order.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import me.selnotec.imaging.widget.IMGTabLayout;

import np.NPFog;

public final class EditorCropNewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout toolsLayout;
    public final TypeFaceTextView titleText;
    public final FrameLayout frameContainer;
    public final ImageView leftImage;
    public final ImageView rightImage;
    public final AppCompatImageView actionImage;
    public final View dividerView;
    public final IMGTabLayout tabLayout;
    public final ViewPager2 pager;

    public EditorCropNewBinding(ConstraintLayout rootView, LinearLayout toolsLayout, TypeFaceTextView titleText, FrameLayout frameContainer, ImageView leftImage, ImageView rightImage, AppCompatImageView actionImage, View dividerView, IMGTabLayout tabLayout, ViewPager2 pager) {
        this.rootView = rootView;
        this.toolsLayout = toolsLayout;
        this.titleText = titleText;
        this.frameContainer = frameContainer;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.actionImage = actionImage;
        this.dividerView = dividerView;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root comes back detached with no parent-derived layout
     * params.
     */
    public static EditorCropNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent serves only for layout params during inflation, and addView attaches the root
     * afterwards. A true attachToParent therefore requires a non-null parent.
     */
    public static EditorCropNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732671), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EditorCropNewBinding bind(View rootView) {
        // id always holds the id being searched, so the final message names the first missing
        // child. For example, if toolsLayout is absent, it names 2131362495.
        int id = 2131362040;
        // This ConstraintLayout child is required, but only its presence is checked; the binding
        // keeps no field for it.
        if ((ConstraintLayout) AppUtils.findChildViewById(2131362040, rootView) != null) {
            id = 2131362495;
            LinearLayout toolsLayout = (LinearLayout) AppUtils.findChildViewById(2131362495, rootView);
            if (toolsLayout != null) {
                id = 2131362487;
                TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findChildViewById(2131362487, rootView);
                if (titleText != null) {
                    id = 2131362651;
                    FrameLayout frameContainer = (FrameLayout) AppUtils.findChildViewById(2131362651, rootView);
                    if (frameContainer != null) {
                        id = 2131362974;
                        ImageView leftImage = (ImageView) AppUtils.findChildViewById(2131362974, rootView);
                        if (leftImage != null) {
                            id = 2131362980;
                            ImageView rightImage = (ImageView) AppUtils.findChildViewById(2131362980, rootView);
                            if (rightImage != null) {
                                id = 2131363644;
                                AppCompatImageView actionImage = (AppCompatImageView) AppUtils.findChildViewById(2131363644, rootView);
                                if (actionImage != null) {
                                    // This is the same id the blur panel binding stores as
                                    // overlayView. Here it is stored as dividerView, and because
                                    // there is no cast, any view type is accepted.
                                    id = 2131363877;
                                    View dividerView = AppUtils.findChildViewById(2131363877, rootView);
                                    if (dividerView != null) {
                                        id = 2131364049;
                                        // The cast to IMGTabLayout throws ClassCastException if a
                                        // view of another type carries this id, instead of
                                        // reporting it as missing.
                                        IMGTabLayout tabLayout = (IMGTabLayout) AppUtils.findChildViewById(2131364049, rootView);
                                        if (tabLayout != null) {
                                            id = 2131364532;
                                            ViewPager2 pager = (ViewPager2) AppUtils.findChildViewById(2131364532, rootView);
                                            if (pager != null) {
                                                // The root is cast only after all lookups succeed.
                                                // The constructor arguments are positional, so they
                                                // must keep the declared parameter order.
                                                return new EditorCropNewBinding((ConstraintLayout) rootView, toolsLayout, titleText, frameContainer, leftImage, rightImage, actionImage, dividerView, tabLayout, pager);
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
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
