/*
 * Binds the HSL panel. bind checks a fixed list of views under a ConstraintLayout root, wraps the
 * bottom panel in EditorPanelBottomBinding, and passes the rest to the constructor; inflate builds
 * the tree and then calls bind. The hue, saturation and lightness seek bars, the colour list and
 * the header each come from a single lookup. overlayView is not looked up at all: the constructor
 * sets it to the container view.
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
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;

import lib.editor.widget.GradientSeekBar;

import np.NPFog;

/**
 * All fields are final and public, and each holds the view bind found at construction time.
 */
public final class EditorHslPanelBinding implements ViewBinding {
    public final EditorPanelBottomBinding bottomPanel;
    public final LinearLayout colorLayout;
    public final RecyclerView colorList;
    /**
     * container is the view whose id is parent_control.
     */
    public final FrameLayout container;
    public final GradientSeekBar hueSeekBar;
    public final GradientSeekBar lightnessSeekBar;
    /**
     * header is the view whose id is title_control.
     */
    public final RelativeLayout header;
    public final AppCompatImageView resetButton;
    public final GradientSeekBar saturationSeekBar;
    public final ConstraintLayout rootLayout;
    public final ImageView startIcon;
    public final ImageView endIcon;
    /**
     * panelContent is kept as a plain View, so any view class under that id passes bind.
     */
    public final View panelContent;
    /**
     * The picker overlay hidden when the HSL fade-out ends: the parent_control view that also backs
     * container (GUESS; every other caller hides container once a colour is picked).
     */
    public final FrameLayout overlayView;


    /**
     * The constructor takes no overlay argument. It sets overlayView from container, so for every
     * instance built here both fields name the same FrameLayout, and a visibility change through
     * one shows through the other.
     */
    public EditorHslPanelBinding(ConstraintLayout rootView, LinearLayout colorLayout, AppCompatImageView resetButton, EditorPanelBottomBinding bottomPanel, RecyclerView colorList, GradientSeekBar hueSeekBar, GradientSeekBar saturationSeekBar, GradientSeekBar lightnessSeekBar, FrameLayout container, RelativeLayout header, ImageView startIcon, ImageView endIcon, View panelContent) {
        this.rootLayout = rootView;
        this.colorLayout = colorLayout;
        this.resetButton = resetButton;
        this.bottomPanel = bottomPanel;
        this.colorList = colorList;
        this.hueSeekBar = hueSeekBar;
        this.saturationSeekBar = saturationSeekBar;
        this.lightnessSeekBar = lightnessSeekBar;
        this.container = container;
        this.header = header;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.panelContent = panelContent;
        this.overlayView = container;
    }

    /**
     * The checks run in nested order from color_layout to end_icon, followed by panelContent. The
     * first missing id throws a NullPointerException made of the fixed prefix plus that id's
     * resource name. For example, a tree that lacks both hue_seek_bar and end_icon fails on
     * hue_seek_bar, because end_icon is never reached.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding bind(View rootView) {
        LinearLayout colorLayout = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.color_layout, rootView);
        if (colorLayout != null) {
            AppCompatImageView resetButton = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.reset_button, rootView);
            if (resetButton != null) {
                View bottomPanelView = AppUtils.findViewByIdRecursive(R.id.bottom_panel, rootView);
                if (bottomPanelView != null) {
                    // The bottom-panel binding is built before the colour list is checked; if any
                    // later check throws, that binding is discarded.
                    EditorPanelBottomBinding bottomPanel = EditorPanelBottomBinding.bind(bottomPanelView);
                    RecyclerView colorList = (RecyclerView) AppUtils.findViewByIdRecursive(R.id.color_list, rootView);
                    if (colorList != null) {
                        // All three seek bars must be GradientSeekBar instances, or the cast
                        // throws ClassCastException ahead of the missing-view check.
                        GradientSeekBar hueSeekBar = (GradientSeekBar) AppUtils.findViewByIdRecursive(R.id.hue_seek_bar, rootView);
                        if (hueSeekBar != null) {
                            GradientSeekBar saturationSeekBar = (GradientSeekBar) AppUtils.findViewByIdRecursive(R.id.saturation_seek_bar, rootView);
                            if (saturationSeekBar != null) {
                                GradientSeekBar lightnessSeekBar = (GradientSeekBar) AppUtils.findViewByIdRecursive(R.id.lightness_seek_bar, rootView);
                                if (lightnessSeekBar != null) {
                                    // parent_bottom_control must exist as a LinearLayout but is
                                    // not stored in any field.
                                    if (((LinearLayout) AppUtils.findViewByIdRecursive(R.id.parent_bottom_control, rootView)) != null) {
                                        // parent_control must be a FrameLayout; this single view
                                        // becomes both container and overlayView.
                                        FrameLayout container = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.parent_control, rootView);
                                        if (container != null) {
                                            RelativeLayout header = (RelativeLayout) AppUtils.findViewByIdRecursive(R.id.title_control, rootView);
                                            if (header != null) {
                                                ImageView startIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.start_icon, rootView);
                                                if (startIcon != null) {
                                                    ImageView endIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.end_icon, rootView);
                                                    if (endIcon != null) {
                                                        // panelContent is checked with a flat early throw
                                                        // after end_icon, so it is reported missing only
                                                        // when every nested check has passed.
                                                        View panelContent = AppUtils.findViewByIdRecursive(R.id.panelContent, rootView);
                                                        if (panelContent == null) {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.panelContent)));
                                                        }
                                                        // The root is cast to ConstraintLayout only here,
                                                        // after all lookups, so a root of the wrong class
                                                        // fails last.
                                                        return new gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding((ConstraintLayout) rootView, colorLayout, resetButton, bottomPanel, colorList, hueSeekBar, saturationSeekBar, lightnessSeekBar, container, header, startIcon, endIcon, panelContent);
                                                    } else {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.end_icon)));
                                                    }
                                                } else {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_icon)));
                                                }
                                            } else {
                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_control)));
                                            }
                                        } else {
                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.parent_control)));
                                        }
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.parent_bottom_control)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.lightness_seek_bar)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.saturation_seek_bar)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.hue_seek_bar)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.color_list)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_panel)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.reset_button)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.color_layout)));
        }
    }

    /**
     * Inflates with no parent, so the layout_ attributes of the root are not applied until it is
     * added somewhere.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated against viewGroup only for its layout params and is added with addView
     * when attachToRoot is true, so viewGroup must then be non-null.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant.
        View inflate = layoutInflater.inflate(NPFog.d(2124732661), viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout root that bind received.
     */
    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
