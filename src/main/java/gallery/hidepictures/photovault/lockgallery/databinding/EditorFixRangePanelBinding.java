/*
 * Binds the range-fix editor panel. bind walks the inflated tree by resource id, checks each
 * required view and hands the views it found to the constructor, which stores them in public final
 * fields; inflate builds the tree and then calls bind. Two kinds of nested binding come along: the
 * bottom panel through EditorPanelBottomBinding.bind, and the top and bottom bars through
 * EditorApplyResetBarBinding.bind. Several fields share one object: adjustList is rangeList,
 * touchArea is overlay, and rootLayout is the root given to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import np.NPFog;

/**
 * Every field is final and set once in the constructor, so binding a new view tree means building
 * a new instance.
 */
public final class EditorFixRangePanelBinding implements ViewBinding {
    public final EditorPanelBottomBinding bottomPanel;
    public final CustomGradientKt gradientView;
    public final ImageView leftIcon;
    public final View overlay;
    public final RecyclerView rangeList;
    public final AppCompatImageView rightIcon;
    public final ConstraintLayout rootLayout;
    public final ImageView startHandle;
    public final ImageView endHandle;
    /**
     * firstLayout holds the view whose id is second_layout, and secondLayout holds the one whose
     * id is third_layout. The view with id first_layout is stored in hintLayout instead.
     */
    public final ConstraintLayout firstLayout;
    public final ConstraintLayout secondLayout;

    /**
     * panelContent is looked up by the id panelContent and kept as a plain View, so bind accepts
     * any view class under that id.
     */
    public final View panelContent;
    /** The panel's top bar (apply and reset). */
    public final EditorApplyResetBarBinding topBar;
    /** The panel's bottom bar (apply and reset as well). */
    public final EditorApplyResetBarBinding bottomBar;
    /** The hint shown while the picture has no point yet (first_layout). GUESS: the one layout the panel checks but kept no field for. */
    public final ConstraintLayout hintLayout;
    /** The value text beside the slider (tv_value), as the adjust panel's titleText. */
    public final TypeFaceTextView titleText;
    /** The panel's one list of adjust options: a second name for rangeList. */
    public final RecyclerView adjustList;
    /** The plain view over the preview that takes the compare touches: a second name for overlay. GUESS: the one plain View of the panel. */
    public final View touchArea;


