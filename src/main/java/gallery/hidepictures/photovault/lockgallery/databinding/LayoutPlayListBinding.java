/*
 * Binds an inflated play-list layout and keeps its views as final fields next to the
 * ConstraintLayout root. The views are a cover image, a play button, a constraint Layer helper, a
 * list LinearLayout, a ParallaxContainer, a RecyclerView and two TypeFaceTextView texts. Both
 * inflate overloads inflate the layout without attaching it, add it to the parent on request, and
 * then pass the root to bind. bind looks up the eight children in a fixed order and stops at the
 * first one missing. It then throws a NullPointerException naming that resource, so a binding it
 * returns has no null fields.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.zl.views.playlist.ParallaxContainer;

import np.NPFog;

public final class LayoutPlayListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView coverImage;

    public final ImageButton playButton;

    public final Layer layer;

    public final LinearLayout listLayout;

    public final ParallaxContainer parallaxContainer;

    public final RecyclerView recyclerView;

    /**
     * Filled from the view with ID R.id.list_title_text, not R.id.title_text.
     */
    public final TypeFaceTextView titleText;

    public final TypeFaceTextView subtitleText;

    /**
     * Stores the views as given and checks nothing. The non-null guarantee comes only from going
     * through bind.
     */
    public LayoutPlayListBinding(ConstraintLayout rootView,
                                 ImageView coverImage, ImageButton playButton, Layer layer, LinearLayout listLayout, ParallaxContainer parallaxContainer, RecyclerView recyclerView, TypeFaceTextView titleText,
                                 TypeFaceTextView subtitleText) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.playButton = playButton;
        this.layer = layer;
        this.listLayout = listLayout;
        this.parallaxContainer = parallaxContainer;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static LayoutPlayListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPlayListBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the view is added at
        // most once, by the explicit addView below.
        var root = inflater.inflate(NPFog.d(2124732853), parent, false);
        // A true flag with a null parent makes addView throw. When it succeeds, the view is
        // already a child of parent before bind can fail.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPlayListBinding bind(View rootView) {
        int id;
        // Lookups run in the order cover, play button, layer, list layout, parallax container,
        // recycler view, title, subtitle. id always holds the ID currently being checked, so
        // falling out of this block leaves it pointing at the first view that was not found.
        missingId:
        {
            id = R.id.cover_image;
            ImageView coverImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (coverImage != null) {
                id = R.id.play_button;
                ImageButton playButton = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
                if (playButton != null) {
                    id = R.id.layer;
                    Layer layer = (Layer) AppUtils.findViewByIdRecursive(id, rootView);
                    if (layer != null) {
                        id = R.id.list_layout;
                        LinearLayout listLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
                        if (listLayout != null) {
                            id = R.id.parallax_container;
                            ParallaxContainer parallaxContainer = (ParallaxContainer) AppUtils.findViewByIdRecursive(id, rootView);
                            if (parallaxContainer != null) {
                                id = R.id.recycler_view;
                                RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
                                if (recyclerView != null) {
                                    // If the layout renames this ID, the change must be made here
                                    // as well, or every bind call throws.
                                    id = R.id.list_title_text;
                                    TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                    if (titleText != null) {
                                        id = R.id.subtitle_text;
                                        TypeFaceTextView subtitleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                                        if (subtitleText != null) {
                                            // The root is cast to ConstraintLayout only at this
                                            // point, so a root of another type throws
                                            // ClassCastException even after all eight lookups
                                            // succeed.
                                            return new LayoutPlayListBinding((ConstraintLayout) rootView, coverImage,
                                                    playButton, layer, listLayout, parallaxContainer, recyclerView, titleText,
                                                    subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only the subtitle is missing, id is still R.id.subtitle_text, and the
        // message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
