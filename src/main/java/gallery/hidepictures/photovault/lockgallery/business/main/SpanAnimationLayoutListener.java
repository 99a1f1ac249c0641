/*
 * Applies the span animation's state once, at the first layout change of the view it is attached
 * to. The current content of the fragment decides what is applied.
 */
package gallery.hidepictures.photovault.lockgallery.business.main;

import android.view.View;

import com.elnerex.spananimation.SpanAnimationController;

import org.jetbrains.annotations.NotNull;

public final class SpanAnimationLayoutListener implements View.OnLayoutChangeListener {
    public final SpanAnimationController animator;
    public final ContentFragment fragment;

    public SpanAnimationLayoutListener(SpanAnimationController spanAnimationController, ContentFragment contentFragment) {
        this.animator = spanAnimationController;
        this.fragment = contentFragment;
    }

    @Override
    public final void onLayoutChange(@NotNull View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        // Removes itself before applying the span, so later layout passes do not apply it again
        // and the listener runs only once.
        view.removeOnLayoutChangeListener(this);
        // hasNormalContent is the media-grid test ZoomListenerToggle hands the same controller.
        boolean isGridMode = this.fragment.hasNormalContent();
        // Passes the test result directly, so the span matches whatever the fragment holds at this
        // first layout.
        this.animator.applySpan(isGridMode);
    }
}