    /**
     * The constructor checks nothing itself. bind checks each view before passing it, so a direct
     * call with null arguments leaves null fields.
     */
    public EditorFixRangePanelBinding(ConstraintLayout rootView, ConstraintLayout firstLayout, ConstraintLayout secondLayout, EditorPanelBottomBinding bottomPanel, ImageView leftIcon, AppCompatImageView rightIcon, RecyclerView rangeList, CustomGradientKt gradientView, ImageView startHandle, ImageView endHandle, View overlay, View panelContent, EditorApplyResetBarBinding topBar, EditorApplyResetBarBinding bottomBar, ConstraintLayout hintLayout, TypeFaceTextView titleText) {
        this.rootLayout = rootView;
        this.hintLayout = hintLayout;
        this.titleText = titleText;
        // adjustList and rangeList refer to the same RecyclerView, so setting an adapter or layout
        // manager through either name affects both.
        this.adjustList = rangeList;
        // touchArea and overlay are likewise one View; a listener set through one replaces a
        // listener set through the other.
        this.touchArea = overlay;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.bottomPanel = bottomPanel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.rangeList = rangeList;
        this.gradientView = gradientView;
        this.startHandle = startHandle;
        this.endHandle = endHandle;
        this.overlay = overlay;
        this.panelContent = panelContent;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    /**
     * The checks run in a fixed order: first the nested ones, from first_layout to overlay, then
     * panelContent, top_bar and bottom_bar. The first missing id throws a NullPointerException
     * whose message is the fixed prefix plus that id's resource name. For example, a tree with no
     * end_icon fails on end_icon even if overlay is missing as well.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding bind(View rootView) {
        // first_layout is only tested for presence here; its view is fetched again just before
        // construction.
        if (((ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.first_layout, rootView)) != null) {
            // The local named firstLayout takes the second_layout view, which matches the field
            // mapping described above.
            ConstraintLayout firstLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.second_layout, rootView);
            if (firstLayout != null) {
                ConstraintLayout secondLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.third_layout, rootView);
                if (secondLayout != null) {
                    View bottomPanelView = AppUtils.findViewByIdRecursive(R.id.bottom_panel, rootView);
                    if (bottomPanelView != null) {
                        // The nested bottom-panel binding is built as soon as its root view is
                        // found, before the remaining checks; if a later check throws, that
                        // binding is discarded along with the call.
                        EditorPanelBottomBinding bottomPanel = EditorPanelBottomBinding.bind(bottomPanelView);
                        // guideline and restore_all must exist for bind to succeed, but neither is
                        // stored in a field.
                        if (((Guideline) AppUtils.findViewByIdRecursive(R.id.guideline, rootView)) != null) {
                            ImageView leftIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.left_icon, rootView);
                            if (leftIcon != null) {
                                if (((AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.restore_all, rootView)) != null) {
                                    AppCompatImageView rightIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.right_icon, rootView);
                                    if (rightIcon != null) {
                                        // The range list is found under the id filter_list, the
                                        // same id that the filter panel binding uses for its list.
                                        RecyclerView rangeList = (RecyclerView) AppUtils.findViewByIdRecursive(R.id.filter_list, rootView);
                                        if (rangeList != null) {
                                            // The view with id self_view must be a
                                            // CustomGradientKt, or the cast throws
                                            // ClassCastException before the null check is reached.
                                            CustomGradientKt gradientView = (CustomGradientKt) AppUtils.findViewByIdRecursive(R.id.self_view, rootView);
                                            if (gradientView != null) {
                                                ImageView startHandle = (ImageView) AppUtils.findViewByIdRecursive(R.id.start_icon, rootView);
                                                if (startHandle != null) {
                                                    ImageView endHandle = (ImageView) AppUtils.findViewByIdRecursive(R.id.end_icon, rootView);
                                                    if (endHandle != null) {
                                                        // tv_value is only tested for presence here, and is
                                                        // fetched a second time below for titleText.
                                                        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tv_value, rootView)) != null) {
                                                            // overlay is kept as a plain View, so any view class
                                                            // with this id satisfies bind.
                                                            View overlay = AppUtils.findViewByIdRecursive(R.id.overlay, rootView);
                                                            if (overlay != null) {
                                                                // From here on, each check is a flat if that throws
                                                                // early rather than a nested else, but the outcome
                                                                // is the same: no binding is returned unless
                                                                // panelContent, top_bar and bottom_bar all exist.
                                                                View panelContent = AppUtils.findViewByIdRecursive(R.id.panelContent, rootView);
                                                                if (panelContent == null) {
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.panelContent)));
                                                                }
                                                                View topBar = AppUtils.findViewByIdRecursive(R.id.top_bar, rootView);
                                                                if (topBar == null) {
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top_bar)));
                                                                }
                                                                // first_layout and tv_value, checked above, are kept after all: as
                                                                // hintLayout and titleText.
                                                                ConstraintLayout hintLayout = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.first_layout, rootView);
                                                                // Neither of these repeat lookups is null-checked.
                                                                // They rely on the checks of the same ids above,
                                                                // with the tree unchanged in between.
                                                                TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tv_value, rootView);
                                                                // bottom_bar is fetched after the repeat lookups, so
                                                                // a missing bottom_bar is reported only once
                                                                // everything before it has passed.
                                                                View bottomBar = AppUtils.findViewByIdRecursive(R.id.bottom_bar, rootView);
                                                                if (bottomBar == null) {
                                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_bar)));
                                                                }
                                                                // The root is cast to ConstraintLayout, and top_bar
                                                                // and bottom_bar are wrapped in their own
                                                                // EditorApplyResetBarBinding inside the argument
                                                                // list. Both bar bindings are therefore created only
                                                                // after every check has passed.
                                                                return new gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding((ConstraintLayout) rootView, firstLayout, secondLayout, bottomPanel, leftIcon, rightIcon, rangeList, gradientView, startHandle, endHandle, overlay, panelContent,
                                                                        EditorApplyResetBarBinding.bind(topBar), EditorApplyResetBarBinding.bind(bottomBar), hintLayout, titleText);
                                                            } else {
                                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.overlay)));
                                                            }
                                                        } else {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_value)));
                                                        }
                                                    } else {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.end_icon)));
                                                    }
                                                } else {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.start_icon)));
                                                }
                                            } else {
                                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.self_view)));
                                            }
                                        } else {
                                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.filter_list)));
                                        }
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.right_icon)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.restore_all)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.left_icon)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.guideline)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom_panel)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.third_layout)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.second_layout)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.first_layout)));
        }
    }

    /**
     * Passes no parent, so the layout_ attributes of the inflated root are not turned into layout
     * params until the root is added to a parent.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated against viewGroup only to size its layout params. When attachToRoot
     * is true it is added afterwards with addView, so viewGroup must then be non-null.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant; changing the
        // constant changes which layout is inflated.
        View inflate = layoutInflater.inflate(NPFog.d(2124732660), viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root that bind received, which is also the view that inflate added to the
     * parent.
     */
    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
