/*
 * Callback for a content fragment, chosen by kind: kind 0 refreshes the main view, reapplies the
 * span layout, and then attaches or removes the zoom listener. Any other kind returns the app
 * preferences for the fragment's activity.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import com.elnerex.spananimation.SpanAnimationController;

import app.dispatch7.AppDatabases;
import kotlin.Unit;
import of.Callback;
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding;

public final class ZoomListenerToggle implements Callback {
    public final int kind;
    public final ContentFragment fragment;

    public ZoomListenerToggle(ContentFragment contentFragment, int kind) {
        this.kind = kind;
        this.fragment = contentFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ContentFragment contentFragment = this.fragment;
                gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView mView = contentFragment.getMainView();
                // A null main view is skipped, but the span and zoom steps still run.
                if (mView != null) {
                    mView.notifyDataChanged();
                }
                // Both branches first pass the current layout mode to the span controller
                // (applySpan, as SpanAnimationLayoutListener does). List
                // mode then removes the zoom listener, and grid mode attaches the fragment's own
                // listener.
                if (contentFragment.isSpanAnimationEnabled()) {
                    SpanAnimationController spanAnimationController = contentFragment.spanController;
                    if (spanAnimationController != null) {
                        // hasNormalContent decides what the controller is given; a null controller
                        // skips only this step.
                        spanAnimationController.applySpan(contentFragment.hasNormalContent());
                    }
                    ((FragmentContentBinding) contentFragment.requireViewBinding()).recyclerView.setupZoomListener(null);
                } else {
                    SpanAnimationController gridSpanController = contentFragment.spanController;
                    if (gridSpanController != null) {
                        gridSpanController.applySpan(contentFragment.hasNormalContent());
                    }
                    ((FragmentContentBinding) contentFragment.requireViewBinding()).recyclerView.setupZoomListener(contentFragment.zoomListener);
                }
                return Unit.INSTANCE;
            default:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this kind works only while the fragment is attached.
                return AppDatabases.getPreferences(this.fragment.requireActivity());
        }
    }
}
