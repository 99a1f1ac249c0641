/*
 * Binds a ConstraintLayout music-list row to its cover and icon images, a Lottie animation view, a
 * TextView and the root itself. The root is stored twice, as root and as container, so both fields
 * point to one object. bind checks four children, casts the root, then checks two more, updating
 * id before each lookup so a failure message names the missing child. Both inflate overloads end
 * in bind, and a binding it returns has every field set.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import np.NPFog;

public final class ItemStoryMusicListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView cover;
    public final LottieAnimationView animation;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView pauseIcon;
    /**
     * Same object as root: bind passes the one cast root view for both constructor parameters.
     */
    public final ConstraintLayout container;
    public final TextView title;
    public final AppCompatImageView checkIcon;

    public ItemStoryMusicListBinding(ConstraintLayout root, AppCompatImageView cover, LottieAnimationView animation, AppCompatImageView playIcon, AppCompatImageView pauseIcon, ConstraintLayout container, TextView title, AppCompatImageView checkIcon) {
        this.root = root;
        this.cover = cover;
        this.animation = animation;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.container = container;
        this.title = title;
        this.checkIcon = checkIcon;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemStoryMusicListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemStoryMusicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; with
        // attachToParent true the parent must be non-null for addView.
        View root = inflater.inflate(NPFog.d(2124732798), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemStoryMusicListBinding bind(View rootView) {
        // id tracks the lookup in progress; if any of the six lookups returns null, the exception
        // resolves this value, so it always names the first absent child.
        int id = 2131362929;
        AppCompatImageView cover = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
        if (cover != null) {
            id = 2131362939;
            LottieAnimationView animation = (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
            if (animation != null) {
                id = 2131362955;
                AppCompatImageView playIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
                if (playIcon != null) {
                    id = 2131363541;
                    AppCompatImageView pauseIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
                    if (pauseIcon != null) {
                        // The root is cast here, between lookups and without changing id; a root
                        // that is not a ConstraintLayout throws ClassCastException, not the
                        // missing-view exception.
                        ConstraintLayout container = (ConstraintLayout) rootView;
                        id = 2131364223;
                        TextView title = (TextView) AppUtils.findChildViewById(id, rootView);
                        if (title != null) {
                            id = 2131364257;
                            AppCompatImageView checkIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
                            if (checkIcon != null) {
                                // container is passed twice, filling both the root and the
                                // container fields with the same view.
                                return new ItemStoryMusicListBinding(container, cover, animation, playIcon, pauseIcon, container, title, checkIcon);
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a null lookup; e.g. a layout lacking the title view ends here with id
        // 2131364223.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
